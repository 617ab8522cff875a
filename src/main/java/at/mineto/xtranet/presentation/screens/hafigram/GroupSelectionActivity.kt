/*
 * Shows a list of groups passed in through the launching intent, lets the user pick one, and
 * returns the choice to the caller as an activity result. createIntent packs the groups and the
 * preselected value, and onCreate hands both to GroupSelectionViewModel, which the layout binds
 * to. Translated toolbar and menu texts load in lifecycle coroutines. The done item returns
 * viewModel.selectedGroup with RESULT_OK under EXTRA_SELECTED_GROUP, while the home button
 * finishes without setting a result.
 */
package at.mineto.xtranet.presentation.screens.hafigram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.data.models.Group
import at.mineto.xtranet.data.rest.dto.TranslationText
import at.mineto.xtranet.databinding.ActivityGroupSelectionBinding
import at.mineto.xtranet.presentation.base.ViewModelHolder
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

class GroupSelectionActivity : AppCompatActivity(), ViewModelHolder {

    @Inject
    lateinit var dataRepository: DataRepository
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override lateinit var viewModel: GroupSelectionViewModel

    private lateinit var binding: ActivityGroupSelectionBinding

    private lateinit var disposables: CompositeDisposable

    companion object {

        private const val EXTRA_GROUPS =
            "EXTRA_GROUPS"
        /**
         * The same key carries the preselected value in and the chosen value back out, so callers
         * read the result with this constant.
         */
        const val EXTRA_SELECTED_GROUP =
            "EXTRA_SELECTED_GROUP"

        fun createIntent(
            context: Context,
            groups: Array<Group>,
            selectedGroup: Int
        ): Intent {
            return Intent(context, GroupSelectionActivity::class.java).apply {
                // The groups go in as a Parcelable array, which onCreate reads back with
                // getParcelableArrayExtra.
                putExtra(
                    EXTRA_GROUPS,
                    groups
                )
                putExtra(
                    EXTRA_SELECTED_GROUP,
                    selectedGroup
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills the lateinit fields and must run before viewModelFactory is read below,
        // or that access throws.
        MAppApplication.get(this)
            .appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        disposables = CompositeDisposable()

        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupSelectionViewModel::class.java)
        // filterIsInstance drops any element that is not a Group. If the extra is absent, groups
        // stays null and is passed to setGroups as null.
        val groups = intent.getParcelableArrayExtra(
            EXTRA_GROUPS
        )?.filterIsInstance<Group>()
        // -1 is the fallback when the caller supplied no preselection.
        val selectedGroup = intent.getIntExtra(
            EXTRA_SELECTED_GROUP, -1
        )
        viewModel.setGroups(groups, selectedGroup)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_selection)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        setSupportActionBar(binding.toolbar)
        // Passing disposables lets the subscriptions made by update be released in onDestroy.
        supportActionBar?.update(this, notificationBadgeRepository, disposables)

        // The title is fetched asynchronously and set when the coroutine completes. The coroutine
        // is bound to this activity's lifecycle.
        lifecycleScope.launch {
            val title = dataRepository.getTranslationText(TranslationText.UniqueTerm.TARGET_GROUP)
            supportActionBar?.setTitle(this@GroupSelectionActivity, title)
        }

        // adjust close icon in toolbar
        ContextCompat.getDrawable(this, R.drawable.ic_close)?.let { drawable ->
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(this, R.color.branding_color_actionbar_foreground)
            )
            // The tinted close icon replaces the up arrow, so the home button acts as a close
            // button handled in onOptionsItemSelected.
            supportActionBar?.setHomeAsUpIndicator(drawable)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()

        // Because the animation is applied in finish, both the home path and the done path leave
        // with the downward transition.
        overridePendingTransition(R.anim.animation_enter_down, R.anim.animation_leave_down)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_group_selection, menu)

        // The done item's title is replaced after inflation, once its translation arrives.
        lifecycleScope.launch {
            menu?.findItem(R.id.menu_group_selection_done)?.title =
                dataRepository.getTranslationText(TranslationText.UniqueTerm.DONE)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_group_selection_done -> {
                setResult(Activity.RESULT_OK, Intent().apply {
                    // The view model must hold a selection at this point, because a null
                    // selectedGroup makes !! throw.
                    putExtra(EXTRA_SELECTED_GROUP, viewModel.selectedGroup!!)
                })
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the home and done items as handled.
        return true
    }
}
