/*
 * Robolectric tests of logging in, through three entry points: the Login row of MainActivity's
 * menu, LoginActivity started directly, and a deep link carrying a token. openLogin accepts the
 * app terms, opens MainActivity and clicks the menu row labelled "Login". logIn fills in the
 * prefix, name and password, clicks the button and settles until the progress view is gone. accept
 * takes the next started Terms or Privacy screen and clicks Accept until it finishes. The class
 * setup routes REST calls through BackendGate and restores the backend URL afterwards; before each
 * test, Firebase is started and the gate is reopened.
 */
package at.mineto.xtranet.presentation.screens.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.BackendGate
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.database.DatabaseManager
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.newsstream.NewsstreamFragment
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
class LoginFragmentTest {
    companion object {
        /** The REST calls go through a relay a test can cut, as a lost network would. */
        @JvmStatic @BeforeClass fun backend() { System.setProperty("xtranet.rest.url", BackendGate.restUrl) }

        /**
         * The gate is reopened first, so the next class is not left with a cut gate.
         */
        @JvmStatic @AfterClass fun restore() {
            BackendGate.cut(false)
            System.setProperty("xtranet.rest.url", AppHost.backend.restUrl())
        }
    }

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    @Before
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startFirebase()
        // The gate is reopened before every test, because loginWithoutPrefixesSendsTheNameAsTyped
        // cuts it and JUnit does not fix the test order.
        BackendGate.cut(false)
    }

    private fun openLogin(): MainActivity {
        AppHost.acceptAppTerms()
        val main = AppHost.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        val menu = main.findViewById<ListView>(R.id.lstMainMenu)
        // The row is found by its label, not its position; first throws NoSuchElementException if
        // no row has that label. performItemClick then gets a null view and the row index as its
        // id.
        val login = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MainMenuItem).label == "Login" }
        menu.performItemClick(null, login, login.toLong())
        AppHost.settle()
        return main
    }

    private fun logIn(main: Activity, prefix: Int?, user: String, password: String) {
        // A null prefix leaves the spinner untouched, for screens whose spinner has no items.
        prefix?.let { main.findViewById<Spinner>(R.id.spinner_username_prefix).setSelection(it) }
        main.findViewById<EditText>(R.id.txt_username).setText(user)
        main.findViewById<EditText>(R.id.txt_password).setText(password)
        main.findViewById<Button>(R.id.btn_login).performClick()
        // as the user waits for the progress next to the button to go
        for (i in 0..50) {
            AppHost.settle()
            if (main.findViewById<View>(R.id.progress_login).visibility != View.VISIBLE) break
        }
        AppHost.settle()
    }

    private fun tapDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        AppHost.settle()
    }

    /** Opens the started screen of [cls], shows its page as loaded and taps Accept until the screen closes. */
    private fun accept(cls: Class<out Activity>, page: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Started intents are taken oldest first until one targets cls, and the ones before it are
        // dropped. The sequence ends at the first null, so first throws if no started screen
        // matches.
        val intent = generateSequence { app.nextStartedActivity }.first { it.component?.className == cls.name }
        val screen = AppHost.open(intent)
        val web = screen.findViewById<WebView>(R.id.webView)
        // The loaded URL is the failure message, and it must end with the page path given.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith(page))
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        screen.findViewById<Button>(R.id.accept).performClick()
        // This settles at most 51 times and stops as soon as the screen is finishing.
        for (i in 0..50) {
            AppHost.settle()
            if (screen.isFinishing) break
        }
    }

    @Test
    fun passwordLoginGoesThroughTermsAndPrivacyToTheLoggedInDrawer() {
        val main = openLogin()
        val shown = AppHost.texts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to Xtranet!", "Forgot your password?", "HU")))
        // The spinner items are read from its adapter: "HU" at position 0 and "EXT" at position 1.
        // logIn's prefix argument is such a position.
        assertEquals(listOf("HU", "EXT"), main.findViewById<Spinner>(R.id.spinner_username_prefix).adapter.let { a -> (0 until a.count).map { a.getItem(it) } })

        // Position 0 selects "HU". The terms screen and then the privacy screen must each be
        // accepted, in that order, before the logged-in drawer shows.
        logIn(main, 0, "100002", "winter24")
        accept(TermsActivity::class.java, "/pages/terms")
        accept(PrivacyActivity::class.java, "/pages/privacy")

        // Once both are accepted, the main content frame holds the news stream.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is NewsstreamFragment)
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        AppHost.settle()
        val drawer = AppHost.texts(main)
        assertTrue(drawer.toString(), drawer.containsAll(listOf("Bence Nagy", "Piac utca 5, 4024 Debrecen", "News", "Employee card")))
        // The logged-in drawer no longer lists the Login row.
        assertTrue(drawer.toString(), "Login" !in drawer)
    }

    @Test
    fun refusedLoginShowsTheErrorDialogTheConfigDescribes() {
        val main = openLogin()
        // A known user with a wrong password: the title comes from a string resource, while the
        // message and the button are matched as literal texts.
        logIn(main, 0, "100001", "autumn24")
        val title = main.getString(R.string.login_error_invalid_password_title)
        assertTrue(AppHost.texts(main).containsAll(listOf(title, "User name or password is wrong.", "OK")))
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)

        // Position 1 selects "EXT". This user's password has expired, and the dialog's positive
        // button starts WebActivity on the change-password page, titled with the settings string.
        logIn(main, 1, "300003", "spring24")
        assertTrue(AppHost.texts(main).containsAll(listOf("Your password has expired. Please set a new one.", "Change password", "Cancel")))
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivity takes the oldest started intent that has not been read yet.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("initialUrl")!!.endsWith("/pages/change-password"))
        assertEquals(main.getString(R.string.settings_change_password), web.getStringExtra("initialTitle"))
    }

    @Test
    fun tokenLinkLogsInWithThatToken() {
        val app = RuntimeEnvironment.getApplication()
        val dataHandler = MAppApplication[app].dataHandler
        AppHost.acceptAppTerms()
        dataHandler.refreshPublicNavigationElements()
        // a token the stand-in issued for the web session, not held by the app
        AppHost.login("HU100001", "summer24")
        // The token comes from a real login; logging out afterwards leaves the deep link as the
        // only way back in.
        val token = dataHandler.credentials.accessToken
        dataHandler.logout(false)

        // The deep link carries the token as the emp_token query parameter and targets
        // MainActivity explicitly.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("teampennyhun://openLogin?emp_token=$token"), app, MainActivity::class.java)
        val main = AppHost.open(link) as MainActivity
        // isLoggedIn is checked before each of at most 51 settles; the settle after the loop lets
        // the drawer fill in.
        for (i in 0..50) {
            if (dataHandler.isLoggedIn) break
            AppHost.settle()
        }
        AppHost.settle()
        // The session holds exactly the token from the link.
        assertEquals(token, dataHandler.credentials.accessToken)
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        AppHost.settle()
        assertTrue(AppHost.texts(main).containsAll(listOf("Anna Kovacs", "Employee card")))
    }

    @Test
    fun loginWithoutPrefixesSendsTheNameAsTyped() {
        // a first start without network: the backend's prefixes never came
        DatabaseManager(RuntimeEnvironment.getApplication()).reset()
        // The database is reset and the gate is cut, so no prefixes reach the screen and the
        // spinner has no selected item.
        BackendGate.cut(true)
        val login = AppHost.open(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        assertEquals(null, login.findViewById<Spinner>(R.id.spinner_username_prefix).selectedItem)

        // A null prefix leaves the spinner alone, so the name is sent as typed; the answer arrives
        // even though the gate is still cut.
        logIn(login, null, "100001", "summer24")
        // the auth server knows no user "100001"
        assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).contains("User name or password is wrong."))
    }

    @Test
    fun typedNameStaysWhenTheLoginScreenIsRecreated() {
        // AppHost.start returns a controller: recreate destroys the activity and builds a new one,
        // so the typed name can only come back through the screen's saved state.
        val controller = AppHost.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        controller.get().findViewById<EditText>(R.id.txt_username).setText("100001")
        controller.recreate()
        AppHost.settle()
        assertEquals("100001", controller.get().findViewById<EditText>(R.id.txt_username).text.toString())
    }
}
