/*
 * Holds one shared array of five attribute resource ids as plain ints.
 */
package app.base;

// Attribute resource ids.
public final class AttrIds {

    public static final int[] attrs = {
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969484
    };
}
