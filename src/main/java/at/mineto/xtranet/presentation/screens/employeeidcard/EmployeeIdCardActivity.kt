/*
 * Hosts the employee ID card screen in a single fragment container. onCreate injects dependencies,
 * inflates the layout and sets up the action bar with the badge repository. It then reads the
 * launch extras, filling in a default title and an icon file name where they are missing, and
 * passes them into a new fragment. The activity also acts as AppBarControl, so it can be asked to
 * change the action bar title. Subscriptions made during action bar setup are held in disposables
 * until onDestroy.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.databinding.ActivityEmployeeIdCardBinding
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EmployeeIdCardActivity : AppCompatActivity(), AppBarControl {
    companion object {
        private const val EXTRA_INITIAL_TITLE = "initialTitle"
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"

        /**
         * Null or zero arguments are still written as extras. onCreate then sees a null title or
         * icon file name and substitutes its defaults.
         */
        fun createIntent(context: Context, initialTitle: String? = null, icon: Int = 0, iconBitmap: String? = null): Intent =
            Intent(context, EmployeeIdCardActivity::class.java).apply {
                putExtra(EXTRA_INITIAL_TITLE, initialTitle)
                putExtra(EXTRA_ICON, icon)
                putExtra(EXTRA_ICON_BITMAP, iconBitmap)
            }
    }

    private lateinit var binding: ActivityEmployeeIdCardBinding
    private var initialTitle: String? = null
    private var icon = 0
    private var iconBitmap: String? = null

    @Inject lateinit var menuElementService: MenuElementService
    @Inject lateinit var notificationBadgeRepository: NotificationBadgeRepository
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectSelf()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee_id_card)
        supportActionBar?.update(this, notificationBadgeRepository, disposables)

        // If the intent carries no extras at all, this block is skipped and the fragment gets a
        // null title, icon 0 and a null icon file name, with no fallbacks applied.
        intent.extras?.let { extras ->
            initialTitle = extras.getString(EXTRA_INITIAL_TITLE) ?: getString(R.string.employee_id_card_title)
            icon = extras.getInt(EXTRA_ICON)
            // With no icon file name in the extras, this uses the header icon of the first dynamic
            // navigation element of type EMPLOYEE_ID_CARD. If there is none, the value stays null.
            iconBitmap = extras.getString(EXTRA_ICON_BITMAP) ?: menuElementService.dynamicNavigationElements.firstOrNull {
                it.navItemTypeId == NavigationItemType.EMPLOYEE_ID_CARD
            }?.let { MainMenuItem(it).headerIconFileName }
        }

        // This runs on every onCreate, so after the activity is recreated, any restored fragment
        // is replaced by a new one built from the extras.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.activity_employee_id_card_fragment, EmployeeIdCardFragment.createFragment(initialTitle, icon, iconBitmap))
            commit()
        }
    }

    /**
     * Back navigation is not toggled here. The home button is always handled by
     * onOptionsItemSelected.
     */
    override fun setBackEnabled(backEnabled: Boolean) { /* empty */ }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the activity has no action bar, because of the safe call.
     */
    override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
        supportActionBar?.setTitle(this, title, iconId, iconBitmap)
    }

    private fun injectSelf() = MAppApplication.get(this@EmployeeIdCardActivity).appComponent
        .activityComponent(ActivityModule(this@EmployeeIdCardActivity))
        .inject(this@EmployeeIdCardActivity)
}
