/*
 * Holds a fixed public array of four integer resource ids.
 */
package app.supremo.core;

public final class ResourceIds {
    public static final int[] ids = new int[] {
            2130969159,
            2130969179,
            2130969273,
            2130969772
    };
}
