/*
 * Turns sensor readings into shake callbacks: force in g from three axes is compared with a
 * threshold, and shakeTimestamp drops repeats within the slop time.
 */
package at.mineto.xtranet.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeEventListener(private val onShake: () -> Unit) : SensorEventListener {

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
    }

    private var shakeTimestamp: Long = 0

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val (valX, valY, valZ) = event.values
        // acceleration on each axis expressed in multiples of earth gravity
        val gX = valX / SensorManager.GRAVITY_EARTH
        val gY = valY / SensorManager.GRAVITY_EARTH
        val gZ = valZ / SensorManager.GRAVITY_EARTH
        // Example: axes of 2, 1.5 and 1 g give sqrt(7.25) ≈ 2.69, just below 2.7, so no shake.
        val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble())
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()
            // ignore shakes that follow the previous one too closely
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return
            }
            shakeTimestamp = now
            onShake()
        }
    }
}
