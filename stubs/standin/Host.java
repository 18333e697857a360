// Stand-in for Forge's mod loader and Minecraft's game loop: loads a mod, then drives one player by typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Host {
    public static final String COMMANDS = "commands: armor [ID...] | mode survival|creative|spectator | rain on|off"
            + " | biome plains|desert | block X Y Z ID | tick N";

    public final Map<String, Potion> potions = new HashMap<>();
    public final World world = new World(false);
    public final EntityPlayer player = new EntityPlayer(world);
    public final World clientWorld;
    private final EntityPlayer clientPlayer;
    public final Object mod;
    private final Map<Method, Object> handlers = new LinkedHashMap<>();
    private final Properties lang = new Properties();

    public Host(boolean client, File modFile, File gameDir) throws Exception {
        clientWorld = client ? new World(true) : null;
        clientPlayer = client ? new EntityPlayer(clientWorld) : null;
        player.field_70163_u = 64;
        Path root = modFile.isDirectory() ? modFile.toPath() : FileSystems.newFileSystem(modFile.toPath(), (ClassLoader) null).getPath("/");
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class") && !name.startsWith("net/minecraft") && !name.startsWith("standin/"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .collect(Collectors.toList());
        }
        // The mod's classes come from the mod file even where the host's own class path holds them too.
        URLClassLoader loader = new URLClassLoader(new URL[]{modFile.toURI().toURL()}, Host.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!names.contains(name)) return super.loadClass(name, resolve);
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : findClass(name);
            }
        };
        Class<?> modClass = null;
        for (String name : names) {
            Class<?> type = Class.forName(name, false, loader);
            // Sides named on the annotation are not checked here. These static handlers share one
            // list with the mod's lifecycle handlers, and each gets any posted event that fits its
            // parameter, whereas Forge keeps the two apart.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribe(type, null, SubscribeEvent.class);
            if (type.isAnnotationPresent(Mod.class)) modClass = type;
        }
        mod = modClass.newInstance();
        String modid = modClass.getAnnotation(Mod.class).modid();
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
            if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide(), true, loader).newInstance());
        }
        subscribe(modClass, mod, Mod.EventHandler.class);
        // Properties also splits at ':' and whitespace and reads backslash escapes, whereas
        // Minecraft's lang files split only at the first '='.
        lang.load(loader.findResource("assets/" + modid + "/lang/en_us.lang").openStream());
        post(new FMLPreInitializationEvent(modid, gameDir));
        post(new RegistryEvent.Register<Potion>(potion -> potions.put(potion.getRegistryName().toString(), potion)));
        post(new FMLInitializationEvent());
        post(new FMLPostInitializationEvent());
    }

    private void subscribe(Class<?> type, Object target, Class<? extends Annotation> marker) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(marker)) handlers.put(method, target);
        }
    }

    private void post(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Object> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) handler.getKey().invoke(handler.getValue(), event);
        }
    }

    public String command(String line) throws ReflectiveOperationException {
        line = line.trim();
        String[] words = line.split(" ");
        if (line.matches("armor( [^\\s:]+:(leather|chainmail|iron|golden|diamond)_[^\\s:]+)*")) {
            player.armor.clear();
            for (int i = 1; i < words.length; i++) {
                String[] id = words[i].split(":");
                for (ItemArmor.ArmorMaterial material : ItemArmor.ArmorMaterial.values()) {
                    if (id[1].startsWith(material.func_179242_c())) {
                        player.armor.add(new ItemStack(new ItemArmor(new ResourceLocation(id[0], id[1]), material)));
                    }
                }
            }
        } else if (line.matches("mode (survival|creative|spectator)")) {
            player.gameMode = words[1];
        } else if (line.matches("rain (on|off)")) {
            world.raining = words[1].equals("on");
        } else if (line.matches("biome (plains|desert)")) {
            world.biome = new Biome(words[1].equals("plains"));
        } else if (line.matches("block( -?\\d{1,8}){3} [^\\s:]+:[^\\s:]+")) {
            BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            String[] id = words[4].split(":");
            // Air removes the block. Every other id is stored with rock material unless it is
            // minecraft:water, whereas in Minecraft each block has its own material.
            if (words[4].equals("minecraft:air")) world.blocks.remove(pos);
            else world.blocks.put(pos, new Block(new ResourceLocation(id[0], id[1]),
                    words[4].equals("minecraft:water") ? Material.field_151586_h : Material.field_151576_e));
        } else if (line.matches("tick \\d{1,7}")) {
            return tick(Integer.parseInt(words[1]));
        } else {
            return COMMANDS;
        }
        return "ok";
    }

    private String tick(int ticks) throws ReflectiveOperationException {
        if (clientWorld != null) clientWorld.particles = 0;
        for (int i = 0; i < ticks; i++) {
            // The update event goes only to the server player; in Minecraft the client's own
            // player fires it too.
            post(new LivingEvent.LivingUpdateEvent(player));
            player.updatePotionEffects();
            if (clientPlayer != null) {
                // What the effect packets bring: the client player's effects become copies of the server player's.
                for (Potion potion : new ArrayList<>(clientPlayer.effects.keySet())) clientPlayer.func_184589_d(potion);
                for (PotionEffect effect : player.effects.values()) {
                    clientPlayer.func_70690_d(new PotionEffect(effect.potion, effect.func_76459_b(), effect.func_76458_c(), false, effect.func_188418_e()));
                }
                clientPlayer.updatePotionEffects();
            }
        }
        StringBuilder status = new StringBuilder(player.effects.isEmpty() ? "dry; " : "");
        for (PotionEffect effect : player.effects.values()) {
            status.append(lang.getProperty(effect.potion.func_76393_a())).append(' ').append(effect.func_76458_c() + 1)
                    .append(", ").append(effect.func_76459_b()).append(" ticks left; ");
        }
        status.append(String.format(Locale.ROOT, "speed %.4f", player.func_110148_a(SharedMonsterAttributes.field_111263_d).getValue()));
        if (clientWorld != null) status.append("; particles ").append(clientWorld.particles);
        return status.toString();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        if (args.length != 2 || !args[0].matches("client|server")) {
            System.out.println("arguments: client|server MOD_JAR_OR_CLASSES_FOLDER");
            return;
        }
        Host host = new Host(args[0].equals("client"), new File(args[1]), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(host.command(line));
        }
    }
}
