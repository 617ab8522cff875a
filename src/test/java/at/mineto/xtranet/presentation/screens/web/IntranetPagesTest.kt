/*
 * Robolectric tests of the web pages shown in the main screen. They cover the news page after
 * login, drawer rows opening other pages with the access token appended as emp_token, the
 * WebViewClient's routing of links, the offline view with its retry button, pull to refresh, and
 * the loading dialog driven by progressService. The companion also serves other test classes:
 * settleUntil polls a condition between settles, and openMain logs in and waits for the first page
 * load. base is the local backend's address, and every expected URL starts with it.
 */
package at.mineto.xtranet.presentation.screens.web

import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ListView
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.newsstream.NewsstreamFragment
import at.mineto.xtranet.presentation.widgets.NestedScrollWebView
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
class IntranetPagesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.backend
        }

        /** Settles until [done]: work on the app's own threads (HTTP, camera frames) is not seen by the looper. */
        fun settleUntil(done: () -> Boolean) {
            // The condition is checked before each of at most 40 settles. If it never holds, this
            // returns without failing, and the caller's next assertion reports the problem.
            repeat(40) { if (done()) return; AppHost.settle() }
        }

        /** The main screen of a returning user (navigation stored on an earlier start), its home page loaded. */
        fun openMain(user: String, password: String): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            AppHost.acceptAppTerms()
            // The refresh time is written before login and before MainActivity opens, so both see
            // it as already set.
            AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app)).lastPublicNavigationRefresh = System.currentTimeMillis()
            AppHost.login(user, password)
            val main = AppHost.open(Intent(app, MainActivity::class.java)) as MainActivity
            // The WebView may not exist yet; ?.let then yields null and the wait goes on.
            settleUntil { main.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
            return main
        }

    }

    private val app = RuntimeEnvironment.getApplication()
    private val base = "http://127.0.0.1:${AppHost.backend.port()}"

    @Before
    fun firebase() = AppHost.startFirebase()

    private fun shownPage(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.content_frame) as WebFragment

    @Test
    fun drawerPagesOpenWithTokenAndLinksStayOrLeaveTheApp() {
        val main = openMain("HU100001", "summer24")
        // The !! fails if the login stored no access token.
        val token = AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app)).accessToken!!

        val news = shownPage(main)
        assertTrue(news is NewsstreamFragment)
        val newsView = news.binding.webView
        assertTrue(newsView is NestedScrollWebView)
        // The page's script reaches the app under the name "JSInterface".
        assertTrue(shadowOf(newsView).getJavascriptInterface("JSInterface") is JavaScriptInterface)
        // On the news page, the token is the only query parameter.
        assertEquals("$base/pages/news?emp_token=$token", shadowOf(newsView).lastLoadedUrl)

        val menu = main.findViewById<ListView>(R.id.lstMainMenu)
        val shop = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MainMenuItem).label == "Staff shop" }
        menu.performItemClick(null, shop, shop.toLong())
        // This waits until a fragment other than the news page holds the frame, has its view and
        // has loaded a URL; its binding is read only once the view exists.
        settleUntil { shownPage(main).let { it !is NewsstreamFragment && it.view != null && shadowOf(it.binding.webView).lastLoadedUrl != null } }
        val page = shownPage(main)
        val webView = page.binding.webView
        // The drawer row's folderId comes first, and the token is appended after it.
        assertEquals("$base/pages/shop?folderId=12&emp_token=$token", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        val activity = shadowOf(main)
        // A link to the app's own backend returns false: it stays in the WebView, and nothing is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, AppHost.request("$base/pages/notifications")))
        assertNull(activity.nextStartedActivity)
        // An outside https link returns true and leaves the app through ACTION_VIEW with the same
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, AppHost.request("https://www.example.com/offer")))
        activity.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.example.com/offer", it.dataString)
        }
        // A link in the app's own scheme returns true and opens CardActivity.
        assertTrue(client.shouldOverrideUrlLoading(webView, AppHost.request("teampennyhun://openCard")))
        assertEquals(CardActivity::class.java.name, activity.nextStartedActivity.component?.className)
    }

    @Test
    fun connectionErrorShowsOfflineViewWhoseRetryReloads() {
        val main = openMain("HU100001", "summer24")
        val page = shownPage(main)
        val webView: WebView = page.binding.webView
        val url = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient

        // The client is called in the order a real load takes: the page starts, then the host
        // lookup fails.
        client.onPageStarted(webView, url, null)
        client.onReceivedError(webView, AppHost.request(url), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        AppHost.settle()
        assertEquals(View.VISIBLE, page.binding.offlineLayout.visibility)

        page.binding.offlineRetryButton.performClick()
        AppHost.settle()
        assertEquals(View.GONE, page.binding.offlineLayout.visibility)
        // Retry hides the offline view and reloads exactly once.
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // pull to refresh reloads too, on pages the URL list allows it for
        client.onPageFinished(webView, url)
        // Finishing the page on its own URL enables pull to refresh for it.
        val swipe = page.binding.swipeRefreshLayout
        assertTrue(swipe.isEnabled)
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection; calling it stands for a pull, and it adds a second reload.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        onRefresh.onRefresh()
        assertEquals(2, shadowOf(webView).reloadInvocations)
        // A page finished on the terms path turns pull to refresh off again.
        client.onPageFinished(webView, "$base/pages/terms")
        assertFalse(swipe.isEnabled)
    }

    @Test
    fun progressStaysWhenTheNextLoadStartsAsOneEnds() {
        val main = openMain("HU100001", "summer24")
        val progress = main.progressService
        progress.progressVisible = true
        AppHost.settle()
        // one load ends as the next begins, both reported in one go
        progress.progressVisible = false
        progress.progressVisible = true
        // Both values are set before one settle, and the loading dialog must still be showing
        // afterwards.
        AppHost.settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AppHost.texts(main).contains(app.getString(R.string.common_loading_title)))
    }
}
