/*
 * Drives the credit screen, FinancialDataActivity, against a backend reached through BackendGate,
 * which can be cut to make the backend unreachable. Before each test, Firebase is started, the
 * gate reopened, the app terms accepted and the user logged in. Screens are read as texts through
 * AppHost.texts. Taps go through Compose semantics: the node trees under every Compose root are
 * walked, and the first OnClick action at or after a given text is invoked. The tests cover
 * opening credit from the card menu with totals, months and the terms link; expanding and
 * collapsing months; and an error with a working Retry.
 */
package at.mineto.xtranet.features.credit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.BackendGate
import at.mineto.xtranet.Drawer
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.presentation.screens.employeecard.FinancialDataActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditViewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // For the whole class, REST calls go to the gate's URL, so cut() can make them fail.
            System.setProperty("xtranet.rest.url", BackendGate.restUrl)
        }

        @JvmStatic
        @AfterClass
        fun restore() {
            // Reopens the gate and points the REST URL back at the backend, so later classes are
            // unaffected.
            BackendGate.cut(false)
            System.setProperty("xtranet.rest.url", AppHost.backend.restUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    private fun firebase() {
        AppHost.startFirebase()
    }

    @Before
    fun login() {
        firebase()
        // The gate is reopened before every test, because a previous test may have left it cut.
        BackendGate.cut(false)
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
    }

    /** The Compose nodes on screen, in drawing order. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Pre-order traversal: a node comes before its children, which matches drawing order for
        // the tests below.
        fun add(node: SemanticsNode) {
            out += node
            node.children.forEach(::add)
        }
        fun walk(v: View) {
            // Unmerged semantics keep each Text as its own node, so single strings and their
            // clickable neighbours can be found separately.
            if (v is RootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            // Views are searched recursively, because a Compose root can sit anywhere below the
            // decor view.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Taps the first clickable node after the node showing [text] (a month's arrow, the button below a message). */
    private fun tapAfter(activity: Activity, text: String) {
        val nodes = nodes(activity)
        // If no node shows the text, indexOfFirst gives -1 and drop(-1) throws. A missing text
        // therefore fails the test at once.
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The search starts at the text node itself, so a clickable text is tapped directly. If no
        // clickable node follows, first() throws.
        nodes.drop(at).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        AppHost.settle()
    }

    private fun openCredit(): Activity = AppHost.open(FinancialDataActivity.createIntent(app))

    @Test
    fun cardMenuOpensCredit() {
        // The card is activated before opening the drawer, so the card screen's menu offers the
        // credit item.
        MAppApplication[app].userService.activateEmployeeCard("2900001000017")
        val main = Drawer.open()
        Drawer.tap(main, NavigationItemType.EMPLOYEE_CARD)
        shadowOf(main).clickMenuItem(R.id.menu_card_item_credit)
        // startNext takes the activity the main screen started and opens it, so the cast checks
        // which screen was launched.
        val credit = AppHost.startNext(main) as FinancialDataActivity

        val texts = AppHost.texts(credit)
        // Totals are matched as formatted strings, with the euro sign before the amount and a
        // comma as the decimal separator.
        assertTrue(texts.containsAll(listOf("Current discount", "€ 10,00", "Redeemable credit", "€ 23,45")))
        // newest month first, expanded with its purchases and bookings
        assertTrue(texts.indexOf("December 2026") in 0 until texts.indexOf("November 2026"))
        assertTrue(texts.containsAll(listOf("Purchases: 2 Bookings: 1", "+ € 14,50", "- € 10,00",
            "Purchases: 3 Bookings: 1", "+ € 38,43", "- € 5,00")))
        // Only December's texts, from its header up to November's header, are kept for the checks
        // below.
        val december = texts.subList(texts.indexOf("December 2026"), texts.indexOf("November 2026"))
        // Inside a month, entries run newest first. The booking on 10.12. comes before the
        // purchases on 09.12. and 02.12.
        assertEquals(listOf("Booking 10.12. 00:00", "Purchase 09.12. 16:45", "Purchase 02.12. 12:30"),
            december.filter { it.startsWith("Booking") || it.startsWith("Purchase ") })
        assertTrue(december.containsAll(listOf("€ 63,20", "+ € 6,32", "€ 31,75", "+ € 5,00")))
        // the credit terms page, with the user's token
        shadowOf(credit).clickMenuItem(R.id.menu_card_item_terms)
        AppHost.settle()
        // nextStartedActivity is the intent the credit screen started from the terms menu item.
        val terms = shadowOf(credit).nextStartedActivity
        assertEquals(WebActivity::class.java.name, terms.component!!.className)
        // The URL must end in /pages/credit-terms with an emp_token of word characters as its only
        // query.
        assertTrue(terms.getStringExtra("initialUrl")!!.matches(Regex(".*/pages/credit-terms\\?emp_token=\\w+")))
    }

    @Test
    fun expandingMonthLoadsItsDetails() {
        val credit = openCredit()
        // November starts collapsed, so its purchases are not on screen.
        assertFalse(AppHost.texts(credit).contains("Purchase 12.11. 09:15"))

        // Taps the first clickable node after November's header, its arrow, which loads and shows
        // the month's entries.
        tapAfter(credit, "November 2026")
        // Drops everything before November's header, so only its section and what follows are
        // checked.
        val november = AppHost.texts(credit).dropWhile { it != "November 2026" }
        assertTrue(november.containsAll(listOf("Purchase 12.11. 09:15", "€ 120,00", "+ € 12,00", "- € 5,00",
            "Purchase 04.11. 17:42", "Purchase 20.11. 18:03", "Booking 30.11. 00:00", "+ € 20,00")))
        // tapping December's arrow closes it
        tapAfter(credit, "December 2026")
        // Tapping December's arrow collapses it, so its purchase text disappears.
        assertFalse(AppHost.texts(credit).contains("Purchase 09.12. 16:45"))
    }

    @Test
    fun unreachableStandInShowsErrorWithRetry() {
        // With the gate cut, the screen opens without reaching the backend.
        BackendGate.cut(true)
        val credit = openCredit()
        // The error text and a Retry button replace the month list.
        assertTrue(AppHost.texts(credit).containsAll(listOf(app.getString(R.string.card_detail_credit_error), "Retry")))
        assertFalse(AppHost.texts(credit).contains("December 2026"))

        BackendGate.cut(false)
        // Reopens the gate, then taps the first clickable node after the error text, which is
        // Retry. The data must then load and Retry disappear.
        tapAfter(credit, app.getString(R.string.card_detail_credit_error))
        assertTrue(AppHost.texts(credit).containsAll(listOf("€ 23,45", "December 2026", "November 2026")))
        assertFalse(AppHost.texts(credit).contains("Retry"))
    }
}
