/*
 * Robolectric tests of the settings screen, all opened through openSettings: it starts Firebase,
 * accepts the app terms, logs in HU100001, opens MainActivity and clicks the drawer footer's
 * settings button. The tests check four things: the push switch against the agreement stored at
 * the backend, the update check against the installed versionCode, deleting the app data, and a
 * three-second hold on the version row. Dialogs are read back through ShadowDialog.
 */
package at.mineto.xtranet.presentation.screens.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.presentation.screens.MainActivity
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    companion object {
        /**
         * This only reads AppHost.backend once, before any test.
         */
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** HU100001 logged in (Firebase started as the manifest's FirebaseInitProvider does), Settings opened from the drawer footer. */
    private fun openSettings(): MainActivity {
        AppHost.startFirebase()
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
        val main = AppHost.open(Intent(app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.btnSettings).performClick()
        AppHost.settle()
        return main
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun pushSwitchSetsTheAgreementAtTheBackend() {
        // System notifications are turned off before the screen opens, so the permission hint
        // shows while the switch is on.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = openSettings()
        val switch = main.findViewById<CompoundButton>(R.id.notificationSwitch)
        val hint = main.findViewById<View>(R.id.notificationPermissionHint)
        assertTrue(AppHost.texts(main).containsAll(listOf("Push notifications", "Get news from your company")))
        assertTrue(switch.isChecked)
        assertEquals(View.VISIBLE, hint.visibility)

        // Each click toggles the switch and settles. The agreement stored at the backend follows
        // the switch, and the hint is shown only while the switch is on.
        switch.performClick()
        AppHost.settle()
        assertEquals(false, AppHost.backend.pushAgreement("HU100001"))
        assertEquals(View.GONE, hint.visibility)

        switch.performClick()
        AppHost.settle()
        assertEquals(true, AppHost.backend.pushAgreement("HU100001"))
        assertEquals(View.VISIBLE, hint.visibility)
        // The hint's link opens the system's app details screen.
        main.findViewById<View>(R.id.notificationsOpenSettings).performClick()
        AppHost.settle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun checkForUpdatesFollowsTheConfig() {
        val main = openSettings()
        assertEquals("2.16.3.97053", main.findViewById<TextView>(R.id.appVersion).text)
        val update = main.findViewById<View>(R.id.layoutUpdateVersion)
        update.performClick()
        AppHost.settle()
        // With the installed build, the check reports in a toast that the app is up to date.
        assertEquals(app.getString(R.string.app_version_is_newest_message, app.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast())

        // an installed build older than the config's UpdateVersionAndroid (100)
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 99
        update.performClick()
        AppHost.settle()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppHost.texts(main).contains(app.getString(R.string.app_update_title)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected address is restUrl cut before "/netapi", followed by "/pages/update".
        assertEquals("${AppHost.backend.restUrl().substringBefore("/netapi")}/pages/update", started.dataString)
    }

    @Test
    fun deleteAppDataLogsOutAndWipesTheSettings() {
        val main = openSettings()
        val rows = ArrayList<View>()
        // The delete row is found by its text and clicked through its parent; single fails unless
        // the text occurs exactly once.
        main.window.decorView.findViewsWithText(rows, app.getString(R.string.settings_deleteAppData), View.FIND_VIEWS_WITH_TEXT)
        (rows.single().parent as View).performClick()
        // Confirming the dialog finishes the main screen, logs the user out, clears the profile
        // and resets the app-terms acceptance.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertTrue(main.isFinishing)
        val userService = MAppApplication[app].userService
        assertFalse(userService.isLoggedIn)
        assertEquals(null, userService.profile)
        assertFalse(AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app)).appTermsAccepted)
    }

    @Test
    fun holdingTheVersionThreeSecondsShowsTheDeviceInfo() {
        val main = openSettings()
        val version = main.findViewById<View>(R.id.layoutAppVersion)
        // The event is built with downTime 0, eventTime now, the given action, x and y of 1 and
        // metaState 0, and is dispatched straight to the row.
        fun touch(action: Int) = version.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        fun hold() {
            // The paused main looper is advanced by three seconds, and then the screen settles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            AppHost.settle()
        }
        fun deviceInfo() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .filter { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Device info" }

        // a scrolling parent takes the touch over: no device info
        touch(MotionEvent.ACTION_DOWN)
        // CANCEL right after DOWN must drop the pending hold, so waiting three seconds shows
        // nothing.
        touch(MotionEvent.ACTION_CANCEL)
        hold()
        assertEquals(0, deviceInfo().size)

        // A DOWN left without UP or CANCEL for three seconds shows exactly one device-info dialog.
        touch(MotionEvent.ACTION_DOWN)
        hold()
        assertTrue(deviceInfo().single().isShowing)
    }
}
