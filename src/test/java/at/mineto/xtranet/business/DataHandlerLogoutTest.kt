/*
 * Checks how logout(true) behaves when the auth server refuses every request. An in-process HTTP
 * server on a free loopback port answers every path with 401 and error 10004. It counts calls to
 * the revoke-employee-token path. The class points the xtranet.auth.url property at this server
 * before its test and restores the backend's auth URL afterwards. The test expects the logout to
 * raise the 10004 MessageException after exactly two revoke requests, the original call plus one
 * retry.
 */
package at.mineto.xtranet.business

import at.mineto.xtranet.AppHost
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.data.models.MessageException
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** Logout against an auth server that refuses every client token with error 10004, new ones included. */
@RunWith(RobolectricTestRunner::class)
class DataHandlerLogoutTest {
    companion object {
        /**
         * Lives in the companion object, so the count is shared by every test of the class and
         * never reset between them.
         */
        private val revokeCalls = AtomicInteger()
        /**
         * Port 0 makes the system pick a free port. The actual port is read back from address when
         * the URL is built.
         */
        private val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // One context at "/" catches every path, so every request gets the same refusal
            // whatever it asks for.
            createContext("/") { exchange ->
                if (exchange.requestURI.path.endsWith("/revoke-employee-token")) revokeCalls.incrementAndGet()
                val body = """{"message":"The client token is missing or invalid.","errorCode":10004}""".toByteArray()
                // The Content-Length is set to the exact byte count of the body before it is
                // written.
                exchange.sendResponseHeaders(401, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }

        @JvmStatic @BeforeClass fun authServer() {
            AppHost.backend
            refusing.start()
            // Must run after refusing.start(), because the URL embeds the port the server was
            // bound to.
            System.setProperty("xtranet.auth.url", "http://127.0.0.1:${refusing.address.port}/zbsauth/")
        }

        @JvmStatic @AfterClass fun restore() {
            refusing.stop(0)
            // Puts the property back to the backend's auth URL, so later test classes in the same
            // JVM reach the real test server again.
            System.setProperty("xtranet.auth.url", AppHost.backend.authUrl())
        }
    }

    @Test
    fun refusedClientTokenIsRetriedOnceThenTheErrorComesBack() {
        AppHost.startFirebase()
        val dataHandler = MAppApplication[RuntimeEnvironment.getApplication()].dataHandler

        // logout(true) is expected to throw rather than finish, because even the retried request
        // is refused.
        val error = assertThrows(MessageException::class.java) { dataHandler.logout(true) }
        assertEquals(10004, error.errorDto.errorCode)
        // Two revoke requests in total: the first attempt and a single retry, with no further
        // attempts.
        assertEquals(2, revokeCalls.get())
    }
}
