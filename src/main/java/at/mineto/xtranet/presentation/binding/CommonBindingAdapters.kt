package at.mineto.xtranet.presentation.binding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import at.mineto.xtranet.presentation.widgets.util.Rotate3dAnimation

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

/**
 * Sets the visibility of view using boolean.
 *
 * @param view    The view to apply the binding.
 * @param visible True/False to set the visibility of the view.
 */
@BindingAdapter("android:boolean_visibility")
fun booleanVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Sets the visibility of view using boolean.
 *
 * @param view    The view to apply the binding.
 * @param visible True/False to set the visibility of the view.
 */
@BindingAdapter("android:boolean_visibility_invisible")
fun booleanVisibilityInvisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Sets the visibility of view using boolean inverted.
 *
 * @param view   The view to apply the binding.
 * @param hidden True/False to set the inverted visibility of the view.
 */
@BindingAdapter("android:inverted_boolean_visibility")
fun invertedBooleanVisibility(view: View, hidden: Boolean) {
    view.visibility = if (hidden) View.GONE else View.VISIBLE
}

/**
 * Sets the visibility of view using an object.
 *
 * @param view The view to apply the binding.
 * @param item Visible if the object is not null. Otherwise the view will be hidden.
 */
@BindingAdapter("android:object_visibility")
fun objectVisibility(view: View, item: Any?) {
    view.visibility = if (item != null) View.VISIBLE else View.GONE
}

/**
 * Sets the visibility of view using an object.
 *
 * @param view The view to apply the binding.
 * @param item Visible if the object is null. Otherwise the view will be hidden.
 */
@BindingAdapter("android:inverted_object_visibility")
fun invertedObjectVisibility(view: View, item: Any?) {
    view.visibility = if (item == null) View.VISIBLE else View.GONE
}

/**
 * Sets html text.
 *
 * @param textView The textview to apply the html string to.
 * @param htmlText The html string to set.
 */
@BindingAdapter("htmltext")
fun setHtmlText(textView: TextView, htmlText: String?) {
    // The two-argument overload exists only from API 24 (N); older devices fall back to the
    // deprecated single-argument form.
    val htmlSpannedString: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            htmlText ?: "",
            Html.FROM_HTML_MODE_COMPACT
        )
    } else {
        // A null htmlText becomes an empty string, which clears the view's text.
        Html.fromHtml(htmlText ?: "")
    }

    textView.text = htmlSpannedString
}

/**
 * Converter to apply backgroundTint.
 *
 * @param color The color as int.
 */
@BindingConversion
fun convertIntToColorStateList(color: Int): ColorStateList {
    // Lets a plain color Int bound to backgroundTint become a single-color ColorStateList, so
    // setBackgroundTint can accept it.
    return ColorStateList.valueOf(color)
}

/**
 * Sets the backgroundTint to a view.
 *
 * @param view           The view to apply the binding.
 * @param colorStateList The color to set as ColorStateList.
 */
@BindingAdapter("backgroundTint")
fun setBackgroundTint(view: View, colorStateList: ColorStateList) {
    ViewCompat.setBackgroundTintList(view, colorStateList)
}

/**
 * Sets the error text to an EditText.
 *
 * @param view  The view to apply the binding.
 * @param error The error text to set.
 */
@BindingAdapter("errorText")
fun setError(view: EditText, error: String?) {
    // Passing null removes the error indicator.
    view.error = error
}

/**
 * Sets the error text to an TextInputLayout.
 *
 * @param view  The view to apply the binding.
 * @param error The error text to set.
 */
@BindingAdapter("errorText")
fun setError(view: TextInputLayout, error: String?) {
    // Passing null clears the error shown by the layout.
    view.error = error
}

/**
 * Sets rotation animation to ImageView
 *
 * @param view    The view to apply the binding.
 * @param enabled Set true to start the rotation animation, false to clear it.
 */
@BindingAdapter("rotationAnimation")
fun setRotationAnimation(view: ImageView, enabled: Boolean) {
    // The delayed start reads the last bound value, so a false within the delay cancels it.
    view.tag = enabled
    if (enabled) {
        // Skips the call when an animation is already attached, so repeated true bindings do not
        // restart the rotation.
        if (view.animation == null) {
            // Post startAnimation; otherwise view.width == 0.
            view.postDelayed(
                {
                    if (view.tag != true) return@postDelayed

                    // The pivot is the view centre; for a 48 by 48 px view it is (24, 24).
                    val centerX = view.width / 2.0f
                    val centerY = view.height / 2.0f
                    val rotation =
                        Rotate3dAnimation(0.0f, 360.0f, centerX, centerY, 0f, true)
                    rotation.interpolator = LinearInterpolator()
                    // One full 360 degree turn takes 3 seconds and repeats until clearAnimation is
                    // called.
                    rotation.duration = 3000
                    rotation.repeatCount = Animation.INFINITE
                    rotation.repeatMode = Animation.RESTART
                    view.startAnimation(rotation)

                },
                250
            )
        }
    } else {
        // Clearing the animation lets the next enabled binding start a fresh rotation.
        view.clearAnimation()
    }
}

/**
 * Sets the bitmap to ImageView
 *
 * @param view   The view to apply the binding.
 * @param bitmap  Optional bitmap
 */
@BindingAdapter("bitmap")
fun setBitmap(view: ImageView, bitmap: Bitmap?) {
    // A null bitmap clears the image.
    view.setImageBitmap(bitmap)
}

@BindingAdapter("imageUrl")
fun setImageUrl(imageView: ImageView, url: String?) {
    // A null url leaves the current image unchanged, so a previously loaded image stays visible.
    url?.let {
        Glide.with(imageView)
            .load(it)
            .into(imageView)
    }
}
