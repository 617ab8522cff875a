/*
 * Checks that values written through AppSettingsImpl are read back by a new instance over the same
 * default SharedPreferences, as after a restart, and that reset() returns them to their defaults.
 * It also confirms that appStarts is stored under the key appStartsInAppReview.
 */
package at.mineto.xtranet.business.preferences

import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsImplTest {

    /**
     * Each call creates a new instance over the same stored preferences, so the second instance
     * stands in for a restarted app.
     */
    private fun newAppSettings() =
        AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))

    @Test
    fun storedSettingsSurviveARestartAndResetClearsThem() {
        // the app's startup calls finish first: one that sent the made-up token below would be refused and log out
        AppHost.settle()
        newAppSettings().apply {
            accessToken = "access"
            employeeId = "4711"
            appTermsAccepted = true
            shouldShowNotificationPopup = false
            appStarts = 3
            lastInAppReview = 19_000L
        }

        val restarted = newAppSettings()
        assertEquals("access", restarted.accessToken)
        assertEquals("4711", restarted.employeeId)
        assertTrue(restarted.appTermsAccepted)
        assertFalse(restarted.shouldShowNotificationPopup)
        assertEquals(3, restarted.appStarts)
        assertEquals(19_000L, restarted.lastInAppReview)
        // Reads the raw preference directly: appStarts is stored as an int under
        // "appStartsInAppReview".
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getInt("appStartsInAppReview", 0))

        // reset is called inside runBlocking, so the reads below see its result.
        runBlocking { restarted.reset() }
        val afterReset = newAppSettings()
        assertNull(afterReset.accessToken)
        assertFalse(afterReset.appTermsAccepted)
        assertTrue(afterReset.shouldShowNotificationPopup)
        // After reset the defaults are a null token, terms not accepted, the popup shown again and
        // zero starts.
        assertEquals(0, afterReset.appStarts)
    }
}
