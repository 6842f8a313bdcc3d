/*
 * Lists modules as a scrollable three-column grid of toggle buttons under a row of category tabs.
 * A text filter, when non-empty, searches every module and shows no tab as selected. Drawing and
 * clicking each rebuild the same layout from matching constants and the same filtered list, so
 * they must stay in step. The scroll position eases toward a clamped target each frame, and
 * selecting a tab or changing the filter resets it. A left click toggles a module, or opens its
 * settings when it lands on the icon; a right click always opens the settings.
 */
package com.example.examplemod.gui.modern;

import com.example.examplemod.Client;
import com.example.examplemod.gui.ModuleSettingsScreen;
import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.impl.CrosshairMod;
import com.example.examplemod.util.RenderUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ModulePanel extends CategoryPanel {
    /**
     * scrollY is the offset actually drawn and targetScrollY is where the wheel has sent it;
     * handleScroll moves scrollY 10% of the remaining distance each frame. Both stay at or below
     * 0, and 0 means the top of the list.
     */
    private float scrollY = 0;
    private float targetScrollY = 0;
    private static final ResourceLocation SETTINGS_ICON = new ResourceLocation("examplemod",
            "textures/gui/setting.png");
    /**
     * Ignored for listing while filterText is non-empty.
     */
    private Category currentCategory = Category.ALL; // Default cat
    /**
     * Always stored lowercased by setFilter, so the match in getDisplayModules is
     * case-insensitive; an empty string means no filter.
     */
    private String filterText = "";
    public Object category;

    public ModulePanel() {
        super("M"); // Dummy
    }

    /**
     * With no filter, the manager's list for currentCategory is returned as is. Otherwise a new
     * list is built from all modules whose lowercased name contains filterText, whatever tab is
     * selected.
     */
    private List<Module> getDisplayModules() {
        // While searching, show ALL modules to allow global search
        List<Module> sourceList;
        if (!filterText.isEmpty()) {
            sourceList = Client.getInstance().getModuleManager().getModulesInCategory(Category.ALL);
        } else {
            sourceList = Client.getInstance().getModuleManager().getModulesInCategory(currentCategory);
        }

        if (filterText.isEmpty())
            return sourceList;

        List<Module> filtered = new ArrayList<>();
        for (Module m : sourceList) {
            if (m.getName().toLowerCase().contains(filterText)) {
                filtered.add(m);
            }
        }
        return filtered;
    }

    public void setFilter(String text) {
        // Scroll is reset only when the lowercased text actually differs, so repeated calls with
        // the same text keep the position.
        String newText = text.toLowerCase();
        if (!filterText.equals(newText)) {
            this.filterText = newText;
            // Reset scroll on new search
            this.scrollY = 0;
            this.targetScrollY = 0;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks, int panelX, int panelY, int panelWidth,
            int panelHeight) {
        String title = "Modules";
        Minecraft.func_71410_x().field_71466_p.func_175063_a(title, panelX + 15, panelY + 15, -1);

        // --- CATEGORY TABS (Always Visible) ---
        int catX = panelX + 15;
        int catY = panelY + 35;
        int catHeight = 18;

        // Tabs are laid out left to right, each its text width plus 10 px wide with 5 px between
        // them; mouseClicked walks the same sequence to find which tab was hit.
        for (Category c : Category.values()) {
            String catName = c.getName();
            // Simple pill style
            int catWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(catName) + 10;

            boolean isSelected = (c == currentCategory);
            boolean isHovered = mouseX >= catX && mouseX <= catX + catWidth && mouseY >= catY
                    && mouseY <= catY + catHeight;

            if (!filterText.isEmpty()) {
                isSelected = false; // No tab active while searching
            }

            int color = isSelected ? new Color(220, 20, 60).getRGB() : new Color(40, 40, 40).getRGB();
            if (!isSelected && isHovered) {
                color = new Color(60, 60, 60).getRGB();
            }

            RenderUtil.drawRoundedRect(catX, catY, catWidth, catHeight, 6, color);

            int textColor = isSelected ? -1 : new Color(200, 200, 200).getRGB();
            RenderUtil.drawCenteredString(Minecraft.func_71410_x().field_71466_p, catName,
                    catX + catWidth / 2, catY + 5, textColor);

            catX += catWidth + 5;
        }

        // The list begins 15 px below the tabs and takes the rest of the panel, 68 px below
        // panelY. For example, a panelHeight of 300 gives a 232 px list.
        int listStartY = catY + catHeight + 15;
        int listHeight = panelHeight - (listStartY - panelY);

        // handleScroll runs before any button is placed, so this frame's wheel input and easing
        // affect where the buttons are drawn.
        List<Module> modules = getDisplayModules();

        // Scroll handling using display list
        handleScroll(listHeight, modules);

        // Scissor test
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // Clips drawing to the list area less 5 px at the bottom, so buttons scrolled under the
        // tabs or past the panel edge are cut off; the test is disabled again at the end of this
        // method.
        scissor(panelX, listStartY, panelWidth, listHeight - 5);

        int startX = panelX + 15;
        int startY = listStartY;
        int buttonWidth = 100;
        int buttonHeight = 32;
        int gap = 10;

        int index = 0;
        // Module n goes to column n % 3 and row n / 3, with rows 42 px apart (a 32 px button plus
        // a 10 px gap). For example, index 4 sits at x = startX + 110 and y = startY + 42 +
        // scrollY.
        for (Module module : modules) {
            int col = index % 3;
            int row = index / 3;

            int x = startX + col * (buttonWidth + gap);
            int y = (int) (startY + row * (buttonHeight + gap) + scrollY);

            // Skips buttons wholly outside the list area; partly visible ones are drawn and the
            // scissor clips them.
            if (y > listStartY - buttonHeight && y < listStartY + listHeight) {
                boolean isModuleHovered = mouseX >= x && mouseX <= x + buttonWidth && mouseY >= y
                        && mouseY <= y + buttonHeight;
                // A pointer over the tabs does not highlight a button scrolled beneath them.
                if (mouseY < listStartY)
                    isModuleHovered = false;

                int bgColor = isModuleHovered ? new Color(45, 45, 45).getRGB() : new Color(35, 35, 35).getRGB();
                RenderUtil.drawRoundedRect(x, y, buttonWidth, buttonHeight, 5, bgColor);

                // Checkbox / Indicator
                int checkBoxSize = 10;
                int checkBoxX = x + 8;
                int checkBoxY = y + (buttonHeight - checkBoxSize) / 2;

                // An enabled module shows a filled green square. A disabled one draws a grey
                // square, then covers its inside with the background colour, leaving a 1 px
                // outline.
                if (module.isToggled()) {
                    RenderUtil.drawRoundedRect(checkBoxX, checkBoxY, checkBoxSize,
                            checkBoxSize, 2, new Color(46, 204, 113).getRGB());
                } else {
                    RenderUtil.drawRoundedRect(checkBoxX, checkBoxY, checkBoxSize,
                            checkBoxSize, 2, new Color(100, 100, 100).getRGB());
                    RenderUtil.drawRoundedRect(checkBoxX + 1, checkBoxY + 1,
                            checkBoxSize - 2, checkBoxSize - 2, 2, bgColor);
                }

                // Settings Icon
                int settingsIconSize = 12;
                int settingsIconX = x + buttonWidth - settingsIconSize - 8;
                int settingsIconY = y + (buttonHeight - settingsIconSize) / 2;

                boolean hoverSetting = mouseX >= settingsIconX && mouseX <= settingsIconX + settingsIconSize
                        && mouseY >= settingsIconY && mouseY <= settingsIconY + settingsIconSize;

                // Binds the icon texture and tints it lighter on hover. The colour is reset to
                // white afterwards, because GL colour state persists and would otherwise tint
                // everything drawn later.
                Minecraft.func_71410_x().func_110434_K().func_110577_a(SETTINGS_ICON);
                if (hoverSetting) {
                    GL11.glColor4f(0.8f, 0.8f, 1.0f, 1.0f);
                } else {
                    GL11.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
                }
                Gui.func_146110_a(settingsIconX, settingsIconY, 0, 0, settingsIconSize, settingsIconSize,
                        settingsIconSize, settingsIconSize);
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

                // Text
                int textX = checkBoxX + checkBoxSize + 6;

                int textColor = module.isToggled() ? -1 : new Color(180, 180, 180).getRGB();

                // Truncate
                int reservedSpaceLeft = textX - x;
                int reservedSpaceRight = buttonWidth - (settingsIconX - x);
                int maxTextWidth = buttonWidth - reservedSpaceLeft - reservedSpaceRight - 4;

                String modName = module.getName();
                if (Minecraft.func_71410_x().field_71466_p.func_78256_a(modName) > maxTextWidth) {
                    modName = Minecraft.func_71410_x().field_71466_p.func_78269_a(modName, maxTextWidth) + "..";
                }

                Minecraft.func_71410_x().field_71466_p.func_175063_a(modName, textX, y + 12, textColor);
            }
            index++;
        }

        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton, int panelX, int panelY, int panelWidth,
            int panelHeight) {
        // --- CATEGORY CLICKS ---
        int catX = panelX + 15;
        int catY = panelY + 35;
        int catHeight = 18;

        // Any mouse button over a tab consumes the click, but only button 0 selects the tab,
        // resets the scroll and plays the button sound.
        for (Category c : Category.values()) {
            String catName = c.getName();
            int catWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(catName) + 10;

            if (mouseX >= catX && mouseX <= catX + catWidth && mouseY >= catY && mouseY <= catY + catHeight) {
                if (mouseButton == 0) {
                    currentCategory = c;
                    scrollY = 0;
                    targetScrollY = 0;
                    Minecraft.func_71410_x().func_147118_V()
                            .func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
                }
                return;
            }
            catX += catWidth + 5;
        }

        // The same list bounds as drawScreen, so the check below matches the clipped area.
        int listStartY = catY + catHeight + 15;
        int listHeight = panelHeight - (listStartY - panelY);

        // Clicks above or below the visible list are ignored, so buttons scrolled under the tabs
        // cannot be hit; the scissor shows the list's height less 5 px.
        if (mouseY < listStartY || mouseY >= listStartY + listHeight - 5)
            return;

        int startX = panelX + 15;
        int startY = listStartY;
        int buttonWidth = 100;
        int buttonHeight = 32;
        int gap = 10;

        List<Module> modules = getDisplayModules();

        int index = 0;
        // Hit tests use the same grid and current scrollY as drawing, but without the visibility
        // check. The first button containing the point handles the click and the method returns,
        // so one click acts on at most one module.
        for (Module module : modules) {
            int col = index % 3;
            int row = index / 3;

            int x = startX + col * (buttonWidth + gap);
            int y = (int) (startY + row * (buttonHeight + gap) + scrollY);

            if (mouseX >= x && mouseX <= x + buttonWidth && mouseY >= y && mouseY <= y + buttonHeight) {

                int settingsIconSize = 12;
                int settingsIconX = x + buttonWidth - settingsIconSize - 8;
                // For a 32 px button the icon spans y + 10 to y + 22 vertically, matching where
                // drawScreen places it.
                boolean clickedSettings = mouseX >= settingsIconX && mouseX <= settingsIconX + settingsIconSize
                        && mouseY >= y + (buttonHeight - settingsIconSize) / 2
                        && mouseY <= y + (buttonHeight + settingsIconSize) / 2;

                if (mouseButton == 0) {
                    if (clickedSettings) {
                        // A CrosshairMod opens the crosshair editor and every other module opens a
                        // ModuleSettingsScreen; both receive field_71462_r.
                        Minecraft.func_71410_x()
                                .func_147108_a(module instanceof CrosshairMod
                                        ? new com.example.examplemod.gui.GuiCrosshairEditor(Minecraft.func_71410_x().field_71462_r)
                                        : new ModuleSettingsScreen(module, Minecraft.func_71410_x().field_71462_r));
                        Minecraft.func_71410_x().func_147118_V()
                                .func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
                    } else {
                        // A left click anywhere else on the button toggles the module through
                        // onToggle.
                        module.onToggle();
                        Minecraft.func_71410_x().func_147118_V()
                                .func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
                    }
                } else if (mouseButton == 1) {
                    // A right click anywhere on the button opens the settings the same way the
                    // icon does.
                    Minecraft.func_71410_x()
                            .func_147108_a(module instanceof CrosshairMod
                                    ? new com.example.examplemod.gui.GuiCrosshairEditor(Minecraft.func_71410_x().field_71462_r)
                                    : new ModuleSettingsScreen(module, Minecraft.func_71410_x().field_71462_r));
                    Minecraft.func_71410_x().func_147118_V()
                            .func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
                }
                return;
            }
            index++;
        }
    }

    /**
     * Mouse.getDWheel returns the change since its last call, so calling this once per frame
     * consumes each wheel movement once. The delta is scaled by 0.25, so a delta of 120 moves the
     * target 30 px.
     */
    private void handleScroll(int listHeight, List<Module> modules) {
        int dWheel = Mouse.getDWheel();
        if (dWheel != 0) {
            targetScrollY += (dWheel * 0.25f);
        }

        int rows = (int) Math.ceil(modules.size() / 3.0);
        // Content height is rows times 42. For example, 10 modules make 4 rows and 168 px; with a
        // listHeight of 100, minScroll is -(168 - 100 + 10) = -78. When the content fits, both
        // limits are 0.
        int contentHeight = rows * 42;

        float maxScroll = 0;
        float minScroll = -Math.max(0, contentHeight - listHeight + 10);

        if (targetScrollY > maxScroll)
            targetScrollY = maxScroll;
        if (targetScrollY < minScroll)
            targetScrollY = minScroll;

        // Eases rather than jumps: with scrollY at 0 and a target of -30, the first frame moves to
        // -3, then -5.7, and so on.
        scrollY += (targetScrollY - scrollY) * 0.1f;
    }

    /**
     * Convenience form that fetches the current filtered list itself.
     */
    private void handleScroll(int listHeight) {
        handleScroll(listHeight, getDisplayModules());
    }

    /**
     * Converts GUI coordinates to GL scissor pixels by multiplying by the factor from
     * sr.func_78325_e(). It flips y by subtracting from mc.field_71440_d, because GL measures
     * scissor boxes from the bottom edge. Example: scale 2, y 68 and height 227 put the box bottom
     * at field_71440_d - 590.
     */
    private void scissor(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int scale = sr.func_78325_e();
        GL11.glScissor(x * scale, mc.field_71440_d - (y + height) * scale, width * scale, height * scale);
    }

    public String getCategoryName() {
        throw new UnsupportedOperationException("Unimplemented method 'getCategoryName'");
    }

    public void handleScroll(int dw, int listHeight) {
        throw new UnsupportedOperationException("Unimplemented method 'handleScroll'");
    }
}
