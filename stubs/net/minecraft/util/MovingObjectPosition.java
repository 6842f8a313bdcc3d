// Stand-in for Minecraft 1.8.9, not the real game: what the crosshair is on.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public enum MovingObjectType {
        MISS, BLOCK, ENTITY
    }

    public MovingObjectType field_72313_a;
    public Vec3 field_72307_f;
    public Entity field_72308_g;
    private BlockPos blockPos;

    public MovingObjectPosition(MovingObjectType type, Vec3 hitVec, BlockPos blockPos) {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.blockPos = blockPos;
    }

    public MovingObjectPosition(Entity entityHit, Vec3 hitVec) {
        this(MovingObjectType.ENTITY, hitVec, null);
        this.field_72308_g = entityHit;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }
}
