package at.mineto.xtranet.business.util

import android.os.CountDownTimer
import android.os.SystemClock

/**
 * A countdown on [CountDownTimer] that can be paused: [start] starts it, or resumes it with the time that was
 * left when [pause] was called. Must be started on a thread with a looper.
 */
abstract class CountDownPausableTimer(millisInFuture: Long, private val countDownInterval: Long) {
    private var millisRemaining = millisInFuture
    private var endTime = 0L
    private var timer: CountDownTimer? = null

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    fun start() {
        timer?.cancel()
        // Keeps the absolute end so pause can compute what is left. For example, 10000 ms left and
        // a pause 3000 ms later leave 7000 ms.
        endTime = SystemClock.elapsedRealtime() + millisRemaining
        timer = object : CountDownTimer(millisRemaining, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) = onTimerTick(millisUntilFinished)

            override fun onFinish() {
                // Pausing first drops the timer and sets the remainder to about zero.
                pause()
                onTimerFinish()
            }
        }.start()
    }

    fun pause() {
        timer?.let {
            it.cancel()
            // Clamped at 0 for a pause that comes after the end time.
            millisRemaining = maxOf(0L, endTime - SystemClock.elapsedRealtime())
        }
        timer = null
    }
}
