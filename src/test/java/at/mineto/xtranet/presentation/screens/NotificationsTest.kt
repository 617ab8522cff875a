/*
 * Follows notification counts and push messages from the backend into the UI: the drawer badge,
 * the badge notification the background count worker posts, a push message the messaging service
 * receives, and an old-style link passed as intent data. earlierStart() prepares each test as a
 * logged-out launch that reaches the foreground and stops again, followed by a login. Each
 * notification test reads what NotificationManager holds, then taps one by opening its content
 * intent and checks which page the web view in MainActivity's content frame loaded.
 */
package at.mineto.xtranet.presentation.screens

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.notificationcount.NotificationCountWorker
import at.mineto.xtranet.fcm.FcmNotificationListenerService
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity
import at.mineto.xtranet.presentation.screens.menu.MainMenuCell
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        /**
         * Reads AppHost.backend once before the tests of the class, so its first access comes
         * before any app starts.
         */
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * The REST URL cut before "/netapi" is the prefix of the web pages: base + "/netapi/..." gives
     * base.
     */
    private val base = AppHost.backend.restUrl().substringBefore("/netapi")

    /** The process comes to the foreground or leaves it, as ProcessLifecycleOwner reports it (Robolectric runs no startup provider). */
    private fun foreground(started: Boolean) = MAppApplication[app].appLifecycleObserver.run {
        // Calls the observer directly, with onStart for the foreground and onStop for the
        // background.
        if (started) onStart(ProcessLifecycleOwner.get()) else onStop(ProcessLifecycleOwner.get())
    }

    /**
     * Android runs the manifest's FirebaseInitProvider at process start, Robolectric runs no providers. Then an earlier
     * start of the app, logged out (the database, held by ORMLite's static helper, outlives a test), closed again, and
     * HU100001 logs in.
     */
    @Before
    fun earlierStart() {
        AppHost.startFirebase()
        // Signs out whatever user a previous test left in the database, which outlives the test.
        MAppApplication[app].userService.logout(false)
        AppHost.acceptAppTerms()
        val earlier = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        foreground(true)
        AppHost.settle()
        // The earlier screen closes and the process leaves the foreground before the login, so
        // each test opens MainActivity as a fresh start.
        earlier.pause().stop().destroy()
        foreground(false)
        AppHost.login("HU100001", "summer24")
    }

    /** The intent the notification's tap hands to MainActivity, started as Android would. */
    private fun tap(notification: Notification) = AppHost.open(shadowOf(notification.contentIntent).savedIntent) as MainActivity

    private fun shownUrl(main: MainActivity) =
        shadowOf(main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun countFromTheBackendReachesTheDrawerBadge() {
        val main = AppHost.open(Intent(app, MainActivity::class.java))
        val menu = main.findViewById<ListView>(R.id.lstMainMenu)
        // Only cells laid out as children are searched; single fails if no cell, or more than one,
        // is labelled "Notifications".
        val cell = (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<MainMenuCell>()
            .single { it.findViewById<TextView>(R.id.txtLabel).text == "Notifications" }
        // The badge shows the backend's count of 3.
        assertEquals("3", cell.findViewById<TextView>(R.id.txtBadge).text)
    }

    @Test
    fun backgroundCountPostsTheBadgeNotificationThatOpensTheNotificationsPage() {
        // the periodic work as WorkManager runs it: created by its default factory, with its parameters
        val executor = Executors.newSingleThreadExecutor()
        // A single-thread executor serves both as background and task executor; the two updater
        // lambdas hand back futures that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, NotificationCountWorker::class.java.name, params) as NotificationCountWorker
        // doWork runs synchronously on the test thread and must report success.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        AppHost.settle()
        // single fails unless the worker posted exactly one notification.
        val notification = notifications.single()
        // The title carries the same count of 3 that the badge shows.
        assertEquals("You have 3 unread messages", notification.extras.getString(Notification.EXTRA_TITLE))

        val main = tap(notification)
        // startsWith allows for a query after the page path.
        assertTrue(shownUrl(main)!!.startsWith("$base/pages/notifications"))
    }

    @Test
    fun pushMessageOpensItsTarget() {
        val service = Robolectric.setupService(FcmNotificationListenerService::class.java)
        // A new messaging token is sent to the backend and stored for the signed-in user.
        service.onNewToken("fcm-token-1")
        AppHost.settle()
        assertEquals("fcm-token-1", AppHost.backend.notificationKey("HU100001"))

        // The gcm.n keys give the title and body shown, and "target" carries a link that wraps the
        // news page URL.
        val message = RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New post")
            putString("gcm.n.body", "Read the news")
            putString("target", "teampennyhun://openLink/$base/pages/news/42")
        })
        service.onMessageReceived(message)
        // Picks the push notification by its title, so other notifications in the list do not
        // matter.
        val notification = notifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "New post" }

        val url = shownUrl(tap(notification))!!
        // The opened page is the news URL from the link with an emp_token query appended.
        assertTrue(url, url.startsWith("$base/pages/news/42?emp_token="))
    }

    @Test
    fun legacyLinkAsIntentDataOpensItsScreen() {
        // A VIEW intent whose data is the old-style link, aimed at MainActivity.
        val main = AppHost.open(Intent(Intent.ACTION_VIEW, Uri.parse("mapp://openID"), app, MainActivity::class.java))
        // Drains every activity MainActivity started and checks only that the card screen is among
        // them, in any order.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), EmployeeIdCardActivity::class.java.name in started)
    }
}
