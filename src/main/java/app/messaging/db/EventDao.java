/*
 * Data access for events_table: getAllEvents reads every row on the calling thread, while
 * deleteEvent and insertEvent are suspend calls taking a continuation.
 */
package app.messaging.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventDao {
    @NonNull
    List<EventEntity> getAllEvents();

    @Nullable
    Object deleteEvent(@NonNull EventEntity eventEntity, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object insertEvent(@NonNull EventEntity eventEntity, @NonNull Continuation<? super Unit> continuation);
}
