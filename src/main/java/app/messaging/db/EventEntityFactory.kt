package app.messaging.db

/**
 * A new event, id 0 (the database assigns one), in the form Kotlin callers name their arguments
 * in: EventEntity(type = ..., message = ..., campaignId = ..., time = ...).
 */
fun EventEntity(type: String, message: String, campaignId: String, time: String) =
    EventEntity(0, type, message, campaignId, time)
