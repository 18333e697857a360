// Stand-in for Minecraft's Block; here a block has one state, itself.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

public class Block implements IBlockState {
    private final ResourceLocation registryName;
    private final Material material;

    /**
     * Minecraft's Block constructor takes no name; Forge's setRegistryName supplies it.
     */
    public Block(ResourceLocation registryName, Material material) {
        this.registryName = registryName;
        this.material = material;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public Block func_177230_c() {
        return this;
    }

    @Override
    public Material func_185904_a() {
        return material;
    }
}
