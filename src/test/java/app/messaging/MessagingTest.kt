/*
 * Checks the messaging layer end to end against a local backend that records what it receives. It
 * covers registering the user config on start and on a new token, turning a data message into a
 * notification plus a RECEIVED event, storing OPENED on a notification open, and uploading stored
 * events through the periodic worker. waitFor idles the main looper between polls for results that
 * arrive asynchronously.
 */
package app.messaging

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.eventlog.model.UserConfig
import app.messaging.db.EventEntity
import app.messaging.network.ApiServiceProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.tordazo.messaging.data.db.MainDatabase
import com.tordazo.messaging.services.TordazoMessagingService
import com.tordazo.messaging.work.EventLogWorker
import com.tordazo.messaging.work.SaveDataWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.MessagingBackend

// A plain Application: each test starts messaging itself, as the app's Application does on create.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: MessagingBackend

    @Before
    fun setUp() {
        // Both singletons are cleared so each test builds its own database and manager.
        MainDatabase.INSTANCE = null
        MessagingManager.instance = null
        // The backend and the client share the key "test-key", which the client sends as its
        // authorization.
        backend = MessagingBackend(0, "test-key")
        ApiServiceProvider.baseUrl = backend.baseUrl()
        ApiServiceProvider.authorization = "test-key"
        // With SynchronousExecutor, WorkManager runs its internal tasks at once instead of on a
        // thread pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            ctx, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        backend.stop()
        MainDatabase.INSTANCE?.close()
    }

    @Test
    fun startRegistersTheConfigOnceAndAgainOnlyWhenItChanges() {
        // init returns a Job; joining it waits until registration has finished.
        runBlocking { MessagingManager.init(ctx, "app-key", listOf("lang" to "en")).join() }
        val token = runBlocking { FirebaseMessaging.getInstance().token.result }
        assertEquals(1, backend.registered.size)
        val config = backend.registered[0]
        // The pair list reaches the server as "lang,en", with key and value joined by a comma.
        assertEquals(listOf(token, "en", "lang,en", "app-key"),
            listOf(config.token, config.locale, config.additionalInfo, config.appId))
        waitFor { eventUpload()?.takeIf { it.state == WorkInfo.State.ENQUEUED } } // scheduled, first run over

        // The same appId and pairs a second time: nothing new is sent.
        runBlocking { MessagingManager.init(ctx, "app-key", listOf("lang" to "en")).join() }
        assertEquals(1, backend.registered.size)
        // Changing only the pair's value is enough to register again.
        runBlocking { MessagingManager.init(ctx, "app-key", listOf("lang" to "de")).join() }
        assertEquals(listOf("lang,en", "lang,de"), backend.registered.map { it.additionalInfo })
    }

    @Test
    fun aNewTokenIsRegistered() {
        // setupService attaches and creates the service, as the system would, before the token
        // callback is called.
        Robolectric.setupService(TordazoMessagingService::class.java).onNewToken("fresh-token")
        // Polled because the token is stored asynchronously; the test then checks that the stored
        // config is exactly the one the server got.
        val kept = waitFor { runBlocking(Dispatchers.IO) { MainDatabase.getDatabase(ctx).tokenDao().latestToken } }
        assertEquals(listOf(kept.userConfig), backend.registered)
        assertEquals("fresh-token", kept.userConfig.token)
    }

    @Test
    fun aDataMessageShowsTheNotificationAndStoresReceived() {
        val launcher = ComponentName(ctx, "app.Launcher")
        // The notification's open intent targets the launcher activity, so one is registered with
        // MAIN and LAUNCHER for it to be found.
        shadowOf(ctx.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        EventLogWorker.schedule(ctx) // as the start does; its first run finds nothing to send
        // Waiting for ENQUEUED lets that first run finish before the message arrives, so it cannot
        // upload and delete the RECEIVED event checked below.
        waitFor { eventUpload()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }

        val service = Robolectric.setupService(TordazoMessagingService::class.java)
        // The campaign id travels as a data field next to title and body.
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "Sale", "body" to "Today only", "campaignId" to "c7")))

        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Sale", shadowOf(notification).contentTitle)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(listOf("ACTION_OPEN_NOTIFICATION_FROM_FCM", "c7", launcher),
            listOf(opens.action, opens.getStringExtra("campaignId"), opens.component))
        // The RECEIVED event is stored asynchronously, so it is polled for.
        val event = waitFor { events().firstOrNull() }
        assertEquals(listOf("RECEIVED", "c7"), listOf(event.type, event.campaignId))

        // a later campaign's notification leaves the one still shown opening its own campaign
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "New", "campaignId" to "c8")))
        // Each notification keeps its own campaign id, so the second did not replace the intent
        // extras of the first.
        assertEquals(mapOf("Sale" to "c7", "News" to "c8"), shadowOf(manager).allNotifications.associate {
            shadowOf(it).contentTitle.toString() to shadowOf(it.contentIntent).savedIntent.getStringExtra("campaignId") })
    }

    @Test
    fun openingFromTheNotificationStoresOpened() {
        val messaging = MessagingManager.companion.getInstance(ctx)
        // checkOpenAction returns null for any intent without the open action, and a Job
        // otherwise.
        assertNull(messaging.checkOpenAction(Intent(Intent.ACTION_MAIN)))
        val opened = Intent("ACTION_OPEN_NOTIFICATION_FROM_FCM").putExtra("campaignId", "c7")
        // Joining the Job waits until the OPENED event is stored.
        runBlocking { messaging.checkOpenAction(opened)!!.join() }
        val event = events().single()
        assertEquals(listOf("OPENED", "c7"), listOf(event.type, event.campaignId))
    }

    @Test
    fun theWorkerUploadsTheEventsOnceAndTheServerHoldsThem() {
        // Set directly, since init is not called in this test.
        MessagingManager.appId = "app-key"
        val dao = MainDatabase.getDatabase(ctx).eventDao()
        val received = EventEntity(type = "RECEIVED", message = "", campaignId = "c7", time = "01/02/2026 10:00:00")
        runBlocking(Dispatchers.IO) {
            dao.insertEvent(received)
            dao.insertEvent(received) // the same event twice is sent once
            dao.insertEvent(EventEntity(type = "OPENED", message = "", campaignId = "c7", time = "01/02/2026 10:05:00"))
        }
        EventLogWorker.schedule(ctx) // a periodic work's first run starts at once

        // ENQUEUED again means the run is over and the periodic work is waiting for its next turn.
        waitFor { eventUpload()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }
        // single also proves there was one request: all events went in one upload.
        val request = backend.logged.single()
        assertEquals("app-key", request.appId)
        assertEquals(listOf("RECEIVED", "OPENED"), request.events.map { it.type })
        // Events are removed from the table once uploaded.
        assertEquals(emptyList<EventEntity>(), events())
    }

    @Test
    fun saveDataWorkerRegistersTheConfigKeepsItAndSucceeds() {
        val config = UserConfig("t1", "UTC", "en", "", "app-key")
        // The worker receives the config as JSON under the "config" key, in the form Gson writes
        // it.
        val worker = TestListenableWorkerBuilder<SaveDataWorker>(ctx)
            .setInputData(workDataOf("config" to Gson().toJson(config))).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf(config), backend.registered)
        val kept = runBlocking(Dispatchers.IO) { MainDatabase.getDatabase(ctx).tokenDao().latestToken }
        // The kept row holds the same config, compared by equality.
        assertEquals(config, kept!!.userConfig)
    }

    private fun eventUpload() =
        WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("event_worker").get().singleOrNull()

    private fun events() = runBlocking(Dispatchers.IO) { MainDatabase.getDatabase(ctx).eventDao().getAllEvents() }

    /**
     * Returns the first non-null value, idling the main looper before each try and sleeping 10 ms
     * after a miss; throws if none comes.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(1500) { // up to about 15 s on a busy machine
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
