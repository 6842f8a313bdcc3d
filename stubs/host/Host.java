// Part of the stand-in host, not the real game or Forge: what Forge's loader and the game's
// window do around the mod. It finds and loads the @Mod class, shows the title screen, feeds
// keyboard and mouse events as LWJGL's queue would, runs ticks and frames, and puts the player in
// a world or on a server.
package host;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class Host {
    private static final List<Object> MODS = new ArrayList<>();

    private Host() {
    }

    /**
     * Starts the game with its folder at gameDir (when given and the game does not exist yet),
     * loads the mods and shows the title screen.
     */
    public static Minecraft start(File gameDir) {
        if (gameDir != null) {
            System.setProperty("minecraft.gameDir", gameDir.getPath());
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (MODS.isEmpty()) {
            loadMods();
            mc.func_147108_a(null);
        }
        return mc;
    }

    public static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    /** Finds each @Mod class on the classpath, creates it and calls its @Mod.EventHandler methods. */
    public static List<Object> loadMods() {
        try {
            for (String name : classNames()) {
                Class<?> c = Class.forName(name, false, loader());
                if (c.isAnnotationPresent(Mod.class)) {
                    Object mod = c.getDeclaredConstructor().newInstance();
                    for (Method m : c.getDeclaredMethods()) {
                        // Only handlers whose first parameter is FMLInitializationEvent run here.
                        // Forge's loader also calls the pre-initialization and post-initialization
                        // handlers, before and after this one.
                        if (m.isAnnotationPresent(Mod.EventHandler.class)
                                && m.getParameterTypes()[0] == FMLInitializationEvent.class) {
                            m.setAccessible(true);
                            m.invoke(mod, new FMLInitializationEvent());
                        }
                    }
                    MODS.add(mod);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
        return MODS;
    }

    public static List<Object> mods() {
        return MODS;
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : Host.class.getClassLoader();
    }

    /** The classes under com.example on the classpath and in the loader's own URLs. */
    private static List<String> classNames() throws IOException {
        List<String> names = new ArrayList<>();
        List<File> entries = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            entries.add(new File(path));
        }
        for (ClassLoader l = loader(); l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) l).getURLs()) {
                    entries.add(new File(url.getPath()));
                }
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            File entry = entries.get(i);
            if (entries.indexOf(entry) < i) {
                continue;
            }
            if (entry.isDirectory()) {
                collect(entry, "", names);
            } else if (entry.getName().endsWith(".jar") && entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                    if (classPath != null) {
                        for (String url : classPath.trim().split("\\s+")) {
                            entries.add(new File(new URL(new URL(entry.toURI().toURL(), "."), url).getPath()));
                        }
                    }
                    Enumeration<? extends ZipEntry> e = jar.entries();
                    while (e.hasMoreElements()) {
                        String n = e.nextElement().getName();
                        // Only entries under com/example/ are kept, whereas Forge's loader finds
                        // @Mod classes in any package.
                        if (n.startsWith("com/example/") && n.endsWith(".class")) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                String sub = pkg + f.getName() + ".";
                if ("com.".startsWith(sub) || sub.startsWith("com.example.")) {
                    collect(f, sub, names);
                }
            } else if (f.getName().endsWith(".class") && pkg.startsWith("com.example.")) {
                names.add(pkg + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    // ---- the game loop ----

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc().runTick();
        }
    }

    public static void frame() {
        mc().runFrame(1.0F);
    }

    public static void input() {
        try {
            mc().runInput();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- keyboard ----

    public static void keyDown(int key) {
        Keyboard.addKeyEvent(key, charOf(key), true);
        input();
    }

    public static void keyUp(int key) {
        Keyboard.addKeyEvent(key, charOf(key), false);
        input();
    }

    /** A press and release of the key. */
    public static void key(int key) {
        keyDown(key);
        keyUp(key);
    }

    /** Types the text, one press and release per character. */
    public static void type(String text) {
        for (char c : text.toCharArray()) {
            int key = codeOf(c);
            Keyboard.addKeyEvent(key, c, true);
            input();
            Keyboard.addKeyEvent(key, c, false);
            input();
        }
    }

    private static char charOf(int key) {
        String name = Keyboard.getKeyName(key);
        return name != null && name.length() == 1 ? Character.toLowerCase(name.charAt(0)) : (char) 0;
    }

    private static int codeOf(char c) {
        if (c == ' ') {
            return Keyboard.KEY_SPACE;
        }
        try {
            return Keyboard.class.getField("KEY_" + Character.toUpperCase(c)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return Keyboard.KEY_NONE;
        }
    }

    // ---- mouse, at GUI coordinates of the current scale ----

    private static int scale() {
        return new ScaledResolution(mc()).func_78325_e();
    }

    private static void mouse(int button, boolean state, int guiX, int guiY, int dwheel) {
        int s = scale();
        Mouse.addEvent(button, state, guiX * s, mc().field_71440_d - guiY * s - 1, dwheel);
        input();
    }

    public static void press(int button, int x, int y) {
        mouse(button, true, x, y, 0);
    }

    public static void release(int button, int x, int y) {
        mouse(button, false, x, y, 0);
    }

    /** A left press and release at (x, y). */
    public static void click(int x, int y) {
        press(0, x, y);
        release(0, x, y);
    }

    public static void rightClick(int x, int y) {
        press(1, x, y);
        release(1, x, y);
    }

    public static void moveTo(int x, int y) {
        mouse(-1, false, x, y, 0);
    }

    public static void wheel(int x, int y, int dwheel) {
        mouse(-1, false, x, y, dwheel);
    }

    /** Moves the mouse by display pixels (as the game sees it turning the player). */
    public static void moveBy(int dx, int dy) {
        Mouse.addEvent(-1, false, Mouse.getX() + dx, Mouse.getY() + dy, 0);
        input();
    }

    // ---- worlds ----

    /** Puts the player in a new singleplayer world. */
    public static EntityPlayerSP joinSingleplayer() {
        return join(null);
    }

    /** Connects to the server and puts the player in its world. */
    public static EntityPlayerSP joinServer(ServerData server) {
        return join(server);
    }

    private static EntityPlayerSP join(ServerData server) {
        Minecraft mc = mc();
        WorldClient world = new WorldClient();
        GameProfile profile = mc.func_110432_I().func_148256_e();
        EntityPlayerSP player = new EntityPlayerSP(world, profile);
        NetHandlerPlayClient handler = new NetHandlerPlayClient();
        handler.addPlayerInfo(new NetworkPlayerInfo(profile));
        mc.enterWorld(world, player, handler, server);
        mc.func_147108_a(null);
        mc.func_71381_h();
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(server == null));
        return player;
    }

    public static void leaveWorld() {
        mc().func_71403_a(null);
    }
}
