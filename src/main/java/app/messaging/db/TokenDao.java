package app.messaging.db;

import androidx.annotation.Nullable;

/**
 * getLatestToken blocks the calling thread and returns null when the table has no rows.
 * insertToken keeps a config the backend accepted (id 0: a new row).
 */
public interface TokenDao {
    void insertToken(TokenEntity tokenEntity);

    @Nullable
    TokenEntity getLatestToken();
}
