// Stand-in for Minecraft 1.8.9, not the real game: the one game instance. Its folder comes from
// the system property "minecraft.gameDir" (default "run"); the display is 854x480. It shows
// screens, and drives input, ticks and frames when the host calls runInput, runTick and
// runFrame. Nothing is rendered.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Created on the first func_71410_x call rather than at launch, so that call never returns null
 * here, and scheduled tasks wait in a queue until runTick.
 */
public class Minecraft {
    private static Minecraft theMinecraft;
    private static final Deque<Long> frameTimes = new ArrayDeque<>();

    public final File field_71412_D;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p = new FontRenderer();
    public GameSettings field_71474_y;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public RenderGlobal field_71438_f = new RenderGlobal();
    public EntityRenderer field_71460_t;
    public MovingObjectPosition field_71476_x;
    public boolean field_71415_G;
    private Session field_71449_j;
    private final IResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final RenderItem renderItem = new RenderItem();
    private final RenderManager renderManager = new RenderManager(textureManager, renderItem);
    private final SoundHandler soundHandler = new SoundHandler();
    private final ResourcePackRepository resourcePackRepository = new ResourcePackRepository();
    private final LanguageManager languageManager = new LanguageManager();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    private ServerData currentServerData;
    private NetHandlerPlayClient netHandler;
    private boolean integratedServerRunning;
    private boolean running = true;
    public int resourceReloads;

    private Minecraft() {
        this.field_71412_D = new File(System.getProperty("minecraft.gameDir", "run"));
        this.field_71412_D.mkdirs();
        this.field_71474_y = new GameSettings(field_71412_D);
        this.field_71460_t = new EntityRenderer(resourceManager);
        String name = System.getProperty("minecraft.username", "Player");
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.field_71449_j = new Session(name, id.toString(), "0", "legacy");
    }

    public static synchronized Minecraft func_71410_x() {
        if (theMinecraft == null) {
            theMinecraft = new Minecraft();
        }
        return theMinecraft;
    }

    // ---- the game's members the mod calls ----

