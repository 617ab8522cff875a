package at.mineto.xtranet

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A TCP relay in front of the backend stand-in's REST URL that a test can cut, as a lost network
 * would. A test class points the app at [restUrl] before its apps are created (@BeforeClass) and
 * back at AppHost.backend.restUrl() afterwards (@AfterClass).
 */
object BackendGate {
    @Volatile
    private var cut = false
    private val sockets = CopyOnWriteArrayList<Socket>()
    /**
     * Created on first use of restUrl; its accept thread then runs for the life of the JVM.
     */
    private val server: ServerSocket by lazy {
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { server ->
            thread(isDaemon = true, name = "backend-gate") {
                while (true) {
                    val client = server.accept()
                    // cut is volatile so this thread sees a cut() from the test thread at once.
                    if (cut) {
                        // a lost network fails a call after a while, not at once
                        thread(isDaemon = true) {
                            Thread.sleep(300)
                            client.close()
                        }
                        continue
                    }
                    val backend = Socket(InetAddress.getLoopbackAddress(), AppHost.backend.port())
                    // Both ends are kept so cut() can close them, which ends both pipe threads.
                    sockets += listOf(client, backend)
                    pipe(client, backend)
                    pipe(backend, client)
                }
            }
        }
    }

    val restUrl: String
        get() = AppHost.backend.restUrl().replace(":${AppHost.backend.port()}/", ":${server.localPort}/")

    /** Cuts the relay (open connections are closed, new ones dropped) or opens it again. */
    fun cut(closed: Boolean) {
        cut = closed
        if (closed) {
            sockets.forEach(Socket::close)
            sockets.clear()
        }
    }

    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        try {
            from.getInputStream().copyTo(to.getOutputStream())
        } catch (e: IOException) {
            // closed by cut() or by the other side
        }
        // When either direction ends, both sockets close, so the whole connection goes.
        from.close()
        to.close()
    }
}
