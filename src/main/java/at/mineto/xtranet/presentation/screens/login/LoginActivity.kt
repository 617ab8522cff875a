/*
 * Hosts the login screen. On creation it injects dependencies through the application's activity
 * component, binds the layout, styles the action bar and, on first creation only, places the login
 * fragment in its container. Through AppBarControl, hosted code can set the action bar title and
 * icon. Other screens start it with the intent from the companion object.
 */
package at.mineto.xtranet.presentation.screens.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.databinding.ActivityLoginBinding
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update

class LoginActivity : AppCompatActivity(), AppBarControl {
	private lateinit var binding: ActivityLoginBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		MAppApplication.get(this).appComponent.activityComponent(ActivityModule(this)).inject(this)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
		supportActionBar?.update(this)

		// Skips the transaction when the activity is already going away, where committing could
		// fail after state is saved, and when it is recreated, where the fragment is restored.
		if (savedInstanceState == null && !(isFinishing || isDestroyed)) {
			val fragmentTransaction = supportFragmentManager.beginTransaction()
			fragmentTransaction.replace(R.id.activity_login_fragment, LoginFragment.createFragment())
			fragmentTransaction.commit()
		}
	}

	/**
	 * The home button finishes the activity, so the user returns to whatever started it. Every
	 * other item goes to the default handling.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			finish()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Does nothing when the activity has no action bar.
	 */
	override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
		supportActionBar?.setTitle(this, title, iconId, iconBitmap)
	}

	override fun setBackEnabled(backEnabled: Boolean) {
	}

	companion object {
		/**
		 * Builds an explicit intent with no extras, and the caller must start it.
		 */
		fun createIntent(context: Context) = Intent(context, LoginActivity::class.java)
	}
}
