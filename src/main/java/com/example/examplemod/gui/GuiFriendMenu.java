/*
 * Shows a centered social panel that zooms in on open, with a Friends tab, a Requests tab and a
 * per-friend chat view, all backed by one static profile list that outlives the screen. Each
 * frame, the render method draws the current view and also sets button visibility, labels and
 * enabled flags from currentTab and currentChatProfile, so other handlers only change that state.
 * Mouse clicks rebuild the same filtered list with the same row geometry as drawing, to map a
 * click to a profile. Enter or the action button goes through handleEnter, which either appends
 * chat lines or adds an outgoing request that a background thread later turns into a friend.
 */
package com.example.examplemod.gui;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;

public class GuiFriendMenu extends GuiScreen {

    // --- State Management ---
    private enum Tab { FRIENDS, REQUESTS }
    /**
     * FRIEND and OUTGOING entries both list on the Friends tab, INCOMING only on Requests.
     */
    private enum FriendStatus { FRIEND, INCOMING, OUTGOING }
    
    private Tab currentTab = Tab.FRIENDS;
    /**
     * Rendering, clicks, buttons and Escape all branch on whether this is null.
     */
    private FriendProfile currentChatProfile = null; // Not null = Chat Mode

    // --- UI Constants ---
    private final int WIDTH = 340; 
    private final int HEIGHT = 240;
    /**
     * Every panel coordinate is an offset from these, so changing WIDTH or HEIGHT moves the whole
     * layout.
     */
    private int guiLeft, guiTop;

    // --- Components ---
    private GuiTextField inputField;
    /**
     * Their ids 1 to 4 are what func_146284_a dispatches on.
     */
    private GuiButton btnTabFriends, btnTabRequests, btnAction, btnBack;
    
    // --- Animation ---
    private float animProgress = 0.0f;
    /**
     * Wall-clock time of the previous frame, used to advance the zoom by real time rather than per
     * frame.
     */
    private long lastTick;

    // --- Data (Static for session persistence) ---
    private static final List<FriendProfile> globalProfiles = new CopyOnWriteArrayList<FriendProfile>();
    
    static {
        // Seed data
        globalProfiles.add(new FriendProfile("PixelPal42", "Lobby 1", FriendStatus.INCOMING));
        // The static initializer runs once per class load, so these seeds and any later edits
        // persist across reopenings of the screen.
        globalProfiles.add(new FriendProfile("BlockBuddy7", "SkyWars", FriendStatus.FRIEND));
    }

