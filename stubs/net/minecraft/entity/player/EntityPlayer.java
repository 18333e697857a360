// Stand-in for Minecraft's EntityPlayer: a base movement speed of 0.1 and a game mode.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public String gameMode = "survival";

    public EntityPlayer(World world) {
        super(world);
        attributes.put(SharedMonsterAttributes.field_111263_d, new IAttributeInstance(0.1D));
    }

    /**
     * Reads the gameMode string; Minecraft's isCreative reads player capabilities instead.
     */
    public boolean func_184812_l_() {
        return gameMode.equals("creative");
    }

    public boolean func_175149_v() {
        return gameMode.equals("spectator");
    }
}
