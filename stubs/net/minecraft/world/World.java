// Stand-in for Minecraft 1.8.9, not the real game: the loaded entities, the blocks the host
// places, time, weather and difficulty.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World {
    public final List<Entity> field_72996_f = new ArrayList<>();
    protected WorldInfo field_72986_A = new WorldInfo();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private float rainStrength;
    private float thunderStrength;

    /** Adds the entity unless a handler of EntityJoinWorldEvent cancels it. */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        field_72996_f.add(entity);
        return true;
    }

    public void setBlock(BlockPos pos, Block block) {
        if (block == null) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, block);
        }
    }

    public IBlockState func_180495_p(BlockPos pos) {
        final Block block = blocks.get(pos);
        // Unset positions give a null block here; Minecraft gives air.
        return () -> block;
    }

    public boolean func_175623_d(BlockPos pos) {
        return !blocks.containsKey(pos);
    }

    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    public EnumDifficulty func_175659_aa() {
        return field_72986_A.func_176130_y();
    }

    public long func_72820_D() {
        return field_72986_A.func_76073_f();
    }

    public void func_72877_b(long time) {
        field_72986_A.func_76068_b(time);
    }

    public float func_72867_j(float partialTicks) {
        // Ignores partialTicks; Minecraft blends previous and current strength.
        return rainStrength;
    }

    public void func_72894_k(float strength) {
        this.rainStrength = strength;
    }

    public float func_72819_i(float partialTicks) {
        // Ignores partialTicks; Minecraft blends strengths and multiplies by rain strength.
        return thunderStrength;
    }

    public void func_147442_i(float strength) {
        this.thunderStrength = strength;
    }
}
