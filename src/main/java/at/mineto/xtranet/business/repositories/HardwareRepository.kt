/*
 * Declares hardware-backed inputs, where each action starts an activity through a caller-supplied
 * launcher and the matching process method handles the returned ActivityResult, with results
 * exposed as relays.
 */
package at.mineto.xtranet.business.repositories

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

import com.jakewharton.rxrelay2.PublishRelay

interface HardwareRepository {
    val scanResult: PublishRelay<String>
    val fileResult: PublishRelay<String>
    /**
     * Carries an array, in line with the allowMultiple option of the gallery and file loads.
     */
    val imagesResult: PublishRelay<Array<String>>

    /**
     * The callback is nullable, so callers may pass no handling for a denied permission.
     */
    fun takePicture(launcher: ActivityResultLauncher<Intent>, permissionDeniedCallback: (() -> Unit)?)
    fun loadFile(launcher: ActivityResultLauncher<Intent>, mimeTypes: Array<String>, allowMultiple: Boolean)
    fun loadImageFromGallery(launcher: ActivityResultLauncher<Intent>, allowMultiple: Boolean)

    fun processTakeImageResult(result: ActivityResult)
    fun processLoadFileResult(result: ActivityResult)
    fun processLoadImageResult(result: ActivityResult)
}
