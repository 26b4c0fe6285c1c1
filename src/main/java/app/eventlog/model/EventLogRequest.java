/*
 * Mutable request body that pairs an app id with the events to log, with value equality over both
 * fields.
 */
package app.eventlog.model;

import app.messaging.db.EventEntity;

import java.util.List;
import java.util.Objects;

public final class EventLogRequest {
    public String appId;
    /**
     * Both fields are public and mutable and both feed equals and hashCode, so changing one
     * changes the hash.
     */
    public List<EventEntity> events;

    public EventLogRequest(String appId, List<EventEntity> events) {
        this.appId = appId;
        this.events = events;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventLogRequest)) {
            return false;
        }
        EventLogRequest other = (EventLogRequest) o;
        if (!Objects.equals(appId, other.appId)) {
            return false;
        }
        if (!Objects.equals(events, other.events)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash to 0; e.g. an appId hash h and an events hash e give 31*h + e.
        int result = Objects.hashCode(appId) * 31;
        return Objects.hashCode(events) + result;
    }

    @Override
    public String toString() {
        return "EventLogRequest(appId=" + appId + ", events=" + events + ')';
    }
}
