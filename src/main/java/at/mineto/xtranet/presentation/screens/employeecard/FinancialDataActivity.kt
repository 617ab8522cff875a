/*
 * Displays credit data with a Compose CreditView driven by a CreditViewModel from the injected
 * factory, under an action bar whose badge subscription is released in onDestroy. The only extra
 * action is the terms menu entry. It shows a progress message, looks up the CreditTermsUrl config
 * and adds an access token through CredentialVault on the IO dispatcher, then opens the resulting
 * URL in WebActivity.
 */
package at.mineto.xtranet.presentation.screens.employeecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.data.database.entities.Config
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault
import at.mineto.xtranet.features.credit.CreditView
import at.mineto.xtranet.features.credit.CreditViewModel
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.viewservices.ProgressService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the employee's credit and monthly financial data, with the credit terms in the menu.
 */
class FinancialDataActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FinancialDataActivity::class.java)
    }

    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var progressService: ProgressService
    @Inject
    lateinit var credentialVault: CredentialVault

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MAppApplication.get(this).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        // Obtained through ViewModelProvider, so the same CreditViewModel survives configuration
        // changes.
        val viewModel = ViewModelProvider(this, viewModelFactory)[CreditViewModel::class.java]
        // Compose content replaces any layout, so the action bar here is the one supplied by the
        // theme, if it has one.
        setContent { CreditView(viewModel) }

        supportActionBar?.update(this, notificationBadgeRepository, disposables)
        supportActionBar?.setTitle(this, getString(R.string.card_detail_title), R.drawable.menu_card)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_card, menu)
        // The terms item is made visible explicitly; the null check skips this if the menu has no
        // such item.
        menu.findItem(R.id.menu_card_item_terms)?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items fall through to return true; only other items reach super.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_card_item_terms -> onTermsClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Opens the credit terms with the access token; nothing opens without a CreditTermsUrl config.
     */
    private fun onTermsClicked() {
        progressService.message = getString(R.string.card_detail_credit_agb_loading)
        progressService.progressVisible = true
        lifecycleScope.launch {
            // Null when the config is missing or has no value, in which case getUrlWithToken is
            // not called.
            val tokenUrl = withContext(Dispatchers.IO) {
                userService.getConfig(Config.CREDIT_TERMS_URL)?.value?.let { credentialVault.getUrlWithToken(it) }
            }
            // Progress is hidden on both outcomes before deciding whether to navigate.
            progressService.progressVisible = false
            // No message is shown when the URL is missing; the tap simply ends once the progress
            // disappears.
            if (tokenUrl != null) {
                startActivity(WebActivity.createIntent(this@FinancialDataActivity, tokenUrl, getString(R.string.card_detail_credit_agb)))
            }
        }
    }
}
