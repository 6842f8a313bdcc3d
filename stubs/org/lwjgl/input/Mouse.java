// Stand-in for LWJGL 2.9.3's Mouse, not the real library: an event queue, position, wheel and held buttons fed by the host instead of a native window.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {

    /** How many buttons the stand-in tracks (0 left, 1 right, 2 middle, ...). */
    private static final int BUTTON_COUNT = 16;

    /** One queued mouse event; coordinates are display pixels from the bottom-left. */
    private static final class Event {
        final int button;
        final boolean state;
        final int dx;
        final int dy;
        final int dwheel;
        final int x;
        final int y;

        Event(int button, boolean state, int dx, int dy, int dwheel, int x, int y) {
            this.button = button;
            this.state = state;
            this.dx = dx;
            this.dy = dy;
            this.dwheel = dwheel;
            this.x = x;
            this.y = y;
        }
    }

    private static final Object LOCK = new Object();
    private static final Deque<Event> queue = new ArrayDeque<Event>();
    private static final boolean[] buttons = new boolean[BUTTON_COUNT];
    private static Event current = new Event(-1, false, 0, 0, 0, 0, 0);
    private static int x;
    private static int y;
    private static int dwheel;

    private Mouse() {
    }

    /** Makes the next queued event current; false (current event unchanged) when the queue is empty. */
    public static boolean next() {
        synchronized (LOCK) {
            Event e = queue.poll();
            if (e == null) {
                return false;
            }
            current = e;
            return true;
        }
    }

    /** The event's button, or -1 for a move or wheel event. */
    public static int getEventButton() {
        synchronized (LOCK) {
            return current.button;
        }
    }

    public static boolean getEventButtonState() {
        synchronized (LOCK) {
            return current.state;
        }
    }

    public static int getEventDX() {
        synchronized (LOCK) {
            return current.dx;
        }
    }

    public static int getEventDY() {
        synchronized (LOCK) {
            return current.dy;
        }
    }

    public static int getEventDWheel() {
        synchronized (LOCK) {
            return current.dwheel;
        }
    }

    public static int getEventX() {
        synchronized (LOCK) {
            return current.x;
        }
    }

    public static int getEventY() {
        synchronized (LOCK) {
            return current.y;
        }
    }

    /** The current x, in display pixels from the left. */
    public static int getX() {
        synchronized (LOCK) {
            return x;
        }
    }

    /** The current y, in display pixels from the bottom. */
    public static int getY() {
        synchronized (LOCK) {
            return y;
        }
    }

    /** The wheel movement summed since the previous call. */
    public static int getDWheel() {
        synchronized (LOCK) {
            int result = dwheel;
            dwheel = 0;
            return result;
        }
    }

    public static boolean isButtonDown(int button) {
        synchronized (LOCK) {
            return button >= 0 && button < BUTTON_COUNT && buttons[button];
        }
    }

    // ---- Host side: not part of LWJGL ----

    /**
     * Queues one event at (x, y) (display pixels, origin bottom-left); its dx/dy are the
     * difference from the previous position. Button -1 is a move or wheel event (state ignored);
     * otherwise the button's held state becomes {@code state}. Also updates the current position
     * and the wheel sum that getDWheel reads, as a poll would.
     */
    public static void addEvent(int button, boolean state, int x, int y, int dwheel) {
        if (button < -1 || button >= BUTTON_COUNT) {
            throw new IllegalArgumentException("Mouse button out of range: " + button);
        }
        synchronized (LOCK) {
            boolean eventState = button >= 0 && state;
            queue.add(new Event(button, eventState, x - Mouse.x, y - Mouse.y, dwheel, x, y));
            if (button >= 0) {
                buttons[button] = state;
            }
            Mouse.x = x;
            Mouse.y = y;
            Mouse.dwheel += dwheel;
        }
    }

    /** Clears the queue, the held buttons, the current event, the wheel sum and puts the mouse at (0, 0). */
    public static void reset() {
        synchronized (LOCK) {
            queue.clear();
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = false;
            }
            current = new Event(-1, false, 0, 0, 0, 0, 0);
            x = 0;
            y = 0;
            dwheel = 0;
        }
    }
}
