/*
 * Hosts a WebFragment inside a toolbar activity and adds an optional post editor mode.
 * createIntent packs the launch options into extras. onCreate reads them back with the same
 * defaults and hands them to the fragment. When PostEditorOptions is present, the activity shows a
 * close icon and a translated save menu item that calls the page's postTriggered script, and it
 * closes with a slide-down animation. Back and home presses go first to the fragment, and the
 * activity closes only when the fragment does not handle them.
 */
package at.mineto.xtranet.presentation.screens.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.data.rest.dto.TranslationText
import at.mineto.xtranet.databinding.ActivityWebBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class WebActivity : AppCompatActivity(), AppBarControl {

    companion object {
        private const val EXTRA_INITIAL_URL = "initialUrl"
        private const val EXTRA_INITIAL_TITLE = "initialTitle"
        private const val EXTRA_KEEP_INITIAL_TITLE = "keepInitialTitle"
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"
        private const val EXTRA_PULL_TO_REFRESH_ENABLED = "EXTRA_PULL_TO_REFRESH_ENABLED"
        private const val EXTRA_POST_EDITOR_OPTIONS = "EXTRA_POST_EDITOR_OPTIONS"

        /**
         * Only the post editor options are sent as a Parcelable; every other option is a plain
         * extra. The defaults here (no URL, icon 0, pull-to-refresh on) match the fallback values
         * that onCreate uses when reading the extras.
         */
        fun createIntent(
            context: Context,
            initialUrl: String? = null,
            initialTitle: String? = null,
            icon: Int = 0,
            iconBitmap: String? = null,
            keepInitialTitle: Boolean = false,
            pullToRefreshEnabled: Boolean = true,
            postEditorOptions: PostEditorOptions? = null
        ): Intent {
            return Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_INITIAL_URL, initialUrl)
                .putExtra(EXTRA_INITIAL_TITLE, initialTitle)
                .putExtra(EXTRA_ICON, icon)
                .putExtra(EXTRA_ICON_BITMAP, iconBitmap)
                .putExtra(EXTRA_KEEP_INITIAL_TITLE, keepInitialTitle)
                .putExtra(EXTRA_PULL_TO_REFRESH_ENABLED, pullToRefreshEnabled)
                .putExtra(EXTRA_POST_EDITOR_OPTIONS, postEditorOptions)
        }
    }

    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    @Inject
    lateinit var dataRepository: DataRepository

    /**
     * Created in onCreate, handed to the toolbar badge update and disposed in onDestroy, so any
     * subscriptions that update makes end with the activity.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var binding: ActivityWebBinding

    private lateinit var webFragment: WebFragment

    /**
     * When non-null, the activity is in post editor mode: it shows a close icon, inflates the save
     * menu and plays the slide-down exit animation.
     */
    var postEditorOptions: PostEditorOptions? = null
    /**
     * Read only by onPrepareOptionsMenu. It starts false, so the save item stays disabled until
     * something sets this flag and the menu is prepared again.
     */
    var postButtonEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MAppApplication.get(this).appComponent.activityComponent(ActivityModule(this)).inject(this)
        disposables = CompositeDisposable()

        // activity layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)

        // toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { it.update(this, notificationBadgeRepository, disposables) }
        // Tapping the toolbar scrolls the current fragment to the top, but only if that fragment
        // implements Navigable.
        binding.toolbar.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.activity_web_fragment_container)
            if (fragment is Navigable) fragment.scrollToTop(true)
        }
        postEditorOptions = intent.getParcelableExtra(EXTRA_POST_EDITOR_OPTIONS)
        if (postEditorOptions != null) {
            // The close icon is tinted with the action bar foreground colour, and if the drawable
            // cannot be loaded the default up indicator stays.
            val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
            if (closeIcon != null) {
                DrawableCompat.setTint(
                    closeIcon,
                    ContextCompat.getColor(this, R.color.branding_color_actionbar_foreground)
                )
                supportActionBar?.setHomeAsUpIndicator(closeIcon)
            }
        }

        // load web fragment
        webFragment = WebFragment.createFragment(
            initialUrl = intent.getStringExtra(EXTRA_INITIAL_URL),
            initialTitle = intent.getStringExtra(EXTRA_INITIAL_TITLE),
            icon = intent.getIntExtra(EXTRA_ICON, 0),
            iconBitmap = intent.getStringExtra(EXTRA_ICON_BITMAP),
            keepInitialTitle = intent.getBooleanExtra(EXTRA_KEEP_INITIAL_TITLE, false),
            pullToRefreshEnabled = intent.getBooleanExtra(EXTRA_PULL_TO_REFRESH_ENABLED, true)
        )
        // Replacing, rather than adding, leaves exactly one fragment in the container.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.activity_web_fragment_container, webFragment)
            commit()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return if (postEditorOptions != null) {
            menuInflater.inflate(R.menu.menu_post_editor, menu)
            // The save title is set inside lifecycleScope, so the translation lookup is tied to
            // this activity's lifecycle, and the item shows its title from the menu resource until
            // the lookup finishes.
            lifecycleScope.launch {
                menu?.findItem(R.id.menu_post_editor_save)?.title =
                    dataRepository.getTranslationText(TranslationText.UniqueTerm.SAVE_POST)
            }
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    @Suppress("kotlin:S6611")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The fragment's onBackPressed returns false when it has nothing to handle, such
                // as no page history, and only then does the activity finish.
                if (!webFragment.onBackPressed()) finish()
                true
            }
            R.id.menu_post_editor_save -> {
                // Runs the page's postTriggered function through a javascript: URL, so the loaded
                // page must define it.
                findViewById<WebView>(R.id.webView).loadUrl("javascript:postTriggered()")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs each time the menu is prepared, so the save item always shows the latest
     * postButtonEnabled value. Outside editor mode there is no save item, the lookup returns null
     * and nothing changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val saveItem = menu?.findItem(R.id.menu_post_editor_save)
        saveItem?.isEnabled = postButtonEnabled
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!webFragment.onBackPressed()) super.onBackPressed()
    }

    /**
     * The transition is overridden after super.finish so that the slide-down animation replaces
     * the default exit, and only in post editor mode.
     */
    override fun finish() {
        super.finish()
        if (postEditorOptions != null) {
            overridePendingTransition(R.anim.animation_enter_down, R.anim.animation_leave_down)
        }
    }

    override fun setTitle(title: String?, icon: Int, iconBitmap: String?) {
        supportActionBar?.let { it.setTitle(this, title, icon, iconBitmap) }
    }

    /**
     * Left empty: back navigation here is handled by onBackPressed and the home item rather than
     * by this toggle.
     */
    override fun setBackEnabled(backEnabled: Boolean) {}

    @Parcelize
    data class PostEditorOptions(
        val isEdit: Boolean
    ) : Parcelable
}
