/*
 * Builds a status effect that, by level, puts one of three fixed modifiers on the attribute
 * fetched through SharedMonsterAttributes.field_111263_d and, on the client, sprays drip-water
 * particles around the entity. func_111185_a strips all three modifiers and then adds the one for
 * the amplifier, while func_111187_a only strips them. Because func_76397_a returns true for any
 * duration and amplifier, func_76394_a decides on its own when particles spawn.
 */
package com.example.wetmod.effect;

import com.example.wetmod.WetMod;
import com.example.wetmod.config.ConfigManager;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PotionWet extends Potion {

    // UUIDs for speed modifiers, specific to each level
    private static final UUID WET_SPEED_MODIFIER_UUID_LVL0 = UUID.fromString("a9b6078a-59fe-4a8f-9c01-f87c633e53d0");
    private static final UUID WET_SPEED_MODIFIER_UUID_LVL1 = UUID.fromString("3c87824e-7f29-45e0-990e-528e7a57a271");
    private static final UUID WET_SPEED_MODIFIER_UUID_LVL2 = UUID.fromString("d7eb4a11-8e78-4092-9d80-3e02c07d5982");

    /**
     * These are shared static instances with distinct UUIDs, so the object added for a level is
     * the same one later passed to removal; levels 0, 1 and 2-plus use -0.10, -0.15 and -0.25 with
     * operation 2.
     */
    private static final AttributeModifier WET_SPEED_MODIFIER_0 = new AttributeModifier(WET_SPEED_MODIFIER_UUID_LVL0, "WetSpeedDebuffLvl0", -0.10D, 2).func_111168_a(true);
    private static final AttributeModifier WET_SPEED_MODIFIER_1 = new AttributeModifier(WET_SPEED_MODIFIER_UUID_LVL1, "WetSpeedDebuffLvl1", -0.15D, 2).func_111168_a(true);
    private static final AttributeModifier WET_SPEED_MODIFIER_2 = new AttributeModifier(WET_SPEED_MODIFIER_UUID_LVL2, "WetSpeedDebuffLvl2", -0.25D, 2).func_111168_a(true);


    public PotionWet(String name, boolean isBadEffectIn, int liquidColorIn) {
        super(isBadEffectIn, liquidColorIn);
        this.func_76390_b("effect." + name); // "effect.wet" for localization
        // One name string feeds both the translation key and the registry path under WetMod.MODID,
        // so renaming it changes both.
        this.setRegistryName(new ResourceLocation(WetMod.MODID, name));
    }

    @Override
    public boolean func_76400_d() {
        return true;
    }

    @Override
    public void func_76394_a(EntityLivingBase entityLivingBaseIn, int amplifier) {
        // Particles are client-side only.
        if (entityLivingBaseIn.field_70170_p.field_72995_K && ConfigManager.showParticles) { // If on client
            spawnParticles(entityLivingBaseIn, amplifier);
        }
    }

    @Override // When effect starts
    public void func_111185_a(EntityLivingBase entityLivingBaseIn, AbstractAttributeMap attributeMap, int amplifier) {
        IAttributeInstance speedAttribute = entityLivingBaseIn.func_110148_a(SharedMonsterAttributes.field_111263_d);
        // An entity without this attribute gets no change at all.
        if (speedAttribute != null) {
            // Remove all previous versions of this modifier to prevent stacking if amplifier changes quickly
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_0);
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_1);
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_2);

            // Apply the modifier for the current level
            if (amplifier == 0) {
                speedAttribute.func_111121_a(WET_SPEED_MODIFIER_0);
            } else if (amplifier == 1) {
                speedAttribute.func_111121_a(WET_SPEED_MODIFIER_1);
            } else if (amplifier >= 2) {
                speedAttribute.func_111121_a(WET_SPEED_MODIFIER_2);
            }
        }
    }

    @Override // When effect ends
    public void func_111187_a(EntityLivingBase entityLivingBaseIn, AbstractAttributeMap attributeMap, int amplifier) {
        IAttributeInstance speedAttribute = entityLivingBaseIn.func_110148_a(SharedMonsterAttributes.field_111263_d);
        // All three are removed whatever the amplifier, so the modifier is still cleared if the
        // level changed after it was added.
        if (speedAttribute != null) {
            // Remove all possible versions of this modifier
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_0);
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_1);
            speedAttribute.func_111124_b(WET_SPEED_MODIFIER_2);
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Return true so the effect's tick method runs every tick.
        return true;
    }

    /**
     * Forge's SideOnly keeps this method out of the server side, and it is reached only through
     * the client check in func_76394_a.
     */
    @SideOnly(Side.CLIENT)
    private void spawnParticles(EntityLivingBase entity, int amplifier) {
        World world = entity.field_70170_p;
        double x = entity.field_70165_t;
        double y = entity.field_70163_u + entity.field_70131_O * 0.3D; // Slightly above center, near "chest"
        double z = entity.field_70161_v;
        // Dividing by 1.5 and scaling by (nextDouble - 0.5) keeps X and Z within a third of
        // field_70130_N either side of the centre.
        float width = entity.field_70130_N / 1.5F;

        // Scale particle count slightly with effect level (amplifier is 0-indexed)
        int particleCountBase = (amplifier == 0) ? 1 : (amplifier == 1) ? 2 : 4;
        int particleCount = particleCountBase + world.field_73012_v.nextInt(2); // Add some randomness

        for (int i = 0; i < particleCount; ++i) {
            // More randomized positions within a small box around the entity's upper body
            double particleX = x + (world.field_73012_v.nextDouble() - 0.5D) * width;
            double particleY = y + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70131_O * 0.5D; // Spread a bit vertically
            double particleZ = z + (world.field_73012_v.nextDouble() - 0.5D) * width;

            double motionX = (world.field_73012_v.nextDouble() - 0.5D) * 0.05D; // Slower drip motion
            // nextDouble lies in [0, 1), so motionY falls in (-0.10, -0.05] and always points
            // down, while sideways motion stays within ±0.025.
            double motionY = -0.05D - world.field_73012_v.nextDouble() * 0.05D; // Consistent downward
            double motionZ = (world.field_73012_v.nextDouble() - 0.5D) * 0.05D;

            world.func_175688_a(EnumParticleTypes.DRIP_WATER, particleX, particleY, particleZ, motionX, motionY, motionZ);
        }
    }
}
