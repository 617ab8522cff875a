/*
 * Drives MainActivity under Robolectric to check the Easter egg overlay: it appears only after
 * enough time in the foreground, opens the game page, can be put off for the day, and gives up its
 * shake listeners once closed. Each test starts from start(), which signs a user in and launches
 * the activity with the choreographer paused. close() tears the activity down so no frame stays
 * pending. Time moves only through the main looper: pass() jumps the clock, runUntil() polls for
 * results that load in the background, and background() stops or restarts the screen and then
 * waits for the repository state to follow.
 */
package at.mineto.xtranet.features.games.eastergame

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl.EasterGameState
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.screens.web.WebFragment
import at.mineto.xtranet.util.ShakeEventListener
import java.time.Duration
import java.time.LocalDate
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class EasterGameTest {
    companion object {
        /**
         * Reads AppHost.backend once, before any test of the class runs, so its first access
         * happens before any app starts; the value itself is discarded.
         */
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so each use reads the activity of the controller that start() built for the
     * current test.
     */
    private val main get() = controller.get()

    /** Firebase as the manifest's FirebaseInitProvider starts it; HU100001 (EASTER2026 active, not played) starts the app. */
    @Before
    fun start() {
        AppHost.startFirebase()
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
        // the egg's endless animation: frames follow the clock instead of moving it
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // Tells the app's observer directly that the process started; the tests count the egg's
        // foreground minute from this call.
        MAppApplication[app].appLifecycleObserver.onStart(ProcessLifecycleOwner.get())
        AppHost.settle()
    }

    /** Closes the screen and lets the frame it asked for run, so the choreographer is left with none pending. */
    @After
    fun close() {
        // Destroys the activity while frames are still paused, so the frame it asks for on the way
        // out runs in the next idle.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The paused flag is static; resetting it keeps later tests in the same JVM from starting
        // with a frozen choreographer.
        ShadowChoreographer.setPaused(false)
    }

    /** Lets [seconds] pass on the app's clock. */
    private fun pass(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppHost.settle()
    }

    /** Runs the app's clock frame by frame until [done] gives a result (the game check and the animations load in the background). */
    private fun <T> runUntil(done: () -> T?): T? {
        // At most 100 rounds of 100 ms looper time, so up to 10 s on the app's clock, then null.
        // The 50 ms real sleep gives background threads wall-clock time to finish between checks.
        repeat(100) {
            done()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return null
    }

    /**
     * The screen stops or starts again, as ProcessLifecycleOwner reports it (Robolectric runs no startup provider), and the
     * game [timer] follows in the background.
     */
    private fun background(stopped: Boolean, timer: EasterGameState? = null) {
        val observer = MAppApplication[app].appLifecycleObserver
        if (stopped) {
            controller.pause().stop()
            observer.onStop(ProcessLifecycleOwner.get())
        } else {
            observer.onStart(ProcessLifecycleOwner.get())
            controller.restart().resume()
        }
        AppHost.settle()
        // Without a timer this returns right after settle; with one it polls until easterGameState
        // equals it, so the next pass() starts from a paused or running game.
        timer?.let { runUntil { main.easterGameRepository.easterGameState.takeIf { state -> state == it } } }
    }

    /** The clickable parts of the Easter overlay (or the Christmas one): the egg and its close button, or the reveal. */
    private fun overlay(view: Int = R.id.composeEasterGameView): List<SemanticsNode> {
        // Child 0 of the compose host view is cast to RootForTest; the cast throws if the view
        // holds anything else.
        val root = main.findViewById<ViewGroup>(view).getChildAt(0) as RootForTest
        // Pre-order walk: a clickable node is listed before the clickable nodes below it, and
        // nodes without OnClick are skipped but their children are still visited.
        fun walk(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { SemanticsActions.OnClick in it.config }) + n.children.flatMap { walk(it) }
        // The unmerged tree keeps clickable children separate even when a parent merges their
        // semantics.
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * The close button carries Role.Button and the egg does not, so closeButton picks one of the
     * two; the click action is invoked directly, not through a touch.
     */
    private fun List<SemanticsNode>.click(closeButton: Boolean) =
        first { (it.config.getOrNull(SemanticsProperties.Role) == Role.Button) == closeButton }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Two clickable nodes means the egg and its close button are both shown; !! fails the test if
     * they never appear within runUntil's limit.
     */
    private fun egg() = runUntil { overlay().takeIf { it.size == 2 } }!!

    /**
     * If the overlay never empties, runUntil returns null, which does not equal the empty list, so
     * the assertion fails.
     */
    private fun overlayGone() = assertEquals(emptyList<SemanticsNode>(), runUntil { overlay().takeIf { it.isEmpty() } })

    @Test
    fun eggAppearsAfterAMinuteInTheForegroundAndOpensTheGame() {
        // 40 s in the foreground is not yet enough for the egg.
        pass(40)
        assertEquals(emptyList<SemanticsNode>(), overlay())
        background(true, EasterGameState.PAUSED)
        // These 120 s pass while paused and must not count toward the minute.
        pass(120)
        assertEquals(emptyList<SemanticsNode>(), overlay())
        background(false, EasterGameState.RUNNING)
        // 40 s before plus 21 s after resuming makes 61 s of foreground time, just past the
        // minute.
        pass(21)

        egg().click(closeButton = false)
        // Drains every started activity and keeps the first one aimed at WebActivity, so other
        // activities started before it do not matter.
        val started = runUntil { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == WebActivity::class.java.name } }!!
        // The page address is the REST URL cut before "/netapi": a REST URL of base +
        // "/netapi/..." gives base + "/pages/games/easter".
        assertEquals("${AppHost.backend.restUrl().substringBefore("/netapi")}/pages/games/easter",
            started.getStringExtra(WebFragment.EXTRA_INITIAL_URL))
        overlayGone()
    }

    @Test
    fun notTodayKeepsTheEggAwayForTheDay() {
        pass(61)
        // The close button leads to the confirmation dialog rather than closing at once.
        egg().click(closeButton = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.texts(main).contains(app.getString(R.string.easter_game_dialog_title)))
        // The negative button is the not-today choice.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        overlayGone()
        // The pause is stored as today's epoch day in the default shared preferences.
        assertEquals(LocalDate.now().toEpochDay(), AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app)).pauseEasterGameUntilDay)

        // No timer is passed, so both calls return without waiting for the game state.
        background(true)
        background(false)
        pass(61)
        // Another 61 s still shows nothing, because the stored day is today.
        assertEquals(emptyList<SemanticsNode>(), overlay())
    }

    @Test
    fun closedGamesStopListeningForShakes() {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Counts only ShakeEventListener instances among all listeners the sensor manager holds.
        fun shakeListeners() = sensors.listeners.count { it is ShakeEventListener }
        // A baseline, so listeners that other code registers do not affect the counts below.
        val before = shakeListeners()
        pass(61)
        egg()
        // The Christmas overlay comes up together with the egg; each overlay registers one shake
        // listener, hence before + 2.
        val santa = runUntil { overlay(R.id.composeXmasGameView).takeIf { it.size == 2 } }!!
        assertEquals(before + 2, shakeListeners())

        egg().click(closeButton = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        overlayGone()
        // Closing the Easter game removes exactly its own listener.
        assertEquals(before + 1, shakeListeners())
        santa.click(closeButton = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        runUntil { overlay(R.id.composeXmasGameView).takeIf { it.isEmpty() } }
        // With both games closed the count is back at the baseline.
        assertEquals(before, shakeListeners())
    }
}
