/*
 * Shows the privacy statement in a WebFragment and makes the user accept or decline it. The accept
 * button is enabled only while the fragment's onPageFinished stream reports true. Accepting runs
 * AcknowledgeTask in the background, which marks privacy accepted for the current profile, signals
 * a login change, returns RESULT_OK and finishes. Back and the home button both run a logout task
 * instead and finish once it succeeds. The title comes from the privacy navigation element, and
 * the AppBarControl callbacks do nothing, so it is not overwritten.
 */
package at.mineto.xtranet.presentation.screens.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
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
import at.mineto.xtranet.data.database.entities.EmployeeData
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.databinding.ActivityPrivacyBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.components.LogoutAsyncTask
import at.mineto.xtranet.presentation.components.UiAsyncTask
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.web.WebFragment
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class PrivacyActivity : AppCompatActivity(), AppBarControl {
    private lateinit var binding: ActivityPrivacyBinding
    private var mAcknowledgeTask: AcknowledgeTask? = null

    @Inject
    lateinit var mDialogService: DialogService

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var mMenuElementService: MenuElementService

    @Inject
    lateinit var mUserService: UserService

    @Inject
    lateinit var progressService: ProgressService

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the lateinit fields below throw if they are read
        // before they are set.
        MAppApplication.get(this)
                .appComponent
                .activityComponent(ActivityModule(this))
                .inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy)
        // Replaces the default back behaviour, so leaving by back means declining, which logs out
        // rather than just closing.
        onBackPressedDispatcher.addCallback(this) { onDeclinePrivacy() }

        binding.accept.setOnClickListener { onAcceptPrivacyClicked() }

        // ActionBar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.update(this@PrivacyActivity)
        // Tapping the toolbar scrolls the hosted fragment to the top, but only if it implements
        // Navigable.
        binding.toolbar.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
            if (fragment is Navigable) {
                fragment.scrollToTop(true)
            }
        }

        // WebView
        val privacyUrl = intent.getStringExtra(EXTRA_PRIVACY_URL)
        val webFragment = WebFragment.createFragment(privacyUrl, null, 0, null, false, true, false)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, webFragment)
                .commitAllowingStateLoss()

        // Title and header icon from the privacy menu element
        mMenuElementService.dynamicNavigationElements
                .firstOrNull { it.navItemTypeId == NavigationItemType.PRIVACY }
                ?.let { MainMenuItem(it) }
                ?.also { supportActionBar?.setTitle(this, it.label, 0, it.headerIconFileName) }

        // The subscription is kept in disposables and disposed in onDestroy, so it stops touching
        // the binding after the activity is gone.
        disposables.add(
                webFragment.onPageFinished.subscribe { isPageFinished -> binding.accept.isEnabled = isPageFinished }
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
        // Intentionally do nothing here
    }

    override fun setBackEnabled(backEnabled: Boolean) {
        // Intentionally do nothing here
    }

    /**
     * The up/home arrow counts as declining, the same as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onDeclinePrivacy()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // <editor-fold desc="Helper">
    private fun onAcceptPrivacyClicked() {
        // With no profile, tapping accept does nothing. A new task starts only when none exists or
        // the previous one has FINISHED, so taps while a task is running are ignored.
        mUserService.profile?.let { employeeData ->
            if (mAcknowledgeTask == null || mAcknowledgeTask?.status == AsyncTask.Status.FINISHED) {
                progressService.message = getString(R.string.privacy_dialog_loading)
                mAcknowledgeTask = AcknowledgeTask(this, mUserService)
                // The task publishes true before saving and false afterwards, which this handler
                // turns into showing and hiding the progress indicator.
                mAcknowledgeTask?.setProgressHandler { visible -> progressService.progressVisible = visible }
                mAcknowledgeTask?.execute(employeeData)
            }
        }
    }

    private fun onDeclinePrivacy() {
        LogoutAsyncTask(this, mUserService, mDialogService, progressService, false)
                .setSuccessCallback { finish() }
                .execute()
    }
    // </editor-fold>

    private class AcknowledgeTask(activity: PrivacyActivity, private val userService: UserService) : UiAsyncTask<EmployeeData, Boolean, Unit>() {
        /**
         * A weak reference lets the activity be collected while the task runs; once it is gone,
         * every callback below skips its work.
         */
        private val activityReference: WeakReference<PrivacyActivity> = WeakReference(activity)

        override fun handleBackground(vararg params: EmployeeData) {
            activityReference.get()?.let {
                // Without an argument nothing is saved and no progress is shown.
                if (params.isNotEmpty()) {
                    publishProgress(true)

                    try {
                        // Only the first EmployeeData is used; any further parameters are ignored.
                        val employeeId = params.first().employeeId
                        it.mUserService.setPrivacyAccepted(employeeId, true)
                    } finally {
                        // Done in finally, so the progress indicator is hidden even when
                        // setPrivacyAccepted throws.
                        publishProgress(false)
                    }
                }
            }
        }

        override fun handleError(error: Throwable) {
            // Errors are reported only while the activity still exists and the task was not
            // cancelled.
            activityReference.get()?.takeIf { !isCancelled }?.mErrorHandler?.handleCommonError(error)
        }

        override fun handleResult(result: Unit) {
            activityReference.get()?.let {
                // Emits the login change before setting the result and finishing, so listeners
                // hear of the acceptance first.
                userService.loginChanged().accept(Unit)
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    companion object {
        private const val EXTRA_PRIVACY_URL = "EXTRA_PRIVACY_URL"

        /**
         * Callers can use this code to match the result, where RESULT_OK means the user accepted.
         */
        const val REQUEST_CODE_PRIVACY = 15

        fun createIntent(context: Context, privacyUrl: String?): Intent =
                Intent(context, PrivacyActivity::class.java).putExtra(EXTRA_PRIVACY_URL, privacyUrl)
    }
}
