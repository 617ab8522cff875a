/*
 * Shows and hides one non-cancelable progress dialog in the given activity, always locating it by
 * a fixed fragment tag instead of holding a reference. Setting progressVisible compares the wanted
 * state with isShowing and acts only when they differ; setting message updates a showing dialog
 * and seeds the next one.
 */
package at.mineto.xtranet.presentation.viewservices

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import at.mineto.xtranet.R
import at.mineto.xtranet.presentation.views.ProgressDialog

class ProgressServiceImpl(private val activity: FragmentActivity) :
        ProgressService {

    companion object {
        private const val FRAGMENT_TAG = "progress_dialog_fragment"
    }

    /**
     * A new value is kept even with no dialog, so showDialog uses it next.
     */
    override var message: String = activity.getString(R.string.common_loading_title)
        set(value) {
            field = value
            updateText()
        }

    override var progressVisible: Boolean
        get() = isShowing()
        set(value) {
            // Matching states fall through, so repeated sets neither stack nor re-dismiss dialogs.
            when {
                !isShowing() && value -> showDialog()
                isShowing() && !value -> hideDialog()
            }
        }

    private fun showDialog() {
        ProgressDialog.createInstance(message).also {
            it.isCancelable = false
        }.also {
            // commitNow adds the fragment at once, so isShowing sees it right after.
            activity.supportFragmentManager
                    .beginTransaction()
                    .add(it, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
        }
    }

    private fun hideDialog() {
        (activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? DialogFragment)
                ?.dismissAllowingStateLoss()
    }

    /**
     * A dismissed dialog is found by its tag until its removal runs later; on a resumed screen its
     * dialog no longer shows, so it does not count.
     */
    private fun isShowing() = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?.let { !it.isResumed || (it as? DialogFragment)?.dialog?.isShowing != false } ?: false

    private fun updateText() {
        (activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ProgressDialog)
                ?.updateMessage(message)
    }
}
