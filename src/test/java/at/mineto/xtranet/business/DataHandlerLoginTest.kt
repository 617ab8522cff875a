/*
 * Logs in with a password through the application's DataHandler against the test backend, and
 * checks what a successful and a refused login leave behind. A successful login yields accepted
 * terms and privacy, an access token the backend reports as active, a client token, the stored
 * profile and the employee card. A wrong password must surface as a MessageException carrying the
 * server's error code and text, with no token and no session. Firebase is started before every
 * test.
 */
package at.mineto.xtranet.business

import at.mineto.xtranet.AppHost
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.models.MessageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Password login through the DataHandler and RestClientImpl that MAppApplication's component joins. */
@RunWith(RobolectricTestRunner::class)
class DataHandlerLoginTest {
    companion object {
        /**
         * Reading AppHost.backend once before the class's tests is the whole body.
         */
        @JvmStatic @BeforeClass fun backend() { AppHost.backend }
    }

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    @Before
    fun startFirebase() {
        AppHost.startFirebase()
    }

    /**
     * A getter, so each use looks the DataHandler up again through the application's indexed
     * accessor.
     */
    private val dataHandler get() = MAppApplication[RuntimeEnvironment.getApplication()].dataHandler

    @Test
    fun passwordLoginStoresProfileAndTokens() {
        // login returns the terms state. For this user both terms and privacy are expected to be
        // accepted.
        val terms = dataHandler.login("HU100001", "summer24")

        assertTrue(terms.termsAccepted && terms.privacyAccepted)
        // The stored access token is checked against the backend itself, not only for being
        // non-null.
        assertTrue(AppHost.backend.isTokenActive(dataHandler.credentials.accessToken))
        assertNotNull(dataHandler.clientCredentials.accessToken)
        val profile = dataHandler.profile
        assertEquals("HU100001", profile.employeeId)
        assertEquals("Anna", profile.firstName)
        assertEquals("Vaci ut 12, 1132 Budapest", profile.address)
        // The card is looked up by the same employee id that logged in.
        assertEquals("2900001000017", dataHandler.getEmployeeCard("HU100001").employeeCardNumber)
        assertTrue(dataHandler.isLoggedIn)
    }

    @Test
    fun wrongPasswordComesBackAsMessageExceptionWithTheServersCode() {
        // from a logged-out app: the database outlives a test
        dataHandler.logout(false)
        // assertThrows returns the thrown exception, so its error DTO and message can be inspected
        // below.
        val error = assertThrows(MessageException::class.java) { dataHandler.login("HU100001", "autumn24") }

        // 10001 is the code the server sent; the message is its text passed through unchanged.
        assertEquals(10001, error.errorDto.errorCode)
        assertEquals("User name or password is wrong.", error.message)
        // After the logout above and a refused login, no access token may remain.
        assertNull(dataHandler.credentials.accessToken)
        assertFalse(dataHandler.isLoggedIn)
    }
}
