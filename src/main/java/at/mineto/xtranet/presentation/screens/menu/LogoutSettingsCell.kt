/*
 * A menu row that inflates its layout into itself, holding a login-state image, a logout button
 * and a settings button. Callers pick the image from the login state and attach click listeners.
 * The logout button is shown and enabled only once a non-null listener arrives, and a null
 * listener leaves its earlier state as it was.
 */
package at.mineto.xtranet.presentation.screens.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.databinding.CellLogoutItemBinding

class LogoutSettingsCell(context: Context) : FrameLayout(context) {

    private val binding: CellLogoutItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.cell_logout_item, this, true
    )

    fun setLogoutImage(isLoggedIn: Boolean) {
        // Uses the logout icon when logged in and the login icon otherwise. If the drawable cannot
        // be loaded, the current image is kept.
        val logoutImage: Drawable? = ContextCompat.getDrawable(context, if (isLoggedIn) R.drawable.ic_logout else R.drawable.ic_login)
        if (logoutImage != null) {
            binding.logoutImage.setImageDrawable(logoutImage)
        }
    }

    fun setLogoutListener(logoutListener: OnClickListener?) {
        if (logoutListener != null) {
            binding.btnLogout.visibility = View.VISIBLE
            binding.btnLogout.isEnabled = true
            binding.btnLogout.setOnClickListener(logoutListener)
        }
    }

    fun setSettingsListener(settingsListener: OnClickListener?) {
        // Unlike the logout listener, null is passed through here, removing any earlier settings
        // listener.
        binding.btnSettings.setOnClickListener(settingsListener)
    }
}
