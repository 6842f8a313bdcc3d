/*
 * Draws an animated settings panel with a left sidebar of category icons, a content area handed to
 * the selected CategoryPanel, a search field that filters ModulePanel instances, and two small
 * buttons that open a HUD editor or cycle the HUD style. func_73866_w_ computes every rectangle
 * from the screen size and resets the animation values. Each call to func_73863_a then eases
 * openingProgress and the hover values toward their targets, and most alphas are scaled by
 * openingProgress. Clicks are routed in priority order: search field, bottom buttons, sidebar,
 * then the current panel.
 */
package com.example.examplemod.gui;

import com.example.examplemod.Client;
import com.example.examplemod.ConfigManager;
import com.example.examplemod.gui.modern.CategoryPanel;
import com.example.examplemod.gui.modern.ModulePanel;
import com.example.examplemod.module.HudStyle;
import com.example.examplemod.util.RenderUtil;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

public class ModernClickGUI extends GuiScreen {
    /**
     * Only the RGB of this color is used; every caller supplies its own alpha, usually scaled by
     * openingProgress.
     */
    private static final Color ACCENT_COLOR_STATIC = new Color(255, 255, 255);
    /**
     * Its alpha of 220 is the full-opacity value, which drawGuiBackground scales by
     * openingProgress.
     */
    private static final Color BACKGROUND_COLOR_BASE = new Color(0, 0, 0, 220);
    private static final Color OVERLAY_DIM_COLOR = new Color(0, 0, 0, 100);
    private static final Color SEARCH_BACKGROUND_COLOR = new Color(0, 0, 0, 120);
    private static final Color SEARCH_BORDER_COLOR_INACTIVE = new Color(255, 255, 255, 30);
    private static final Color SEARCH_PLACEHOLDER_COLOR = new Color(180, 180, 180, 100);
    private static final Color TOOLTIP_BACKGROUND_COLOR = new Color(0, 0, 0, 220);
    private static final Color BUTTON_TEXT_COLOR_HOVERED = new Color(30, 30, 30);
    private static final Color SIDEBAR_ICON_COLOR_INACTIVE = new Color(255, 255, 255, 100);
    private static final Color SIDEBAR_ICON_COLOR_ACTIVE = new Color(255, 255, 255, 255);

    private static final float ROUNDING_RADIUS = 12f;
    private static final float SIDEBAR_ITEM_ROUNDING_RADIUS = 8f;
    private static final float SEARCH_BAR_ROUNDING_RADIUS = 6f;
    private static final float BUTTON_ROUNDING_RADIUS = 5f;

    /**
     * The panel is centered on screen, so with a 960x540 screen panelX = (960 - 465) / 2 = 247 and
     * panelY = (540 - 280) / 2 = 130.
     */
    private static final int PANEL_WIDTH = 465;
    private static final int PANEL_HEIGHT = 280;
    /**
     * The content panel starts NAV_BAR_WIDTH + PANEL_GAP = 51 px right of panelX and is 465 - 51 =
     * 414 px wide.
     */
    private static final int NAV_BAR_WIDTH = 45;
    private static final int PANEL_GAP = 6;

    /**
     * The first icon row is 20 px below panel top and each next row is 40 px lower; the 26 px
     * selector is drawn 3 px above its row and inset 7 px per side, so it is 31 px wide.
     */
    private static final int SIDEBAR_ICON_START_Y_OFFSET = 20;
    private static final int SIDEBAR_ICON_SPACING = 40;
    private static final int SIDEBAR_SELECTOR_HEIGHT = 26;
    private static final int SIDEBAR_SELECTOR_HORIZONTAL_PADDING = 7;
    /**
     * The content area starts 35 px down, below the search bar, whose padded bottom edge sits at
     * 12 + 16 + 4 = 32 px.
     */
    private static final int CONTENT_PANEL_TOP_OFFSET = 35;

    /**
     * The field's x is computed as contentPanelX + 414 - 120 - 10, placing its right edge 10 px
     * inside the content panel.
     */
    private static final int SEARCH_FIELD_WIDTH = 120;
    private static final int SEARCH_FIELD_HEIGHT = 16;
    private static final int SEARCH_FIELD_HORIZONTAL_MARGIN = 10;
    private static final int SEARCH_FIELD_VERTICAL_OFFSET = 12;
    private static final int SEARCH_BAR_PADDING = 4;

