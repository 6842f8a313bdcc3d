package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import java.text.DecimalFormat;

import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;

public class ReachDisplay extends HudModule {
    /**
     * Shown until the first hit is recorded.
     */
    private String hitString = "3.00m";

    private final DecimalFormat df = new DecimalFormat("0.00");

    private int width;
    private int height;

    public ReachDisplay() {
        super("Reach Display", "Displays the distance of your last hit", Keyboard.KEY_NONE, Category.RENDER);
        // Default position
        setX(50);
        setY(50);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
        super.onEnable();
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        super.onDisable();
    }

    /**
     * The value changes only when the crosshair currently points at an entity. Otherwise the
     * previous reading stays.
     */
    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Safety check: Ensure we are the ones attacking
        if (event.entityPlayer != mc.field_71439_g || event.target == null) return;

        // mc.field_71476_x is the MovingObjectPosition, which holds the hit vector
        if (mc.field_71476_x != null && mc.field_71476_x.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY) {

            // Calculate precise distance from Eye Position to Hit Vector
            double distance = mc.field_71439_g.func_174824_e(1.0F).func_72438_d(mc.field_71476_x.field_72307_f);

            // Measured from the eye position at partial tick 1.0 to the point the crosshair ray
            // hit, with two decimals. 2.876 becomes "2.88m".
            hitString = df.format(distance) + "m";
        }
    }

    @Override
    public void renderHud() {
        // Old hits (> 3 seconds) are still shown
        String fullText = "Reach: \u00A7a" + hitString; // \u00A7a is Green

        // Draw the text using the default Minecraft Renderer
        mc.field_71466_p.func_175063_a(fullText, getX(), getY(), -1);

        // Update dimensions for the Click GUI drag handles
        setWidth(mc.field_71466_p.func_78256_a(fullText));
        // The height is one text line. Together with the width, it sets the drag bounds in the
        // Click GUI.
        setHeight(mc.field_71466_p.field_78288_b);
    }

    private void setWidth(int stringWidth) {
        this.width = stringWidth;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
