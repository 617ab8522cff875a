/*
 * A main menu divider row that inflates the large separator layout into itself on construction.
 */
package at.mineto.xtranet.presentation.screens.menu

import android.content.Context
import android.widget.FrameLayout
import at.mineto.xtranet.R

class MainMenuSeparator(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.cell_main_menu_separator_large, this)
    }
}
