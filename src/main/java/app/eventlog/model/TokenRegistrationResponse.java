/*
 * Immutable value holding the backend's success flag and message, compared and hashed over both
 * fields.
 */
package app.eventlog.model;

import java.util.Objects;

/**
 * The backend's answer to registerToken and logEvents: whether it took the request, and why not.
 */
public final class TokenRegistrationResponse {
    public final boolean success;
    /**
     * May be null; equals and hashCode handle that through Objects.
     */
    public final String message;

    public TokenRegistrationResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenRegistrationResponse)) {
            return false;
        }
        TokenRegistrationResponse other = (TokenRegistrationResponse) o;
        return success == other.success && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        // Example: success true (hash 1231) with a null message gives 1231*31 + 0 = 38161.
        return Boolean.hashCode(success) * 31 + Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "TokenRegistrationResponse(success=" + success + ", message=" + message + ")";
    }
}
