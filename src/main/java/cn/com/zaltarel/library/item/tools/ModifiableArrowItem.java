package cn.com.zaltarel.library.item.tools;

import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;

import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.IModifiable;

/**
 * An arrow item that is a Tinkers' modifiable tool; subclasses make the arrow it shoots.
 */
public abstract class ModifiableArrowItem extends ArrowItem implements IModifiable {
    private final ToolDefinition toolDefinition;

    public ModifiableArrowItem(Item.Properties properties, ToolDefinition toolDefinition) {
        super(properties);
        this.toolDefinition = toolDefinition;
    }

    @Override
    public ToolDefinition getToolDefinition() {
        return toolDefinition;
    }
}
