/*
 * Shows an employee's profile at the top of the main menu, or a logo when no employee data is
 * given. bind can run repeatedly. The null branch clears and hides the name and address. The
 * non-null branch shows the image, name and address, with resource flags deciding on rounded
 * corners, whether the position line appears, and whether it carries a tinted map marker.
 */
package at.mineto.xtranet.presentation.screens.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.data.database.entities.EmployeeData
import at.mineto.xtranet.databinding.CellMainMenuHeaderBinding
import at.mineto.xtranet.presentation.decodeBase64ToBitmap
import at.mineto.xtranet.presentation.widgets.util.DisplayUtil

class MainMenuHeader(context: Context) : FrameLayout(context) {

	private val binding: CellMainMenuHeaderBinding = DataBindingUtil.inflate(
		LayoutInflater.from(context),
		R.layout.cell_main_menu_header, this, true
	)

	fun bind(employeeData: EmployeeData?) {
		if (resources.getBoolean(R.bool.main_menu_rounded_profile_image)) {
			// A 20 dp radius converted to pixels. When the flag is off, the layout's radius stays.
			binding.profileImage.cornerRadius = DisplayUtil.DPI2PX(context, 20).toFloat()
		}

		if (employeeData != null) {
			binding.profileLogo.visibility = View.GONE
			binding.profileImage.visibility = View.VISIBLE

			val loadImg = employeeData.userProfileImage
			// With a null or empty image string, the view keeps whatever bitmap it already had.
			if (!loadImg.isNullOrEmpty()) {
				val imgContent = loadImg.decodeBase64ToBitmap()
				binding.profileImage.setImageBitmap(imgContent)
			}

			val fullName = employeeData.firstName + " " + employeeData.lastName
			// trim drops the joining space when a part is empty; for example, "Ann" and "" give
			// "Ann".
			binding.profileName.text = fullName.trim()
			binding.profileName.visibility = View.VISIBLE

			if (!resources.getBoolean(R.bool.main_menu_show_position)) {
				binding.profileAddress.visibility = View.GONE
			} else {
				binding.profileAddress.visibility = View.VISIBLE
				if (resources.getBoolean(R.bool.main_menu_show_map_marker)) {
					// Takes the start drawable set in the layout and mutates it, so the tint stays
					// local to this view.
					val drawable = binding.profileAddress.compoundDrawablesRelative.first()
					val wrap = DrawableCompat.wrap(drawable).mutate()
					DrawableCompat.setTint(wrap, ContextCompat.getColor(context, R.color.branding_main_menu_header_location))
					binding.profileAddress.setCompoundDrawables(wrap, null, null, null)
				} else {
					binding.profileAddress.setCompoundDrawables(null, null, null, null)
				}
			}
			// The address text is set even when the position line is hidden.
			binding.profileAddress.text = employeeData.address
		} else {
			binding.profileLogo.visibility = View.VISIBLE
			binding.profileImage.visibility = View.GONE

			binding.profileName.text = null
			binding.profileName.visibility = View.GONE

			binding.profileAddress.text = null
			binding.profileAddress.visibility = View.GONE
		}
	}
}
