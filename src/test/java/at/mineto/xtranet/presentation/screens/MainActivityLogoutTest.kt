/*
 * Checks the two ways a signed-in session ends on MainActivity. The first is the footer logout
 * button with its confirmation dialog, which must also revoke the access token on the backend. The
 * second is a token the backend revoked on its own, which the app notices on the next drawer
 * navigation and ends without a dialog. Both tests start through startLoggedIn() and end in
 * assertPublicDrawer(), which opens the drawer and checks it shows only the logged-out content.
 */
package at.mineto.xtranet.presentation.screens

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityLogoutTest {
    companion object {
        /**
         * Reads AppHost.backend once before the tests of the class, so its first access comes
         * before any app starts.
         */
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    @Before
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startFirebase()
    }

    /**
     * A getter that wraps the current application as MAppApplication on each access.
     */
    private val app get() = MAppApplication[RuntimeEnvironment.getApplication()]

    private fun startLoggedIn(): MainActivity {
        AppHost.acceptAppTerms()
        // the public drawer an earlier, logged-out start has loaded
        app.dataHandler.refreshPublicNavigationElements()
        AppHost.login("HU100001", "summer24")
        // Terms, public menu and login all come before the activity opens, so it starts already
        // signed in.
        return AppHost.open(Intent(app, MainActivity::class.java)) as MainActivity
    }

    private fun assertPublicDrawer(main: MainActivity) {
        // Opens the drawer without animation, so its texts are readable right after settle.
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        AppHost.settle()
        val drawer = AppHost.texts(main)
        // The full text list is the failure message; the login entry must be present, and the
        // profile name and the card entry absent.
        assertTrue(drawer.toString(), "Login" in drawer && "Anna Kovacs" !in drawer && "Employee card" !in drawer)
        assertEquals(R.drawable.ic_login, shadowOf(main.findViewById<ImageView>(R.id.logoutImage).drawable).createdFromResId)
        // Logging out also clears the stored profile.
        assertNull(app.dataHandler.profile)
    }

    @Test
    fun footerLogoutRevokesTheTokenAndShowsThePublicDrawer() {
        val main = startLoggedIn()
        // Taken before logging out, because the credentials no longer hold it afterwards.
        val token = app.dataHandler.credentials.accessToken
        main.findViewById<View>(R.id.btnLogout).performClick()
        AppHost.settle()
        assertTrue(AppHost.texts(main).contains("Do you really want to log out?"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()

        assertFalse(AppHost.backend.isTokenActive(token))
        assertPublicDrawer(main)
    }

    @Test
    fun aTokenTheBackendRevokedEndsTheSessionSilently() {
        val main = startLoggedIn()
        // The backend drops the token while the app still holds it.
        AppHost.backend.revokeToken(app.dataHandler.credentials.accessToken)

        val menu = main.findViewById<ListView>(R.id.lstMainMenu)
        // first throws if the menu has no entry labelled "Notifications".
        val notifications = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MainMenuItem).label == "Notifications" }
        // The navigation sends the revoked token, and the app answers by ending the session.
        menu.performItemClick(null, notifications, notifications.toLong())
        AppHost.settle()

        assertPublicDrawer(main)
    }
}
