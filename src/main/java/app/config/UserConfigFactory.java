/*
 * Builds a UserConfig from a token and key/value pairs, adding the device's time zone, the
 * language of its primary locale and the app id held by MessagingManager.
 */
package app.config;

import android.content.Context;
import android.os.Build;

import app.eventlog.model.UserConfig;
import app.messaging.MessagingManager;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class UserConfigFactory {
    public final Context context;

    public final UserConfig createConfig(String token, List<Pair<String, String>> additionalInfo) {
        Locale locale;
        try {
            // API 24 and later read the first entry of the locale list, older versions read the
            // single legacy locale; any exception falls back to English.
            locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
        } catch (Exception e) {
            locale = Locale.ENGLISH;
        }
        String timeZone = TimeZone.getDefault().getID();
        // Only the language code is kept, e.g. "en" from en_US.
        String language = locale.getLanguage();
        // Pairs become "key,value" joined by semicolons with no limit, e.g. [(a,1),(b,2)] gives
        // "a,1;b,2"; an empty list gives an empty string.
        String joined = CollectionsKt.joinToString(additionalInfo, ";", "", "", -1, "...", PairJoiner.INSTANCE);
        String appId = MessagingManager.appId;
        return new UserConfig(token, timeZone, language, joined, appId);
    }

    public UserConfigFactory(Context context) {
        this.context = context;
    }
}
