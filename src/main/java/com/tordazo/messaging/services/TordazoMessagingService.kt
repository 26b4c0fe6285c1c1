/*
 * Receives Firebase Cloud Messaging data messages, shows them as notifications and records each
 * outcome as an event row for later upload. A message with a title or body goes to
 * showNotification. Then a RECEIVED event is written to the event table on an IO coroutine, or an
 * ERROR event if showing threw. Last, the periodic EventLogWorker is scheduled so the stored rows
 * get sent. New registration tokens pass to MessagingManager, which saves them on its own
 * coroutine scope.
 */
package com.tordazo.messaging.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.WorkManager
import app.messaging.MessagingManager
import app.messaging.db.EventEntity
import com.tordazo.messaging.data.db.MainDatabase
import com.tordazo.messaging.work.EventLogWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class TordazoMessagingService : FirebaseMessagingService() {
    /**
     * Only the data payload is read, so title, body and campaignId must arrive there; the outer
     * catch keeps any failure, scheduling included, from leaving the service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            val title = remoteMessage.data["title"]
            val body = remoteMessage.data["body"]
            val campaignId = remoteMessage.data["campaignId"]

            // A message with neither title nor body is dropped with no event and no scheduling;
            // either one is enough, and the other then shows as null text.
            if (title != null || body != null) {

                try {
                    showNotification(title, body, campaignId)

                    // The insert starts only after the notification was posted, and runs off the
                    // main thread on GlobalScope, which is not tied to the service, so the write
                    // can outlive this call.
                    GlobalScope.launch(Dispatchers.IO) {
                        // A missing campaign id is stored as an empty string, and the time is
                        // formatted day first to whole seconds with the English locale;
                        // EventLogWorker builds its duplicate key from this exact string.
                        MainDatabase.getDatabase(applicationContext)
                            .eventDao()
                            .insertEvent(
                                EventEntity(
                                    type = "RECEIVED",
                                    message = "",
                                    campaignId = campaignId ?: "",
                                    time = SimpleDateFormat(
                                        "dd/MM/yyyy HH:mm:ss",
                                        Locale.ENGLISH
                                    ).format(Date(System.currentTimeMillis()))
                                )
                            )
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only failures thrown by showNotification land here; the exception message is
                    // stored with a CRASH: prefix as an ERROR event so it is uploaded like the
                    // others.
                    GlobalScope.launch(Dispatchers.IO) {

                        MainDatabase.getDatabase(applicationContext)
                            .eventDao()
                            .insertEvent(
                                EventEntity(
                                    type = "ERROR",
                                    message = "CRASH:" + e.message,
                                    campaignId = campaignId ?: "",
                                    time = SimpleDateFormat(
                                        "dd/MM/yyyy HH:mm:ss",
                                        Locale.ENGLISH
                                    ).format(Date(System.currentTimeMillis()))
                                )
                            )
                    }

                }

                // This sits outside the inner try, so a sender is scheduled after RECEIVED and
                // ERROR events alike.
                val wm = WorkManager.getInstance(applicationContext)
                EventLogWorker.scheduleIfNeeded(wm)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        Log.d("TordazoMessaging", "Refreshed token")

        // Each refreshed token is passed on at once; blank ones are only logged, and the others
        // are saved by MessagingManager on its scope, so this returns before the save finishes.
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        Log.d("TordazoMessaging", "sendRegistrationTokenToServer()")

        if (token.isNotBlank()) {
            val messagingManager = MessagingManager.companion.getInstance(applicationContext)
            messagingManager.scope.launch {
                messagingManager.saveToken(token)
            }
        } else {
            Log.e("TordazoMessaging", "Received invalid token from FCM...")
        }
    }


    /**
     * The launch intent carries the campaign id, an opened flag and a custom action to the app's
     * launcher activity. A null campaign id hashes to 0, so all notifications without a campaign
     * share one PendingIntent.
     */
    @SuppressLint("LaunchActivityFromNotification")
    fun showNotification(title: String?, body: String?, campaignId: String?) {


        var intent =
            applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        intent?.putExtra("campaignId", campaignId)
        intent?.putExtra("opened", true)
        intent?.action = "ACTION_OPEN_NOTIFICATION_FROM_FCM"


        // The campaign id's hash is the request code, so each campaign's notification keeps a
        // PendingIntent of its own; FLAG_UPDATE_CURRENT renews only the one of the same
        // campaign.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                campaignId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // applicationInfo.icon is the manifest icon resource id; if building an icon from it
        // throws, smallIcon stays null and the fallback below applies.
        var appIcon = applicationContext.applicationInfo.icon

        var smallIcon:IconCompat? = null

        try {
             smallIcon =  IconCompat.createWithResource(
                 applicationContext,
                 appIcon
             )

        }catch (e:Exception){
            // A system icon is used instead below
        }
        // Dots in the package name become underscores, so a package com.example.app gives the
        // channel id fcm_default_channel_com_example_app.
        val channelId = "fcm_default_channel_${applicationContext.packageName.replace(".","_")}"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setContentTitle(title).setContentText(body)

                if (smallIcon != null) {


                }else{
                    smallIcon =  IconCompat.createWithResource(
                        applicationContext,
                        android.R.drawable.ic_menu_close_clear_cancel
                    )

                }
                builder.setSmallIcon(smallIcon)
                builder
            } else {
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setContentTitle(title).setContentText(body)
                builder.setSmallIcon(android.R.drawable.ic_lock_silent_mode)
                builder
            }

        // A tap opens pendingIntent and removes the notification; the sound set here only counts
        // before O, since from O on the channel decides the sound.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Define the channel object by setting a
            // unique ID, a user-visible name and the system importance.
            // Register the channel with the system! You can't change the importance
            // or other notification behaviors after this.
            val name = "Notifications about some events or promotions"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            // Creating a channel whose id already exists keeps the first settings, so repeating
            // this for every message does not change them.
            val channel = NotificationChannel(channelId, name, importance)
            notificationManager.createNotificationChannel(channel)
        }

        // The id is random in 0 to 9999, so a new notification normally adds to earlier ones
        // rather than replacing them; two that draw the same id replace each other.
        notificationManager.notify(Random().nextInt(10000), notificationBuilder.build())


    }
}
