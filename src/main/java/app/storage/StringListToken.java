/*
 * Gson type token that carries the generic ArrayList<String> type for deserializing.
 */
package app.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {
}
