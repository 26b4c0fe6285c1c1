/*
 * Gson type token that carries the UserConfig type for deserialization.
 */
package app.config;

import app.eventlog.model.UserConfig;

import com.google.gson.reflect.TypeToken;

public final class UserConfigFromJsonTypeToken extends TypeToken<UserConfig> {}
