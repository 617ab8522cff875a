/*
 * Declares the native methods a WebView page can call, such as file and image picking, device
 * info, camera scanning, logout, group selection and the post editor. Each result type has a
 * getter and setter pair. Native code stores a string through the unannotated setter, and page
 * script reads it back through the annotated getter.
 */
package at.mineto.xtranet.presentation.screens.web

import android.webkit.JavascriptInterface

interface JavaScriptInterface {
    /**
     * Only members that carry this annotation can be reached from page script on API 17 and later,
     * so the plain setters below can be called from native code only.
     */
    @JavascriptInterface
    fun onConnectionError()

    @JavascriptInterface
    fun loadFile(mimeTypes: String)

    @JavascriptInterface
    fun getFileResult(): String?

    fun setFileResult(fileResult: String?)

    @JavascriptInterface
    fun getDeviceInfo(): String?

    fun setDeviceInfo(deviceInfo: String?)

    @JavascriptInterface
    fun requestDeviceInfo()

    @JavascriptInterface
    fun getImageData(): String?

    fun setImageData(imageData: String?)

    @JavascriptInterface
    fun loadImage()

    @JavascriptInterface
    fun onSavePicture(base64Image: String)

    /**
     * Returns null until native code has stored a scan result through setScanResult.
     */
    @JavascriptInterface
    fun getScanResult(): String?

    fun setScanResult(value: String?)

    @JavascriptInterface
    fun startCameraScanner()

    @JavascriptInterface
    fun getPostImages(): String?

    fun setPostImages(value: String?)

    @JavascriptInterface
    fun choosePostImages()

    @JavascriptInterface
    fun deleteImage()

    @JavascriptInterface
    fun getCommentImage(): String?

    fun setCommentImage(value: String?)

    @JavascriptInterface
    fun chooseCommentImage()

    @JavascriptInterface
    fun captureImage()

    @JavascriptInterface
    fun updatePostStatus(postButtonEnabled: Boolean)

    @JavascriptInterface
    fun logout()

    @JavascriptInterface
    fun selectGroup(jsonGroups: String?, currentGroup: Int)

    @JavascriptInterface
    fun openPostEditor(url: String?, isEdit: Boolean)

    @JavascriptInterface
    fun closePostEditor()
}
