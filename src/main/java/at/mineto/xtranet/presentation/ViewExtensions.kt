package at.mineto.xtranet.presentation

import android.os.Handler
import android.view.MotionEvent
import android.view.View

fun View.setOnVeryLongClickListener(listener: () -> Unit) {

    setOnTouchListener(object : View.OnTouchListener {

        private val longClickDuration = 3000L
        // Posts to the looper of the thread that called setOnVeryLongClickListener, normally the
        // main thread.
        private val handler = Handler()

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            if (event?.action == MotionEvent.ACTION_DOWN) {
                // The listener fires once after 3000 ms of holding; lifting before then, or a
                // parent taking over the touch, cancels it.
                handler.postDelayed({
                    listener()
                }, longClickDuration)
            } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacksAndMessages(null)
            }

            // Consumes every touch event, so ordinary click and long-click listeners on this view
            // never fire.
            return true
        }
    })
}

fun Boolean.toVisibility(): Int {
    return if (this) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
