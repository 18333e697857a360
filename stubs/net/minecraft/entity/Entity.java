// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Minecraft's Entity is abstract; this one can be built directly.
 */
public class Entity {
    public final World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    private final UUID uniqueID = UUID.randomUUID();

    public Entity(World world) {
        field_70170_p = world;
    }

    public UUID func_110124_au() {
        return uniqueID;
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }
}
