/*
 * Walks the app's first launch end to end. MainActivity asks for the app terms and then the
 * privacy page, and each is accepted only after its page reports loaded. The drawer then slides
 * open with the logged-out menu and the login screen, and a second launch in the same process goes
 * straight to the same drawer. termsScreen() and acceptAfterPageLoad() form the step repeated per
 * page: take the next requested activity, open it, finish the page load, accept, and hand
 * RESULT_OK back to MainActivity. waitFor() polls because the app's calls finish in the
 * background.
 */
package at.mineto.xtranet.presentation.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.features.appterms.AppTermsActivity
import at.mineto.xtranet.presentation.screens.login.LoginFragment
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 9: first start through the app terms and privacy to the drawer, and what a later start skips. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reads AppHost.backend once before the tests of the class, so its first access comes
            // before any app starts; the value is discarded.
            AppHost.backend
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Later tests of this JVM start new apps under the one ProcessLifecycleOwner: it goes back to no screen started. */
    @After
    fun endProcess() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /**
     * The intent a home-screen launcher sends, with MainActivity set explicitly so Robolectric can
     * resolve it.
     */
    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)

    /** The app's background calls take their time: runs the main looper until [done] or 10 s have passed. */
    private fun <T> waitFor(done: () -> T?): T? {
        // The deadline is wall-clock time, not looper time; each round calls AppHost.settle(200)
        // and then checks again.
        val end = System.currentTimeMillis() + 10_000
        var result = done()
        while (result == null && System.currentTimeMillis() < end) {
            AppHost.settle(200)
            result = done()
        }
        return result
    }

    /** The app-terms screen MainActivity asked for, created as Android would. */
    private fun termsScreen(main: Activity): Pair<Intent, AppTermsActivity> {
        // !! fails the test if MainActivity requested no activity before the deadline.
        val intent = waitFor { shadowOf(main).nextStartedActivity }!!
        assertEquals(AppTermsActivity::class.java.name, intent.component!!.className)
        // The intent is returned too, because receiveResult later needs the same intent to route
        // the result back.
        return intent to AppHost.open(intent) as AppTermsActivity
    }

    /** The page loads as the WebView host reports it, then the user accepts. */
    private fun acceptAfterPageLoad(main: Activity, intent: Intent, terms: AppTermsActivity, page: String) {
        val webView = terms.findViewById<WebView>(R.id.webView)
        // The loaded URL is also the failure message; page is "terms" or "privacy".
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("/pages/$page"))
        val accept = terms.findViewById<Button>(R.id.accept_button)
        // Accepting is blocked until the page has finished loading.
        assertFalse(accept.isEnabled)
        // Reports the finished load for exactly the URL the WebView was given, as the real client
        // callback would.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        AppHost.settle()
        assertTrue(accept.isEnabled)
        accept.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the screen finishes.
        waitFor { terms.isFinishing.takeIf { it } }
        assertTrue(terms.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        // Robolectric does not deliver results on its own; this hands RESULT_OK to MainActivity,
        // which moves on to the next step.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        AppHost.settle()
    }

    private fun drawerItems(main: Activity): List<MainMenuItem> {
        val list = main.findViewById<ListView>(R.id.lstMainMenu)
        // The adapter count includes footer views, which sit at the end; with 4 entries and 1
        // footer only indices 0 to 2 are read.
        return (0 until list.adapter.count - list.footerViewsCount).map { list.adapter.getItem(it) as MainMenuItem }
    }

    @Test
    fun firstStartAcceptsTermsAndPrivacyThenShowsDrawerAndSecondStartSkipsThem() {
        // Android runs the manifest's InitializationProvider (ProcessLifecycleOwner, WorkManager) at process start; Robolectric runs no providers
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val foreground = MAppApplication[app].appLifecycleObserver.isForeground()
        // Before any screen is started the observer reports background; blockingFirst takes its
        // current value.
        assertFalse(foreground.blockingFirst())
        val main = AppHost.open(launcher()) as MainActivity
        val (termsIntent, terms) = termsScreen(main)
        acceptAfterPageLoad(main, termsIntent, terms, "terms")
        val (privacyIntent, privacy) = termsScreen(main)
        acceptAfterPageLoad(main, privacyIntent, privacy, "privacy")

        // After privacy is accepted MainActivity asks for no further screen.
        assertNull(shadowOf(main).nextStartedActivity)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        // the display draws the frames of the drawer's slide-in
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); drawer.computeScroll() }
        // 30 frames of 20 ms, 600 ms in all, are enough for the slide-in to end fully open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val items = drawerItems(main)
        // Logged out, the drawer holds exactly profile, login and a separator, in that order.
        assertEquals(listOf(NavigationItemType.PROFILE, NavigationItemType.LOGIN, NavigationItemType.SEPARATOR), items.map { it.type })
        // The login entry's inactive icon was written to the app's files directory and is not
        // empty.
        assertTrue(app.getFileStreamPath(items[1].menuInactiveIconFileName).length() > 0)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnLogout).visibility)
        // Logged out, the footer's logout button shows the login icon.
        assertEquals(R.drawable.ic_login, shadowOf(main.findViewById<ImageView>(R.id.logoutImage).drawable).createdFromResId)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnSettings).visibility)

        // the foreground sync (ProcessLifecycleOwner -> AppLifecycleObserver) stored the stand-in's URL list
        assertTrue(foreground.blockingFirst())
        assertEquals(3, MAppApplication[app].userService.internalUrls.size)

        // Built straight through Robolectric in the same process; both pages were accepted, so
        // this start requests nothing.
        val second = Robolectric.buildActivity(MainActivity::class.java, launcher()).setup().get()
        AppHost.settle()
        assertNull(shadowOf(second).nextStartedActivity)
        assertEquals(items.map { it.type }, drawerItems(second).map { it.type })
    }

    @Test
    fun backingOutOfTheTermsEndsTheApp() {
        val main = AppHost.open(launcher())
        val (intent, terms) = termsScreen(main)
        // Backing out leaves the terms screen without RESULT_OK.
        terms.onBackPressedDispatcher.onBackPressed()
        assertTrue(terms.isFinishing)
        // Forwards whatever code the terms screen set, and MainActivity answers by finishing.
        shadowOf(main).receiveResult(intent, shadowOf(terms).resultCode, null)
        assertTrue(main.isFinishing)
    }
}
