/*
 * Drives the compiled mod through a Host built in a fresh temporary game folder, sending text
 * commands such as block, tick, armor, rain, biome and mode and comparing the status line printed
 * for the last one. start can write config/wetmod.cfg before the Host is built, because the mod
 * reads its config while the Host loads it; run feeds commands to one Host in order. Expected
 * lines follow from levels lasting 600, 400 and 200 ticks, one tick off per tick, and speeds of
 * 0.0900, 0.0850 and 0.0750 against a 0.1 base.
 */
package com.example.wetmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;

public class WetModTest {
    /**
     * Relative path to the compiled main classes, so the main build must have run before these
     * tests.
     */
    private static final File MOD = new File("target/classes");

    /**
     * A new TemporaryFolder per test, so no config file carries over from one test's game folder
     * to another's.
     */
    @Rule
    public TemporaryFolder games = new TemporaryFolder();

    // A host in a new game folder, with this config file written first unless it is null.
    private Host start(boolean client, String config) throws Exception {
        File game = games.newFolder();
        if (config != null) {
            // A new folder has no config subfolder, and Files.write does not create parent
            // directories.
            Files.createDirectories(game.toPath().resolve("config"));
            Files.write(game.toPath().resolve("config/wetmod.cfg"), config.getBytes(StandardCharsets.UTF_8));
        }
        return new Host(client, MOD, game);
    }

    // Runs the commands and returns the line printed for the last one.
    private static String run(Host host, String... commands) throws Exception {
        // Stays null when no commands are given.
        String line = null;
        for (String command : commands) line = host.command(command);
        return line;
    }

