/*
 * Hosts a ProfileFragment that loads the URL carried in the launching intent, below a toolbar set
 * up as the support action bar. onCreate has to inject dependencies before the action bar update
 * reads notificationBadgeRepository. It also creates the CompositeDisposable that onDestroy later
 * releases. The activity implements AppBarControl, so title requests are forwarded to the action
 * bar extension. A tap on the toolbar asks whatever fragment sits in the container to scroll to
 * the top, provided it is Navigable.
 */
package at.mineto.xtranet.presentation.screens.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.databinding.ActivityProfileBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ProfileActivity : AppCompatActivity(), AppBarControl {

    companion object {
        private const val EXTRA_PROFILE_URL = "EXTRA_PROFILE_URL"
        /**
         * The profileUrl stored here is read back in onCreate and becomes the fragment's
         * initialUrl.
         */
        fun createIntent(context: Context, profileUrl: String): Intent =
                Intent(context, ProfileActivity::class.java).putExtra(EXTRA_PROFILE_URL, profileUrl)
    }

    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    private lateinit var disposables: CompositeDisposable
    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the action bar update below, which reads the lateinit repository
        // and would otherwise throw.
        MAppApplication.get(this).appComponent.activityComponent(ActivityModule(this)).inject(this)

        // Created before update so that any subscriptions made there are collected and disposed in
        // onDestroy.
        disposables = CompositeDisposable()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.update(this, notificationBadgeRepository, disposables)
        }

        // Tapping the toolbar scrolls the hosted content back to the top.
        binding.toolbar.setOnClickListener {
            // Looked up on each tap rather than captured, because after recreation the container
            // holds the restored instance, not the one built below.
            val webFragment = supportFragmentManager.findFragmentById(R.id.activity_profile_fragment)
            if (webFragment is Navigable) {
                webFragment.scrollToTop(true)
            }
        }

        // Built on every onCreate but committed only when there is no saved state; a missing extra
        // leaves initialUrl null.
        val profileFragment = ProfileFragment.createFragment(
                initialUrl = intent.getStringExtra(EXTRA_PROFILE_URL)
        )

        // After recreation the restored fragment stays, with its page and history.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_profile_fragment, profileFragment)
                    .commit()
        }
    }

    override fun onDestroy() {
        // Ends the subscriptions added during update before the activity is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up/home closes the activity and reports the item as consumed; every other item goes
            // to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
        supportActionBar?.let {
            it.setTitle(this, title, iconId, iconBitmap)
        }
    }

    /**
     * Requests to change back navigation have no effect here, and home still finishes the
     * activity.
     */
    override fun setBackEnabled(backEnabled: Boolean) {
    }
}
