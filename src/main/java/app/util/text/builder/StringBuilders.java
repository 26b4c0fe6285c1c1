/*
 * Wraps a string in a new StringBuilder; a null text makes the StringBuilder constructor throw.
 */
package app.util.text.builder;

/**
 * Starts the string builders that the billing and rating screens append to.
 */
public final class StringBuilders {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
