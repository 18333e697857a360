/*
 * Applies a wet potion effect to players each server tick, choosing its level from rain exposure,
 * water at body height and worn armor, and shortens it near configured heat-source blocks.
 * onLivingUpdate picks the level and passes it to applyWetEffect, which replaces an existing
 * effect only with a stronger or longer one, while removeWetEffect clears the effect and its
 * tracking. Two static maps keyed by player UUID carry state between ticks: consecutive ticks
 * spent half-submerged and whether the player was half-submerged on the previous tick. The armor
 * helpers match worn ItemArmor against ConfigManager lists of materials and registry IDs.
 */
package com.example.wetmod.handler;

import com.example.wetmod.WetMod;
import com.example.wetmod.config.ConfigManager;
import com.example.wetmod.effect.ModPotions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = WetMod.MODID)
public class WetEventHandler {

    /**
     * Consecutive half-submerged ticks, counted only while leather-like armor is worn and it isn't
     * raining at the player; an entry is dropped as soon as the player is not half-submerged, or
     * when the effect is removed.
     */
    private static final Map<UUID, Integer> playerInWaterTicks = new HashMap<>();
    /**
     * Half-submersion state from the previous tick, compared with the current one to detect the
     * tick the player leaves the water.
     */
    private static final Map<UUID, Boolean> playerWasInWaterHalfSubmerged = new HashMap<>();

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        World world = player.field_70170_p;
        // Work only on the server world, so the maps and effects are updated on one side.
        if (world.field_72995_K) return;
        UUID playerUUID = player.func_110124_au();

        // Exempt players lose the effect; their map entries are cleared only if they still had it.
        if (player.func_184812_l_() || player.func_175149_v() || isWearingImmuneArmor(player)) {
            removeWetEffect(player);
            return;
        }

        boolean isCurrentlyHalfSubmerged = isEntityHalfSubmergedInWater(player);
        boolean wasPreviouslyHalfSubmerged = playerWasInWaterHalfSubmerged.getOrDefault(playerUUID, false);
        boolean isWearingLeatherLikeArmor = isWearingLeatherLikeArmor(player);
        BlockPos playerPos = player.func_180425_c();
        // Rain counts only when it is raining, the player's position passes the sky and biome
        // checks, and the height compared at that column is not above the player's Y.
        boolean isRainingAtPlayer = world.func_72896_J() && world.func_175678_i(playerPos) &&
                world.func_180494_b(playerPos).func_76738_d() &&
                world.func_175725_q(playerPos).func_177956_o() <= playerPos.func_177956_o();

        boolean wetEffectAppliedThisTick = false;

        // Leather-like armor makes rain give the top level (amplifier 2) at once, but water gives
        // it only after timeInWaterForWet3_leather consecutive ticks; with a threshold of 100, the
        // 100th submerged tick applies it.
        if (isWearingLeatherLikeArmor) {
            if (isRainingAtPlayer) {
                applyWetEffect(player, 2, ConfigManager.wet3_duration);
                wetEffectAppliedThisTick = true;
            } else if (isCurrentlyHalfSubmerged) {
                int ticksInWater = playerInWaterTicks.getOrDefault(playerUUID, 0) + 1;
                playerInWaterTicks.put(playerUUID, ticksInWater);
                if (ticksInWater >= ConfigManager.timeInWaterForWet3_leather) {
                    applyWetEffect(player, 2, ConfigManager.wet3_duration);
                    wetEffectAppliedThisTick = true;
                }
            }
        }

        // Because rain was already handled above, this effectively covers a leather-like wearer in
        // water who hasn't reached the threshold yet, giving amplifier 1.
        if (!wetEffectAppliedThisTick && isWearingLeatherLikeArmor && (isCurrentlyHalfSubmerged || isRainingAtPlayer)) {
            applyWetEffect(player, 1, ConfigManager.wet2_duration);
            wetEffectAppliedThisTick = true;
        }

