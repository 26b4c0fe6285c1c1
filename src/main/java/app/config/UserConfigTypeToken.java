package app.config;

import app.eventlog.model.UserConfig;

import com.google.gson.reflect.TypeToken;

/**
 * We need this type token to avoid type erasure
 */
public final class UserConfigTypeToken extends TypeToken<UserConfig> {}
