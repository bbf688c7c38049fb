package com.beldanix.cloud.widget.contacts;

import com.beldanix.basic.core.common.AppConstants;

/**
 * Picks a stable colour for a key (e.g. a name) from a palette.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(AppConstants.MATERIAL_COLORS);

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /**
     * The same key always gets the same colour; a null key gets the first one.
     */
    public int getColor(Object key) {
        return colors[key == null ? 0 : Math.abs(key.hashCode() % colors.length)];
    }
}
