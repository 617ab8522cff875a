package at.mineto.xtranet

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import at.mineto.xtranet.business.barcodescanner.CameraSourcePreview
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app as Android would, under Robolectric, against the backend stand-in (started here on a free
 * port unless -Dxtranet.rest.url/-Dxtranet.auth.url point at one already running):
 *   mvn -q exec:exec@launch [-Dlaunch.screenshot=FILE] [-Dlaunch.url=DEEP_LINK] [-Dlaunch.steps="STEP;STEP..."]
 * Prints every text on screen and the activity on top, and writes a screenshot of its window.
 * Steps are what a user (or the WebView host) does: `tap:<text or content description>` (of a view or Compose content, or
 * `<view id>/<role>` for Compose content with neither), `type:<view id>=<text>` (a spinner selects that item), `menu:<item title>`,
 * `loaded` (the WebViews finish loading their pages), `drawer` (opens the drawer menu), `back`, `wait:<seconds>` (time passes
 * with the app in the foreground), `restart` (the user closes the app and starts it again from its icon),
 * `js:<method>(<args>)` (the page's script calls the app's JSInterface), `link:<url>` (the page follows a link) and
 * `pick:<file>` (the outside app the app opened last, camera, gallery or file picker, returns that file) and
 * `grant:<permission>` (the user has allowed the app that permission), `frame:<image file>` (the camera sees that image).
 */
