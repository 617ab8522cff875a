/*
 * Exercises the employee card along its paths through the app: showing an activated card from the
 * drawer, the dynamic app shortcut that opens it, deactivating it from the more popup, accepting
 * the card terms page, and activating a card by a typed number. openActivatedCard() is the shared
 * setup: accept app terms, log in, activate a known card number through the user service, then
 * open the drawer and tap the card entry. card() looks up the single CardFragment anew on each
 * call, so views are read from its current view after a change.
 */
package at.mineto.xtranet.presentation.screens.employeecard

import android.app.Activity
import android.content.ClipboardManager
import android.content.pm.ShortcutManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.Drawer
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class EmployeeCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reads AppHost.backend once before the tests of the class, so its first access comes
            // before any app starts.
            AppHost.backend
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    @Before
    fun firebase() {
        AppHost.startFirebase()
    }

    private fun card(main: MainActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().requireView()

    /** HU100001, whose card was activated on this device earlier. */
    private fun openActivatedCard(): MainActivity {
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
        // Activates through the user service directly, not through the activation screen.
        MAppApplication[app].userService.activateEmployeeCard("2900001000017")
        // also hands back the activity after the card entry has been tapped.
        return Drawer.open().also { Drawer.tap(it, NavigationItemType.EMPLOYEE_CARD) }
    }

    @Test
    fun drawerShowsActivatedCard() {
        val main = openActivatedCard()
        val card = card(main)

        val image = card.findViewById<ImageView>(R.id.image)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(226, (image.drawable as BitmapDrawable).bitmap!!.width)
        assertTrue(AppHost.texts(main).contains("2900001000017"))
        // While the card is shown the window runs at full brightness, 1f.
        assertEquals(1f, main.window.attributes.screenBrightness)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.animatedLogo).visibility)
        // A long click on the number copies it to the clipboard.
        card.findViewById<TextView>(R.id.cardNumber).performLongClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("2900001000017", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun appShortcutOpensCard() {
        openActivatedCard()
        // single fails unless exactly one dynamic shortcut was published.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        val main = AppHost.open(shortcut.intent!!)
        // Opens the activity the shortcut's MainActivity requested next.
        val cardScreen = AppHost.startNext(main) as CardActivity

        assertTrue(AppHost.texts(cardScreen).containsAll(listOf(app.getString(R.string.card_detail_title), "2900001000017")))
    }

    @Test
    fun morePopupDeactivatesCard() {
        val main = openActivatedCard()
        card(main).findViewById<View>(R.id.moreButton).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the deactivate item, as a tap on it would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_card_popup_deactivate))
        AppHost.settle()

        // After deactivating, the card image is hidden and the activate button shown.
        assertEquals(View.GONE, card(main).findViewById<View>(R.id.image).visibility)
        assertEquals(View.VISIBLE, card(main).findViewById<View>(R.id.activate).visibility)
    }

    /** CardFragment opens the card terms when the stand-in has them not accepted (brandings without activation). */
    @Test
    fun cardTermsAreAcceptedOnTheirPage() {
        AppHost.acceptAppTerms()
        AppHost.login("HU100002", "winter24")
        val users = MAppApplication[app].userService
        // The terms URL comes from the user's config; !! fails if the entry or its value is
        // missing.
        val url = users.getConfig("CardTermsUrl")!!.value!!
        val terms = AppHost.open(CardTermsActivity.createIntent(app, url, app.getString(R.string.card_detail_title), R.drawable.menu_card, null))
        val accept = terms.findViewById<View>(R.id.accept)
        // Accepting is blocked until the terms page has finished loading.
        assertFalse(accept.isEnabled)
        val page = terms.findViewById<WebView>(R.id.webView)
        // Reports the finished load for exactly the URL the WebView was given.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertTrue(accept.isEnabled)

        accept.performClick()
        AppHost.settle()
        assertTrue(terms.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        // The acceptance is recorded for the logged-in user.
        assertTrue(users.checkEmployeeCard("HU100002"))
    }

    @Test
    fun activationByTypedNumber() {
        AppHost.acceptAppTerms()
        AppHost.login("HU100007", "spring25")
        val main = Drawer.open()
        Drawer.tap(main, NavigationItemType.EMPLOYEE_CARD)
        // This user starts with no activated card, so the image is hidden.
        assertEquals(View.GONE, card(main).findViewById<View>(R.id.image).visibility)
        card(main).findViewById<View>(R.id.activate).performClick()
        // peek leaves the intent queued for startNext and keeps it for the receiveResult call
        // below.
        val started = shadowOf(main).peekNextStartedActivity()
        val activation = AppHost.startNext(main) as ActivationActivity

        activation.findViewById<View>(R.id.buttonEnterManually).performClick()
        val number = activation.findViewById<EditText>(R.id.txtBarcode)
        val send = activation.findViewById<View>(R.id.buttonSend)
        // a wrong number: the error, the screen stays
        number.setText("2900001000099")
        send.performClick()
        AppHost.settle()
        // A failed activation shows an error and the screen stays open.
        assertTrue(AppHost.texts(activation).contains(activation.getString(R.string.activation_failed)))
        assertFalse(activation.isFinishing)
        // Dismissed so that the next check can tell whether a new dialog opened.
        ShadowDialog.getLatestDialog().dismiss()
        // an empty number is not sent
        number.setText("  ")
        send.performClick()
        AppHost.settle()
        // A blank number opens no dialog: the latest one is still the dismissed error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activation.isFinishing)
        // the right number: RESULT_OK, the card screen shows CardActivatedText
        number.setText("2900001000031")
        send.performClick()
        AppHost.settle()
        assertTrue(activation.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        // Hands RESULT_OK back to MainActivity, as Android would when the activation screen
        // finishes.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        AppHost.settle()
        assertTrue(AppHost.texts(main).contains("Your employee card is now active."))
        // the card shows, once the stand-in's activation date is read
        ShadowDialog.getLatestDialog().dismiss()
        // Tapping the entry again shows the card screen with the new card.
        Drawer.tap(main, NavigationItemType.EMPLOYEE_CARD)
        assertEquals(View.VISIBLE, card(main).findViewById<View>(R.id.image).visibility)
        assertTrue(AppHost.texts(main).contains("2900001000031"))
    }
}
