package com.example.wetmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
}
