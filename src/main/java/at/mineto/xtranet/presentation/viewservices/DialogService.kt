/*
 * Contract for showing toasts and alert dialogs. The dialog overloads form two families: one takes
 * string resource ids and the other takes CharSequence text. Each family grows by adding a
 * negative button, a cancel listener and, for text, a cancelable flag. A list form takes
 * ButtonModel items, and a custom-view form takes an extra View. None of them return a result, so
 * callers react only through the listeners they pass.
 */
package at.mineto.xtranet.presentation.viewservices

import android.content.DialogInterface
import android.view.View

interface DialogService {
  fun displayToastMessage(messageId: Int)

  fun displayToastMessage(message: String?)


  /**
   * Resource-id family; in AlertDialogService an id of 0 leaves out that title, message or button.
   */
  fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?
  )

  fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?, negativeButtonId: Int,
      negativeButtonListener: DialogInterface.OnClickListener?
  )

  /**
   * The fullest resource-id form, with no cancelable flag. In AlertDialogService, these dialogs
   * stay cancelable.
   */
  fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?, negativeButtonId: Int,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  )

  fun displayDialog(
      titleId: Int, messageId: Int, positiveButtonId: Int,
      positiveButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  )

  /**
   * Text family; in AlertDialogService a null button text leaves that button out.
   */
  fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?
  )

  fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  )

  fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?
  )

  /**
   * The cancelable flag controls whether back press and outside touch close the dialog.
   */
  fun displayDialog(
      title: CharSequence?,
      message: CharSequence?,
      positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelable: Boolean
  )

  fun displayDialog(
      title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  )

  /**
   * The fullest text form, which the shorter text overloads in AlertDialogService fill with nulls
   * and true.
   */
  fun displayDialog(
      title: CharSequence?,
      message: CharSequence?,
      positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelable: Boolean,
      cancelListener: DialogInterface.OnCancelListener?
  )

  /**
   * Shows the captions as a tappable list without buttons. Tapping an item runs its action if it
   * has one.
   */
  fun displayDialog(title: String?, items: Array<ButtonModel>)

  /**
   * Shows a View inside the dialog along with the texts, with no cancelable flag.
   */
  fun displayCustomViewDialog(
      title: CharSequence?, message: CharSequence?, view: View?,
      positiveButton: CharSequence?,
      positiveButtonListener: DialogInterface.OnClickListener?,
      negativeButton: CharSequence?,
      negativeButtonListener: DialogInterface.OnClickListener?,
      cancelListener: DialogInterface.OnCancelListener?
  )
}
