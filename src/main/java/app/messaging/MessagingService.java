/*
 * Registers a Firebase messaging service that adds no behaviour beyond a constant set to zero.
 */
package app.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
