package app.config;

/**
 * The tokens table's converter for its userConfig column; TokenDaoImpl does the JSON conversion
 * itself, so it declares no members.
 */
public final class UserConfigConverter {}
