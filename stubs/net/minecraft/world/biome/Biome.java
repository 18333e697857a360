// Stand-in for Minecraft's Biome.
package net.minecraft.world.biome;

public class Biome {
    private final boolean canRain;

    /**
     * Minecraft takes BiomeProperties instead.
     */
    public Biome(boolean canRain) {
        this.canRain = canRain;
    }

    public boolean func_76738_d() {
        return canRain;
    }
}
