/*
 * Drives a CountDownPausableTimer of 10 seconds with 1-second ticks on the Robolectric main
 * looper, advancing its clock by hand. One test checks that pausing after 3 seconds stops ticks
 * and finishing, and that start() resumes from the remaining 7 seconds. The other checks that
 * pausing before start or after finish changes nothing.
 */
package at.mineto.xtranet.business.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownPausableTimerTest {
    private val ticks = mutableListOf<Long>()
    private var finished = 0
    /**
     * Ticks record the remaining milliseconds; finished counts how often onTimerFinish ran.
     */
    private val timer = object : CountDownPausableTimer(10_000, 1_000) {
        override fun onTimerTick(millisUntilFinished: Long) { ticks += millisUntilFinished }
        override fun onTimerFinish() { finished++ }
    }

    /**
     * idleFor moves the main looper's clock forward and runs every message that falls due within
     * that span.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun pauseKeepsTheRemainingTimeAndStartResumesIt() {
        timer.start()
        advance(3_000)
        timer.pause()
        // Earlier ticks are discarded, so the next check covers only the paused span.
        ticks.clear()

        advance(20_000)
        assertEquals(listOf<Long>(), ticks)
        assertEquals(0, finished)

        timer.start()
        advance(0)
        // 3000 ms had elapsed, so about 7000 ms remain. The first tick after resuming must report
        // between 6001 and 7000.
        assertTrue(ticks.toString(), ticks.first() in 6_001..7_000)
        advance(6_900)
        // 3000 + 6900 = 9900 ms of running time, so the timer has not finished yet.
        assertEquals(0, finished)
        advance(200)
        // 200 ms more brings the running time to 10100 ms, past 10000, so it has finished exactly
        // once.
        assertEquals(1, finished)
    }

    @Test
    fun pauseBeforeStartOrAfterFinishIsHarmless() {
        // Pausing a timer that never started must not throw or disturb the following start.
        timer.pause()
        timer.start()
        advance(10_100)
        timer.pause()
        advance(10_000)
        // After finishing at 10100 ms, the pause and a further 10 seconds do not cause a second
        // finish.
        assertEquals(1, finished)
    }
}
