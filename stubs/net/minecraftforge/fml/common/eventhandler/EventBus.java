// Stand-in for Forge 1.8.9, not the real Forge: the event bus. register finds an object's
// @SubscribeEvent methods (one registration per object), post calls each handler whose parameter
// type the event is an instance of, and returns whether the event was canceled.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Object> targets = new CopyOnWriteArrayList<>();
    private final Map<Object, List<Method>> handlers = new ConcurrentHashMap<>();

    public void register(Object target) {
        if (handlers.containsKey(target)) {
            return;
        }
        List<Method> found = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0]) && !overridden(found, m)) {
                    m.setAccessible(true);
                    found.add(m);
                }
            }
        }
        handlers.put(target, found);
        targets.add(target);
    }

    private static boolean overridden(List<Method> found, Method m) {
        for (Method f : found) {
            if (f.getName().equals(m.getName()) && f.getParameterTypes()[0] == m.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    public void unregister(Object target) {
        if (handlers.remove(target) != null) {
            targets.remove(target);
        }
    }

    public boolean isRegistered(Object target) {
        return handlers.containsKey(target);
    }

    /**
     * Calls handlers in registration order, ignoring priority, and keeps calling them after a
     * cancel; Forge orders by EventPriority and skips canceled events for handlers without
     * receiveCanceled.
     */
    public boolean post(Event event) {
        for (Object target : targets) {
            List<Method> methods = handlers.get(target);
            if (methods == null) {
                continue;
            }
            for (Method m : methods) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
