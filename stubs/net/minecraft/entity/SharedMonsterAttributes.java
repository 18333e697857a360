// Stand-in for Minecraft's SharedMonsterAttributes; an attribute is named by its key here.
package net.minecraft.entity;

public class SharedMonsterAttributes {
    public static final String field_111263_d = "generic.movementSpeed";
}
