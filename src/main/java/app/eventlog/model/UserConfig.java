/*
 * Serializable record of a device's push token, time zone, language code, extra-info text and app
 * id, with value equality over all five fields. Only appId can change after construction.
 */
package app.eventlog.model;

import java.io.Serializable;
import java.util.Objects;

public final class UserConfig implements Serializable {
    public final String token;
    public final String timeZone;
    /**
     * Holds a language code, not a full locale tag, when built by UserConfigFactory.
     */
    public final String locale;
    public final String additionalInfo;
    /**
     * Left non-final, and because equals and hashCode include it, changing it changes the object's
     * hash in hashed collections.
     */
    public String appId;

    public UserConfig(String token, String timeZone, String locale, String additionalInfo, String appId) {
        this.token = token;
        this.timeZone = timeZone;
        this.locale = locale;
        this.additionalInfo = additionalInfo;
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserConfig)) {
            return false;
        }
        UserConfig other = (UserConfig) o;
        if (!Objects.equals(token, other.token)) {
            return false;
        }
        if (!Objects.equals(timeZone, other.timeZone)) {
            return false;
        }
        if (!Objects.equals(locale, other.locale)) {
            return false;
        }
        if (!Objects.equals(additionalInfo, other.additionalInfo)) {
            return false;
        }
        if (!Objects.equals(appId, other.appId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in field order: (((h(token)*31 + h(timeZone))*31 +
        // h(locale))*31 + h(additionalInfo))*31 + h(appId), with null fields counting as 0.
        int result = Objects.hashCode(token) * 31;
        result = (Objects.hashCode(timeZone) + result) * 31;
        result = (Objects.hashCode(locale) + result) * 31;
        result = (Objects.hashCode(additionalInfo) + result) * 31;
        return Objects.hashCode(appId) + result;
    }

    @Override
    public String toString() {
        return "UserConfig(token=" + token + ", timeZone=" + timeZone + ", locale=" + locale
                + ", additionalInfo=" + additionalInfo + ", appId=" + appId + ')';
    }
}
