/*
 * Shares one integer constant, zero, with every implementing class.
 */
package app.reward.loader;

public interface Defaults {
    int DEFAULT_VALUE = 0;
}