class LaunchApp {
    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Launch {
        /**
         * Screens as Android stacks them, each controller with the intent that started it, the top
         * one last.
         */
        private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
        private val top get() = stack.last().first.get()
        /**
         * The screen that started an activity of another package, with that intent; a pick step
         * answers it.
         */
        private var outside: Pair<Activity, Intent>? = null
        /**
         * Callbacks already told about the network, so each gets onAvailable only once.
         */
        private val networks = HashSet<ConnectivityManager.NetworkCallback>()

        @Test
        fun launch() {
            val app = RuntimeEnvironment.getApplication()
            val icon = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // Throws when the manifest declares no launcher activity.
            val info = app.packageManager.queryIntentActivities(icon, 0).first().activityInfo
            icon.setClassName(app, info.name)
            val main = Intent(icon)
            // A deep link rides on the launcher intent as its data.
            System.getProperty("launch.url").takeUnless { it.isNullOrBlank() }?.let { main.data = Uri.parse(it) }
            // Android runs the manifest's content providers (androidx.startup, Firebase) as the app starts
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            // One back-facing camera, so the scanner has a camera to open.
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
            // frames come as the clock goes, as on a screen: an endless animation (the seasonal games) then ends each step
            ShadowChoreographer.setPaused(true)
            ShadowLog.stream = System.out
            stack += AppHost.start(main) to main
            println("application ${app.javaClass.name}, launched ${info.name}")
            follow()
            // Splits only at semicolons followed by a lowercase word and a colon, a semicolon or
            // the end, so other semicolons stay inside an argument.
            System.getProperty("launch.steps").orEmpty().split(Regex(";(?=\\s*[a-z]+(:|;|$))")).filter { it.isNotBlank() }.forEach { step ->
                run(step.trim(), icon)
                // Screens a step started are opened before the next step runs.
                follow()
                println("after '$step': ${top.javaClass.simpleName}" + (webView()?.let { " page: " + shadowOf(it).lastLoadedUrl } ?: ""))
            }
            println("activity on top: ${top.javaClass.name}")
            AppHost.texts(top).forEach { println("  text: $it") }
            unnamed().forEach { (name, _) -> println("  tap:$name (without text or description)") }
            val file = File(System.getProperty("launch.screenshot", "target/launch.png"))
            val bmp = AppHost.screenshot(top, file)
            println("screenshot ${bmp.width}x${bmp.height}: ${file.absolutePath}")
        }

        /** Opens the screens the app started and hands the results of finished ones back, as Android does. */
        private fun follow() {
            while (true) {
                // Settling first lets the app's posted work start its screens before they are
                // looked for.
                AppHost.settle()
                // Android reports the default network to each callback registered for it
                val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
                // add() is true only for callbacks not seen before; a missing active network
                // throws here.
                shadowOf(cm).networkCallbacks.filter { networks.add(it) }.forEach { it.onAvailable(cm.activeNetwork!!) }
                frames()
                // The bottom screen is never popped, even when it finishes.
                if (stack.size > 1 && top.isFinishing) {
                    val (done, intent) = stack.removeAt(stack.size - 1)
                    // The result goes to the screen now on top, with the intent that started the
                    // finished one, as onActivityResult would.
                    shadowOf(top).receiveResult(intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
                    continue
                }
                // The top screen's starts are taken before the application's; when none are left
                // the loop ends.
                val next = shadowOf(top).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
                if (next.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
                    // Another package's activity is not opened; it is kept for pick and the loop
                    // goes on.
                    println("leaves the app: $next"); outside = top to next; continue
                }
                stack += AppHost.start(next) to next
            }
        }

        /** Draws frames for a second, as the screen would, so that animations driven by drawing (the drawer's slide) end. */
        private fun frames() {
            // At least 1x1, since the window may not have a size yet.
            val canvas = Canvas(Bitmap.createBitmap(top.window.decorView.width.coerceAtLeast(1), top.window.decorView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
            // 60 frames 16 ms apart make about a second of screen time.
            repeat(60) { top.window.decorView.draw(canvas); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        }

        private fun roots() = listOf(top.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

        private fun unlabelled(node: SemanticsNode): Boolean = AppHost.labels(node).isEmpty() && node.children.all { unlabelled(it) }

        /** Tappable Compose content that neither it nor its content names, as "<id of its view>/<role or content>". */
        private fun unnamed(): List<Pair<String, SemanticsNode>> = roots().flatMap { AppHost.composeViews(it) }.flatMap { view ->
            val name = generateSequence(view) { it.parent as? View }.first { it.id != View.NO_ID }.let { top.resources.getResourceEntryName(it.id) }
            // Only clickable nodes with no label on themselves or any descendant.
            AppHost.composeNodes(view).filter { SemanticsActions.OnClick in it.config && unlabelled(it) }
                .map { "$name/${it.config.getOrNull(SemanticsProperties.Role) ?: "content"}" to it }
        }

        private fun run(step: String, icon: Intent) {
            // A step without a colon gets an empty argument, e.g. back or drawer.
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val roots = roots()
            when (verb) {
                "tap" -> roots.firstNotNullOfOrNull { find(it) { v -> (v as? TextView)?.text?.toString().equals(arg, true) || v.contentDescription?.toString().equals(arg, true) == true } }?.let { click(it) }
                    ?: tapCompose(roots.flatMap { AppHost.composeNodes(it) }, arg)
                "type" -> { val (id, text) = arg.split('=', limit = 2)
                    // Adapter views select the first item whose toString equals the text; any
                    // other view must be a TextView.
                    when (val view = top.findViewById<View>(top.resources.getIdentifier(id, "id", top.packageName))) {
                        is AdapterView<*> -> view.setSelection((0 until view.count).first { view.getItemAtPosition(it).toString() == text })
                        else -> (view as TextView).text = text } }
                "menu" -> shadowOf(top).clickMenuItem(((find(top.window.decorView) { it is Toolbar } as Toolbar?)?.menu?.takeIf { it.size() > 0 } ?: shadowOf(top).optionsMenu).let { m ->
                    (0 until m.size()).map { m.getItem(it) }.first { it.isVisible && it.title.toString().equals(arg, true) }.itemId })
                "loaded" -> roots.forEach { r -> find(r) { it is WebView }?.let { w -> w as WebView
                    // Only the first WebView of each root is told its page finished, with the URL
                    // it last loaded.
                    shadowOf(w).webViewClient.onPageFinished(w, shadowOf(w).lastLoadedUrl) } }
                "drawer" -> (find(top.window.decorView) { it is DrawerLayout } as DrawerLayout).openDrawer(GravityCompat.START, false)
                "back" -> @Suppress("DEPRECATION") top.onBackPressed()
                "js" -> { val page = shadowOf(webView()).getJavascriptInterface("JSInterface")
                    // The first public method of that name is taken; overloads are not told apart.
                    val method = page.javaClass.methods.first { it.name == arg.substringBefore('(') }
                    // the last arguments are split off first: the first may be JSON
                    val values = arg.substringAfter('(').removeSuffix(")").reversed().split(',', limit = method.parameterCount).map { it.reversed() }.reversed().filter { method.parameterCount > 0 }
                    // E.g. send({"a":1,"b":2},3) with two parameters gives the JSON and 3, as only
                    // the last comma splits. Int and Boolean are parsed trimmed, other types get
                    // the raw text; a return value is printed, cut to 100 characters.
                    method.invoke(page, *method.parameterTypes.zip(values) { t, v -> when (t) { Int::class.java -> v.trim().toInt(); Boolean::class.java -> v.trim().toBoolean(); else -> v } }.toTypedArray())?.let { println("the page reads: ${it.toString().take(100)}") } }
                "link" -> webView()!!.let { w -> if (!shadowOf(w).webViewClient.shouldOverrideUrlLoading(w, AppHost.request(arg))) w.loadUrl(arg) }
                "frame" -> { val camera = AppHost.camera(find(top.window.decorView) { it is CameraSourcePreview } as CameraSourcePreview)
                    val size = camera.parameters.previewSize
                    // Scaled to the preview size, so any picture size works; an unreadable file
                    // decodes to null and fails here.
                    val picture = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(arg), size.width, size.height, true)
                    // Integer luma from weights in thousandths, e.g. pure red gives 255*299/1000 =
                    // 76.
                    AppHost.showCamera(camera) { x, y -> picture.getPixel(x, y).let { (Color.red(it) * 299 + Color.green(it) * 587 + Color.blue(it) * 114) / 1000 } } }
                "wait" -> repeat(arg.trim().toInt() * 25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40)); Thread.sleep(10) }
                "restart" -> { // the user closes the app and taps its icon: the screens end, the app's data stays
                    // Screens end top first, as Android tears them down.
                    stack.asReversed().forEach { (screen, _) -> screen.pause().stop().destroy() }
                    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
                    // The outside app goes with the screens, so a pick right after a restart
                    // fails.
                    stack.clear(); outside = null
                    AppHost.settle()
                    // The icon intent carries no deep link.
                    stack += AppHost.start(icon) to icon }
                "grant" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg)
                "pick" -> { val app = RuntimeEnvironment.getApplication()
                    // A copy in the app's external files dir, overwritten if present, is what gets
                    // handed back.
                    val file = File(app.getExternalFilesDir(null), File(arg).name).also { File(arg).copyTo(it, true) }
                    // Throws when the manifest declares no FileProvider.
                    val authority = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.first { it.name == FileProvider::class.java.name }.authority
                    val (from, intent) = outside ?: error("no outside app is open")
                    // a camera app writes the photo where the app asked it to
                    intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)?.let { out -> app.contentResolver.openOutputStream(out)!!.use { file.inputStream().copyTo(it) } }
                    // Always answers RESULT_OK with the file's content URI as data.
                    shadowOf(from).receiveResult(intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, authority, file))) }
                else -> error("unknown step $step")
            }
        }

        /** Taps the Compose content with that text or content description, or the unnamed content of that name. */
        private fun tapCompose(nodes: List<SemanticsNode>, arg: String) {
            // Labels match first, ignoring case; unnamed content names are tried only when no
            // label matches.
            val node = nodes.firstOrNull { n -> AppHost.labels(n).any { it.equals(arg, true) } } ?: unnamed().firstOrNull { it.first == arg }?.second
            // Climbs to the nearest node with a click action, since a label may sit on a child of
            // the clickable node.
            val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } ?: error("no '$arg' on screen")
            clickable.config[SemanticsActions.OnClick].action!!.invoke()
        }

        private fun webView() = find(top.window.decorView) { it is WebView } as WebView?

        private fun find(v: View, match: (View) -> Boolean): View? = when {
            // A hidden view hides its whole subtree.
            v.visibility != View.VISIBLE -> null
            match(v) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
            else -> null
        }

        private fun click(view: View) {
            var v: View? = view
            while (v != null) {
                val parent = v.parent
                // A list row is clicked through its list, so the item listener runs with the row's
                // position.
                if (parent is AdapterView<*>) { parent.performItemClick(v, parent.getPositionForView(v), 0); return }
                // Otherwise the nearest clickable ancestor takes the click, as a touch would reach
                // it.
                if (v.isClickable) { v.performClick(); return }
                v = parent as? View
            }
            // With nothing clickable up the chain, the click goes to the view itself.
            view.performClick()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // A blank URL counts as unset: the backend is started here and sets both URL
            // properties.
            if (System.getProperty("xtranet.rest.url").isNullOrBlank()) {
                System.clearProperty("xtranet.rest.url")
                AppHost.backend
            }
            val result = JUnitCore().run(Launch::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Exit code 1 on any failure; exitProcess also ends the threads the run left running.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