    @Override
    public void func_73866_w_() {
        // Centers the panel, e.g. a screen 480 wide gives guiLeft = (480 - 340) / 2 = 70.
        this.guiLeft = (this.field_146294_l - WIDTH) / 2;
        this.guiTop = (this.field_146295_m - HEIGHT) / 2;
        
        // Text Field (Bottom)
        this.inputField = new GuiTextField(0, this.field_146289_q, guiLeft + 10, guiTop + HEIGHT - 30, WIDTH - 60, 20);
        this.inputField.func_146203_f(100);
        this.inputField.func_146195_b(true);
        
        // Action Button (Add/Send)
        this.btnAction = new GuiButton(1, guiLeft + WIDTH - 45, guiTop + HEIGHT - 30, 40, 20, "Add");
        
        // Tabs
        this.btnTabFriends = new GuiButton(2, guiLeft + 10, guiTop + 35, (WIDTH - 20) / 2 - 5, 20, "My Friends");
        // Each tab is (340 - 20) / 2 - 5 = 155 wide; Requests starts at guiLeft + 175 and ends at
        // guiLeft + 330, mirroring the 10 px left margin.
        this.btnTabRequests = new GuiButton(3, guiLeft + 15 + (WIDTH - 20) / 2, guiTop + 35, (WIDTH - 20) / 2 - 5, 20, "Requests");
        
        // Back Button (Only visible in Chat mode)
        this.btnBack = new GuiButton(4, guiLeft + 10, guiTop + 10, 40, 20, "< Back");
        // Only the starting value; the render method resets it on every frame.
        this.btnBack.field_146125_m = false;

        // Clearing first keeps a repeated call of this method from stacking duplicate buttons.
        this.field_146292_n.clear();
        this.field_146292_n.add(btnAction);
        this.field_146292_n.add(btnTabFriends);
        this.field_146292_n.add(btnTabRequests);
        this.field_146292_n.add(btnBack);
        
        // Reset Animation
        this.animProgress = 0.0f;
        // Without this reset the first frame's dt would span the time since the last opening and
        // skip the zoom.
        this.lastTick = System.currentTimeMillis();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        long now = System.currentTimeMillis();
        float dt = (now - lastTick) / 1000.0f;
        this.lastTick = now;
        
        // Grows 10 units per second, so the panel reaches full size after 0.1 s; at 16 ms per
        // frame that is about 7 frames.
        if (this.animProgress < 1.0f) this.animProgress = Math.min(this.animProgress + dt * 10.0f, 1.0f);

        this.func_146276_q_(); // Background

        // --- Animation Scaling ---
        GlStateManager.func_179094_E();
        float centerX = this.field_146294_l / 2.0f;
        float centerY = this.field_146295_m / 2.0f;
        GlStateManager.func_179109_b(centerX, centerY, 0.0f);
        GlStateManager.func_179152_a(animProgress, animProgress, 1.0f);
        // Translating to the screen center, scaling, then translating back makes the panel grow
        // out of the middle instead of the top-left corner.
        GlStateManager.func_179109_b(-centerX, -centerY, 0.0f);

        // --- Draw Main Panel ---
        func_73734_a(guiLeft, guiTop, guiLeft + WIDTH, guiTop + HEIGHT, new Color(21, 21, 21, 245).getRGB());
        
        // Header
        func_73734_a(guiLeft, guiTop, guiLeft + WIDTH, guiTop + 30, new Color(30, 30, 30, 255).getRGB());

        // Borders
        this.func_73730_a(guiLeft, guiLeft + WIDTH, guiTop, 0xFF404040);
        this.func_73730_a(guiLeft, guiLeft + WIDTH, guiTop + HEIGHT, 0xFF404040);
        this.func_73728_b(guiLeft, guiTop, guiTop + HEIGHT, 0xFF404040);
        // Edge lines drawn over the panel and header fills.
        this.func_73728_b(guiLeft + WIDTH, guiTop, guiTop + HEIGHT, 0xFF404040);

        // Title
        String title = currentChatProfile != null ? "Chat with " + currentChatProfile.name : "Social Menu";
        // The screen's horizontal center is also the panel's, since the panel is centered.
        func_73732_a(this.field_146289_q, title, this.field_146294_l / 2, guiTop + 10, 0xFFFFFF);

        // --- Content ---
        if (currentChatProfile != null) {
            renderChatView(mouseX, mouseY);
            // Hide tabs in chat mode
            btnTabFriends.field_146125_m = false;
            btnTabRequests.field_146125_m = false;
            btnBack.field_146125_m = true;
            // The action button keeps id 1 in both modes; handleEnter picks chat or add by
            // checking currentChatProfile.
            btnAction.field_146126_j = "Send";
            inputField.func_146189_e(true);
        } else {
            renderListView(mouseX, mouseY);
            // Show tabs in list mode
            btnTabFriends.field_146125_m = true;
            btnTabRequests.field_146125_m = true;
            btnBack.field_146125_m = false;
            
            // Tab Logic
            btnTabFriends.field_146124_l = (currentTab != Tab.FRIENDS);
            // The open tab's button gets false in field_146124_l and the other true.
            btnTabRequests.field_146124_l = (currentTab != Tab.REQUESTS);
            
            btnAction.field_146126_j = "Add";
            inputField.func_146189_e(currentTab == Tab.FRIENDS); // Only need text input for Adding
            // On the Requests tab both the text field and the action button are hidden, since rows
            // there act by their own click zones.
            btnAction.field_146125_m = (currentTab == Tab.FRIENDS);
        }

        // Render Components
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Drawn after super, so it lands above the buttons, and only when func_146176_q reports
        // true following the func_146189_e calls above.
        if (inputField.func_146176_q()) inputField.func_146194_f();

        // Matches the push before scaling; everything in between is drawn at the zoom scale.
        GlStateManager.func_179121_F(); // Pop Matrix
    }

