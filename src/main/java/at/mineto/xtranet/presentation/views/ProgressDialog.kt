/*
 * Shows a modal dialog whose only content is a text message inflated from a layout. The message
 * travels in the fragment arguments: createInstance stores it, onCreate copies it into the message
 * field, and onCreateDialog puts that field into the inflated view. updateMessage writes the
 * field, the arguments and the live view, so a visible dialog and any later recreation show the
 * same text.
 */
package at.mineto.xtranet.presentation.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import at.mineto.xtranet.R

class ProgressDialog : DialogFragment() {
  var message = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Throws when the arguments have no message, so instances have to be built with createInstance
    // (or be given arguments) before the fragment is created.
    message = arguments?.getString(EXTRA_MESSAGE) ?: throw IllegalArgumentException(
        "No message set for progress dialog.")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity = requireActivity()
    val builder = AlertDialog.Builder(activity)

    // No parent is passed because the builder attaches the view itself through setView.
    val view = activity.layoutInflater.inflate(R.layout.dialog_progress, null, false)
    view.findViewById<TextView>(R.id.message).text = message
    builder.setView(view)

    return builder.create()
  }

  /**
   * Before the dialog exists, onCreateDialog later shows the new text; the arguments keep it for
   * onCreate and a recreated dialog.
   */
  fun updateMessage(newMessage: String) {
    message = newMessage
    arguments?.putString(EXTRA_MESSAGE, newMessage)
    // When the dialog has not been created yet, dialog is null and only the field and arguments
    // change.
    dialog?.findViewById<TextView>(R.id.message)?.text = message
  }

  companion object {
    private const val EXTRA_MESSAGE = "message"

    /**
     * Stores the message under EXTRA_MESSAGE so it is part of the fragment state that onCreate
     * reads back.
     */
    fun createInstance(message: String): ProgressDialog {
      return ProgressDialog().apply {
        arguments = Bundle().apply {
          putString(EXTRA_MESSAGE, message)
        }
      }
    }
  }
}
