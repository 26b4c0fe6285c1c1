package app.config;

/**
 * Declares no members and is not instantiated in this code.
 */
public final class Defaults {}
