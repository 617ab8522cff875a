/*
 * Hosts the card fragment in an activity of its own with a toolbar, and leaves at once when no
 * user is logged in. AppBarControl calls are forwarded to the action bar: setTitle goes to the
 * setTitle extension and setBackEnabled is ignored. The badge subscription made by update is kept
 * in disposables and released in onDestroy.
 */
package at.mineto.xtranet.presentation.screens.employeecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.databinding.ActivityCardBinding
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows the employee card outside the main screen, e.g. from the app shortcut or a web link.
 */
class CardActivity : AppCompatActivity(), AppBarControl {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CardActivity::class.java)
    }

    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    private lateinit var binding: ActivityCardBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MAppApplication.get(this).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        // Shortcut and web links reach this screen without a login check; the card needs a user.
        if (!userService.isLoggedIn) {
            // Returning here leaves binding unset; onDestroy only touches disposables, so it never
            // reads the unset binding.
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_card)
        // The toolbar must become the support action bar before update and setTitle, which reach
        // it only through supportActionBar.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.update(this, notificationBadgeRepository, disposables)

        // Because this uses replace rather than add, a recreated activity swaps the restored
        // fragment for a new one instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_card_fragment_container, CardFragment.createFragment())
            .commit()
    }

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

    override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
        // Uses the same action bar extension as the other card screens, with the title and icon
        // chosen by the caller.
        supportActionBar?.setTitle(this, title, iconId, iconBitmap)
    }

    /**
     * The back arrow always finishes this activity.
     */
    override fun setBackEnabled(backEnabled: Boolean) {}
}
