/*
 * Checks how DataHandler.getUrlWithToken adds the stored access token to a URL as emp_token. With
 * no token stored, the URL comes back unchanged. Once a token is written through AppSettingsImpl
 * into the same default preferences, the token is appended as a new query parameter, or it
 * replaces an existing emp_token in place, even an empty one.
 */
package at.mineto.xtranet.business

import androidx.preference.PreferenceManager
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataHandlerUrlWithTokenTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    @Test
    fun tokenIsAppendedOrReplacedAndLeftOutWithoutSession() {
        val app = RuntimeEnvironment.getApplication()
        val dataHandler = MAppApplication[app].dataHandler
        // No token is stored yet, so the URL comes back unchanged.
        assertEquals("https://x/page", dataHandler.getUrlWithToken("https://x/page"))

        // A separate AppSettingsImpl over the same default preferences writes the token, and the
        // DataHandler sees it on its next call.
        AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(app)).accessToken = "f00d42"
        assertEquals("https://x/page?emp_token=f00d42", dataHandler.getUrlWithToken("https://x/page"))
        // An existing query is kept, and the token is joined to it with "&".
        assertEquals("https://x/page?id=3&emp_token=f00d42", dataHandler.getUrlWithToken("https://x/page?id=3"))
        // An existing emp_token keeps its position ahead of id=3; only its value "0ld" is
        // replaced.
        assertEquals("https://x/page?emp_token=f00d42&id=3", dataHandler.getUrlWithToken("https://x/page?emp_token=0ld&id=3"))
        // An empty emp_token value is filled in rather than duplicated.
        assertEquals("https://x/page?emp_token=f00d42", dataHandler.getUrlWithToken("https://x/page?emp_token="))
    }
}
