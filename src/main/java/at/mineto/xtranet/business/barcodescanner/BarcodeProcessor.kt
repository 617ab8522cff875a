/*
 * Wraps an ML Kit barcode scanner in the FrameProcessorBase hooks. detectInImage hands each image
 * to one scanner client, onSuccess passes the first found barcode to the constructor callback, and
 * onFailure only logs. stop closes that client, so detection after it is not expected to work.
 */
package at.mineto.xtranet.business.barcodescanner

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.io.IOException

import timber.log.Timber

class BarcodeProcessor(
    private val onBarcodeDetected: (barcode: Barcode) -> Unit
) :
    FrameProcessorBase<List<Barcode>>() {

    companion object {
        private const val TAG = "BarcodeProcessor"
    }

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    /**
     * An empty list calls nothing; when a frame holds several barcodes, only the first is
     * reported.
     */
    override fun onSuccess(results: List<Barcode>) {
        results.firstOrNull()?.let { barcode ->
            onBarcodeDetected(barcode)
        }
    }

    override fun onFailure(e: Exception) {
        Timber.tag(TAG).e(e, "Barcode detection failed!")
    }

    /**
     * An IOException while closing is logged, not rethrown.
     */
    override fun stop() {
        try {
            scanner.close()
        } catch (e: IOException) {
            Timber.tag(TAG).e(e, "Failed to close barcode detector!")
        }
    }
}
