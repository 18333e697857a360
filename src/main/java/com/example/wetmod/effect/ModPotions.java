/*
 * Creates the single Wet potion instance once, in a static field, and registers it with Forge's
 * potion registry when that registry's event fires. The subscriber annotation makes Forge route
 * the event to the static handler without any manual bus registration.
 */
package com.example.wetmod.effect;

import com.example.wetmod.WetMod;

import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = WetMod.MODID)
public class ModPotions {

    public static final Potion WET_EFFECT = new PotionWet("wet", true, 0x3366FF);

    @SubscribeEvent
    public static void registerPotionsEvent(RegistryEvent.Register<Potion> event) {
        IForgeRegistry<Potion> registry = event.getRegistry();
        // Unlike the other logging calls, these calls do not check WetMod.logger for null.
        WetMod.logger.info("Registering Potions...");
        registry.register(WET_EFFECT);
        WetMod.logger.info("Registered Potion: " + WET_EFFECT.getRegistryName().toString());
    }
}