    private void renderListView(int mouseX, int mouseY) {
        int listTop = guiTop + 60;
        // These two values and the filter below must stay equal to those in handleListClicks, or
        // clicks will hit the wrong row.
        int slotHeight = 35;
        
        List<FriendProfile> displayList = new ArrayList<FriendProfile>();

        // Filter Logic
        for (FriendProfile p : globalProfiles) {
            if (currentTab == Tab.FRIENDS) {
                if (p.status == FriendStatus.FRIEND || p.status == FriendStatus.OUTGOING) {
                    displayList.add(p);
                }
            } else if (currentTab == Tab.REQUESTS) {
                if (p.status == FriendStatus.INCOMING) {
                    displayList.add(p);
                }
            }
        }

        if (displayList.isEmpty()) {
            String msg = (currentTab == Tab.FRIENDS) ? "No friends found." : "No pending requests.";
            func_73732_a(this.field_146289_q, msg, this.field_146294_l / 2, guiTop + 100, 0xAAAAAA);
            return;
        }

        for (int i = 0; i < displayList.size(); i++) {
            FriendProfile p = displayList.get(i);
            int y = listTop + (i * slotHeight);

            // Rows must end by guiTop + 200: row i starts at guiTop + 60 + 35i, so i = 3 ends
            // exactly at 200 and i = 4 stops the loop, giving at most four rows.
            if (y + slotHeight > guiTop + HEIGHT - 40) break;

            // The row box is 30 px tall inside a 35 px slot, leaving a 5 px gap that is neither
            // hovered nor clickable.
            boolean hovered = mouseX >= guiLeft + 10 && mouseX <= guiLeft + WIDTH - 10 && mouseY >= y && mouseY <= y + 30;
            
            // Row Background
            int bg = hovered ? new Color(50, 50, 50, 200).getRGB() : new Color(35, 35, 35, 200).getRGB();
            func_73734_a(guiLeft + 10, y, guiLeft + WIDTH - 10, y + 30, bg);

            // Name
            this.field_146289_q.func_78276_b(p.name, guiLeft + 15, y + 5, 0xFFFFFF);
            
            // Status/Sub-text
            int statusColor = 0x888888;
            // Only OUTGOING status text is orange; all others stay grey.
            if (p.status == FriendStatus.OUTGOING) statusColor = 0xFFFFAA00; // Orange
            this.field_146289_q.func_78276_b(p.statusMsg, guiLeft + 15, y + 17, statusColor);

            // --- ACTION BUTTONS ---
            if (currentTab == Tab.FRIENDS) {
                // Online Dot
                if (p.status == FriendStatus.FRIEND) {
                    func_73734_a(guiLeft + WIDTH - 20, y + 10, guiLeft + WIDTH - 15, y + 15, 0xFF00FF00);
                    
                    // 'X' Remove Icon (Hover)
                    if (hovered) {
                        // Draw small 'X'
                        func_73734_a(guiLeft + WIDTH - 40, y + 8, guiLeft + WIDTH - 28, y + 20, 0xFFFF0000);
                        // The red box spans WIDTH - 40 to WIDTH - 28, the same range
                        // handleListClicks tests for removal.
                        func_73732_a(this.field_146289_q, "x", guiLeft + WIDTH - 34, y + 9, 0xFFFFFF);
                    }
                } else if (p.status == FriendStatus.OUTGOING) {
                    func_73734_a(guiLeft + WIDTH - 20, y + 10, guiLeft + WIDTH - 15, y + 15, 0xFFFFAA00); // Orange Dot
                }
            } else {
                // Request Buttons
                // Accept
                func_73734_a(guiLeft + WIDTH - 70, y + 5, guiLeft + WIDTH - 40, y + 25, 0xFF00AA00);
                func_73732_a(this.field_146289_q, "Y", guiLeft + WIDTH - 55, y + 8, 0xFFFFFF);
                // Deny
                func_73734_a(guiLeft + WIDTH - 35, y + 5, guiLeft + WIDTH - 15, y + 25, 0xFFAA0000);
                // Accept spans WIDTH - 70 to WIDTH - 40 and Deny WIDTH - 35 to WIDTH - 15,
                // matching the click tests.
                func_73732_a(this.field_146289_q, "N", guiLeft + WIDTH - 25, y + 8, 0xFFFFFF);
            }
        }
    }

