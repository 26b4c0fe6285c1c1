/*
 * Records that a message was opened by inserting one OPENED event into the event table, with the
 * intent's campaign id and the current time.
 */
package app.messaging

import android.content.Intent
import app.messaging.db.EventEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckOpenActionJob(
    private val messaging: MessagingManager,
    private val intent: Intent,
) {

    suspend operator fun invoke() {
        val dao = messaging.database.eventDao()
        val campaignId = intent.getStringExtra("campaignId") ?: ""
        // The time is stored as day/month/year text in the device's default time zone, not as
        // epoch millis.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
        val time = dateFormat.format(Date(System.currentTimeMillis()))
        val event = EventEntity(type = "OPENED", message = "", campaignId = campaignId, time = time)
        dao.insertEvent(event)
    }
}
