/*
 * Forge mod entry point that forwards each of the three loading phases to a side-specific proxy.
 * Pre-init does extra work first: it stores the mod logger in a static field that other classes
 * read, then loads the configuration. Only after that does it call the proxy. Init and post-init
 * just log and delegate.
 */
package com.example.wetmod;

import com.example.wetmod.config.ConfigManager;
import com.example.wetmod.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

@Mod(modid = WetMod.MODID,
        name = WetMod.NAME,
        version = WetMod.VERSION,
        dependencies = "required-after:forge@[14.23.5.2860,)"
)
public class WetMod {
    public static final String MODID = "wetmod";
    public static final String NAME = "Wet Mod";
    public static final String VERSION = "1.0.0";

    @Mod.Instance(MODID)
    public static WetMod instance;

    /**
     * Forge creates the client class on a physical client and the server class on a dedicated
     * server, and assigns it here before any event handler runs.
     */
    @SidedProxy(
            clientSide = "com.example.wetmod.proxy.ClientProxy",
            serverSide = "com.example.wetmod.proxy.ServerProxy"
    )
    public static CommonProxy proxy;

    public static Logger logger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Every logging call guards against null, because this static field stays unset until
        // pre-init assigns it.
        logger = event.getModLog();
        if (logger != null) {
            logger.info("WetMod: Pre-Initialization started.");
        } else {
            System.out.println("WetMod: Logger could not be initialized in preInit!");
        }
        // The configuration is loaded before the proxy's pre-init, so the static settings in
        // ConfigManager are already filled when the proxy runs.
        ConfigManager.init(event.getSuggestedConfigurationFile());
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        if (logger != null) logger.info("WetMod: Initialization started.");
        proxy.init();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        if (logger != null) logger.info("WetMod: Post-Initialization started.");
        proxy.postInit();
    }
}