        // Reached by non-leather wearers and by leather wearers who are neither in water nor in
        // rain; stepping out of water counts here, and the amplifier 0 cases never overwrite an
        // effect the player already has.
        if (!wetEffectAppliedThisTick) {
            if (wasPreviouslyHalfSubmerged && !isCurrentlyHalfSubmerged) {
                if (!player.func_70644_a(ModPotions.WET_EFFECT)) {
                     applyWetEffect(player, 0, ConfigManager.wet1_duration);
                }
            } else if (isRainingAtPlayer && !isWearingLeatherLikeArmor) {
                // rainWetLevel picks the duration too: 0 uses wet1_duration, 1 uses wet2_duration,
                // any other value uses wet3_duration.
                applyWetEffect(player, ConfigManager.rainWetLevel, ConfigManager.rainWetLevel == 0 ? ConfigManager.wet1_duration
                        : ConfigManager.rainWetLevel == 1 ? ConfigManager.wet2_duration : ConfigManager.wet3_duration);
            } else if (isCurrentlyHalfSubmerged && !isWearingLeatherLikeArmor) {
                if (!player.func_70644_a(ModPotions.WET_EFFECT)) {
                    applyWetEffect(player, 0, ConfigManager.wet1_duration);
                }
            }
        }

        // Leaving the water resets the leather counter, so the threshold must be reached in one
        // continuous stay.
        if (!isCurrentlyHalfSubmerged) {
            playerInWaterTicks.remove(playerUUID);
        }

        // Stored after all decisions so that the next tick's check above sees this tick's state.
        playerWasInWaterHalfSubmerged.put(playerUUID, isCurrentlyHalfSubmerged);

