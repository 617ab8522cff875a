/*
 * Feeds synthetic NV21 camera frames to BarcodeProcessor and collects the raw values it reports.
 * One frame carries a CODE_128 barcode drawn by ZXing into the luminance plane. The other frame is
 * plain white. The main looper is drained before the results are read.
 */
package at.mineto.xtranet.business.barcodescanner

import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class BarcodeProcessorTest {

    private val width = 640
    private val height = 480

    /** An NV21 camera frame: the Y plane from the drawn code (or white), then neutral chroma. */
    private fun frame(cardNumber: String?): ByteBuffer {
        // Encodes the number into a 640 by 480 BitMatrix. A null card number gives no matrix, and
        // so a blank frame.
        val code = cardNumber?.let { MultiFormatWriter().encode(it, BarcodeFormat.CODE_128, width, height) }
        // NV21 holds a full Y plane plus half as many chroma bytes: 640 × 480 × 3 / 2 = 460800
        // bytes. The value 128 is neutral chroma.
        val nv21 = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            // Only the first width × height bytes (the Y plane) are written: 0 (black) where the
            // matrix bit is set, 255 (white) elsewhere.
            nv21[y * width + x] = if (code?.get(x, y) == true) 0 else 255.toByte()
        }
        return ByteBuffer.wrap(nv21)
    }

    private fun scan(frame: ByteBuffer): List<String?> {
        val detected = mutableListOf<String?>()
        // The callback collects every reported rawValue, so the list also shows if a code is
        // reported more than once.
        BarcodeProcessor { detected += it.rawValue }.process(frame, width, height, 0)
        // Runs whatever is queued on the main looper before the list is returned, so results
        // delivered there are counted.
        shadowOf(Looper.getMainLooper()).idle()
        return detected
    }

    @Test
    fun frameWithCardBarcodeGivesItsNumber() {
        assertEquals(listOf("9120012345678"), scan(frame("9120012345678")))
    }

    @Test
    fun blankFrameGivesNothing() {
        assertEquals(emptyList<String?>(), scan(frame(null)))
    }
}
