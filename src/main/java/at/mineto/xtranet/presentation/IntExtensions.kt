/*
 * Converts dp to pixels by system density, truncating: 10 at 2.75 gives 27.
 */
package at.mineto.xtranet.presentation

import android.content.res.Resources

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
