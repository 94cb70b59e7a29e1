/*
 * Tooltip data record that carries a contents component, returned by contents() as well as by the
 * record accessor.
 */
package net.garvovo.personalplayer.component;

import net.minecraft.class_5632;

public record PersonalPlayerTooltipData(PersonalPlayerContentsComponent contentsComponent) implements class_5632 {
    public PersonalPlayerContentsComponent contents() {
        return contentsComponent;
    }
}
