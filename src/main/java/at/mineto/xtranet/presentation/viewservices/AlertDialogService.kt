/*
 * Shows toasts and AlertDialogs on the stored Context as the DialogService implementation. The
 * overloads funnel inward: each resource-id displayDialog ends in the seven-argument resource-id
 * version, and each CharSequence displayDialog ends in the eight-argument version. Omitted buttons
 * and listeners are filled in as 0 or null, and cancelable as true unless it is given. Every
 * public method catches any Exception and only logs it with Timber, so a caller never learns
 * whether anything was shown.
 */
package at.mineto.xtranet.presentation.viewservices

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import timber.log.Timber

class AlertDialogService(private val mContext: Context) : DialogService {

  override fun displayToastMessage(messageId: Int) {
    try {
      // Resolves the id and reuses the String overload. An unknown id makes getString throw, which
      // is logged here, and no toast appears.
      displayToastMessage(mContext.getString(messageId))
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun displayToastMessage(message: String?) {
    try {
      Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?
  ) {
    // Passes 0 as negativeButtonId, which the final overload reads as no negative button.
    displayDialog(titleId, messageId, positiveButtonId, positiveButtonListener, 0, null)
  }

  override fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    // Same as above, with 0 meaning no negative button while keeping the cancel listener.
    displayDialog(
        titleId, messageId, positiveButtonId, positiveButtonListener, 0, null, cancelListener
    )
  }

  override fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?, negativeButtonId: Int,
      negativeButtonListener: DialogInterface.OnClickListener?
  ) {
    // No cancel listener, so a cancel by back press or an outside touch only closes the dialog.
    displayDialog(
        titleId, messageId, positiveButtonId, positiveButtonListener, negativeButtonId,
        negativeButtonListener, null
    )
  }

  override fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButtonId: Int,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    try {
      val builder = AlertDialog.Builder(mContext)
      // Here 0 means "not set" for every id. For example, displayDialog(R.string.t, 0,
      // R.string.ok, l) shows a title and one button but no message.
      if (titleId != 0) {
        builder.setTitle(titleId)
      }
      if (messageId != 0) {
        builder.setMessage(messageId)
      }
      if (positiveButtonId != 0) {
        builder.setPositiveButton(positiveButtonId, positiveButtonListener)
      }
      if (negativeButtonId != 0) {
        builder.setNegativeButton(negativeButtonId, negativeButtonListener)
      }
      // The resource-id path never calls setCancelable, so these dialogs keep the builder's
      // default of being cancelable.
      builder.setOnCancelListener(cancelListener)
      builder.show()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?
  ) {
    // Leaves out the negative button and cancel listener; through the overload at 182 the dialog
    // ends up cancelable.
    displayDialog(title, message, positiveButton, positiveButtonListener, null, null)
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    displayDialog(
        title, message, positiveButton, positiveButtonListener, null, null, cancelListener
    )
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?, negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?
  ) {
    displayDialog(
        title, message, positiveButton, positiveButtonListener, negativeButton,
        negativeButtonListener, null
    )
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?, cancelable: Boolean
  ) {
    // Keeps the caller's cancelable flag and passes no cancel listener.
    displayDialog(
        title, message, positiveButton, positiveButtonListener, negativeButton,
        negativeButtonListener, cancelable, null
    )
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    // When this form is used, the dialog is always cancelable.
    displayDialog(
        title, message, positiveButton, positiveButtonListener, negativeButton,
        negativeButtonListener, true, cancelListener
    )
  }

  override fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelable: Boolean,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    try {
      val builder = AlertDialog.Builder(mContext)
      // Title and message are passed as they are, even when null, unlike the id path. Buttons are
      // added only for non-null text, and a button with a null listener just closes the dialog.
      builder.setTitle(title)
      builder.setMessage(message)
      if (positiveButton != null) {
        builder.setPositiveButton(positiveButton, positiveButtonListener)
      }
      if (negativeButton != null) {
        builder.setNegativeButton(negativeButton, negativeButtonListener)
      }
      builder.setOnCancelListener(cancelListener)
      // With false, back press and outside touch no longer cancel the dialog, so cancelListener
      // does not fire from them.
      builder.setCancelable(cancelable)
      builder.show()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun displayDialog(title: String?, items: Array<ButtonModel>) {
    try {
      val builder = AlertDialog.Builder(mContext)
      builder.setTitle(title)
      // Captions are listed in array order, so the tapped index points back to the same
      // ButtonModel. For example, with items [A, B] where B has no action, tapping B closes the
      // dialog and runs nothing.
      builder.setItems(items.map { it.caption }.toTypedArray()) { _, index ->
        items.getOrNull(index)?.action?.invoke()
      }
      builder.show()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun displayCustomViewDialog(
      title: CharSequence?, message: CharSequence?, view: View?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  ) {
    try {
      val builder = AlertDialog.Builder(mContext)
      builder.setTitle(title)
      builder.setMessage(message)
      // A null view adds no custom content, leaving an ordinary title, message and buttons dialog.
      builder.setView(view)
      if (positiveButton != null) {
        builder.setPositiveButton(positiveButton, positiveButtonListener)
      }
      if (negativeButton != null) {
        builder.setNegativeButton(negativeButton, negativeButtonListener)
      }
      builder.setOnCancelListener(cancelListener)
      builder.show()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }
}
