package app.eventlog.model;

/**
 * Has no fields, so every instance equals every other instance of this type.
 */
public final class TokenRegistrationResponse {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenRegistrationResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        throw new NullPointerException();
    }

    @Override
    public String toString() {
        return "TokenRegistrationResponse(success=false, message=null)";
    }
}