    /**
     * Shows a screen: GuiOpenEvent first (a handler may replace it), then the old screen is told
     * it closes, and the new one gets the game, its font and size and is built. Null with no
     * world shows the title screen.
     */
    public void func_147108_a(GuiScreen screen) {
        if (screen == null && field_71441_e == null) {
            screen = new GuiMainMenu();
        }
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.gui;
        GuiScreen old = field_71462_r;
        if (old != null && screen != old) {
            old.func_146281_b();
        }
        field_71462_r = screen;
        // With a null screen the game also hands focus back to the world and resumes sound, while
        // this stub leaves field_71415_G as it was.
        if (screen != null) {
            field_71415_G = false;
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /**
     * Only sets the flag; the game also grabs the mouse and closes any open screen.
     */
    public void func_71381_h() {
        field_71415_G = true;
    }

    /** Shows the pause menu, unless a screen is open. */
    public void func_71385_j() {
        if (field_71462_r == null) {
            func_147108_a(new GuiIngameMenu());
        }
    }

    public Session func_110432_I() {
        return field_71449_j;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public ResourcePackRepository func_110438_M() {
        return resourcePackRepository;
    }

    public LanguageManager func_135016_M() {
        return languageManager;
    }

    public ServerData func_147104_D() {
        return currentServerData;
    }

    public NetHandlerPlayClient func_147114_u() {
        return netHandler;
    }

    public boolean func_71356_B() {
        return integratedServerRunning;
    }

    public boolean func_71387_A() {
        return integratedServerRunning;
    }

    /**
     * Counts calls, where the game reloads its resource packs.
     */
    public void func_110436_a() {
        resourceReloads++;
    }

    /**
     * Always queues the task, to run in the next runTick after the START event; the game runs it
     * at once when called on its own thread and returns a future.
     */
    public void func_152344_a(Runnable task) {
        scheduledTasks.add(task);
    }

    /** The number of frames drawn in the last second. */
    public static int func_175610_ah() {
        // Counts frames stamped in a sliding 1000 ms window. For example, frames at 0, 400 and
        // 1000 ms give 2 at 1000 ms, since 0 <= 1000 - 1000 is dropped. The game instead reports a
        // count fixed once per full second.
        synchronized (frameTimes) {
            long now = System.currentTimeMillis();
            while (!frameTimes.isEmpty() && frameTimes.peekFirst() <= now - 1000L) {
                frameTimes.pollFirst();
            }
            return frameTimes.size();
        }
    }

    public void func_71400_g() {
        running = false;
    }

    /**
     * Loads a world, or with null leaves the current one: the player, the connection and the
     * server go with it.
     */
    public void func_71403_a(WorldClient world) {
        this.field_71441_e = world;
        if (world == null) {
            field_71439_g = null;
            netHandler = null;
            currentServerData = null;
            integratedServerRunning = false;
            field_71476_x = null;
        }
    }

    // ---- what the host needs to drive the game ----

    public boolean isRunning() {
        return running;
    }

    /** Puts a new player into a new world: singleplayer when server is null. */
    public void enterWorld(WorldClient world, EntityPlayerSP player, NetHandlerPlayClient handler, ServerData server) {
        func_71403_a(world);
        this.netHandler = handler;
        this.currentServerData = server;
        this.integratedServerRunning = server == null;
        this.field_71439_g = player;
        world.func_72838_d(player);
    }

    /**
     * Hands the queued keyboard and mouse events on: to the open screen, or in game to the key
     * bindings, MouseEvent and the input events (Escape in a world also shows the pause menu).
     */
    public void runInput() throws IOException {
        while (Mouse.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146274_d();
                continue;
            }
            if (MinecraftForge.EVENT_BUS.post(new MouseEvent())) {
                continue;
            }
            int button = Mouse.getEventButton();
            if (button != -1) {
                KeyBinding.func_74510_a(button - 100, Mouse.getEventButtonState());
                if (Mouse.getEventButtonState()) {
                    KeyBinding.func_74507_a(button - 100);
                }
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
        }
        while (Keyboard.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146282_l();
                continue;
            }
            int key = Keyboard.getEventKey();
            if (key == Keyboard.KEY_ESCAPE && Keyboard.getEventKeyState() && field_71441_e != null) {
                func_71385_j();
            }
            KeyBinding.func_74510_a(key, Keyboard.getEventKeyState());
            if (Keyboard.getEventKeyState()) {
                KeyBinding.func_74507_a(key);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }

    /** One game tick. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Runnable task;
        while ((task = scheduledTasks.poll()) != null) {
            task.run();
        }
        if (field_71462_r != null) {
            field_71462_r.func_73876_c();
        }
        if (field_71439_g != null && field_71441_e != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, field_71439_g));
            field_71439_g.field_70173_aa++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, field_71439_g));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: what it drew (strings, rectangles, rotations, scales, 2D vertices) is kept until
     * the next frame, so the host can read it.
     */
    public void runFrame(float partialTicks) {
        field_71466_p.drawn.clear();
        Gui.drawnRects.clear();
        GlStateManager.rotations.clear();
        textureManager.bindings.clear();
        GlStateManager.scales.clear();
        GL11.vertices.clear();
        synchronized (frameTimes) {
            frameTimes.addLast(System.currentTimeMillis());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        ScaledResolution sr = new ScaledResolution(this);
        if (field_71441_e != null) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text(partialTicks, sr));
        }
        GuiScreen screen = field_71462_r;
        if (screen != null) {
            int mouseX = Mouse.getX() * sr.func_78326_a() / field_71443_c;
            int mouseY = sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / field_71440_d - 1;
            if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY, partialTicks))) {
                screen.func_73863_a(mouseX, mouseY, partialTicks);
            }
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY, partialTicks));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }
}
