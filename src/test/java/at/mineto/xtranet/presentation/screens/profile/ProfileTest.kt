/*
 * Robolectric tests of the profile. The header row at position 0 of the drawer menu shows the
 * user's name, address and picture, and clicking it opens ProfileFragment. A user without a
 * picture gets a reminder dialog that leads to ProfileActivity. ProfileActivity keeps the
 * WebView's current page when it is recreated. The tests reuse IntranetPagesTest's openMain and
 * settleUntil. The reminder's conditions are written through AppSettingsImpl on the default shared
 * preferences before the main screen opens.
 */
package at.mineto.xtranet.presentation.screens.profile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.web.IntranetPagesTest.Companion.openMain
import at.mineto.xtranet.presentation.screens.web.IntranetPagesTest.Companion.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // This only reads AppHost.backend, once before any test, ahead of the instance fields
            // below that ask it for its port.
            AppHost.backend
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Pages load from the local backend's port, and every expected URL is built on this.
     */
    private val base = "http://127.0.0.1:${AppHost.backend.port()}"
    private val settings = AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app))

    @Before
    fun firebase() = AppHost.startFirebase()

    private fun webView(activity: android.app.Activity) = shadowOf(activity.findViewById<WebView>(R.id.webView))

    @Test
    fun drawerHeaderShowsTheUserAndOpensTheProfilePage() {
        val main = openMain("HU100001", "summer24")

        val menu = main.findViewById<ListView>(R.id.lstMainMenu)
        // The header is built fresh from the adapter at position 0, with no convertView; it is not
        // the row on screen.
        val header = menu.adapter.getView(0, null, menu)
        assertEquals("Anna Kovacs", header.findViewById<TextView>(R.id.profileName).text.toString())
        val address = header.findViewById<TextView>(R.id.profileAddress)
        // Text and visibility are compared as one pair, so a single failure message shows both.
        assertEquals("Vaci ut 12, 1132 Budapest" to View.VISIBLE, address.text.toString() to address.visibility)
        assertNotNull(header.findViewById<ImageView>(R.id.profileImage).drawable)

        // Clicking the header swaps the profile into the main screen's content frame instead of
        // starting an activity.
        menu.performItemClick(header, 0, 0)
        settleUntil { main.supportFragmentManager.findFragmentById(R.id.content_frame) is ProfileFragment }
        val profile = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ProfileFragment
        settleUntil { shadowOf(profile.binding.webView).lastLoadedUrl != null }
        assertEquals("$base/pages/profile", shadowOf(profile.binding.webView).lastLoadedUrl)
        // The profile page locks the main screen to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
    }

    @Test
    fun profileWithoutPictureGetsTheReminderOnceAYear() {
        val title = app.getString(R.string.profile_reminder_dialog_title)
        fun reminders() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .filter { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title }
        // These are set before openMain, so the main screen reads them as it starts: 5 app starts,
        // and a last reminder 400 days ago.
        settings.appStarts = 5
        settings.lastReminderShownDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400)
        val main = openMain("HU100008", "autumn24")

        // single fails if the reminder dialog was shown either zero times or more than once.
        val reminder = reminders().single()
        assertTrue(reminder.isShowing)
        // Showing the reminder records the current time, which must fall within the last minute.
        assertTrue(settings.lastReminderShownDate > System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1))
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        // The reminder's positive button starts ProfileActivity, which then loads the profile
        // page.
        val profile = AppHost.startNext(main)!!
        assertTrue(profile is ProfileActivity)
        settleUntil { webView(profile).lastLoadedUrl != null }
        assertEquals("$base/pages/profile", webView(profile).lastLoadedUrl)

        // the next start, within the year, shows no reminder
        AppHost.open(Intent(app, MainActivity::class.java))
        // getShownDialogs keeps every dialog shown during the test, so an unchanged list of one
        // reminder means the second open showed none.
        assertEquals(listOf(reminder), reminders())
    }

    @Test
    fun pageTheUserOpenedStaysWhenTheProfileScreenIsRecreated() {
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
        val controller = AppHost.start(ProfileActivity.createIntent(app, "$base/pages/profile"))
        settleUntil { webView(controller.get()).lastLoadedUrl != null }
        // the user follows a link on the page, which the WebView keeps in its history
        controller.get().findViewById<WebView>(R.id.webView).loadUrl("$base/pages/profile/edit")
        // The history entry is pushed by hand next to loadUrl, so the shadow WebView's history
        // matches the page the user moved to.
        webView(controller.get()).pushEntryToHistory("$base/pages/profile/edit")

        controller.recreate()
        AppHost.settle()
        // After recreate, the new WebView must be on the edited page rather than on the URL from
        // the intent.
        assertEquals("$base/pages/profile/edit", controller.get().findViewById<WebView>(R.id.webView).url)
    }
}
