// Stand-in for Minecraft 1.8.9, not the real game: a player with inventory, capabilities, food,
// the cape's chasing position and the skin parts shown.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    public double field_71091_bM;
    public double field_71096_bN;
    public double field_71097_bO;
    public double field_71094_bP;
    public double field_71095_bQ;
    public double field_71085_bR;
    public float field_71107_bF;
    public float field_71109_bG;
    private final GameProfile gameProfile;
    private final Set<EnumPlayerModelParts> modelParts = EnumSet.allOf(EnumPlayerModelParts.class);
    private boolean usingItem;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        if (profile.getId() != null) {
            this.field_96093_i = profile.getId();
        }
    }

    @Override
    public String func_70005_c_() {
        return gameProfile.getName();
    }

    @Override
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    @Override
    public ItemStack func_82169_q(int slot) {
        return field_71071_by.field_70460_b[slot];
    }

    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    /**
     * Reads a flag set by setUsingItem; Minecraft returns whether an item is in use.
     */
    public boolean func_71039_bw() {
        return usingItem;
    }

    public void setUsingItem(boolean usingItem) {
        this.usingItem = usingItem;
    }

    public boolean func_175148_a(EnumPlayerModelParts part) {
        return modelParts.contains(part);
    }

    public void setModelPartShown(EnumPlayerModelParts part, boolean shown) {
        if (shown) {
            modelParts.add(part);
        } else {
            modelParts.remove(part);
        }
    }
}
