package at.mineto.xtranet.presentation.screens.terms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.util.TermsAndPrivacyObject
import at.mineto.xtranet.data.database.entities.EmployeeData
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.databinding.ActivityTermsBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.components.LogoutAsyncTask
import at.mineto.xtranet.presentation.components.UiAsyncTask
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.web.WebFragment
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

@Suppress("DEPRECATION")
class TermsActivity : AppCompatActivity(), AppBarControl {

    @Inject
    lateinit var mDialogService: DialogService

    @Inject
    lateinit var mMenuElementService: MenuElementService

    @Inject
    lateinit var mUserService: UserService

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var progressService: ProgressService

    private lateinit var binding: ActivityTermsBinding

    private val disposables = CompositeDisposable()

    private var mAcknowledgeTask: AcknowledgeTask? = null

    var termsAndPrivacyObject: TermsAndPrivacyObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything else because the click handlers, the title lookup and
        // both tasks read the injected services.
        MAppApplication.get(this)
            .appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms)

        // Back presses never just close the screen: they run the same decline path as the Up
        // button, which logs the user out first.
        onBackPressedDispatcher.addCallback(this) {
            onDeclineTerms()
        }

        binding.accept.setOnClickListener {
            onAcceptTermsClicked()
        }
        setSupportActionBar(binding.toolbar)

        supportActionBar?.update(this)

        // Tapping the toolbar scrolls the hosted fragment to the top, but only if the fragment in
        // the container implements Navigable.
        binding.toolbar.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment) as? Navigable)
                ?.scrollToTop(true)
        }
        // API 33 and later use the typed overload; older versions use the deprecated untyped one.
        // The safe cast yields null when the extra is missing or of another type, and the later
        // reads all tolerate that null.
        termsAndPrivacyObject =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_TERMS_PRIVACY, TermsAndPrivacyObject::class.java)
            } else {
                intent.getSerializableExtra(
                    EXTRA_TERMS_PRIVACY
                )
            } as? TermsAndPrivacyObject

        // The fragment loads the terms URL, which is null if no TermsAndPrivacyObject arrived with
        // the intent.
        val fragment = WebFragment.createFragment(
            termsAndPrivacyObject?.termsUrl,
            null,
            0,
            null,
            false,
            true,
            false
        )
        // Committing allowing state loss avoids an exception if state was already saved, at the
        // cost of the transaction possibly not being restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss()

        // The first dynamic navigation element of type TERMS supplies the label and header icon;
        // if none exists, the toolbar title stays as it was.
        val item = mMenuElementService.dynamicNavigationElements.find {
            it.navItemTypeId == NavigationItemType.TERMS
        }?.let { MainMenuItem(it) }

        item?.let {
            supportActionBar?.setTitle(
                this,
                it.label,
                0,
                it.headerIconFileName
            )
        }

        // The accept button is only usable once the terms page has loaded.
        fragment.onPageFinished
            .subscribe {
                binding.accept.isEnabled = it
            }
            .let<Disposable, Unit> {
                disposables.add(it)
            }
    }

    override fun onDestroy() {
        // Disposing stops the page-finished subscription so the accept button is not touched after
        // the view is gone.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button is treated as declining, the same as back.
        return if (item.itemId == android.R.id.home) {
            onDeclineTerms()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onAcceptTermsClicked() {
        val profile = mUserService.getProfile()

        // Without a stored profile there is no employee id to acknowledge, so the tap is ignored.
        if (profile == null) return

        // A new task starts only when none exists or the previous one has finished, so repeated
        // taps during a running request do nothing.
        if (mAcknowledgeTask == null || mAcknowledgeTask?.status == AsyncTask.Status.FINISHED) {
            progressService.message = getString(R.string.terms_dialog_loading)

            mAcknowledgeTask = AcknowledgeTask(this, mUserService)
            mAcknowledgeTask?.setProgressHandler { visible: Boolean ->
                progressService.progressVisible = visible
            }
            mAcknowledgeTask?.execute(profile)
        }
    }

    /**
     * Logs out through LogoutAsyncTask and closes the screen only when it reports success. No
     * result is set, so the caller receives the default cancelled result.
     */
    private fun onDeclineTerms() {
        LogoutAsyncTask(
            this,
            mUserService,
            mDialogService,
            progressService,
            false
        )
            .setSuccessCallback(Runnable {
                finish()
            })
            .execute()
    }

    /**
     * The AppBarControl callbacks are deliberately ignored, so the hosted fragment cannot change
     * the back state or the title of this screen.
     */
    override fun setBackEnabled(backEnabled: Boolean) {}

    override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
        // ignore the updates.
    }

    /**
     * Holds the activity only weakly, so a running task does not keep a destroyed activity in
     * memory; each handler first checks whether it is still there.
     */
    private class AcknowledgeTask(
        activity: TermsActivity,
        private val userService: UserService
    ) :
        UiAsyncTask<EmployeeData, Boolean, Unit>() {

        private val activityReference: WeakReference<TermsActivity> =
            WeakReference(activity)

        override fun handleBackground(vararg params: EmployeeData) {
            val activity: TermsActivity? = activityReference.get()
            if (activity == null || params.isEmpty()) {
                return
            }
            // Progress is published as true before the call and as false in the finally block, so
            // the progress indicator is hidden even when setAgbAccepted throws.
            publishProgress(true)
            try {
                val employeeId = params.first().employeeId
                activity.mUserService.setAgbAccepted(
                    employeeId, true
                )
            } finally {
                publishProgress(false)
            }
        }

        override fun handleError(error: Throwable) {
            val activity: TermsActivity? = activityReference.get()
            // Errors are not reported once the task was cancelled or the activity is gone.
            if (activity == null || isCancelled) {
                return
            }
            activity.mErrorHandler.handleCommonError(error)
        }

        override fun handleResult(aVoid: Unit) {
            val activity: TermsActivity? = activityReference.get()
            if (activity != null) {
                // Only an explicit false opens the privacy screen. For example, privacyAccepted =
                // false starts PrivacyActivity, while null or true signals a login change and
                // returns RESULT_OK. The activity finishes in both cases.
                if (activity.termsAndPrivacyObject?.privacyAccepted != null && !activity.termsAndPrivacyObject?.privacyAccepted!!) {
                    activity.startActivityForResult(
                        PrivacyActivity.createIntent(
                            activity,
                            activity.termsAndPrivacyObject?.privacyUrl
                        ),
                        PrivacyActivity.REQUEST_CODE_PRIVACY
                    )
                } else {
                    userService.loginChanged().accept(Unit)
                    activity.setResult(Activity.RESULT_OK)
                }
                activity.finish()
            }
        }

    }

    companion object {

        /**
         * Request code for callers that start this screen for a result.
         */
        const val REQUEST_CODE_TERMS = 14

        private const val EXTRA_TERMS_PRIVACY = "EXTRA_TERMS_PRIVACY"

        /**
         * Builds the only intent shape onCreate understands; the object is stored under the same
         * key it later reads back.
         */
        fun createIntent(
            context: Context,
            termsPrivacyObject: TermsAndPrivacyObject
        ): Intent =
            Intent(context, TermsActivity::class.java)
                .putExtra(EXTRA_TERMS_PRIVACY, termsPrivacyObject)
    }

}
