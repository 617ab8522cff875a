/*
 * Renders one main menu entry: an icon, a label and a count badge coloured from the notification
 * badge configuration. setMenuItem must come first, because it stores the item that setActive
 * later reads to switch between active and inactive icon files. An icon is either a bitmap file
 * from the app's private files directory, loaded with Glide, or a drawable resource tinted with a
 * colour state list. The arrow gets the same tint when a resource flag enables it.
 */
package at.mineto.xtranet.presentation.screens.menu

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.business.util.Branding
import at.mineto.xtranet.data.database.entities.getColorValues
import at.mineto.xtranet.databinding.CellMainMenuItemBinding
import at.mineto.xtranet.presentation.widgets.util.DisplayUtil
import com.bumptech.glide.Glide

class MainMenuCell(private val activity: AppCompatActivity) : FrameLayout(activity) {

	private val binding: CellMainMenuItemBinding = DataBindingUtil.inflate(
		LayoutInflater.from(context),
		R.layout.cell_main_menu_item, this, true
	)
	/**
	 * Null until setMenuItem runs, and while null, setActive does nothing.
	 */
	private var menuItem: MainMenuItem? = null

	fun setMenuItem(menuItem: MainMenuItem, isSelected: Boolean, notificationBadgeRepository: NotificationBadgeRepository) {
		this.menuItem = menuItem

		initIcon(this.menuItem!!, isSelected)

		binding.txtLabel.text = menuItem.label
		// Text and visibility follow different rules. With badgeCount 3 and shouldShowCount false,
		// the badge is visible but empty.
		binding.txtBadge.text = if (menuItem.shouldShowCount()) menuItem.badgeCount.toString() else ""

		// Both colours are applied only when both configs give values; otherwise the badge keeps
		// the layout's colours. Only the navigationInactive variant of each is used, whatever the
		// selection state.
		val foregroundColors = notificationBadgeRepository.getConfig("NotificationBadgeForegroundColor").getColorValues()
		val backgroundColors = notificationBadgeRepository.getConfig("NotificationBadgeBackgroundColor").getColorValues()
		if (backgroundColors != null && foregroundColors != null) {
			binding.txtBadge.setTextColor(foregroundColors.navigationInactive)
			// The badge background must be a GradientDrawable, and it is recoloured in place.
			val shape: GradientDrawable = binding.txtBadge.background as GradientDrawable
			shape.setColor(backgroundColors.navigationInactive)
		}
		binding.txtBadge.visibility = if (menuItem.badgeCount > 0) View.VISIBLE else View.GONE
	}

	private fun initIcon(menuItem: MainMenuItem, isSelected: Boolean) {
		// The same state list tints both the resource icon and the arrow, so their colours follow
		// the view's state.
		val iconColorStateList: ColorStateList? = ContextCompat.getColorStateList(context, R.color.selector_main_menu_item_icon_foreground)

		if (menuItem.hasIconBitmap()) {
			val fileName = if (isSelected) menuItem.menuActiveIconFileName else menuItem.menuInactiveIconFileName
			setIcon(fileName)
		} else {
			// An icon value of -1 means no resource icon, and the icon view is hidden.
			if (menuItem.icon != -1) {
				val iconDrawable = ContextCompat.getDrawable(context, menuItem.icon)
				if (iconDrawable != null) {
					// mutate() gives this cell its own drawable state, so the tint does not spread
					// to other users of the same resource.
					val wrap = DrawableCompat.wrap(iconDrawable).mutate()
					DrawableCompat.setTintList(wrap, iconColorStateList)
					binding.imgIcon.setImageDrawable(wrap)
					binding.imgIcon.visibility = View.VISIBLE
				}
			} else {
				binding.imgIcon.setImageDrawable(null)
				binding.imgIcon.visibility = View.GONE
			}
		}

		var arrow: Drawable? = null
		// When the flag is off, the arrow image is cleared.
		if (resources.getBoolean(R.bool.main_menu_show_arrows)) {
			val arrowDrawable = binding.imgArrow.drawable
			val wrap = DrawableCompat.wrap(arrowDrawable).mutate()
			DrawableCompat.setTintList(wrap, iconColorStateList)
			arrow = wrap
		}
		binding.imgArrow.setImageDrawable(arrow)
		// Under this branding, the arrow is capped at 20 dp converted to pixels, with its aspect
		// ratio kept.
		if (Branding.current.isPennyAt) {
			binding.imgArrow.adjustViewBounds = true
			binding.imgArrow.maxHeight = DisplayUtil.DPI2PX(context, 20)
		}
	}

	fun setActive(isActive: Boolean) {
		val menuItem = this.menuItem ?: return

		// Only bitmap icons change with the active state. Resource icons are left as initIcon set
		// them.
		if (menuItem.hasIconBitmap()) {
			val fileName = if (isActive) menuItem.menuActiveIconFileName else menuItem.menuInactiveIconFileName
			setIcon(fileName)
		}
	}

	private fun setIcon(fileName: String?) {
		val imageView = binding.imgIcon
		// A destroyed activity is skipped because Glide.with rejects it. A null file name hides
		// the icon instead.
		if (!activity.isDestroyed && fileName != null) {
			Glide.with(activity).load(activity.getFileStreamPath(fileName)).into(imageView)
			imageView.visibility = View.VISIBLE
		} else {
			imageView.setImageDrawable(null)
			imageView.visibility = View.GONE
		}
	}
}
