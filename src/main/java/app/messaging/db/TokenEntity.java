package app.messaging.db;

import app.eventlog.model.UserConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity representing a user configuration in the local database.
 *
 * @property id Unique identifier for the configuration.
 * @property userConfig User configuration details.
 * @property time Timestamp of the entry; the newest entry is read back first.
 */
public final class TokenEntity {
    public int id;

    public UserConfig userConfig;

    public long time;

    /**
     * userConfig must be non-null or the check throws; id and time accept any value.
     */
    public TokenEntity(int id, UserConfig userConfig, long time) {
       Intrinsics.checkNotNullParameter(userConfig, "userConfig");
       this.id = id;
       this.userConfig = userConfig;
       this.time = time;
       }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } if (!(other instanceof TokenEntity)) {
            return false;
        } else if (this.id != ((TokenEntity)other).id) {
            return false;
        } else if (!Intrinsics.areEqual(this.userConfig, ((TokenEntity)other).userConfig)) {
                return false;
        } else {
            // Equality covers all three fields, so two rows with the same id but different time
            // are unequal.
            return this.time != ((TokenEntity)other).time ? false : true;
               }
             }

    public String toString() {
        return "TokenEntity(id=" + this.id + ", userConfig=" + this.userConfig + ", time=" + this.time + ')';
     }

    public int hashCode() {
        int result = this.id;
        result = result * 31 + this.userConfig.hashCode();
         // Long.hashCode folds both halves of time; e.g. id 2, userConfig hash 0, time 0 gives
         // 2*31*31 = 1922.
         result = result * 31 + Long.hashCode(this.time);
         return result;
      }
}