    private void renderChatView(int mouseX, int mouseY) {
        // Lines are drawn newest first, bottom-up, 12 px apart; from guiTop + 195 down to guiTop +
        // 40 that fits 13 lines, older ones are cut.
        int startY = guiTop + HEIGHT - 45; // Start above input field
        
        if (currentChatProfile.history.isEmpty()) {
             // With no history the loop below does nothing, so only this hint shows.
             func_73732_a(this.field_146289_q, "Start the conversation!", this.field_146294_l / 2, guiTop + 100, 0x555555);
        }

        for (int i = currentChatProfile.history.size() - 1; i >= 0; i--) {
            String line = currentChatProfile.history.get(i);
            if (startY < guiTop + 40) break; // Clipping
            
            this.field_146289_q.func_78276_b(line, guiLeft + 15, startY, 0xDDDDDD);
            startY -= 12;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
        // Buttons are handled first, then the text field gets the click, and row clicks apply only
        // in list mode.
        super.func_73864_a(mouseX, mouseY, button);
        this.inputField.func_146192_a(mouseX, mouseY, button);
        
        if (currentChatProfile == null) {
            handleListClicks(mouseX, mouseY);
        }
    }

    private void handleListClicks(int mouseX, int mouseY) {
        int listTop = guiTop + 60;
        int slotHeight = 35;
        
        // Re-run filter to match visual (Critical for click calculation)
        List<FriendProfile> displayList = new ArrayList<FriendProfile>();
        for (FriendProfile p : globalProfiles) {
            if (currentTab == Tab.FRIENDS && (p.status == FriendStatus.FRIEND || p.status == FriendStatus.OUTGOING)) {
                displayList.add(p);
            } else if (currentTab == Tab.REQUESTS && p.status == FriendStatus.INCOMING) {
                displayList.add(p);
            }
        }

        for (int i = 0; i < displayList.size(); i++) {
            FriendProfile p = displayList.get(i);
            int y = listTop + (i * slotHeight);

            // Rows that are not drawn cannot be clicked
            if (y + slotHeight > guiTop + HEIGHT - 40) break;
            
            if (mouseX >= guiLeft + 10 && mouseX <= guiLeft + WIDTH - 10 && mouseY >= y && mouseY <= y + 30) {
                
                if (currentTab == Tab.FRIENDS) {
                    if (p.status == FriendStatus.FRIEND) {
                        // Check X Button (Remove)
                        if (mouseX >= guiLeft + WIDTH - 40 && mouseX <= guiLeft + WIDTH - 28) {
                            // Returning right away skips opening a chat with the removed profile;
                            // clicking an OUTGOING row does nothing.
                            globalProfiles.remove(p);
                            return;
                        }
                        // Otherwise Chat
                        currentChatProfile = p;
                        inputField.func_146180_a("");
                        inputField.func_146195_b(true);
                    }
                } else if (currentTab == Tab.REQUESTS) {
                    // Check Y Button (Accept)
                    if (mouseX >= guiLeft + WIDTH - 70 && mouseX <= guiLeft + WIDTH - 40) {
                        p.status = FriendStatus.FRIEND; // Accept
                        p.statusMsg = "Online";
                        // The accepted profile now has FRIEND status, so switching tabs shows it
                        // straight away in the Friends list.
                        currentTab = Tab.FRIENDS; // Move to friends list
                    }
                    // Check N Button (Deny)
                    else if (mouseX >= guiLeft + WIDTH - 35 && mouseX <= guiLeft + WIDTH - 15) {
                        // The loop walks displayList, a separate copy, so removing from
                        // globalProfiles does not disturb it.
                        globalProfiles.remove(p);
                    }
                }
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 1) { // Action Button (Send or Add)
            handleEnter();
        }
        if (button.field_146127_k == 2) currentTab = Tab.FRIENDS;
        if (button.field_146127_k == 3) currentTab = Tab.REQUESTS;
        if (button.field_146127_k == 4) { // Back
            currentChatProfile = null;
            inputField.func_146180_a("");
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // The key reaches the text field before Escape or Enter is checked.
        this.inputField.func_146201_a(typedChar, keyCode);
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // The first Escape leaves chat and the second closes the screen by passing null to
            // func_147108_a.
            if (currentChatProfile != null) currentChatProfile = null;
            else this.field_146297_k.func_147108_a(null);
        }
        if (keyCode == Keyboard.KEY_RETURN) handleEnter();
    }

    private void handleEnter() {
        String text = inputField.func_146179_b().trim();
        // Blank or whitespace-only input does nothing and leaves the field's text as it is.
        if (text.isEmpty()) return;

        if (currentChatProfile != null) {
            // --- CHAT MODE ---
            // Send Message
            String me = Minecraft.func_71410_x().func_110432_I().func_111285_a();
            // The sender's name is in aqua with §b, and §r resets the color before the message.
            currentChatProfile.history.add("§b" + me + "§r: " + text);
            
            // Auto Reply Simulator
            if (Math.random() > 0.5) {
                // About half of sent messages get this canned reply.
                currentChatProfile.history.add("§a" + currentChatProfile.name + "§r: lol");
            }
        } else {
            // --- ADD FRIEND MODE ---
            // Check if already exists
            for (FriendProfile p : globalProfiles) {
                // The name match ignores case, so an existing entry of any status blocks a
                // duplicate; the text is only cleared.
                if (p.name.equalsIgnoreCase(text)) {
                    inputField.func_146180_a(""); 
                    return; // Already exists
                }
            }
            
            // Create new Outgoing Request
            final FriendProfile newReq = new FriendProfile(text, "Request Sent...", FriendStatus.OUTGOING);
            // Appears at once on the Friends tab with an orange dot and "Request Sent..." text.
            globalProfiles.add(newReq);
            
            // Simulate "Processing" in background
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try { 
                        // Sleeping here keeps the three-second wait off the client thread.
                        Thread.sleep(3000); // 3 seconds wait
                        // On Minecraft Thread, update status
                        Minecraft.func_71410_x().func_152344_a(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the client thread via func_152344_a; it edits the
                                // profile object it holds, even if that profile was removed from
                                // the list meanwhile.
                                newReq.status = FriendStatus.FRIEND;
                                newReq.statusMsg = "Online (Mobile)";
                            }
                        });
                    } catch (InterruptedException e) { e.printStackTrace(); }
                }
            }).start();
        }
        // Reached after a chat send or a new request, not on the duplicate path, which clears and
        // returns earlier.
        inputField.func_146180_a("");
    }

    // --- Data Class ---
    static class FriendProfile {
        String name, statusMsg;
        FriendStatus status;
        /**
         * Chat lines live on the profile, so a conversation persists as long as the profile stays
         * in the static list.
         */
        List<String> history = new ArrayList<String>();

        public FriendProfile(String name, String statusMsg, FriendStatus status) {
            this.name = name;
            this.statusMsg = statusMsg;
            this.status = status;
        }
    }
}
