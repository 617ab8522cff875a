package at.mineto.xtranet.business.repositories

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.presentation.extensions.UTC_ZONE_ID
import at.mineto.xtranet.presentation.extensions.toUTCEpoch
import at.mineto.xtranet.presentation.screens.MainActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.time.LocalDate
import java.util.Collections

/** Issue 21: MainActivity counts the app starts and asks the Play review library at the 15th, later only six months after the last review. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.backend
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app))
    /**
     * Synchronized because log calls may come from threads other than the test's.
     */
    private val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    /** Starts MainActivity from the launcher; true if the Play review library was asked for the review flow. */
    private fun start(expectedStarts: Int?, online: Boolean = true): Boolean {
        val starts = settings.appStarts
        // Counted before the start, so only requests made by this start count.
        val asked = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)).create()
        // Android reports the default network to a newly registered callback, and its loss
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Callbacks registered during create are fired before start, as Android would report the
        // network.
        shadowOf(cm).networkCallbacks.forEach { if (online) it.onAvailable(cm.activeNetwork!!) else it.onLost(cm.activeNetwork!!) }
        controller.start().postCreate(null).resume().visible()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, settling 100 ms at a time, until the check is logged and the start
        // count has moved.
        while ((logs.none { it.startsWith("InAppReview check conditions") } || settings.appStarts == starts) && System.currentTimeMillis() < end) AppHost.settle(100)
        AppHost.settle()
        // A null expectedStarts skips the check of the logged count.
        expectedStarts?.let { assertTrue(logs.toString(), logs.any { l -> l == "InAppReview check conditions (appStarts: $it)." }) }
        // Cleared so the next start waits for its own log line, not this one.
        logs.clear()
        return ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") } > asked
    }

    @Test
    fun reviewIsRequestedAtTheFifteenthStartAndLaterOnlySixMonthsAfterTheLastReview() {
        AppHost.acceptAppTerms()
        // 12, so the first start below counts 13 and the next two reach 15.
        settings.appStarts = 12
        start(null) // loads the navigation first
        assertEquals(13, settings.appStarts)

        assertTrue(!start(14))
        assertTrue(start(15))
        // the store is not here: the flow fails and the date is not stamped
        assertEquals(0L, settings.lastInAppReview)

        // never reviewed: a later start would ask again, but not without network
        assertTrue(!start(16, online = false))
        // One month ago is within six months, so no review is asked for.
        settings.lastInAppReview = LocalDate.now(UTC_ZONE_ID).minusMonths(1).toUTCEpoch()
        assertTrue(!start(17))
        // Seven months ago is past six months, so the review is asked for again.
        settings.lastInAppReview = LocalDate.now(UTC_ZONE_ID).minusMonths(7).toUTCEpoch()
        assertTrue(start(18))
    }
}