    /**
     * Bottom buttons are 45 - 10 = 35 px wide, inset 5 px from panelX; their tops sit 25 and 50 px
     * above the panel bottom, leaving a 5 px gap between the 20 px tall buttons.
     */
    private static final int BOTTOM_BUTTON_HEIGHT = 20;
    private static final int BOTTOM_BUTTON_WIDTH_OFFSET = 10;
    private static final int EDIT_HUD_BUTTON_Y_OFFSET = 25;
    private static final int STYLE_BUTTON_Y_OFFSET = 50;

    private static final int TOOLTIP_HORIZONTAL_PADDING = 6;
    private static final int TOOLTIP_VERTICAL_PADDING = 12;

    /**
     * These are set only in func_73866_w_, so they are meaningful only after it has run for the
     * current screen size.
     */
    private int panelX, panelY;
    private int contentPanelX, contentPanelY, contentPanelWidth, contentPanelHeight;
    private int navBarX, navBarY, navBarHeight;

    private final List<CategoryPanel> categoryPanels = new ArrayList<>();
    private CategoryPanel currentPanel;
    private GuiTextField searchField;
    /**
     * Holds the last trimmed search text. It outlives the text field, which func_73866_w_
     * recreates and refills from here, so a resize keeps the search.
     */
    private String lastSearchText = "";

    /**
     * Runs from 0 toward 1; it is reset to 0 on every func_73866_w_, so the entrance animation
     * replays after each re-layout.
     */
    private float openingProgress = 0f;
    /**
     * Eased vertical position of the selector highlight, moved a fifth of the way toward the
     * selected row on each frame.
     */
    private float sidebarSelectorY = 0f;

    /**
     * Written back through FloatSetter lambdas in drawBottomButtons and read by drawTooltips to
     * fade the tooltips.
     */
    private float editHudButtonHoverProgress = 0f;
    private float styleButtonHoverProgress = 0f;

    private Map<CategoryPanel, Float> categoryIconHoverProgress = new HashMap<>();

    /**
     * Exactly one ModulePanel is added, so currentPanel starts as that panel; the hover map gets a
     * 0 entry per panel before any frame reads it.
     */
    public ModernClickGUI() {
        categoryPanels.add(new ModulePanel());
        if (!categoryPanels.isEmpty()) {
            currentPanel = categoryPanels.get(0);
        }
        for (CategoryPanel panel : categoryPanels) {
            categoryIconHoverProgress.put(panel, 0f);
        }
    }
/**
 * Because func_73866_w_ also resets openingProgress and the hover values, calling this replays the
 * opening animation and rebuilds the search field with the saved text.
 */
public void setDimensions(int width, int height) {
        this.field_146294_l = width;
        this.field_146295_m = height;
        // Re-initialiser l'interface pour appliquer les nouvelles dimensions et positions
        this.func_73866_w_();
    }
    /**
     * Scales baseAlpha by openingProgress and clamps it into 0..255, which java.awt.Color
     * requires; for example baseAlpha 150 at progress 0.5 gives 75.
     */
    private int getAnimatedAccentColor(int baseAlpha) {
        int finalAlpha = (int) (baseAlpha * openingProgress);
        finalAlpha = Math.max(0, Math.min(255, finalAlpha));
        return new Color(ACCENT_COLOR_STATIC.getRed(), ACCENT_COLOR_STATIC.getGreen(), ACCENT_COLOR_STATIC.getBlue(), finalAlpha).getRGB();
    }

    /**
     * Same scaling as getAnimatedAccentColor on the black base; 220 at progress 0.5 gives 110.
     */
    private int getAnimatedBackgroundColor(int baseAlpha) {
        int finalAlpha = (int) (baseAlpha * openingProgress);
        finalAlpha = Math.max(0, Math.min(255, finalAlpha));
        return new Color(BACKGROUND_COLOR_BASE.getRed(), BACKGROUND_COLOR_BASE.getGreen(), BACKGROUND_COLOR_BASE.getBlue(), finalAlpha).getRGB();
    }

