/*
 * Shows the terms page in a WebFragment and lets CardTermsViewModel decide how the screen ends.
 * Its showProgress, showError and finishWithResult flows drive the progress overlay, the error
 * handler, and setResult followed by finish. The back button and the home arrow both call
 * onDeclineTerms instead of finishing, so every exit passes through the view model. The accept
 * button follows the fragment's page-finished events, and that subscription lives in disposables
 * until onDestroy.
 */
package at.mineto.xtranet.presentation.screens.employeecard.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.databinding.ActivityCardTermsBinding
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.web.WebFragment
import at.mineto.xtranet.presentation.viewservices.ProgressService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the employee card terms; accepting finishes with RESULT_OK, declining or going back with
 * RESULT_CANCELED.
 */
class CardTermsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"

        /**
         * url is the page the WebFragment loads; title and iconBitmap may be null, and icon is
         * read back with a default of 0.
         */
        fun createIntent(context: Context, url: String, title: String?, icon: Int, iconBitmap: String?): Intent =
            Intent(context, CardTermsActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ICON, icon)
                putExtra(EXTRA_ICON_BITMAP, iconBitmap)
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository
    @Inject
    lateinit var progressService: ProgressService
    @Inject
    lateinit var errorHandler: ErrorHandler

    private lateinit var binding: ActivityCardTermsBinding
    private lateinit var viewModel: CardTermsViewModel
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MAppApplication.get(this).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[CardTermsViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_terms)
        // The lifecycle owner lets the bound layout observe the view model's live values; without
        // it they would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.update(this, notificationBadgeRepository, disposables)
        supportActionBar?.setTitle(this, intent.getStringExtra(EXTRA_TITLE),
            intent.getIntExtra(EXTRA_ICON, 0), intent.getStringExtra(EXTRA_ICON_BITMAP))

        // Registering a callback replaces the default back handling, so the activity stays open
        // until finishWithResult emits.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onDeclineTerms()
        }

        val fragment = WebFragment.createFragment(intent.getStringExtra(EXTRA_URL), pullToRefreshEnabled = false)
        // commitAllowingStateLoss commits even after the state has been saved, at the cost of the
        // transaction not being kept in that saved state.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss()

        // The terms can only be accepted once the page has loaded.
        disposables.add(fragment.onPageFinished.subscribe { binding.accept.isEnabled = it })

        // Each flow is collected in lifecycleScope, so collection stops when the activity is
        // destroyed but keeps running while it is only stopped.
        viewModel.showProgress
            .onEach { progressService.progressVisible = it }
            .launchIn(lifecycleScope)
        viewModel.showError
            .onEach { errorHandler.handleCommonError(it) }
            .launchIn(lifecycleScope)
        viewModel.finishWithResult
            .onEach {
                // setResult comes before finish so the caller gets the emitted code.
                setResult(it)
                finish()
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // Ends the page-finished subscription that toggles the accept button.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow counts as declining, the same as the back button.
            viewModel.onDeclineTerms()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
