// Stand-in for Minecraft 1.8.9, not the real game: a block type; its selection box is the full
// cube at its position, and it has no bounds that depend on its state or neighbours to set.
package net.minecraft.block;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class Block {
    public void func_180654_a(World world, BlockPos pos) {
    }

    public AxisAlignedBB func_180646_a(World world, BlockPos pos) {
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }
}