    /**
     * Key repeat turned on here is turned off again in func_146281_b.
     */
    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);

        // Integer division centers the panel; an odd leftover pixel goes to the right and bottom.
        panelX = (this.field_146294_l - PANEL_WIDTH) / 2;
        panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;

        navBarX = panelX;
        navBarY = panelY;
        navBarHeight = PANEL_HEIGHT;

        contentPanelX = panelX + NAV_BAR_WIDTH + PANEL_GAP;
        contentPanelY = panelY + CONTENT_PANEL_TOP_OFFSET;
        contentPanelWidth = PANEL_WIDTH - (NAV_BAR_WIDTH + PANEL_GAP);
        contentPanelHeight = PANEL_HEIGHT - CONTENT_PANEL_TOP_OFFSET;

        // Restarting at 0 makes the dim overlay, panels and buttons fade and scale in again.
        openingProgress = 0f;

        // The selector is placed directly on the selected row, with the same formula drawSidebar
        // uses, so it does not slide in from 0 on the first frame.
        if (!categoryPanels.isEmpty() && currentPanel != null) {
            sidebarSelectorY = panelY + SIDEBAR_ICON_START_Y_OFFSET + (categoryPanels.indexOf(currentPanel) * SIDEBAR_ICON_SPACING) - 3;
        }

        int searchX = contentPanelX + contentPanelWidth - SEARCH_FIELD_WIDTH - SEARCH_FIELD_HORIZONTAL_MARGIN;
        int searchY = panelY + SEARCH_FIELD_VERTICAL_OFFSET;
        // A new field is built on every layout, since its position depends on the screen size;
        // setting lastSearchText keeps the text across rebuilds.
        searchField = new GuiTextField(0, this.field_146289_q, searchX, searchY, SEARCH_FIELD_WIDTH, SEARCH_FIELD_HEIGHT);
        searchField.func_146203_f(50);
        searchField.func_146185_a(false);
        searchField.func_146195_b(false);
        searchField.func_146180_a(lastSearchText);

        // Initialisation des hovers
        categoryIconHoverProgress.replaceAll((c, v) -> 0f);
        // Hover values start at 0 so buttons and icons do not appear already highlighted after a
        // re-layout.
        editHudButtonHoverProgress = 0f;
        styleButtonHoverProgress = 0f;
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Maps 0 to 0 and 1 to 1 but overshoots in between: at x = 0.8, with x - 1 = -0.2, the result
     * is 1 - 0.0216 + 0.0681 ≈ 1.047, which gives the slight bounce.
     */
    private float easeOutBack(float x) {
        float c1 = 1.70158f;
        float c3 = c1 + 1;
        return 1 + c3 * (float) Math.pow(x - 1, 3) + c1 * (float) Math.pow(x - 1, 2);
    }

    /**
     * Java passes floats by value, so drawAnimatedButton uses this to write the eased value back
     * into whichever hover field it was given.
     */
    @FunctionalInterface
    private interface FloatSetter {
        void set(float value);
    }

    public static class SimpleModule {
        public String name;
        public String description;
        public boolean enabled;
        public SimpleModule(String name, String description, boolean enabled) { this.name = name; this.description = description; this.enabled = enabled; }
    }

    /**
     * openingProgress advances by a fixed 12% of the remaining distance per frame, ignoring
     * partialTicks, so after n frames it equals 1 - 0.88^n: about 0.81 after 13 frames and 0.91
     * after 19.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        openingProgress = lerp(openingProgress, 1f, 0.12f); // Animation d'ouverture

        // The dim overlay is drawn before the scale transform, so it always covers the full
        // screen.
        func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, new Color(OVERLAY_DIM_COLOR.getRed(), OVERLAY_DIM_COLOR.getGreen(), OVERLAY_DIM_COLOR.getBlue(), (int)(OVERLAY_DIM_COLOR.getAlpha() * openingProgress)).getRGB());

        GlStateManager.func_179094_E();

        applyEntranceAnimationScale(openingProgress);

        drawGuiBackground(openingProgress);
        drawSidebar(mouseX, mouseY, partialTicks, openingProgress);
        // Filtering runs before the content panel is drawn, so a changed query shows on the same
        // frame.
        updateSearchFilter();
        drawContentPanel(mouseX, mouseY, partialTicks, openingProgress);

        // Les éléments supplémentaires apparaissent après un certain point de l'ouverture
        if (openingProgress > 0.8f) {
            drawSearchBar(mouseX, mouseY);
        }
        // The tooltips depend on the button hover values updated just before by drawBottomButtons.
        if (openingProgress > 0.9f) {
            drawBottomButtons(mouseX, mouseY, partialTicks);
            drawTooltips(mouseX, mouseY); // Les tooltips s'affichent une fois que les boutons sont visibles
        }

        GlStateManager.func_179121_F();
    }

    /**
     * Translating to the screen center, scaling, then translating back scales around the center:
     * 0.9 at progress 0, rising to 1.0 with a brief overshoot above it.
     */
    private void applyEntranceAnimationScale(float progress) {
        float centerX = this.field_146294_l / 2.0f;
        float centerY = this.field_146295_m / 2.0f;
        float scaleAnim = 0.9f + 0.1f * easeOutBack(progress);
        GlStateManager.func_179109_b(centerX, centerY, 0);
        GlStateManager.func_179152_a(scaleAnim, scaleAnim, 1);
        GlStateManager.func_179109_b(-centerX, -centerY, 0);
    }

    /**
     * Two rounded rects, one for the nav bar and one for the content column, both full panel
     * height with a 6 px gap; the second starts at panelY so the search bar sits on it.
     */
    private void drawGuiBackground(float progress) {
        int animatedBgColor = getAnimatedBackgroundColor(BACKGROUND_COLOR_BASE.getAlpha());
        RenderUtil.drawRoundedRect(navBarX, navBarY, NAV_BAR_WIDTH, navBarHeight, ROUNDING_RADIUS, animatedBgColor);
        RenderUtil.drawRoundedRect(contentPanelX, panelY, contentPanelWidth, PANEL_HEIGHT, ROUNDING_RADIUS, animatedBgColor);
    }

    /**
     * Icons appear one after another: itemProgress = progress * 1.5 - index * 0.1, clamped to
     * 0..1, so at progress 0.5 the first icon is at 0.75 and the third at 0.55.
     */
    private void drawSidebar(int mouseX, int mouseY, float partialTicks, float progress) {
        float targetY = panelY + SIDEBAR_ICON_START_Y_OFFSET - 3;
        if (currentPanel != null) {
            targetY = panelY + SIDEBAR_ICON_START_Y_OFFSET + (categoryPanels.indexOf(currentPanel) * SIDEBAR_ICON_SPACING) - 3;
        }
        sidebarSelectorY = lerp(sidebarSelectorY, targetY, 0.2f);
        RenderUtil.drawRoundedRect(navBarX + SIDEBAR_SELECTOR_HORIZONTAL_PADDING, sidebarSelectorY, NAV_BAR_WIDTH - 2 * SIDEBAR_SELECTOR_HORIZONTAL_PADDING, SIDEBAR_SELECTOR_HEIGHT, SIDEBAR_ITEM_ROUNDING_RADIUS, getAnimatedAccentColor(150));

        int iconY = panelY + SIDEBAR_ICON_START_Y_OFFSET;
        int index = 0;
        for (CategoryPanel panel : categoryPanels) {
            boolean isSelected = (panel == currentPanel);
            float itemProgress = Math.min(1f, progress * 1.5f - (index * 0.1f));
            itemProgress = Math.max(0, itemProgress);

            // The hover value is eased for every panel, even before its icon is visible, so the
            // map is current when the icon appears.
            boolean itemIsHovered = isCategoryIconHovered(mouseX, mouseY, iconY);
            float currentHoverProgress = categoryIconHoverProgress.getOrDefault(panel, 0f);
            float targetHoverProgress = itemIsHovered ? 1f : 0f;
            float newHoverProgress = lerp(currentHoverProgress, targetHoverProgress, 0.2f);
            categoryIconHoverProgress.put(panel, newHoverProgress);

            if (itemProgress > 0) {
                GlStateManager.func_179094_E();
                // The icon slides in from 20 px left, (1 - easeOutBack) * -20, reaching 0 offset
                // at itemProgress 1.
                float slideOffset = (1 - easeOutBack(itemProgress)) * -20;
                GlStateManager.func_179109_b(slideOffset, 0, 0);

                // Hover grows the icon up to 1.1x around the point at the nav bar's center and
                // iconY + 5, where the glyph is drawn.
                float hoverScale = 1.0f + 0.1f * newHoverProgress;
                GlStateManager.func_179109_b(navBarX + NAV_BAR_WIDTH / 2.0f, iconY + 5, 0);
                GlStateManager.func_179152_a(hoverScale, hoverScale, 1);
                GlStateManager.func_179109_b(-(navBarX + NAV_BAR_WIDTH / 2.0f), -(iconY + 5), 0);

                Color baseColor = isSelected ? SIDEBAR_ICON_COLOR_ACTIVE : SIDEBAR_ICON_COLOR_INACTIVE;

                // Interpolation des composantes RGB vers la couleur d'accentuation
                int r = (int) lerp(baseColor.getRed(), ACCENT_COLOR_STATIC.getRed(), newHoverProgress);
                int g = (int) lerp(baseColor.getGreen(), ACCENT_COLOR_STATIC.getGreen(), newHoverProgress);
                int b = (int) lerp(baseColor.getBlue(), ACCENT_COLOR_STATIC.getBlue(), newHoverProgress);
                // Selected icons fade toward alpha 255 and others toward 100, both scaled by that
                // icon's itemProgress.
                int finalAlpha = (int) (baseColor.getAlpha() * itemProgress);
                finalAlpha = Math.max(0, Math.min(255, finalAlpha));

                int finalColorRGB = new Color(r, g, b, finalAlpha).getRGB();

                this.func_73732_a(this.field_146289_q, panel.icon, navBarX + NAV_BAR_WIDTH / 2, iconY + 5, finalColorRGB);
                GlStateManager.func_179121_F();
            }
            iconY += SIDEBAR_ICON_SPACING;
            index++;
        }
    }

    /**
     * The hit box spans the full nav bar width and runs from 5 px above the row to 26 px below it;
     * since isHovered includes both edges, that is 32 rows of pixels, leaving an 8 px dead band
     * before the next row 40 px down.
     */
    private boolean isCategoryIconHovered(int mouseX, int mouseY, int iconY) {
        int clickableX = navBarX;
        int clickableY = iconY - 5;
        int clickableWidth = NAV_BAR_WIDTH;
        int clickableHeight = 31;
        return isHovered(mouseX, mouseY, clickableX, clickableY, clickableWidth, clickableHeight);
    }

    /**
     * The trimmed text is compared with lastSearchText so setFilter runs once per change rather
     * than every frame; trailing spaces alone never trigger a refilter. Only ModulePanel instances
     * receive the filter.
     */
    private void updateSearchFilter() {
        String currentSearch = searchField.func_146179_b().trim();
        if (!currentSearch.equals(lastSearchText)) {
            lastSearchText = currentSearch;
            for (CategoryPanel panel : categoryPanels) {
                if (panel instanceof ModulePanel) {
                    ((ModulePanel) panel).setFilter(lastSearchText);
                }
            }
        }
    }

    /**
     * The panel gets the content rectangle computed in func_73866_w_ on every frame, along with
     * the mouse position and partialTicks.
     */
    private void drawContentPanel(int mouseX, int mouseY, float partialTicks, float progress) {
        if (currentPanel != null) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, progress); // Apparition en fondu
            currentPanel.drawScreen(mouseX, mouseY, partialTicks, contentPanelX, contentPanelY, contentPanelWidth, contentPanelHeight);
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f); // Réinitialiser pour les autres rendus
            GlStateManager.func_179121_F();
        }
    }

    /**
     * The bar geometry is read from the text field itself, so it follows wherever func_73866_w_
     * placed the field.
     */
    private void drawSearchBar(int mouseX, int mouseY) {
        int x = searchField.field_146209_f;
        int y = searchField.field_146210_g;
        int w = searchField.field_146218_h;
        int h = searchField.field_146219_i;

        RenderUtil.drawRoundedRect(x - SEARCH_BAR_PADDING, y - SEARCH_BAR_PADDING, w + 2 * SEARCH_BAR_PADDING, h + 2 * SEARCH_BAR_PADDING, SEARCH_BAR_ROUNDING_RADIUS, SEARCH_BACKGROUND_COLOR.getRGB());

        int borderColor;
        if (searchField.func_146206_l()) {
            borderColor = getAnimatedAccentColor(200);
        } else {
            borderColor = new Color(SEARCH_BORDER_COLOR_INACTIVE.getRed(),
                    SEARCH_BORDER_COLOR_INACTIVE.getGreen(),
                    SEARCH_BORDER_COLOR_INACTIVE.getBlue(),
                    (int) (SEARCH_BORDER_COLOR_INACTIVE.getAlpha() * openingProgress)).getRGB();
        }

        // The border rect is 1 px larger on every side and the background drawn over it covers all
        // but a 1 px outline, using the accent color at alpha 200 when focused.
        RenderUtil.drawRoundedRect(x - SEARCH_BAR_PADDING - 1, y - SEARCH_BAR_PADDING - 1, w + 2 * SEARCH_BAR_PADDING + 2, h + 2 * SEARCH_BAR_PADDING + 2, SEARCH_BAR_ROUNDING_RADIUS, borderColor);
        RenderUtil.drawRoundedRect(x - SEARCH_BAR_PADDING, y - SEARCH_BAR_PADDING, w + 2 * SEARCH_BAR_PADDING, h + 2 * SEARCH_BAR_PADDING, SEARCH_BAR_ROUNDING_RADIUS, SEARCH_BACKGROUND_COLOR.getRGB());

        // The placeholder shows only when the field is empty and unfocused; otherwise the field
        // draws its own text.
        if (searchField.func_146179_b().isEmpty() && !searchField.func_146206_l()) {
            this.field_146289_q.func_78276_b("Search...", x, y + 4, new Color(SEARCH_PLACEHOLDER_COLOR.getRed(), SEARCH_PLACEHOLDER_COLOR.getGreen(), SEARCH_PLACEHOLDER_COLOR.getBlue(), (int)(SEARCH_PLACEHOLDER_COLOR.getAlpha() * openingProgress)).getRGB());
        } else {
            searchField.func_146194_f();
        }
    }

    /**
     * Button tops are computed the same way in drawTooltips and handleBottomButtonClick; all three
     * must stay in sync or hover, tooltip and click areas will disagree.
     */
    private void drawBottomButtons(int mouseX, int mouseY, float partialTicks) {
        int editBtnY = panelY + PANEL_HEIGHT - EDIT_HUD_BUTTON_Y_OFFSET;
        int styleBtnY = panelY + PANEL_HEIGHT - STYLE_BUTTON_Y_OFFSET;

        drawAnimatedButton("H", editBtnY, mouseX, mouseY, editHudButtonHoverProgress, v -> editHudButtonHoverProgress = v);
        drawAnimatedButton("S", styleBtnY, mouseX, mouseY, styleButtonHoverProgress, v -> styleButtonHoverProgress = v);
    }

    /**
     * Hover eases at 25% per frame. The background alpha is 255 * hover * openingProgress and is
     * scaled by openingProgress again in getAnimatedAccentColor: with hover 0.5 and opening 0.95
     * that is 121, then 114.
     */
    private void drawAnimatedButton(String text, int yPos, int mouseX, int mouseY, float currentHoverProgress, FloatSetter setter) {
        int btnWidth = NAV_BAR_WIDTH - BOTTOM_BUTTON_WIDTH_OFFSET;
        int btnX = panelX + BOTTOM_BUTTON_WIDTH_OFFSET / 2;

        boolean isHovered = isButtonHovered(mouseX, mouseY, yPos, btnX, btnWidth, BOTTOM_BUTTON_HEIGHT);

        float targetProgress = isHovered ? 1.0f : 0.0f;
        float newProgress = lerp(currentHoverProgress, targetProgress, 0.25f);
        setter.set(newProgress); // Met à jour la variable de hover correspondante

        GlStateManager.func_179094_E();
        float centerX = btnX + btnWidth / 2.0f;
        float centerY = yPos + BOTTOM_BUTTON_HEIGHT / 2.0f;

        GlStateManager.func_179109_b(centerX, centerY, 0);
        float renderScale = 1.0f + 0.1f * newProgress;
        GlStateManager.func_179152_a(renderScale, renderScale, 1);
        GlStateManager.func_179109_b(-centerX, -centerY, 0);

        if (newProgress > 0.01f && openingProgress > 0.5f) {
            int bgAlpha = (int)(255 * newProgress * openingProgress);
            RenderUtil.drawRoundedRect(btnX, yPos, btnWidth, BOTTOM_BUTTON_HEIGHT, BUTTON_ROUNDING_RADIUS, getAnimatedAccentColor(bgAlpha));
        }

        int textColor;
        // While hovered, the text fades from white toward dark grey as the white background
        // appears (progress 0.5 gives about 142 per channel); once the mouse leaves, it drops at
        // once to white at alpha 180 while the background fades out.
        if (isHovered) {
            int r = (int) lerp(255f, BUTTON_TEXT_COLOR_HOVERED.getRed(), newProgress);
            int g = (int) lerp(255f, BUTTON_TEXT_COLOR_HOVERED.getGreen(), newProgress);
            int b = (int) lerp(255f, BUTTON_TEXT_COLOR_HOVERED.getBlue(), newProgress);
            textColor = new Color(r, g, b, (int)(255 * openingProgress)).getRGB();
        } else {
            textColor = new Color(255, 255, 255, (int)(180 * openingProgress)).getRGB(); // Couleur de texte par défaut
        }
        // The label is centered on the nav bar, which matches the button center because the button
        // is inset 5 px on both sides.
        this.func_73732_a(this.field_146289_q, text, navBarX + NAV_BAR_WIDTH / 2, yPos + 6, textColor);

        GlStateManager.func_179121_F();
    }

    /**
     * The style tooltip reads ConfigManager.hudStyle on each frame, so it shows the new style name
     * right after a click cycles it.
     */
    private void drawTooltips(int mouseX, int mouseY) {
        int editBtnY = panelY + PANEL_HEIGHT - EDIT_HUD_BUTTON_Y_OFFSET;
        int styleBtnY = panelY + PANEL_HEIGHT - STYLE_BUTTON_Y_OFFSET;
        int btnWidth = NAV_BAR_WIDTH - BOTTOM_BUTTON_WIDTH_OFFSET;
        int btnX = panelX + BOTTOM_BUTTON_WIDTH_OFFSET / 2;

        if (isButtonHovered(mouseX, mouseY, styleBtnY, btnX, btnWidth, BOTTOM_BUTTON_HEIGHT)) {
            drawTooltip("Style: " + ConfigManager.hudStyle.getDisplayName(), styleBtnY, styleButtonHoverProgress);
        }
        if (isButtonHovered(mouseX, mouseY, editBtnY, btnX, btnWidth, BOTTOM_BUTTON_HEIGHT)) {
            drawTooltip("Edit HUD", editBtnY, editHudButtonHoverProgress);
        }
    }

    /**
     * The search field always sees the click first and never ends handling; a bottom button or
     * sidebar hit stops it, and only clicks below the content top reach the current panel.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (openingProgress < 0.9f) return; // Bloquer les interactions pendant l'animation d'ouverture

        handleSearchFieldClick(mouseX, mouseY, mouseButton);
        if (handleBottomButtonClick(mouseX, mouseY, mouseButton)) return;
        if (handleCategoryPanelClick(mouseX, mouseY)) return;

        if (currentPanel != null && mouseY > panelY + CONTENT_PANEL_TOP_OFFSET) {
            currentPanel.mouseClicked(mouseX, mouseY, mouseButton, contentPanelX, contentPanelY, contentPanelWidth, contentPanelHeight);
        }
    }

    /**
     * Clearing lastSearchText and the filters here, not just the field, applies the reset at once
     * and keeps updateSearchFilter from seeing a change on the next frame.
     */
    private void handleSearchFieldClick(int mouseX, int mouseY, int mouseButton) {
        searchField.func_146192_a(mouseX, mouseY, mouseButton);
        if (searchField.func_146206_l() && mouseButton == 1) { // Clic droit pour effacer
            searchField.func_146180_a(""); lastSearchText = "";
            for (CategoryPanel panel : categoryPanels) if (panel instanceof ModulePanel) ((ModulePanel) panel).setFilter("");
        }
    }

    /**
     * The edit button reacts to any mouse button, but the style button only to button 0.
     */
    private boolean handleBottomButtonClick(int mouseX, int mouseY, int mouseButton) {
        int editBtnY = panelY + PANEL_HEIGHT - EDIT_HUD_BUTTON_Y_OFFSET;
        int styleBtnY = panelY + PANEL_HEIGHT - STYLE_BUTTON_Y_OFFSET;
        int btnWidth = NAV_BAR_WIDTH - BOTTOM_BUTTON_WIDTH_OFFSET;
        int btnX = panelX + BOTTOM_BUTTON_WIDTH_OFFSET / 2;

        if (isButtonHovered(mouseX, mouseY, editBtnY, btnX, btnWidth, BOTTOM_BUTTON_HEIGHT)) {
            this.field_146297_k.func_147108_a(new HudEditorScreen(this));
            playClickSound();
            return true;
        }
        if (isButtonHovered(mouseX, mouseY, styleBtnY, btnX, btnWidth, BOTTOM_BUTTON_HEIGHT) && mouseButton == 0) {
            // The style cycles by ordinal with wrap-around: with three styles, ordinal 2 gives (2
            // + 1) % 3 = 0. The config is saved immediately after.
            int nextIdx = (ConfigManager.hudStyle.ordinal() + 1) % HudStyle.values().length;
            ConfigManager.hudStyle = HudStyle.values()[nextIdx];
            Client.getInstance().getConfigManager().saveConfig(Client.getInstance().getModuleManager());
            playClickSound();
            return true;
        }
        return false;
    }

    /**
     * Rows are tested top to bottom with the same hit box as the hover effect, and the first row
     * hit becomes the current panel.
     */
    private boolean handleCategoryPanelClick(int mouseX, int mouseY) {
        int iconY = panelY + SIDEBAR_ICON_START_Y_OFFSET;
        for (CategoryPanel panel : categoryPanels) {
            if (isCategoryIconHovered(mouseX, mouseY, iconY)) {
                currentPanel = panel;
                playClickSound();
                return true;
            }
            iconY += SIDEBAR_ICON_SPACING;
        }
        return false;
    }

    /**
     * While the search field is focused it takes every key and the method returns early, so Escape
     * does not close the screen then.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (searchField.func_146206_l()) {
            searchField.func_146201_a(typedChar, keyCode);
            updateSearchFilter();
            return;
        }
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // No return follows, so Escape is still passed to currentPanel.keyTyped after the
            // screen is closed.
            this.field_146297_k.func_147108_a(null); // Fermer le GUI
            if (this.field_146297_k.field_71462_r == null) this.field_146297_k.func_71381_h();
        }
        if (currentPanel != null) currentPanel.keyTyped(typedChar, keyCode);
    }

    @Override
    public void func_73876_c() {
        // The field is ticked on every call, before the superclass update.
        searchField.func_146178_a(); // Mettre à jour le GuiTextField
        super.func_73876_c();
    }

    /**
     * Both edges count as inside, so a 35 px wide button responds over 36 pixel columns.
     */
    private boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * The parameters take buttonY before buttonX and swap them when forwarding to isHovered, so
     * callers must pass y first.
     */
    private boolean isButtonHovered(int mouseX, int mouseY, int buttonY, int buttonX, int buttonWidth, int buttonHeight) {
        return isHovered(mouseX, mouseY, buttonX, buttonY, buttonWidth, buttonHeight);
    }

    /**
     * Nothing is drawn until hover reaches 0.1. Height works out to TOOLTIP_VERTICAL_PADDING (12)
     * whatever the font height, and width is text width + 6; the box sits 5 px right of the nav
     * bar, near the button's vertical center.
     */
    private void drawTooltip(String text, int elementY, float hoverProgress) {
        if (hoverProgress < 0.1f || openingProgress < 0.9f) return;

        int textWidth = this.field_146289_q.func_78256_a(text);
        int tooltipWidth = textWidth + TOOLTIP_HORIZONTAL_PADDING;
        int tooltipHeight = this.field_146289_q.field_78288_b + (TOOLTIP_VERTICAL_PADDING - this.field_146289_q.field_78288_b);

        int tooltipX = navBarX + NAV_BAR_WIDTH + 5;
        int tooltipY = elementY + BOTTOM_BUTTON_HEIGHT / 2 - this.field_146289_q.field_78288_b / 2 - 2;

        int bgAlpha = (int)(TOOLTIP_BACKGROUND_COLOR.getAlpha() * hoverProgress * openingProgress);
        // textAlpha already includes openingProgress and getAnimatedAccentColor scales it again,
        // so during the fade the text is dimmer than its background.
        int textAlpha = (int)(255 * hoverProgress * openingProgress);

        RenderUtil.drawRoundedRect(tooltipX, tooltipY, tooltipWidth, tooltipHeight, 3f, new Color(TOOLTIP_BACKGROUND_COLOR.getRed(), TOOLTIP_BACKGROUND_COLOR.getGreen(), TOOLTIP_BACKGROUND_COLOR.getBlue(), bgAlpha).getRGB());
        this.field_146289_q.func_175063_a(text, tooltipX + TOOLTIP_HORIZONTAL_PADDING / 2, tooltipY + TOOLTIP_VERTICAL_PADDING / 2 - this.field_146289_q.field_78288_b / 2, getAnimatedAccentColor(textAlpha));
    }

    private void playClickSound() {
        this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0f));
    }

    /**
     * Moves a fixed fraction of the remaining distance, so it approaches but never quite reaches
     * the target: from 0 toward 1 at 0.2 it gives 0.2, 0.36, 0.488. With speed set to a 0..1
     * progress it becomes a plain linear blend, as used for the colors.
     */
    private float lerp(float current, float target, float speed) {
        return current + (target - current) * speed;
    }

    @Override
    public boolean func_73868_f() { return false; } // Le jeu n'est pas mis en pause quand le GUI est ouvert
}
