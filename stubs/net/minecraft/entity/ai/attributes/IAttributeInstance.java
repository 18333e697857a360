// Stand-in for Minecraft's IAttributeInstance (an interface there): a base value and its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IAttributeInstance {
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public IAttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void func_111121_a(AttributeModifier modifier) {
        modifiers.put(modifier.id, modifier);
    }

    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.id);
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            value *= 1 + modifier.amount; // operation 2, the only one the mod uses
        }
        return value;
    }
}
