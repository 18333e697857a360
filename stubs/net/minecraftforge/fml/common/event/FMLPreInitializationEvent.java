// Stand-in for Forge's FMLPreInitializationEvent.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final String modid;
    private final File gameDir;

    public FMLPreInitializationEvent(String modid, File gameDir) {
        this.modid = modid;
        this.gameDir = gameDir;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modid);
    }

    public File getSuggestedConfigurationFile() {
        return new File(gameDir, "config/" + modid + ".cfg");
    }
}
