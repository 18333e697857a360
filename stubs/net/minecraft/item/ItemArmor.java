// Stand-in for Minecraft's ItemArmor and its ArmorMaterial.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class ItemArmor extends Item {
    private final ArmorMaterial material;

    /**
     * Minecraft's constructor takes material, render index and slot, not a name.
     */
    public ItemArmor(ResourceLocation registryName, ArmorMaterial material) {
        super(registryName);
        this.material = material;
    }

    public ArmorMaterial func_82812_d() {
        return material;
    }

    public enum ArmorMaterial {
        LEATHER("leather"), CHAIN("chainmail"), IRON("iron"), GOLD("gold"), DIAMOND("diamond");

        private final String name;

        ArmorMaterial(String name) {
            this.name = name;
        }

        public String func_179242_c() {
            return name;
        }
    }
}
