package at.mineto.xtranet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app as Android would, under Robolectric, against the backend stand-in (started here on a free
 * port unless -Dxtranet.rest.url/-Dxtranet.auth.url point at one already running):
 *   mvn -q test-compile exec:exec@launch [-Dlaunch.screenshot=FILE] [-Dlaunch.url=DEEP_LINK]
 * Prints every text on screen and the activity on top, and writes a screenshot of its window.
 */
class LaunchApp {
    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Launch {
        @Test
        fun launch() {
            val app = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
            main.setClassName(app, info.name)
            System.getProperty("launch.url").takeUnless { it.isNullOrBlank() }?.let { main.data = Uri.parse(it) }
            var top: Activity = AppHost.open(main)
            println("application ${app.javaClass.name}, launched ${info.name}")
            while (true) top = AppHost.startNext(top) ?: break
            println("activity on top: ${top.javaClass.name}")
            AppHost.texts(top).forEach { println("  text: $it") }
            val file = File(System.getProperty("launch.screenshot", "target/launch.png"))
            val bmp = AppHost.screenshot(top, file)
            println("screenshot ${bmp.width}x${bmp.height}: ${file.absolutePath}")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            if (System.getProperty("xtranet.rest.url").isNullOrBlank()) {
                System.clearProperty("xtranet.rest.url")
                AppHost.backend
            }
            val result = JUnitCore().run(Launch::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