        // Drying runs on every tick the effect is present, including a tick where it was just
        // applied.
        if (player.func_70644_a(ModPotions.WET_EFFECT)) {
            handleDrying(player, world);
        }
    }
    
    /**
     * Scans a cube of side 2r+1 around the player (r = heatSourceRadius, so r = 3 gives 343
     * positions), counts only blocks within squared distance r² and stops at the first configured
     * heat block; each tick near heat then cuts the remaining duration by dryingSpeedNearHeat,
     * e.g. 600 with speed 5 becomes 595.
     */
    private static void handleDrying(EntityPlayer player, World world) {
        boolean nearHeatSource = false;
        // A drying speed of zero or less skips the scan entirely.
        if (ConfigManager.dryingSpeedNearHeat > 0) {
            for (int x = -ConfigManager.heatSourceRadius; x <= ConfigManager.heatSourceRadius; x++) {
                for (int y = -ConfigManager.heatSourceRadius; y <= ConfigManager.heatSourceRadius; y++) {
                    for (int z = -ConfigManager.heatSourceRadius; z <= ConfigManager.heatSourceRadius; z++) {
                        BlockPos checkPos = player.func_180425_c().func_177982_a(x, y, z);
                        // Only blocks within a spherical radius count
                        if (player.func_180425_c().func_177951_i(checkPos) <= ConfigManager.heatSourceRadius * ConfigManager.heatSourceRadius) {
                            IBlockState blockState = world.func_180495_p(checkPos);
                            // Blocks are matched by their registry name as a string against
                            // heatSourceBlockIDs.
                            String blockId = blockState.func_177230_c().getRegistryName() != null ? blockState.func_177230_c().getRegistryName().toString() : "";
                            if (ConfigManager.heatSourceBlockIDs.contains(blockId)) {
                                nearHeatSource = true;
                                break; 
                            }
                        }
                    }
                    // Propagate the inner break so the whole scan ends at the first hit.
                    if (nearHeatSource) break; 
                }
                if (nearHeatSource) break; 
            }
        }
        if (nearHeatSource) {
            PotionEffect currentEffect = player.func_70660_b(ModPotions.WET_EFFECT);
            if (currentEffect != null) {
                // A reduction that reaches zero or below removes the effect rather than re-adding
                // it.
                int newDuration = currentEffect.func_76459_b() - ConfigManager.dryingSpeedNearHeat;
                if (newDuration <= 0) {
                    removeWetEffect(player);
                } else {
                    int currentAmplifier = currentEffect.func_76458_c();
                    boolean showParticles = currentEffect.func_188418_e();
                    // Re-added directly instead of through applyWetEffect, which would reject the
                    // shorter duration; amplifier and particle flag are kept.
                    player.func_184589_d(ModPotions.WET_EFFECT);
                    player.func_70690_d(new PotionEffect(ModPotions.WET_EFFECT, newDuration, currentAmplifier, false, showParticles));
                }
            }
        }
    }

    /**
     * Amplifier is capped at 2. An existing effect is replaced only by a higher amplifier, or by
     * the same amplifier with a longer duration: with amplifier 1 for 200 ticks active, amplifier
     * 1 for 300 replaces it, while amplifier 0 for 1000 is ignored.
     */
    private static void applyWetEffect(EntityPlayer player, int amplifier, int duration) {
        amplifier = Math.min(2, amplifier); 
        PotionEffect currentEffect = player.func_70660_b(ModPotions.WET_EFFECT);
        boolean shouldShowParticles = ConfigManager.showParticles;

        if (currentEffect != null) {
            if (amplifier > currentEffect.func_76458_c() || (amplifier == currentEffect.func_76458_c() && duration > currentEffect.func_76459_b())) {
                player.func_184589_d(ModPotions.WET_EFFECT);
                player.func_70690_d(new PotionEffect(ModPotions.WET_EFFECT, duration, amplifier, false, shouldShowParticles));
            }
        } else {
            player.func_70690_d(new PotionEffect(ModPotions.WET_EFFECT, duration, amplifier, false, shouldShowParticles));
        }
    }

    /**
     * Also clears both map entries so a removed effect restarts tracking from scratch.
     */
    private static void removeWetEffect(EntityPlayer player) {
        if (player.func_70644_a(ModPotions.WET_EFFECT)) {
            player.func_184589_d(ModPotions.WET_EFFECT);
            playerInWaterTicks.remove(player.func_110124_au());
            playerWasInWaterHalfSubmerged.remove(player.func_110124_au());
        }
    }

    public static boolean isEntityHalfSubmergedInWater(Entity entity) {
        // Checks the block one above the entity's position, so "half-submerged" means water at
        // body height rather than at the feet.
        BlockPos checkPos = new BlockPos(entity.field_70165_t, entity.field_70163_u + 1.0, entity.field_70161_v);
        return entity.field_70170_p.func_180495_p(checkPos).func_185904_a() == Material.field_151586_h;
    }

    private static boolean isWearingImmuneArmor(EntityPlayer player) {
        // A missing list from the config means no piece can grant immunity.
        if (ConfigManager.immuneArmorIDs == null || ConfigManager.immuneArmorMaterials == null) return false;
        for (ItemStack armorStack : player.func_184193_aE()) {
            // One matching piece in any slot, by registry name or lowercased material name, is
            // enough.
            if (!armorStack.func_190926_b() && armorStack.func_77973_b() instanceof ItemArmor) {
                ItemArmor armorItem = (ItemArmor) armorStack.func_77973_b();
                String armorRegistryName = armorItem.getRegistryName() != null ? armorItem.getRegistryName().toString() : "";
                String materialName = armorItem.func_82812_d().func_179242_c().toLowerCase();
                if (ConfigManager.immuneArmorIDs.contains(armorRegistryName) || ConfigManager.immuneArmorMaterials.contains(materialName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isWearingLeatherLikeArmor(EntityPlayer player) {
        // Leather-like status comes only from the lowercased armor material name; one matching
        // piece suffices.
        if (ConfigManager.leatherLikeArmorMaterials == null) return false;
        for (ItemStack armorStack : player.func_184193_aE()) {
            if (!armorStack.func_190926_b() && armorStack.func_77973_b() instanceof ItemArmor) {
                ItemArmor armorItem = (ItemArmor) armorStack.func_77973_b();
                String materialName = armorItem.func_82812_d().func_179242_c().toLowerCase();
                if (ConfigManager.leatherLikeArmorMaterials.contains(materialName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
