/*
 * Robolectric tests that call JavaScriptInterface methods the way a page script would. Each answer
 * from the app is a "javascript:" URL loaded into the WebView, read here as its last loaded URL;
 * the data itself is then fetched through a getter such as getDeviceInfo, getCommentImage or
 * getScanResult. openNews logs in through IntranetPagesTest.openMain and fills the main and
 * webView fields that lastJs and the tests rely on, so it must run first in each test. The tests
 * cover device info, uploading and deleting the profile picture, comment images from the gallery
 * and the camera, group selection, barcode scanning and the post editor.
 */
package at.mineto.xtranet.presentation.screens.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import at.mineto.xtranet.AppHost
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.barcodescanner.CameraSourcePreview
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

/** The page's side of the JSInterface bridge: calls as a page makes them, answers as the app sends them back. */
@RunWith(RobolectricTestRunner::class)
class JavaScriptBridgeTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.backend
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val base = "http://127.0.0.1:${AppHost.backend.port()}"
    /**
     * These are set by openNews; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var main: AppCompatActivity
    private lateinit var webView: WebView

    @Before
    fun firebase() = AppHost.startFirebase()

    private fun openNews(user: String = "HU100001", password: String = "summer24"): JavaScriptInterface {
        main = IntranetPagesTest.openMain(user, password)
        webView = main.findViewById(R.id.webView)
        return shadowOf(webView).getJavascriptInterface("JSInterface") as JavaScriptInterface
    }

    private fun lastJs() = shadowOf(webView).lastLoadedUrl

    @Test
    fun deviceInfoIsSentAsJson() {
        val page = openNews()
        // The request returns at once. The app then calls onDeviceInfoResult with no arguments,
        // and the page fetches the JSON through getDeviceInfo.
        page.requestDeviceInfo()
        IntranetPagesTest.settleUntil { page.getDeviceInfo() != null }
        assertEquals("javascript:onDeviceInfoResult()", lastJs())
        val info = JSONObject(page.getDeviceInfo()!!)
        assertEquals("HU100001", info.getString("username"))
        // The employee_token sent in the info must still be active at the backend.
        assertTrue(AppHost.backend.isTokenActive(info.getString("employee_token")))
    }

    @Test
    fun profilePictureIsUploadedAndDeletedThenThePageReloads() {
        // HU100008 has no picture; the test leaves it so
        val page = openNews("HU100008", "autumn24")
        val users = MAppApplication[app].userService
        // The profile page is loaded before each call, so lastJs returning to home shows the app
        // reloaded the page after the call.
        val home = lastJs()
        val picture = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGOQqziBFTEMLQkABkZXgRDDjAEAAAAASUVORK5CYII="
        webView.loadUrl("$base/pages/profile")
        page.onSavePicture(picture)
        IntranetPagesTest.settleUntil { lastJs() == home }
        assertEquals(home, lastJs())
        // The stored profile picture is exactly the data URL string that was sent.
        assertEquals(picture, users.profile!!.userProfileImage)

        webView.loadUrl("$base/pages/profile")
        page.deleteImage()
        IntranetPagesTest.settleUntil { lastJs() == home }
        // read back from the stand-in after the delete
        assertEquals(null, users.profile!!.userProfileImage)
    }

    @Test
    fun imageFromGalleryComesBackAsJpegDataUrl() {
        val page = openNews()
        page.chooseCommentImage()
        AppHost.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The chooser offers two entries, and index 1 picks an image from the gallery.
        assertEquals(listOf("Take photo", "Choose image"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it) })
        dialog.listView.performItemClick(null, 1, 1)
        AppHost.settle()

        val gallery = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, gallery.action)
        assertEquals("image/*", gallery.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // The chooser is answered as a gallery would answer it, with a media content URI.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/42")))
        AppHost.settle()

        assertEquals("javascript:commentImageChosen()", lastJs())
        val dataUrl = page.getCommentImage()!!
        // The image comes back as a base64 JPEG data URL; decoding it lets the test check the size
        // that was sent.
        assertTrue(dataUrl.startsWith("data:image/jpeg;base64,"))
        val jpeg = Base64.decode(dataUrl.substringAfter(","), Base64.DEFAULT)
        val sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // Robolectric's media store gives a 100x100 picture: within 800 px it is sent at its size
        assertEquals(100 to 100, sent.width to sent.height)
    }

    /** Real image decoding: Robolectric's default graphics make a picture of any file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoTheCameraLeftEmptyIsNotSent() {
        val page = openNews()
        // The camera permission is granted first, because entry 0 of the chooser dialog opens the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        page.chooseCommentImage()
        AppHost.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        AppHost.settle()
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)

        // the camera app reports a photo but wrote nothing into the app's file
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent())
        AppHost.settle()
        // The camera reported success but left the file empty, so the page gets no comment image.
        assertEquals(null, page.getCommentImage())
    }

    @Test
    fun pickedGroupGoesBackToThePage() {
        val page = openNews()
        // The groups are passed as a JSON array, with index 0 as the current selection.
        page.selectGroup("""[{"id":-1,"name":"Public"},{"id":7,"name":"Store Budapest"},{"id":9,"name":"Region East"}]""", 0)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val groups = AppHost.open(started)
        assertTrue(groups is GroupSelectionActivity)
        assertTrue(AppHost.texts(groups).containsAll(listOf("Target group", "Public", "Store Budapest", "Region East")))

        val list = groups.findViewById<RecyclerView>(R.id.list)
        // Adapter position 2 reaches the page as index 1, as the last assertion shows.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(groups).clickMenuItem(R.id.menu_group_selection_done)
        assertTrue(groups.isFinishing)
        val groupsShadow = shadowOf(groups)
        // receiveResult hands the group screen's result code and intent to main, as if the screen
        // had returned them.
        shadowOf(main).receiveResult(started, groupsShadow.resultCode, groupsShadow.resultIntent)
        AppHost.settle()
        assertEquals("javascript:groupSelected(1)", lastJs())
    }

    @Test
    fun scannedCodeGoesBackToThePage() {
        val page = openNews()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // One back-facing camera is registered, so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        page.startCameraScanner()
        val scanner = AppHost.startNext(main)!!
        assertTrue(scanner is BarcodeScannerActivity)

        // the camera starts once its surface exists; then a preview frame shows the code
        val preview = scanner.findViewById<CameraSourcePreview>(R.id.cameraPreview)
        val camera = AppHost.camera(preview)
        val size = camera.parameters.previewSize
        // A Code 128 barcode of the number is drawn at the preview's size; showCamera paints set
        // bits as 0 and all other bits as 255.
        val code = MultiFormatWriter().encode("4006381333931", BarcodeFormat.CODE_128, size.width, size.height)
        AppHost.showCamera(camera) { x, y -> if (code.get(x, y)) 0 else 255 }
        IntranetPagesTest.settleUntil { page.getScanResult() != null }

        // After a successful read, the scanner closes and the page's onScanSuccess is called.
        assertTrue(scanner.isFinishing)
        assertEquals("javascript:onScanSuccess()", lastJs())
        assertEquals("4006381333931", page.getScanResult())
    }

    @Test
    fun postEditorSavesThroughThePageAndCloses() {
        val page = openNews()
        page.openPostEditor("$base/pages/post-editor", false)
        val editor = AppHost.startNext(main) as WebActivity
        val editorView = editor.findViewById<WebView>(R.id.webView)
        assertEquals("$base/pages/post-editor", shadowOf(editorView).lastLoadedUrl)
        // The title the page reports through WebChromeClient appears on the editor screen.
        shadowOf(editorView).webChromeClient.onReceivedTitle(editorView, "New post")
        assertTrue(AppHost.texts(editor).contains("New post"))

        val save = editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_post_editor_save)
        // The save item gets its title after the editor starts, so the test waits for it; the item
        // stays disabled until the page calls updatePostStatus(true).
        IntranetPagesTest.settleUntil { save.title == "Save post" }
        assertEquals("Save post", save.title)
        assertFalse(save.isEnabled)
        val editorPage = shadowOf(editorView).getJavascriptInterface("JSInterface") as JavaScriptInterface
        editorPage.updatePostStatus(true)
        AppHost.settle()
        // The item is read again from the toolbar menu after the status change.
        val enabledSave = editor.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_post_editor_save)
        assertTrue(enabledSave.isEnabled)
        // Save calls the page's postTriggered; the page then closes the editor through
        // closePostEditor.
        editor.onOptionsItemSelected(enabledSave)
        assertEquals("javascript:postTriggered()", shadowOf(editorView).lastLoadedUrl)
        editorPage.closePostEditor()
        assertTrue(editor.isFinishing)
    }
}
