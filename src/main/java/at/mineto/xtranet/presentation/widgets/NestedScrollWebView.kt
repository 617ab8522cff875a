/*
 * A WebView that reports vertical drags to its nested scrolling parent. The parent may consume
 * part of each move before the page sees it. The parent also receives whatever the page does not
 * scroll. Touch events are copied and shifted so the page never sees the distance the parent took.
 */
package at.mineto.xtranet.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * WebView that takes part in nested scrolling, so a parent such as SwipeRefreshLayout receives the
 * vertical drag the page does not consume.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Reused output of dispatchNestedPreScroll; index 1 holds the y distance the parent consumed.
     */
    private val scrollConsumed = IntArray(2)
    private var lastY = 0
    /**
     * Total y the parent consumed in the current gesture, reset on each ACTION_DOWN and added to
     * every later event's location.
     */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Works on a copy so the offsets never change the caller's event; the copy is recycled at
        // the end.
        val event = MotionEvent.obtain(ev)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        // Read before shifting, so lastY and deltaY follow the raw finger position.
        val eventY = event.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val handled = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: lastY 500 and eventY 480 give deltaY 20. If the parent takes 8, the
                // page gets 12 and nestedOffsetY grows by 8.
                var deltaY = lastY - eventY
                lastY = eventY
                // What the parent takes first is hidden from the page by shifting the event.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, null)) {
                    deltaY -= scrollConsumed[1]
                    nestedOffsetY += scrollConsumed[1]
                    event.offsetLocation(0f, scrollConsumed[1].toFloat())
                }
                val oldScrollY = scrollY
                val result = super.onTouchEvent(event)
                val consumedY = scrollY - oldScrollY
                // Example: at the top of the page, a downward drag of -20 scrolls nothing, so
                // consumedY is 0 and all -20 goes to the parent.
                dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, null)
                result
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
        event.recycle()
        return handled
    }
}
