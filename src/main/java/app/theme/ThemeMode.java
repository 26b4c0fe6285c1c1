/*
 * Three modes with ordinals in declaration order: DARK 0, LIGHT 1, ALL 2.
 */
package app.theme;

public enum ThemeMode {
    DARK,
    LIGHT,
    ALL
}
