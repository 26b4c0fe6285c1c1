/*
 * Holds one shared integer constant, which the static initializer sets to zero.
 */
package app.constants;

import java.util.HashMap;

public class Constants {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        new HashMap<>();
    }
}