    @Test
    public void loadsOnEachSideWithItsProxyAndRegistersTheWetEffect() throws Exception {
        // Same checks on client and then server, each in its own game folder.
        for (boolean client : new boolean[]{true, false}) {
            Host host = start(client, null);
            Class<?> wetMod = host.mod.getClass();
            // assertSame requires the static instance field to hold the very object the Host
            // loaded.
            assertSame(host.mod, wetMod.getField("instance").get(null));
            assertEquals(client ? "ClientProxy" : "ServerProxy", wetMod.getField("proxy").get(null).getClass().getSimpleName());
            assertEquals("effect.wet", host.potions.get("wetmod:wet").func_76393_a());
            // One tick in water leaves 600 - 1 = 599; the particle suffix appears only on the
            // client, so it is cut off to let both sides compare equal.
            assertEquals("Wet 1, 599 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1").replaceAll("; particles.*", ""));
        }
    }

    @Test
    public void configIsWrittenWithDefaultsAndEditsAreReadBackClamped() throws Exception {
        File game = games.newFolder();
        // Building a Host with no config file makes the mod write its defaults, which are read
        // back below.
        new Host(false, MOD, game);
        Path file = game.toPath().resolve("config/wetmod.cfg");
        String config = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // Fragments must match exactly, including indentation, quoting and the list delimiters.
        for (String expected : new String[]{"# General settings for the Wet mod.\ngeneral {", "\neffects {", "\narmor_interactions {", "\nheat_sources {",
                "    # Duration in ticks for Wet I.", "I:\"Wet 1 Duration\"=600", "B:\"Show Particles\"=true", "S:\"Leather-like Armor Materials\" <\n        leather\n     >"}) {
            assertTrue(expected, config.contains(expected));
        }
        // Edits: Wet 1 lasts 100 instead of 600, chainmail replaces leather in the leather-like
        // list, and a radius of 3 becomes 50.
        Files.write(file, config.replace("=600", "=100").replace("        leather\n", "        chainmail\n").replace("Radius\"=3", "Radius\"=50")
                .getBytes(StandardCharsets.UTF_8));
        Host host = new Host(false, MOD, game);
        assertEquals("Wet 1, 99 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1"));
        // With chainmail now leather-like, the boots raise the level to Wet 2: 400 - 1 = 399.
        assertEquals("Wet 2, 399 ticks left; speed 0.0850", run(host, "armor minecraft:chainmail_boots", "tick 1"));
        // The radius of 50 is taken as 10: a fire 11 blocks away does not dry, one 10 blocks away does.
        assertEquals("Wet 2, 398 ticks left; speed 0.0850", run(host, "block 0 65 0 minecraft:air", "block 11 64 0 minecraft:fire", "tick 1"));
        // A fire within range dries 5 ticks in one, 398 to 393, the same rate as at the default
        // radius.
        assertEquals("Wet 2, 393 ticks left; speed 0.0850", run(host, "block 10 64 0 minecraft:fire", "tick 1"));
    }

    @Test
    public void bareDrenchedByWaterAndByRainWhereItFalls() throws Exception {
        Host host = start(false, null);
        assertEquals("Wet 1, 599 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1"));
        // Out of the water the effect is not refreshed and only counts down.
        assertEquals("Wet 1, 598 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:air", "tick 1"));
        host = start(false, null);
        // A desert gets no rain, so the player stays dry.
        assertEquals("dry; speed 0.1000", run(host, "rain on", "biome desert", "tick 1"));
        // Stone overhead keeps the rain off; removing it on the next line wets the player.
        assertEquals("dry; speed 0.1000", run(host, "biome plains", "block 0 70 0 minecraft:stone", "tick 1"));
        assertEquals("Wet 1, 599 ticks left; speed 0.0900", run(host, "block 0 70 0 minecraft:air", "tick 1"));
        // A rain level of 2 prints as Wet 3, so the printed number is the level plus one.
        host = start(false, "effects {\n    I:\"Rain Wet Level (No special armor)\"=2\n}\n");
        assertEquals("Wet 3, 199 ticks left; speed 0.0750", run(host, "rain on", "tick 1"));
    }

    @Test
    public void leatherLikeArmorGetsWetterAndSlowerByLevelUntilItRunsOut() throws Exception {
        assertEquals("Wet 3, 199 ticks left; speed 0.0750", run(start(false, null), "armor minecraft:leather_helmet", "rain on", "tick 1"));
        Host host = start(false, null);
        assertEquals("Wet 1, 599 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1"));
        // 140 ticks in water, 139 of them with the helmet, are expected to give Wet 2, and one
        // more tick Wet 3.
        assertEquals("Wet 2, 399 ticks left; speed 0.0850", run(host, "armor minecraft:leather_helmet", "tick 139"));
        assertEquals("Wet 3, 199 ticks left; speed 0.0750", run(host, "tick 1"));
        // Out of the water, 198 ticks bring 199 down to 1; the next tick ends the effect and the
        // speed returns to 0.1.
        assertEquals("Wet 3, 1 ticks left; speed 0.0750", run(host, "block 0 65 0 minecraft:air", "tick 198"));
        assertEquals("dry; speed 0.1000", run(host, "tick 1"));
    }

    @Test
    public void immunityRemovesTheEffectAndKeepsItOff() throws Exception {
        Host host = start(false, "armor_interactions {\n    S:\"Immune Armor Item IDs\" <\n        minecraft:chainmail_boots\n     >\n}\n");
        run(host, "block 0 65 0 minecraft:water");
        // Each pair is a command that should grant immunity and a command that undoes it.
        String[][] immunities = {{"mode creative", "mode survival"}, {"mode spectator", "mode survival"},
                {"armor minecraft:leather_helmet minecraft:chainmail_boots", "armor"}, {"armor mymod:diamond_boots", "armor"}};
        for (String[] immunity : immunities) {
            // The player is still in water, so one tick wets it again after the previous undo.
            assertTrue(run(host, "tick 1").startsWith("Wet 1"));
            // The immunity command serves as the failure message; the third pair shows an immune
            // item outweighs a leather helmet.
            assertEquals(immunity[0], "dry; speed 0.1000", run(host, immunity[0], "tick 2"));
            run(host, immunity[1]);
        }
    }

    @Test
    public void heatWithinTheRadiusDriesUntilTheEffectIsGone() throws Exception {
        Host host = start(false, null);
        run(host, "block 0 65 0 minecraft:water", "tick 1", "block 0 65 0 minecraft:air");
        // At 4 blocks the fire is outside the default radius of 3, so only the normal tick passes.
        assertEquals("Wet 1, 598 ticks left; speed 0.0900", run(host, "block 4 64 0 minecraft:fire", "tick 1"));
        // At 3 blocks it dries: 5 ticks in one, 598 to 593.
        assertEquals("Wet 1, 593 ticks left; speed 0.0900", run(host, "block 3 64 0 minecraft:fire", "tick 1"));
        // 118 ticks at 5 each: 593 - 590 = 3; the next tick of 5 ends the effect.
        assertEquals("Wet 1, 3 ticks left; speed 0.0900", run(host, "tick 118"));
        assertEquals("dry; speed 0.1000", run(host, "tick 1"));
        host = start(false, "heat_sources {\n    I:\"Drying Speed Near Heat\"=0\n}\n");
        // With drying speed 0 the adjacent fire lets only the two normal ticks pass, 600 to 598.
        assertEquals("Wet 1, 598 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "block 1 64 0 minecraft:fire", "tick 2"));
    }

    @Test
    public void wetPlayerDripsOnTheClientOnlyMoreWhenWetterUnlessTurnedOff() throws Exception {
        Host host = start(true, null);
        String wet1 = run(host, "block 0 65 0 minecraft:water", "tick 20");
        String wet3 = run(host, "armor minecraft:leather_helmet", "tick 140", "tick 20");
        // The line for the last 20 ticks must report at least 20 particles at Wet 1 and more at
        // Wet 3.
        assertTrue(wet1 + " / " + wet3, particles(wet1) >= 20 && particles(wet3) > particles(wet1) && wet3.startsWith("Wet 3"));
        assertEquals(0, host.world.particles);
        host = start(true, "general {\n    B:\"Show Particles\"=false\n}\n");
        assertEquals(0, particles(run(host, "block 0 65 0 minecraft:water", "tick 20")));
    }

    /**
     * A line not ending in an integer, such as a server line, makes parseInt throw
     * NumberFormatException.
     */
    private static int particles(String line) {
        return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }
}
