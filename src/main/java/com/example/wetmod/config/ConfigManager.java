/*
 * Holds the mod's settings as public static fields, filled from a Forge Configuration file. init
 * binds the file, then loadConfig reads each key under its category. A missing key gets its
 * default written, and each integer is clamped to the bounds given in its call. The file is
 * written back only when something was added or changed. Before init runs, the numeric fields hold
 * Java defaults and the lists are null.
 */
package com.example.wetmod.config;

import com.example.wetmod.WetMod;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.config.Configuration;

public class ConfigManager {
    /**
     * Set only by init, and loadConfig dereferences it. Calling loadConfig before init therefore
     * throws a NullPointerException, while later calls re-read the same file.
     */
    private static Configuration config;

    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_EFFECTS = "effects";
    public static final String CATEGORY_ARMOR = "armor_interactions";
    public static final String CATEGORY_HEAT = "heat_sources";

    public static boolean showParticles;
    public static int wet1_duration, wet2_duration, wet3_duration, timeInWaterForWet3_leather;
    public static int rainWetLevel; // 0 for WetI, 1 for WetII, 2 for WetIII
    /**
     * The default arrays are public and not final. Anything they hold when loadConfig runs is what
     * gets written for a missing key.
     */
    public static String[] leatherLikeArmorMaterials_default = {"leather"};
    public static List<String> leatherLikeArmorMaterials;
    public static String[] heatSourceBlockIDs_default = {"minecraft:fire", "minecraft:lava", "minecraft:flowing_lava", "minecraft:torch", "minecraft:lit_furnace", "minecraft:magma_block"};
    public static List<String> heatSourceBlockIDs;
    public static int heatSourceRadius;
    public static int dryingSpeedNearHeat;
    public static String[] immuneArmorIDs_default = {
            "minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots",
            "minecraft:diamond_helmet", "minecraft:diamond_chestplate", "minecraft:diamond_leggings", "minecraft:diamond_boots",
            "minecraft:golden_helmet", "minecraft:golden_chestplate", "minecraft:golden_leggings", "minecraft:golden_boots"
    };
    public static List<String> immuneArmorIDs;

    // Immune Armor Materials
    public static String[] immuneArmorMaterials_default = {"iron", "diamond", "gold"};
    public static List<String> immuneArmorMaterials;


    public static void init(File configFile) {
        config = new Configuration(configFile);
        loadConfig();
    }

    public static void loadConfig() {
        // Loading first means each getter below returns the value stored in the file instead of
        // its default.
        config.load();

        // General Settings
        config.addCustomCategoryComment(CATEGORY_GENERAL, "General settings for the Wet mod.");
        showParticles = config.getBoolean("Show Particles", CATEGORY_GENERAL, true, "Set to true to show DRIP_WATER particles when wet, false to disable.");

        // Effect Settings
        config.addCustomCategoryComment(CATEGORY_EFFECTS, "Settings related to the Wet effect's duration and triggers.");
        // getInt clamps the stored value into the min and max given here. For example, a file
        // value of 10 yields 20, and 100000 yields 72000.
        wet1_duration = config.getInt("Wet 1 Duration", CATEGORY_EFFECTS, 600, 20, 72000, "Duration in ticks for Wet I. (Default: 600 ticks = 30 seconds)");
        wet2_duration = config.getInt("Wet 2 Duration", CATEGORY_EFFECTS, 400, 20, 72000, "Duration in ticks for Wet II. (Default: 400 ticks = 20 seconds)");
        wet3_duration = config.getInt("Wet 3 Duration", CATEGORY_EFFECTS, 200, 20, 72000, "Duration in ticks for Wet III. (Default: 200 ticks = 10 seconds)");
        timeInWaterForWet3_leather = config.getInt("Time in Water for Wet III (Leather Armor)", CATEGORY_EFFECTS, 140, 20, 72000, "Time in ticks a player wearing 'leather-like' armor must be submerged to get Wet III. (Default: 140 ticks = 7 seconds)");
        // Bounded to 0 through 2, so an out-of-range file value such as 5 is read as 2.
        rainWetLevel = config.getInt("Rain Wet Level (No special armor)", CATEGORY_EFFECTS, 0, 0, 2, "Wet level to apply when player is in rain without special armor (0=Wet I, 1=Wet II, 2=Wet III). Default is 0 (Wet I).");


        // Armor Interaction Settings
        config.addCustomCategoryComment(CATEGORY_ARMOR, "Settings for how armor interacts with the Wet effect and immunity.");
        // Arrays.asList wraps the returned array in a fixed-size list. Elements can be replaced,
        // but add or remove throws UnsupportedOperationException. Each loadConfig call swaps in a
        // new list.
        leatherLikeArmorMaterials = Arrays.asList(config.getStringList(
                "Leather-like Armor Materials", CATEGORY_ARMOR, leatherLikeArmorMaterials_default,
                "List of armor material names (e.g., 'leather') that trigger special Wet II/III conditions. Case sensitive."
        ));
        immuneArmorIDs = Arrays.asList(config.getStringList(
                "Immune Armor Item IDs", CATEGORY_ARMOR, immuneArmorIDs_default,
                "List of armor item IDs that grant immunity to the Wet effect."
        ));
        immuneArmorMaterials = Arrays.asList(config.getStringList(
                "Immune Armor Materials", CATEGORY_ARMOR, immuneArmorMaterials_default,
                "List of armor material names that grant immunity to the Wet effect."
        ));


        // Heat Source Settings
        config.addCustomCategoryComment(CATEGORY_HEAT, "Settings for drying near heat sources.");
        heatSourceBlockIDs = Arrays.asList(config.getStringList(
                "Heat Source Block IDs", CATEGORY_HEAT, heatSourceBlockIDs_default,
                "List of block IDs that act as heat sources."
        ));
        // Clamped to 1 through 10 blocks, so the checked area is never zero-sized.
        heatSourceRadius = config.getInt("Heat Source Radius", CATEGORY_HEAT, 3, 1, 10, "Radius (in blocks) around the player to check for heat sources.");
        dryingSpeedNearHeat = config.getInt("Drying Speed Near Heat", CATEGORY_HEAT, 4, 0, 100, "Additional ticks removed from Wet effect duration each game tick when near a heat source. 0 to disable.");


        // hasChanged is true once a getter created a missing property, for example on first run.
        // An unchanged file is not rewritten.
        if (config.hasChanged()) {
            config.save();
        }
        if (WetMod.logger != null) WetMod.logger.info("Configuration loaded/generated.");
    }
}
