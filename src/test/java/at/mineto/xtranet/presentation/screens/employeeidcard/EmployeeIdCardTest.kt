/*
 * Robolectric tests of the employee ID card screen: each test logs a user in through AppHost,
 * opens EmployeeIdCardActivity and checks the texts it shows. Before any test, the class setup
 * points the "xtranet.rest.url" system property at BackendGate's URL. After the last test, it
 * reopens the gate and points the property back at AppHost's backend, so classes run later do not
 * start with a cut gate. The tests cover three cases: opening the card from the drawer, showing
 * the earlier card with an error while the gate is cut, and showing the empty text for a user who
 * has no card.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard

import android.content.Intent
import android.os.Looper
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.BackendGate
import at.mineto.xtranet.Drawer
import at.mineto.xtranet.R
import at.mineto.xtranet.data.database.entities.NavigationItemType
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmployeeIdCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // This runs once before any test, so every REST call in the class goes to
            // BackendGate's URL.
            System.setProperty("xtranet.rest.url", BackendGate.restUrl)
        }

        @JvmStatic
        @AfterClass
        fun restore() {
            // The gate is reopened first, in case the last test left it cut; only then is the
            // direct backend URL restored.
            BackendGate.cut(false)
            System.setProperty("xtranet.rest.url", AppHost.backend.restUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the texts the default login's card must show; containsAll checks each entry as a
     * whole string, spaces included.
     */
    private val card = listOf("Anna Kovacs", "Store manager", "Budapest Vaci ut 12", "Example Ltd.", "Sales",
        "Region Budapest", "H U 1 0 0 0 0 1")

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    private fun firebase() {
        AppHost.startFirebase()
    }

    /**
     * Each test calls this first, in this order: Firebase is started, the gate is reopened so the
     * login request gets through, and the app terms are accepted before logging in.
     */
    private fun login(user: String = "HU100001", password: String = "summer24") {
        firebase()
        BackendGate.cut(false)
        AppHost.acceptAppTerms()
        AppHost.login(user, password)
    }

    @Test
    fun drawerOpensIdCard() {
        login()
        val main = Drawer.open()
        Drawer.tap(main, NavigationItemType.EMPLOYEE_ID_CARD)
        val idCard = AppHost.startNext(main) as EmployeeIdCardActivity

        assertTrue(AppHost.texts(idCard).containsAll(card))
        assertFalse(AppHost.texts(idCard).contains(idCard.getString(R.string.employee_id_card_error)))
        // The card screen raises the window to full brightness, which is 1f.
        assertEquals(1f, idCard.window.attributes.screenBrightness)
    }

    /**
     * Opens the ID card and runs the main looper until [text] shows: AppHost.settle would wait out the
     * rotating logo, and with it the error snackbar's time on screen.
     */
    private fun openUntil(text: String): List<String> {
        val idCard = Robolectric.buildActivity(EmployeeIdCardActivity::class.java, Intent(app, EmployeeIdCardActivity::class.java)).setup().get()
        // This polls at most 200 times; each round advances the paused main looper by 10 ms and
        // sleeps 20 ms of real time for work on other threads, so it waits at most about 4 s of
        // sleep. If the text never shows, it still returns the texts, so the caller's assertion
        // prints them.
        repeat(200) {
            if (text in AppHost.texts(idCard)) return AppHost.texts(idCard)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        return AppHost.texts(idCard)
    }

    @Test
    fun unreachableStandInShowsStoredCard() {
        login()
        // The first open, while the gate is open, gives the screen a card to fall back on; the
        // screen is finished before the gate is cut.
        AppHost.open(Intent(app, EmployeeIdCardActivity::class.java)).finish()
        BackendGate.cut(true)
        val texts = openUntil(app.getString(R.string.employee_id_card_error))
        // The shown texts serve as the failure message, so a failure prints what was actually on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(card + app.getString(R.string.employee_id_card_error)))
        assertFalse(texts.contains(app.getString(R.string.employee_id_card_empty)))
    }

    @Test
    fun noIdCardShowsEmptyText() {
        // This user has no card at the backend, so the screen shows the empty text and none of the
        // card's texts.
        login("HU100007", "spring25")
        val texts = openUntil(app.getString(R.string.employee_id_card_empty))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.employee_id_card_empty)))
        assertFalse(texts.contains("Szabo"))
    }
}
