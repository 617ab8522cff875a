/*
 * Shows a web page as the news stream with a logo in the app bar, and adds options-menu entries
 * that open the employee card screen. onCreate asks for an options menu, and onViewCreated sets
 * the header logo. onCreateOptionsMenu then shows an icon item, an image item, or both, depending
 * on boolean resources. Both entries lead to onEmployeeCardSelected.
 */
package at.mineto.xtranet.presentation.screens.newsstream

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import at.mineto.xtranet.R
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.web.WebFragment

class NewsstreamFragment : WebFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTitleImage = true

        // Passes no text, only the logo drawable, so the header shows the image instead of a
        // title.
        appBarControl?.setTitle(null, R.drawable.logo_header, null)

        isInitialized = true
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When the fragment has no activity, the menu is still inflated, but neither item is
        // configured or made visible here.
        val activity = activity
        inflater.inflate(R.menu.menu_newsstream, menu)

        if (activity != null) {

            // EmployeeCard Icon
            if (resources.getBoolean(R.bool.show_employee_card_icon)) {
                val employeeCardItem = menu.findItem(R.id.menu_newsstream_item_employee_card)

                var icon = employeeCardItem.icon
                if (icon != null) {
                    // Mutating the wrapped drawable keeps the tint from spreading to other
                    // drawables loaded from the same resource.
                    icon = DrawableCompat.wrap(icon).mutate()
                    DrawableCompat.setTint(icon, ContextCompat.getColor(activity, R.color.branding_color_actionbar_foreground))
                    employeeCardItem.icon = icon
                }

                employeeCardItem.isVisible = true
            }

            // EmployeeCard Image
            if (resources.getBoolean(R.bool.show_employee_card_image)) {
                val cardItem = menu.findItem(R.id.menu_newsstream_item_image)
                // An item with an action view does not route its clicks to onOptionsItemSelected,
                // so the next line attaches its own listener.
                cardItem.setActionView(R.layout.actionview_card_image)

                cardItem.actionView?.setOnClickListener { onEmployeeCardSelected() }
                cardItem.isVisible = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the icon item is handled here, because the image item's clicks arrive through its
        // action view listener.
        return if (item.itemId == R.id.menu_newsstream_item_employee_card) {
            onEmployeeCardSelected()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun onEmployeeCardSelected() {
        startActivity(CardActivity.createIntent(requireContext()))
    }

    companion object {
        fun createFragment(initialUrl: String? = null): NewsstreamFragment {
            val fragment = NewsstreamFragment()

            val args = Bundle()
            // Stored under "initialUrl" even when null, so the argument key is present in every
            // created fragment.
            args.putString("initialUrl", initialUrl)

            fragment.arguments = args
            return fragment
        }
    }
}
