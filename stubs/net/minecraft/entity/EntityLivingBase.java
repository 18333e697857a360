// Stand-in for Minecraft's EntityLivingBase: attributes, potion effects and worn armor.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public final AbstractAttributeMap attributes = new AbstractAttributeMap();
    public final Map<Potion, PotionEffect> effects = new LinkedHashMap<>();
    public final List<ItemStack> armor = new ArrayList<>();

    public EntityLivingBase(World world) {
        super(world);
    }

    public IAttributeInstance func_110148_a(String attribute) {
        return attributes.get(attribute);
    }

    public boolean func_70644_a(Potion potion) {
        return effects.containsKey(potion);
    }

    public PotionEffect func_70660_b(Potion potion) {
        return effects.get(potion);
    }

    public void func_184589_d(Potion potion) {
        PotionEffect effect = effects.remove(potion);
        if (effect != null) potion.func_111187_a(this, attributes, effect.func_76458_c());
    }

    public void func_70690_d(PotionEffect effect) {
        // An effect of the same potion is replaced outright here, whereas Minecraft merges it with
        // the one already present.
        effects.put(effect.potion, effect);
        effect.potion.func_111185_a(this, attributes, effect.func_76458_c());
    }

    public Iterable<ItemStack> func_184193_aE() {
        return armor;
    }

    public void updatePotionEffects() {
        for (PotionEffect effect : new ArrayList<>(effects.values())) {
            if (!effect.func_76455_a(this)) func_184589_d(effect.potion);
        }
    }
}
