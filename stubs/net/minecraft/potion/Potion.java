// Stand-in for Minecraft's Potion: the hooks an effect overrides, and its names.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.util.ResourceLocation;

public class Potion {
    private String name;
    private ResourceLocation registryName;

    /**
     * Both arguments are ignored here, unlike Minecraft, which keeps whether the effect is bad and
     * its colour.
     */
    protected Potion(boolean isBadEffect, int liquidColor) {
    }

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public String func_76393_a() {
        return name;
    }

    public boolean func_76400_d() {
        return false;
    }

    public void func_76394_a(EntityLivingBase entity, int amplifier) {
    }

    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap attributeMap, int amplifier) {
    }

    public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap attributeMap, int amplifier) {
    }

    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }

    public Potion setRegistryName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
