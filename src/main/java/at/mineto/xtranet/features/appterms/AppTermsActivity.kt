/*
 * Shows a terms screen. It reads the TermsType from the intent and gives it to the view model. It
 * then waits for the first non-null navigation item and loads that item's URL in a WebFragment.
 * The toolbar label and icon come from a MainMenuItem built from the same item. Page-finished
 * events from the fragment go back to the view model through an Rx subscription. Each
 * finishActivity emission becomes the activity result and closes the screen.
 */
package at.mineto.xtranet.features.appterms

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.data.models.TermsType
import at.mineto.xtranet.databinding.ActivityAppTermsBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.web.WebFragment
import android.content.Context
import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppTermsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAppTermsBinding
    private lateinit var viewModel: AppTermsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the page-finished subscription. It is disposed in onDestroy, so the view model gets no
     * events after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills viewModelFactory and must run before the ViewModelProvider call, because
        // reading the lateinit factory earlier would throw.
        MAppApplication.get(this).appComponent
                .activityComponent(ActivityModule(this))
                .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AppTermsViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_terms)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.update(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // If the current fragment implements Navigable, a toolbar tap scrolls it to the top.
        // Otherwise the as? cast gives null and nothing happens.
        binding.toolbar.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? Navigable)?.scrollToTop(true)
        }

        // The typed getSerializableExtra overload exists only from API 33. Older versions use the
        // untyped call and a cast.
        val termsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_TYPE, TermsType::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_TYPE) as TermsType
        }
        viewModel.termsType = termsType

        // Main.immediate skips a redispatch when already on the main thread. first() suspends
        // until a non-null item arrives and then stops collecting, so only one fragment is created
        // per onCreate.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val element = viewModel.navigationItem.filterNotNull().first()
            val fragment = WebFragment.createFragment(element.url)
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()

            val item = MainMenuItem(element)
            supportActionBar?.setTitle(this@AppTermsActivity, item.label, 0, item.headerIconFileName)
            disposables.add(fragment.onPageFinished.subscribe{ viewModel.onWebviewPageFinished(it)})
        }

        // Each emitted value is used as the result code before finishing. The collection is bound
        // to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.finishActivity
                .onEach {
                    setResult(it)
                    finish()
                }
                .flowOn(Dispatchers.Main)
                .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * The type is stored as a Serializable extra under EXTRA_TYPE, and onCreate reads it back
         * from there.
         */
        fun createIntent(context: Context, type: TermsType) =
                Intent(context, AppTermsActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
