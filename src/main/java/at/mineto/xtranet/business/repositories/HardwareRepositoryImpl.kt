/*
 * Captures camera photos and picks gallery images or arbitrary files through Activity Result
 * launchers, then turns each result into Base64 text pushed to the public relays. Callers start an
 * intent with takePicture, loadImageFromGallery or loadFile, then pass the returned ActivityResult
 * to the matching process method. Camera capture writes to a temporary file whose path and URI
 * stay in imgPath and imgUri between the launch and processTakeImageResult, so only one capture
 * should be pending at a time. Images are rotated by their stored orientation, shrunk to at most
 * 800 pixels on the longer side and encoded as JPEG before publishing.
 */
package at.mineto.xtranet.business.repositories

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import at.mineto.xtranet.presentation.extensions.toBase64
import com.jakewharton.rxrelay2.PublishRelay
import com.vanniktech.rxpermission.Permission
import com.vanniktech.rxpermission.RxPermission
import io.reactivex.disposables.CompositeDisposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class HardwareRepositoryImpl @Inject constructor(
    private val application: Application,
    private val rxPermission: RxPermission,
) : HardwareRepository {

    /**
     * Path of the pending camera file; set in takePicture before launching and cleared in
     * processTakeImageResult after the file is deleted.
     */
    private var imgPath: String? = null

    /**
     * Content URI given to the camera as EXTRA_OUTPUT for the same file, and read back later to
     * decode the photo.
     */
    private var imgUri: Uri? = null

    /** @see HardwareRepository.imagesResult */
    override val imagesResult: PublishRelay<Array<String>> = PublishRelay.create()

    /** @see HardwareRepository.fileResult */
    override val fileResult: PublishRelay<String> = PublishRelay.create()

    /** @see HardwareRepository.scanResult */
    override val scanResult: PublishRelay<String> = PublishRelay.create()

    /**
     * Holds the camera permission request subscriptions started in takePicture.
     */
    private val disposables = CompositeDisposable()

    override fun takePicture(launcher: ActivityResultLauncher<Intent>, permissionDeniedCallback: (() -> Unit)?) {
        // If permission is already granted, capture starts at once; otherwise the request below
        // calls this method again on grant, the check then passes and the intent is launched.
        if (rxPermission.isGranted(Manifest.permission.CAMERA)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // If no file can be created, the camera is not launched and neither callback is
            // invoked.
            createImageFile()?.let { file ->
                imgPath = file.path
                // The file is exposed to the camera app as a content URI through the FileProvider
                // registered under this authority.
                imgUri = FileProvider.getUriForFile(application, "hu.penny.mapp.provider", file)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
                launcher.launch(intent)
            }
        } else {
            disposables.add(
                rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe { permission ->
                        if (permission.state() == Permission.State.GRANTED) {
                            takePicture(launcher, permissionDeniedCallback)
                        } else {
                            permissionDeniedCallback?.invoke()
                        }
                    }
            )
        }
    }

    private fun createImageFile(): File? {
        val storageDir = application.getExternalFilesDir(null)
        if (storageDir != null) {
            // mkdir creates only the last path segment; a path that exists but is a plain file
            // also yields null.
            val doesExist = storageDir.exists() || storageDir.mkdir()
            val isDir = doesExist && storageDir.isDirectory
            if (!doesExist || !isDir) {
                return null
            }
        }

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "image_$timeStamp"

        return try {
            // createTempFile appends a random part to the prefix, so two captures in the same
            // second get distinct names; a null storageDir puts the file in the default temporary
            // directory.
            File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            null
        }
    }

    override fun loadImageFromGallery(launcher: ActivityResultLauncher<Intent>, allowMultiple: Boolean) {
        loadFile(launcher, arrayOf("image/*"), allowMultiple)
    }

    override fun loadFile(launcher: ActivityResultLauncher<Intent>, mimeTypes: Array<String>, allowMultiple: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)

        // With several types the base type is the wildcard and EXTRA_MIME_TYPES narrows the
        // picker; with one type it is set directly. mimeTypes must not be empty, since first()
        // throws on an empty array.
        if(mimeTypes.size > 1) {
            intent.type = "*/*"
        } else {
            intent.type = mimeTypes.first()
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)

        if(mimeTypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }

        launcher.launch(Intent.createChooser(intent, null))
    }

    override fun processTakeImageResult(result: ActivityResult) {
        val imageUri = imgUri
        val imageFilePath = imgPath

        // A cancelled capture publishes nothing, and neither does a photo that fails to decode.
        if (result.resultCode == RESULT_OK && imageUri != null && imageFilePath != null) {
            processCameraImage(imageUri, imageFilePath)?.let { imageResult -> imagesResult.accept(arrayOf(imageResult)) }
        }

        // The temporary file is deleted whatever the result code, because its contents were
        // already encoded above; clearing both fields keeps a later result from reusing them.
        if (imageFilePath != null) {
            File(imageFilePath).delete()

            imgPath = null
            imgUri = null
        }
    }

    override fun processLoadImageResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val clipData = data?.clipData
            // With EXTRA_ALLOW_MULTIPLE, several picks arrive in clipData, and a single pick
            // arrives in data.
            if (clipData != null && clipData.itemCount > 0) {
                // Multiple files were selected.
                val images = ArrayList<String>()
                repeat(clipData.itemCount) {
                    val uri = clipData.getItemAt(it).uri

                    // Images that fail to load are skipped, so the published array can be shorter
                    // than the selection, or even empty.
                    processGalleryImage(uri)?.let(images::add)
                }

                imagesResult.accept(images.toTypedArray())
            } else {
                // Only one file was selected.
                result.data?.data?.let { uri ->
                    processGalleryImage(uri)?.let { imageResult -> imagesResult.accept(arrayOf(imageResult)) }
                }
            }
        }
    }

    override fun processLoadFileResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The whole file is read into memory and published as Base64 tagged with its resolver
            // MIME type; without a MIME type nothing is published. Only FileNotFoundException is
            // caught here.
            result.data?.data?.let { fileUri ->
                try {
                    val contentResolver = application.contentResolver
                    val mimeType = contentResolver.getType(fileUri)
                    contentResolver.openInputStream(fileUri)?.use(InputStream::readBytes)?.let { data ->
                        if (mimeType != null) {
                            fileResult.accept(data.toBase64(mimeType))
                        }
                    }
                } catch (e: FileNotFoundException) {
                    Timber.e(e, "Could not open file.")
                }
            }
        }
    }

    @Suppress("ImplicitDefaultLocale")
    private fun processCameraImage(imageUri: Uri, imageFilePath: String): String? {
        try {
            // A stream that cannot be opened throws FileNotFoundException and yields null, as does a
            // file that decodes to no image.
            val imgBitmap = application.contentResolver.openInputStream(imageUri)?.use(BitmapFactory::decodeStream)
                ?: return null

            // EXIF is read from the file path rather than the URI; without it the image is treated
            // as unrotated.
            val ei: ExifInterface? = try {
                ExifInterface(imageFilePath)
            } catch (e: IOException) {
                Timber.e(e, "Could not retrieve exif interface.")
                null
            }

            val orientation: Int? = ei?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three pure rotations are mapped; mirrored and transposed orientations,
            // UNDEFINED and missing EXIF all give 0.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

            return scaleDownAndEncodeImage(imgBitmap, degrees)
        } catch (e: FileNotFoundException) {
            Timber.e(e, "Could not find image file.")
            return null
        }
    }

    private fun processGalleryImage(uri: Uri): String? {
        val imgBitmap = try {
            MediaStore.Images.Media.getBitmap(application.contentResolver, uri)
        } catch (e: IOException) {
            Timber.e(e, "Could not process image.")
            null
        } ?: return null

        val degrees = try {
            // The angle comes from the MediaStore orientation column; a null cursor, an empty
            // result or any exception from the query yields 0.
            val cursor: Cursor? = application.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)

            cursor?.use {
                if (it.moveToFirst()) it.getInt(0) else 0
            } ?: 0
        } catch (e: java.lang.Exception) {
            0
        }

        // Also deletes a still pending camera file if there is one, without clearing imgPath or
        // imgUri.
        imgPath?.let { File(it).delete() }

        return scaleDownAndEncodeImage(imgBitmap, degrees)
    }

    private fun scaleDownAndEncodeImage(bitmap: Bitmap, rotationDegrees: Int): String {
        val maxSize: Double = 800.0
        // Example: 4000x3000 gives 800/4000 = 0.2 and an 800x600 target; 400x300 gives 2.0, and
        // since images are never enlarged it stays as it is.
        val widthFactor: Double = maxSize / Math.max(bitmap.width, bitmap.height)
        val targetWidth: Int = (bitmap.width * widthFactor).toInt()
        val targetHeight: Int = (bitmap.height * widthFactor).toInt()

        val imgBitmapScaled = if (rotationDegrees != 0) {
            val matrix = Matrix()

            // The scale is set before postRotate so the matrix scales first and then rotates; a
            // 4000x3000 photo at 90 degrees comes out 600x800.
            if (widthFactor < 1.0) {
                val scaleFactorWidth = targetWidth.toFloat() / bitmap.width
                val scaleFactorHeight = targetHeight.toFloat() / bitmap.height

                // Scale first and then rotate.
                matrix.setScale(scaleFactorWidth, scaleFactorHeight)
            }

            matrix.postRotate(rotationDegrees.toFloat())

            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } else {
            // Only scale without rotation.
            if (widthFactor < 1.0) {
                Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
            } else {
                bitmap
            }
        }

        val stream = ByteArrayOutputStream()
        // Quality 75 of 100 trades file size for detail; the bytes then go to toBase64 with the
        // JPEG MIME type.
        imgBitmapScaled.compress(Bitmap.CompressFormat.JPEG, 75, stream)

        val byteArray: ByteArray = stream.toByteArray()

        return byteArray.toBase64("image/jpeg")
    }
}
