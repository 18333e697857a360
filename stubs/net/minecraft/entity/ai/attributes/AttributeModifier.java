// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    final UUID id;
    final double amount;

    /**
     * The name and operation are dropped here, unlike Minecraft, which keeps both.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.amount = amount;
    }

    public AttributeModifier func_111168_a(boolean saved) {
        return this;
    }
}
