/*
 * Extension functions that set up a support ActionBar with an inflated custom view, and optionally
 * a badge on the up indicator, then fill that view's title and icon. Call update first: setTitle
 * does nothing until a custom view exists, and it changes the view only when the view holds both
 * the text and icon ids. The badge subscription goes into the caller's CompositeDisposable, so the
 * caller decides when it stops.
 */
package at.mineto.xtranet.presentation.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import at.mineto.xtranet.R
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.business.util.Branding
import at.mineto.xtranet.data.database.entities.getBooleanValue
import at.mineto.xtranet.data.database.entities.getColorValues
import at.mineto.xtranet.presentation.widgets.actionbar.BadgeDrawerArrowDrawable
import at.mineto.xtranet.presentation.widgets.util.DisplayUtil

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Java callers get overloads for the optional arguments; every call here uses the text-and-icon
 * layout.
 */
@JvmOverloads
fun ActionBar.update(context: Context, notificationBadgeRepository: NotificationBadgeRepository? = null, disposables: CompositeDisposable? = null) = update(context, false, notificationBadgeRepository, disposables)

fun ActionBar.update(context: Context, imageOnly: Boolean, notificationBadgeRepository: NotificationBadgeRepository? = null, disposables: CompositeDisposable? = null) {
  // With imageOnly these flags are left as they were, not turned off.
  if (!imageOnly) {
    setDisplayHomeAsUpEnabled(true)
    setDisplayShowHomeEnabled(true)
  }
  setDisplayShowCustomEnabled(true)
  setDisplayShowTitleEnabled(false)

  // The badge indicator is installed only when both repository and disposables are given;
  // otherwise the existing up indicator stays.
  if (notificationBadgeRepository != null && disposables != null) {
    val drawerArrow = BadgeDrawerArrowDrawable(themedContext)
    drawerArrow.progress = 1.0f
    setHomeAsUpIndicator(drawerArrow)
    // Colors are set only when the config yields color values, and only their header entry is
    // used.
    notificationBadgeRepository.getConfig("NotificationBadgeForegroundColor").getColorValues()?.let { drawerArrow.setTextColor(it.header) }
    notificationBadgeRepository.getConfig("NotificationBadgeBackgroundColor").getColorValues()?.let { drawerArrow.setBackgroundColor(it.header) }

    // Repeated equal counts are skipped. Drawable updates run on the main thread, and an error is
    // logged and ends the stream.
    disposables.add(
      notificationBadgeRepository.getNotificationCount()
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // The setting is read on each new count. For example, count 3 with the setting off shows
          // no text but stays enabled, while count 0 disables the drawable.
          val showCount = notificationBadgeRepository.getConfig("NotificationCount").getBooleanValue()
          drawerArrow.text = if (showCount) "$it" else ""
          drawerArrow.isEnabled = it > 0
        }) { Timber.e(it, "Could not set badge count.") }
    )
  }

  val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  val view = if (imageOnly) {
    inflater.inflate(R.layout.actionbar_logo_header, null)
      .apply {
        // The padding is -4dp with the card image flag, 12dp with the icon flag, and otherwise
        // 28dp. Left padding gets the negated value, so 28 gives -28 on the left and 28 on the
        // right, moving the logo.
        val widthPadding = DisplayUtil.DPI2PX(context, if (context.resources.getBoolean(R.bool.show_employee_card_image)) -4
        else if (context.resources.getBoolean(R.bool.show_employee_card_icon)) 12
        else 28)
        // Vertical padding is 5dp unless the current branding flag is set, in which case it is 0.
        val heightPadding = DisplayUtil.DPI2PX(context, if (!Branding.current.isPennyAt) 5 else 0)
        findViewById<ImageView>(R.id.actionbar_logo).setPadding(-widthPadding, heightPadding, widthPadding, heightPadding)
      }
  } else {
    inflater.inflate(R.layout.actionbar_image_text, null)
  }
  // Replaces any earlier custom view, which drops title and icon values set on it.
  customView = view
}

fun ActionBar.setTitle(activity: AppCompatActivity?, title: String?, @DrawableRes iconId: Int = 0, iconBitmap: String? = null) {
  @Suppress("FoldInitializerAndIfToElvis")
  if (activity == null || activity.isFinishing || activity.isDestroyed) {
    return
  }

  if (customView == null) {
    return
  }

  val textView = customView.findViewById<TextView>(R.id.actionbar_text)
  val iconView = customView.findViewById<ImageView>(R.id.actionbar_icon)
  if (textView != null && iconView != null) {
    textView.text = title
    // Only null hides the title; an empty string keeps the view visible.
    textView.visibility = if (title == null) {
      View.GONE
    } else {
      View.VISIBLE
    }

    // A stored file name takes precedence over iconId. The file is resolved in the app's private
    // files directory, and the tint is cleared so the loaded image keeps its own colors.
    if (iconBitmap != null) {
      val file = activity.getFileStreamPath(iconBitmap)
      Glide.with(activity)
        .load(file)
        .into(iconView)
      ImageViewCompat.setImageTintList(iconView, null)
      iconView.visibility = View.VISIBLE
    } else if (iconId > 0) {
      // Resource icons are tinted with the action bar foreground color and hidden if the drawable
      // cannot be resolved.
      iconView.setImageDrawable(ContextCompat.getDrawable(activity, iconId))
      ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.branding_color_actionbar_foreground)))
      iconView.visibility = if (iconView.drawable == null) {
        View.GONE
      } else {
        View.VISIBLE
      }
    } else {
      // When neither icon source is given, this clears any icon left from an earlier call.
      iconView.setImageDrawable(null)
      iconView.visibility = View.GONE
    }
  }
}
