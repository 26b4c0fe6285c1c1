package app.messaging.db;

import androidx.annotation.Nullable;

/**
 * getLatestToken blocks the calling thread and returns null when the table has no rows.
 */
public interface TokenDao {
    @Nullable
    TokenEntity getLatestToken();
}
