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
    private static final File MOD = new File("target/classes");

    @Rule
    public TemporaryFolder games = new TemporaryFolder();

    // A host in a new game folder, with this config file written first unless it is null.
    private Host start(boolean client, String config) throws Exception {
        File game = games.newFolder();
        if (config != null) {
            Files.createDirectories(game.toPath().resolve("config"));
            Files.write(game.toPath().resolve("config/wetmod.cfg"), config.getBytes(StandardCharsets.UTF_8));
        }
        return new Host(client, MOD, game);
    }

    // Runs the commands and returns the line printed for the last one.
    private static String run(Host host, String... commands) throws Exception {
        String line = null;
        for (String command : commands) line = host.command(command);
        return line;
    }

    @Test
    public void loadsOnEachSideWithItsProxyAndRegistersTheWetEffect() throws Exception {
        for (boolean client : new boolean[]{true, false}) {
            Host host = start(client, null);
            Class<?> wetMod = host.mod.getClass();
            assertSame(host.mod, wetMod.getField("instance").get(null));
            assertEquals(client ? "ClientProxy" : "ServerProxy", wetMod.getField("proxy").get(null).getClass().getSimpleName());
            assertEquals("effect.wet", host.potions.get("wetmod:wet").func_76393_a());
            assertEquals("Wet 1, 599 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1").replaceAll("; particles.*", ""));
        }
    }

    @Test
    public void configIsWrittenWithDefaultsAndEditsAreReadBackClamped() throws Exception {
        File game = games.newFolder();
        new Host(false, MOD, game);
        Path file = game.toPath().resolve("config/wetmod.cfg");
        String config = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        for (String expected : new String[]{"# General settings for the Wet mod.\ngeneral {", "\neffects {", "\narmor_interactions {", "\nheat_sources {",
                "    # Duration in ticks for Wet I.", "I:\"Wet 1 Duration\"=600", "B:\"Show Particles\"=true", "S:\"Leather-like Armor Materials\" <\n        leather\n     >"}) {
            assertTrue(expected, config.contains(expected));
        }
        Files.write(file, config.replace("=600", "=100").replace("        leather\n", "        chainmail\n").replace("Radius\"=3", "Radius\"=50")
                .getBytes(StandardCharsets.UTF_8));
        Host host = new Host(false, MOD, game);
        assertEquals("Wet 1, 99 ticks left; speed 0.0900", run(host, "block 0 65 0 minecraft:water", "tick 1"));
        assertEquals("Wet 2, 399 ticks left; speed 0.0850", run(host, "armor minecraft:chainmail_boots", "tick 1"));
        // The radius of 50 is taken as 10: a fire 11 blocks away does not dry, one 10 blocks away does.
        assertEquals("Wet 2, 398 ticks left; speed 0.0850", run(host, "block 0 65 0 minecraft:air", "block 11 64 0 minecraft:fire", "tick 1"));
        assertEquals("Wet 2, 393 ticks left; speed 0.0850", run(host, "block 10 64 0 minecraft:fire", "tick 1"));
    }
}
