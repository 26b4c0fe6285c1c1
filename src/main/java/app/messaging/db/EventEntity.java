package app.messaging.db;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity representing an event in the local database.
 *
 * @property id Unique identifier for the event.
 * @property type Type of the event.
 * @property message Message of the event.
 * @property campaignId Campaign ID of the event.
 * @property time Time of the event.
 */
public final class EventEntity {
    public int id;

    public String type;

    public String message;

    public String campaignId;

    public String time;

    /**
     * All four strings must be non-null or the checks below throw; the fields stay public and
     * mutable afterwards.
     */
    public EventEntity(int id, @NonNull String type, @NonNull String message,
                       @NonNull String campaignId, @NonNull String time) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(time, "time");
        this.id = id;
        this.type = type;
        this.message = message;
        this.campaignId = campaignId;
        this.time = time;
    }

    @Override
    public boolean equals(final Object other) {
        // Equality covers all five fields, so equal content under different ids is unequal.
        if (this == other) {
            return true;
        } if (!(other instanceof EventEntity)) {
            return false;
        } else if (this.id != ((EventEntity)other).id) {
                  return false;
              } else if (!Intrinsics.areEqual(this.type, ((EventEntity)other).type)) {
                  return false;
              } else if (!Intrinsics.areEqual(this.message, ((EventEntity)other).message)) {
                  return false;
              } else if (!Intrinsics.areEqual(this.campaignId, ((EventEntity)other).campaignId)) {
                  return false;
              } else {
                  return !Intrinsics.areEqual(this.time, ((EventEntity)other).time) ? false : true;
              }
          }

    public String toString() {
         return "EventEntity(id=" + this.id + ", type=" + this.type + ", message=" + this.message + ", campaignId=" + this.campaignId + ", time=" + this.time + ')';
      }

    public int hashCode() {
        // Computes (((id*31 + type)*31 + message)*31 + campaignId)*31 + time over the string
        // hashes; e.g. id 1 with all string hashes 0 gives 31^4 = 923521. Changing a public field
        // changes the hash.
        int result = this.id;
        int term = result * 31;
        result = this.type.hashCode();
        result = (term + result) * 31;
        term = this.message.hashCode();
        result = (result + term) * 31;
        term = this.campaignId.hashCode();
        result = (result + term) * 31;
        return result + this.time.hashCode();
    }

    // When bit 0 of mask is set, the id is replaced by 0 so that the database assigns one
    public EventEntity(int id, @NonNull String type, @NonNull String message,
                       @NonNull String campaignId, @NonNull String time, int mask) {
        // Only bit 0 of mask is read; e.g. mask 1 with id 7 gives id 0, mask 2 keeps 7.
        this((mask & 1) != 0 ? 0 : id, type, message, campaignId, time);
    }
}
