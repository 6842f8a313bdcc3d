// Stand-in for Minecraft 1.8.9, not the real game: an entity's position, motion, rotation and the
// state the mod reads.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;

    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70122_E;
    public boolean field_70123_F;
    public float field_70131_O = 1.8F;
    public float field_70141_P;
    public float field_70140_Q;
    public int field_70173_aa;
    protected UUID field_96093_i = UUID.randomUUID();
    private final int entityId = nextEntityID++;
    private boolean sneaking;
    private boolean sprinting;
    private boolean invisible;
    public Entity field_70154_o;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public int func_145782_y() {
        return entityId;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    /**
     * A fixed text here, where the game gives the entity's custom or translated type name.
     */
    public String func_70005_c_() {
        return "entity";
    }

    public IChatComponent func_145748_c_() {
        return new ChatComponentText(func_70005_c_());
    }

    /**
     * Speeds the entity up by friction in the direction of the strafe and forward input, turned
     * by its yaw; input longer than 1 is shortened to 1 first.
     */
    public void func_70060_a(float strafe, float forward, float friction) {
        float length = (float) Math.sqrt(strafe * strafe + forward * forward);
        if (length < 0.01F) {
            return;
        }
        float step = friction / Math.max(1.0F, length);
        double yaw = Math.toRadians(field_70177_z);
        field_70159_w += (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * step;
        field_70179_y += (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * step;
    }

    /** Moves the entity, keeping the previous position as the game's tick does. */
    public void func_70107_b(double x, double y, double z) {
        // In the game this method only moves the entity and its box; setting the previous-position
        // fields is this stub's own.
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean func_70115_ae() {
        return field_70154_o != null;
    }

    public boolean func_82150_aj() {
        return invisible;
    }

    public void func_82142_c(boolean invisible) {
        this.invisible = invisible;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /**
     * This stub ignores partialTicks, where the game interpolates from the previous position
     * unless it is 1.
     */
    public Vec3 func_174824_e(float partialTicks) {
        return new Vec3(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    public float func_70032_d(Entity entity) {
        return (float) Math.sqrt(func_70068_e(entity));
    }

    public double func_70068_e(Entity entity) {
        double dx = field_70165_t - entity.field_70165_t;
        double dy = field_70163_u - entity.field_70163_u;
        double dz = field_70161_v - entity.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * A fixed value, where the game reads the world's light at the entity's position.
     */
    public int func_70070_b(float partialTicks) {
        return 0x00F000F0;
    }
}
