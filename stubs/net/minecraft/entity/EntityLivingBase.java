// Stand-in for Minecraft 1.8.9, not the real game: a living entity's health, held item, armour
// and body rotation.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float field_70761_aq;
    public float field_70760_ar;
    public float field_70759_as;
    public float field_70758_at;
    public float field_70701_bs;
    public float field_70702_br;
    private float health = 20.0F;
    private float absorption;

    public EntityLivingBase(World world) {
        super(world);
    }

    public float func_110143_aJ() {
        return health;
    }

    /**
     * No clamping here; Minecraft keeps health between zero and maximum health.
     */
    public void func_70606_j(float health) {
        this.health = health;
    }

    public float func_110139_bj() {
        return absorption;
    }

    public void func_110149_m(float absorption) {
        this.absorption = absorption;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public abstract ItemStack func_70694_bm();

    public abstract ItemStack func_82169_q(int slot);
}
