// Stand-in for Minecraft's World: blocks set by the host (air elsewhere), rain, one biome, and a particle count.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {
    private static final Block AIR = new Block(new ResourceLocation("minecraft", "air"), Material.field_151579_a);

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    public boolean raining;
    public Biome biome = new Biome(true);
    public int particles;

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... parameters) {
        // This only counts the call, on server and client worlds alike; Minecraft passes it to its
        // world listeners, which draw the particle on the client.
        particles++;
    }

    public boolean func_72896_J() {
        return raining;
    }

    public boolean func_175678_i(BlockPos pos) {
        return func_175725_q(pos).func_177956_o() <= pos.func_177956_o();
    }

    public Biome func_180494_b(BlockPos pos) {
        return biome;
    }

    public BlockPos func_175725_q(BlockPos pos) {
        int top = 0;
        for (BlockPos block : blocks.keySet()) {
            if (block.x == pos.x && block.z == pos.z) top = Math.max(top, block.y + 1);
        }
        return new BlockPos(pos.x, top, pos.z);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }
}
