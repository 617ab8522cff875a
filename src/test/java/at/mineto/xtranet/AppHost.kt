package at.mineto.xtranet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.barcodescanner.CameraSourcePreview
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStandIn
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * The host's part for the tests and the launcher: the stand-in backend that the app's base-URL setting
 * points at, the main looper, the screens the app starts, and what a user sees.
 */
object AppHost {
    /** Started once per JVM, before the app is created (call it from a @BeforeClass or before the launch). */
    val backend: BackendStandIn by lazy {
        // Port 0 takes a free port; the system properties hand its URLs to the app, so this must
        // run before the app reads them.
        BackendStandIn.start(0).also {
            System.setProperty("xtranet.rest.url", it.restUrl())
            System.setProperty("xtranet.auth.url", it.authUrl())
        }
    }

    /** The first-run app terms and privacy accepted, as a user did on an earlier start. */
    fun acceptAppTerms() = AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())).run {
        appTermsAccepted = true
        appPrivacyAccepted = true
    }

    /** Android runs the manifest's FirebaseInitProvider at process start; Robolectric runs no providers. */
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        // The provider is set up only while no FirebaseApp exists, so a second call does not
        // initialise twice.
        if (FirebaseApp.getApps(app).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    /** Logs a stand-in user in through the app's own UserService (what the login screen runs). */
    fun login(user: String, password: String) = MAppApplication[RuntimeEnvironment.getApplication()].userService.login(user, password)

    /** Runs the main looper, its clock going as real time goes, until the app's background calls and the tasks they post have settled. */
    fun settle(maxMillis: Long = 10_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMillis
        var quiet = 0
        // Ends after 25 idle checks in a row, about a second at 40 ms each, or at maxMillis; a
        // timeout returns without error.
        while (quiet < 25 && System.currentTimeMillis() < end) {
            quiet = if (looper.isIdle) quiet + 1 else 0
            looper.idleFor(Duration.ofMillis(40))
            // The real sleep lets background threads post their results before the next check.
            Thread.sleep(40)
        }
    }

    /** Creates the screen the app started last (from [from] or the application), as Android would. */
    fun startNext(from: Activity? = null): Activity? {
        // Activities started by [from] come first; the application's are checked only when it has
        // none. Null when neither started one.
        val intent: Intent = (from?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) ?: return null
        return open(intent)
    }

    fun open(intent: Intent): Activity = start(intent).get()

    /** Creates and resumes the screen [intent] names, as Android would; its controller ends it later. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<out Activity> {
        // The intent must name a component; an implicit intent throws here.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() creates, starts and resumes the screen; settling then lets its first loads
        // finish.
        return Robolectric.buildActivity(cls, intent).setup().also { settle() }
    }

    /** The Compose views under [v] that show. */
    fun composeViews(v: View): List<View> = when {
        // A hidden view hides its whole subtree.
        v.visibility != View.VISIBLE -> emptyList()
        // A Compose root is not searched as views; its content is read from semantics.
        v is RootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every Compose semantics node under [v], each before its children (drawn under them). */
    fun composeNodes(v: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Unmerged nodes keep each child's own text, so a label is found on the node that holds
        // it.
        return composeViews(v).flatMap { all((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** A Compose node's texts and content descriptions. */
    fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text on screen: views, Compose texts and content descriptions, and the dialogs that show. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is RootForTest) out += composeNodes(v).flatMap { labels(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Dialogs draw in their own windows, outside the activity's decor view.
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { d -> d.window?.decorView?.let { walk(it) } }
        return out
    }

    /** What the WebView host hands the client for a link or a failed load. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        // Always a main-frame GET with a user gesture and no headers.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The camera behind [preview]: it opens once the preview's surface exists, made here as drawing would (Robolectric makes none). */
    fun camera(preview: CameraSourcePreview): Camera {
        // Reads the preview's private fields by reflection, so renaming cameraSource or camera
        // breaks this.
        fun open() = preview.javaClass.getDeclaredField("cameraSource").apply { isAccessible = true }.get(preview)
            ?.let { source -> source.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera? }
        // surfaceCreated is fired only while the camera is not open, so the callbacks do not run
        // twice.
        if (open() == null) shadowOf(preview.getChildAt(0) as SurfaceView).fakeSurfaceHolder.let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } }
        return open() ?: error("the camera is not open")
    }

    /** One preview frame (NV21) whose brightness at x, y is [luma] (0..255). */
    fun showCamera(camera: Camera, luma: (Int, Int) -> Int) {
        val size = camera.parameters.previewSize
        // NV21 holds width*height luma bytes then half as many chroma bytes; 128 chroma means no
        // colour, e.g. 640x480 gives 460800 bytes.
        val nv21 = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        // Luma values outside 0..255 wrap when cast to a byte.
        for (y in 0 until size.height) for (x in 0 until size.width) nv21[y * size.width + x] = luma(x, y).toByte()
        shadowOf(camera).invokePreviewCallback(nv21)
    }

    fun screenshot(activity: Activity, file: File): Bitmap {
        val root = activity.window.decorView
        // The window must have been laid out; a zero width or height makes createBitmap throw.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Parent directories are created so a path such as target/launch.png can be written first
        // time.
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }
}
