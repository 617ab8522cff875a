package at.mineto.xtranet.presentation.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import at.mineto.xtranet.BuildConfig
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.notificationcount.NotificationCountWorker
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.business.repositories.EasterGameRepository
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl
import at.mineto.xtranet.business.repositories.InAppReviewRepository
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.business.repositories.XmasGameRepository
import at.mineto.xtranet.business.repositories.XmasGameRepositoryImpl
import at.mineto.xtranet.data.database.entities.NavigationElement
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.data.database.entities.getBooleanValue
import at.mineto.xtranet.data.database.entities.getColorValues
import at.mineto.xtranet.data.models.TermsType
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault
import at.mineto.xtranet.databinding.ActivityMainBinding
import at.mineto.xtranet.features.appterms.AppTermsActivity
import at.mineto.xtranet.features.games.eastergame.EasterGameViewModel
import at.mineto.xtranet.features.games.eastergame.setupEasterGameView
import at.mineto.xtranet.features.games.xmasgame.XmasGameViewModel
import at.mineto.xtranet.features.games.xmasgame.setupXmasGameView
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.components.LogoutAsyncTask
import at.mineto.xtranet.presentation.components.MenuControl
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardFragment
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity
import at.mineto.xtranet.presentation.screens.login.LoginFragment
import at.mineto.xtranet.presentation.screens.menu.LogoutSettingsCell
import at.mineto.xtranet.presentation.screens.menu.MainMenuCell
import at.mineto.xtranet.presentation.screens.menu.MainMenuHeader
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.menu.MainMenuSeparator
import at.mineto.xtranet.presentation.screens.newsstream.NewsstreamFragment
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.profile.ProfileActivity
import at.mineto.xtranet.presentation.screens.profile.ProfileFragment
import at.mineto.xtranet.presentation.screens.settings.SettingsFragment
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.screens.web.WebFragment
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import at.mineto.xtranet.presentation.widgets.actionbar.BadgeDrawerToggle
import com.jakewharton.rxrelay2.PublishRelay
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainActivity : AppCompatActivity(), AppBarControl, MenuControl {

	@Inject lateinit var mCredentialVault: CredentialVault
	@Inject lateinit var credentialVault: CredentialVault
	@Inject lateinit var mDialogService: DialogService
	@Inject lateinit var progressService: ProgressService
	@Inject lateinit var mPrefs: AppSettings
	@Inject lateinit var mUserService: UserService
	@Inject lateinit var notificationBadgeRepository: NotificationBadgeRepository
	@Inject lateinit var mErrorHandler: ErrorHandler
	@Inject lateinit var mMenuElementService: MenuElementService
	@Inject lateinit var easterGameRepository: EasterGameRepository
	@Inject lateinit var easterGameViewModel: EasterGameViewModel
	@Inject lateinit var xmasGameViewModel: XmasGameViewModel
	@Inject lateinit var xmasGameRepository: XmasGameRepository
	@Inject lateinit var appLifecycleObserver: AppLifecycleObserver
	@Inject lateinit var inAppReviewRepository: InAppReviewRepository

	private lateinit var binding: ActivityMainBinding
	private var mDrawerToggle: BadgeDrawerToggle? = null
	private var footerCell: LogoutSettingsCell? = null
	private var mMenuItems: MutableList<MainMenuItem> = ArrayList()
	private val mMenuAdapter = MenuAdapter()
	private var mSelectedCell: MainMenuCell? = null
	private var mSelectedPosition = -1
	private var isShowingImageOnlyActionBar: Boolean? = null // this is null if there is no action bar yet, true if logo only is shown, false if title and back enabled
	private var isBackEnabled = false
	private var inAppReviewRequestOnResumeCountdown = 0
	private val disposables = CompositeDisposable()
	private val fragmentChanged: PublishRelay<Fragment> = PublishRelay.create()

	/**
	 * RESULT_OK re-runs the check so the next missing acceptance is shown, privacy after terms.
	 * Any other result closes the activity, so the app cannot be used without accepting. It is
	 * registered as a property because registration must happen before the activity is started.
	 */
	private val appTermsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			checkAppTermsAndPrivacy()
		} else {
			finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Injection must happen before any @Inject field is used below.
		MAppApplication.get(this).appComponent
				.activityComponent(ActivityModule(this))
				.inject(this)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

		setSupportActionBar(binding.toolbar)
		// Tapping the toolbar scrolls the current Navigable fragment to the top.
		binding.toolbar.setOnClickListener {
			val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
			(fragment as? Navigable)?.scrollToTop(true)
		}

		// initialize AppCenter crash reporting as soon as possible and early in app launching sequence
		AppCenter.start(application, "<appcenter-app-secret>", Crashes::class.java)
		// mark Crash report with user id for debugging purposes
		mUserService.profile?.let {
			AppCenter.setUserId(it.employeeId)
		}
		// No attachments are sent with crash reports, so access tokens never leave the device that
		// way.
		Crashes.setListener( object : AbstractCrashesListener() {
			override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog> {
				// access tokens are not attached to crash reports
				return emptyList()
			}
		})

		// set up app shortcuts
		mUserService.setupAppShortcuts()
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		binding.lstMainMenu.adapter = mMenuAdapter
		binding.lstMainMenu.setOnItemClickListener { _, _, position, _ -> onMenuItemSelected(position) }

		// only set up the drawer toggle if the layout has a drawer
		if (binding.drawerLayout != null) {
			// Layouts without a drawer have no toggle. Every later use of mDrawerToggle is
			// null-safe.
			mDrawerToggle = BadgeDrawerToggle(this, binding.drawerLayout)
			mDrawerToggle!!.setBadgeEnabled(false) // initial state: no custom counter shown
			binding.drawerLayout?.addDrawerListener(mDrawerToggle!!)
			mDrawerToggle!!.syncState()
		}

		// set up the footer view for the menu (Logout and Settings button)
		footerCell = buildFooterView()

		// build navigation from database
		buildNavigation(mUserService.isLoggedIn())

		// set up the toolbar (back arrow) button
		val actionBar = supportActionBar
		if (actionBar != null) {
			// The home icon and up arrow show only when there is a drawer to toggle.
			actionBar.setDisplayShowHomeEnabled(binding.drawerLayout != null)
			actionBar.setDisplayHomeAsUpEnabled(binding.drawerLayout != null)
			actionBar.setHomeButtonEnabled(false)
		}
		//setup game
		setupEasterGame()
		setupXmasGame()
		if (savedInstanceState == null) {
			// navigation has not been loaded yet, reload it
			if (mPrefs.lastPublicNavigationRefresh == 0L) {
				lifecycleScope.launch {
					// Progress is hidden again by rebuildNavigation or by showErrorDialog.
					setProgress(true)
					reloadNavigation(mUserService.isLoggedIn(), true, true, true)
				}
			} else {
				// navigation is loaded, check app terms now
				checkAppTermsAndPrivacy()
			}

			if (handleNotification(intent)) {
				// A value of 2 skips the first onResume, so the review request waits until the
				// user comes back from the notification target; a value of 1 fires on the first
				// resume. After recreation the countdown stays 0 and no review is requested.
				inAppReviewRequestOnResumeCountdown = 2
			} else {
				inAppReviewRequestOnResumeCountdown = 1
				selectInitialMenuItem(true)
			}
		}
		syncRequiredData()

		// check notification popup
		if (mUserService.isLoggedIn() && shouldShowNotificationPopup()) {
			showNotificationPopup()
		}

		disposables.add(
				// emit value if config is available after sync or login status changed and repeat action on each emit
				Observable.merge(mUserService.configAvailableAfterSync(), mUserService.loginChanged())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						{
							// set badge color
							val foregroundColor = notificationBadgeRepository.getConfig("NotificationBadgeForegroundColor").getColorValues()?.header
							val backgroundColor = notificationBadgeRepository.getConfig("NotificationBadgeBackgroundColor").getColorValues()?.header
							if (backgroundColor != null && foregroundColor != null) {
								mDrawerToggle?.setBadgeColor(backgroundColor)
								mDrawerToggle?.setBadgeTextColor(foregroundColor)
							}
							// set notification background worker
							val notificationInterval = (mUserService.getConfig("NotificationInterval")?.value?.toInt()?: 0).let {
								// WorkManager rejects periodic intervals under 15 minutes, so the
								// configured value is raised to that floor: a missing value (0) or
								// "5" becomes 15, while "30" stays 30.
								if (it < 15) 15 else it
							}
							// interval must be at least 15 minutes
							val workRequest = PeriodicWorkRequest.Builder(NotificationCountWorker::class.java, notificationInterval.toLong(), TimeUnit.MINUTES).build()
							// The unique name plus UPDATE means every config or login emission
							// changes the one existing job instead of adding another worker.
							WorkManager.getInstance(this).enqueueUniquePeriodicWork("notificationCount", ExistingPeriodicWorkPolicy.UPDATE, workRequest)
						},
						{ throwable -> Timber.e(throwable) }
					)
		)

		// observe ticks every 60 seconds
		val observableTicks = Observable.interval(60, TimeUnit.SECONDS, Schedulers.io())
				.map { }
		// observe fragment changes
		val observableFragmentChanged = fragmentChanged
				.filter { it is WebFragment }
				.map { }
		disposables.add(
				// update notification count if time interval elapsed or if new fragment was shown
				Observable.merge(observableTicks, observableFragmentChanged)
					.withLatestFrom(appLifecycleObserver.isForeground()) { // additional condition is that the app is in foreground
						// Ticks or fragment changes arriving before the first foreground state are
						// dropped. Only foreground emissions trigger a refresh.
						_: Unit, isForeground: Boolean -> isForeground
					}
					.observeOn(Schedulers.io())
					.subscribe { shouldRefresh -> if (shouldRefresh) { notificationBadgeRepository.updateNotificationCount() } })

		// update menu icon image if employee was changed
		disposables.add(
				mUserService.profileChanged()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe { mMenuAdapter.notifyDataSetChanged() }
		)

		// we need to react on login changes
		disposables.add(
				mUserService.loginChanged()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { rebuildNavigation(mUserService.isLoggedIn(), true, false, false) }
		)

		// update notification count
		disposables.add(
				notificationBadgeRepository.getNotificationCount()
					.distinctUntilChanged() // only update if count has actually changed
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ buildNavigation(mUserService.isLoggedIn()) },
							{ throwable -> Timber.e(throwable) })
		)
	}

	override fun onResume() {
		super.onResume()

		// check for profile reminder
		if (mUserService.isLoggedIn() && shouldShowProfileReminder()) {
			showProfileReminder()
		}

		if (inAppReviewRequestOnResumeCountdown > 0) {
			// Counts resumes down to exactly 0, so the review request happens once per creation.
			inAppReviewRequestOnResumeCountdown--
			if (inAppReviewRequestOnResumeCountdown == 0) {
				inAppReviewRepository.requestInAppReview()
			}
		}
		//setup game
		if (mUserService.isLoggedIn() && easterGameRepository.easterGameState == EasterGameRepositoryImpl.EasterGameState.STOPPED) {
			try {
				easterGameRepository.setupGame(EasterGameRepository.DEFAULT_GAME_TIME)
			} catch (err: Exception) {
				Timber.e(err, "error during setting up easter game")
			}
		}
		if (mUserService.isLoggedIn() && xmasGameRepository.xmasGameState == XmasGameRepositoryImpl.XmasGameState.STOPPED) {
			try {
				xmasGameRepository.setupGame(XmasGameRepository.DEFAULT_GAME_TIME)
			} catch (err: Exception) {
				Timber.e(err, "error during setting up xmas game")
			}
		}
	}

	override fun onDestroy() {
		// Subscriptions are disposed before super so no callback touches a destroyed activity.
		disposables.dispose()
		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		handleNotification(intent)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// A Bundle cannot hold a null Boolean, so nothing is saved before the first draw. On
		// restore the missing key reads as false, giving title mode.
		if (isShowingImageOnlyActionBar != null) {
			outState.putBoolean("isShowingImageOnlyActionBar", isShowingImageOnlyActionBar!!)
		}
		outState.putInt("selectedPosition", mSelectedPosition)
		super.onSaveInstanceState(outState)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		showImageOnlyActionBar(savedInstanceState.getBoolean("isShowingImageOnlyActionBar"))
		mSelectedPosition = savedInstanceState.getInt("selectedPosition")
		setCellActive(mSelectedPosition)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// While the drawer is locked closed in back mode, the toggle must not consume the home
		// click. It then falls through to onBackPressed.
		if ((binding.drawerLayout == null || binding.drawerLayout!!.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
			&& mDrawerToggle?.onOptionsItemSelected(item) == true
		) {
			return true
		}
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			TermsActivity.REQUEST_CODE_TERMS, PrivacyActivity.REQUEST_CODE_PRIVACY -> if (resultCode == Activity.RESULT_OK) {
				// only rebuild if success
				rebuildNavigation(mUserService.isLoggedIn(), true, false, false)
			}
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		// check if navigation is open and close it
		if (binding.drawerLayout != null && binding.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
			binding.drawerLayout!!.closeDrawers()
			return
		}

		// check if the current fragment has handled the back key event + go back to home if home is not selected, e.g. when login is pressed
		val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
		// Back handling order: the fragment, then a jump to the home entry, then scrolling to the
		// top, and only then the default behaviour.
		var action = fragment is Navigable && fragment.onBackPressed()
		if (!action) {
			// without a home entry the first entry after the header stands in for it, as in selectInitialMenuItem
			if (mSelectedPosition != (getHomeMenuItemIndex(true).takeIf { it != -1 } ?: 1) && mSelectedPosition != -1) {
				// go to home menu item fragment so that we don't leave the page when a webview is shown, e.g. after login
				selectInitialMenuItem(true)
				action = true
			}
		}

		// check if a scroll operation has been performed
		if (!action && fragment is Navigable) {
			action = fragment.scrollToTop(false)
		}

		// let the super call perform the default operation, normally leaving the screen
		if (action) {
			return
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Check if the user has accepted the confirmation dialogue, otherwise open it
	 */
	@VisibleForTesting internal fun checkAppTermsAndPrivacy() {
		// Terms come first, then privacy. The start counter only grows once both are accepted.
		if (!mPrefs.appTermsAccepted) {
			appTermsLauncher.launch(AppTermsActivity.createIntent(this, TermsType.TERMS))
		} else if (!mPrefs.appPrivacyAccepted) {
			appTermsLauncher.launch(AppTermsActivity.createIntent(this, TermsType.PRIVACY))
		} else {
			// increase app start counter
			mPrefs.appStarts = mPrefs.appStarts + 1

			// on first start open the drawer menu
			if (mPrefs.appStarts == 1) {
				binding.drawerLayout?.openDrawer(GravityCompat.START)
			}
		}
	}

	/**
	 * Progress visibility is always set on the main thread.
	 */
	@VisibleForTesting internal suspend fun setProgress(progress: Boolean) {
		withContext(Dispatchers.Main) {
			progressService.progressVisible = progress
		}
	}

	private fun setupEasterGame() {
		easterGameViewModel.setOnAnimationEnd {
			// navigate to game linkTarget
			try {
				easterGameRepository.gameState?.linkTarget?.let { linkTarget ->
					startActivity(
						WebActivity.createIntent(
							application,
							linkTarget,
							getString(R.string.easter_game_title),
						)
					)
					// Cleanup runs only after the web activity is started. Without a link target
					// nothing happens.
					easterGameRepository.cleanUpGame()
				}
			} catch (e: Exception) {
				Timber.e("Error navigating to game web view")
			}

		}
		binding.composeEasterGameView.setupEasterGameView(easterGameViewModel)
	}

	private fun setupXmasGame() {
		xmasGameViewModel.setOnAnimationEnd {
			// navigate to game linkTarget
			try {
				xmasGameRepository.gameState?.linkTarget?.let { linkTarget ->
					startActivity(
						WebActivity.createIntent(
							application,
							linkTarget,
							getString(R.string.xmas_game_title),
						)
					)
					xmasGameRepository.cleanUpGame()
				}
			} catch (e: Exception) {
				Timber.e("Error navigating to game web view")
			}

		}
		binding.composeXmasGameView.setupXmasGameView(xmasGameViewModel)
	}

	/**
	 * Open the content of the menu item at the given position
	 */
	private fun onMenuItemSelected(@IntRange(from = 0) position: Int, targetUrl: String? = null) {
		val item = binding.lstMainMenu!!.getItemAtPosition(position) as MainMenuItem
		var actionBarImageOnly = false // determines whether the title bar should be shown in image only mode or with attached title next to logo

		// the ID card is opened as separate activity, so the previously selected entry stays active
		if (item.type === NavigationItemType.EMPLOYEE_ID_CARD) {
			setCellActive(mSelectedPosition)
		} else {
			setCellActive(position)
		}

		val fragment: Fragment? = if (item.navigationUrl != null && item.navigationUrl.startsWith("${APP_SCHEME}openLogin", ignoreCase = true)) {
			LoginFragment.createFragment(item.label, item.icon, item.headerIconFileName)
		} else if (item.navigationUrl != null && item.navigationUrl.startsWith("mapp://openLogin", ignoreCase = true)) {
			// legacy login scheme
			LoginFragment.createFragment(item.label, item.icon, item.headerIconFileName)
		} else {
			when (item.type) {
				NavigationItemType.NEWS_STREAM		-> {
					actionBarImageOnly = true
					NewsstreamFragment.createFragment(item.navigationUrl?.let { credentialVault.getUrlWithToken(it) })
				}
				NavigationItemType.EMPLOYEE_CARD	-> CardFragment.createFragment(item.icon, item.headerIconFileName)
				NavigationItemType.PROFILE			-> {
					// Profile is never left checked. When logged out the method returns early and
					// the drawer stays open. The adapter also disables this row in that state.
					binding.lstMainMenu.setItemChecked(position, false) // do not set profile entry active
					if (!mUserService.isLoggedIn()) {
						return
					} else {
						ProfileFragment.createFragment(item.navigationUrl, item.label, item.icon, item.headerIconFileName)
					}
				}
				NavigationItemType.EMPLOYEE_ID_CARD -> {
					startActivity(EmployeeIdCardActivity.createIntent(this, item.label, item.icon, item.headerIconFileName))
					null
				}
				NavigationItemType.NOTIFICATIONS,
				NavigationItemType.LOGIN,
				NavigationItemType.LIST_OF_EMPLOYEES,
				NavigationItemType.CONTACT,
				NavigationItemType.DYNAMIC_URL		->  {

					if (item.type == NavigationItemType.NOTIFICATIONS) {
						// Opening the notifications entry clears the badge count.
						notificationBadgeRepository.resetNotificationCount()
					}
					var finalTargetUrl = item.navigationUrl
					if (targetUrl != null) {
						val uri = Uri.parse(targetUrl)
						// Opaque URIs have no query parameters. Each target parameter is
						// re-encoded and appended unless the entry URL already contains the same
						// key=value pair, compared case-insensitively. Example: entry
						// ".../list?a=1" and target "...?a=1&b=2" give ".../list?a=1&b=2".
						if (!uri.isOpaque && uri.queryParameterNames.isNotEmpty()) {
							val params = StringBuilder()
							uri.queryParameterNames.forEach {
								val entry = "$it=${Uri.encode(uri.getQueryParameter(it))}"
								if (item.navigationUrl != null && !item.navigationUrl.lowercase()
										.contains(entry.lowercase())
								) {
									if (params.isNotEmpty()) { params.append("&") }
									params.append(entry)
								}
							}
							// Uses '&' when the entry URL already has a query, otherwise '?'.
							finalTargetUrl = finalTargetUrl + (if (finalTargetUrl?.contains("?") == true) '&' else '?') + params
						}
					}
					// The token is added after merging, so it is never matched against the target
					// parameters.
					WebFragment.createFragment(finalTargetUrl?.let { credentialVault.getUrlWithToken(it) }, item.label, item.icon, item.headerIconFileName, false, true, false)
				}
				else								-> null
			}
		}
		if (fragment != null) {
			displayFragment(fragment, actionBarImageOnly)
		}
		binding.drawerLayout?.closeDrawers()
	}

	/**
	 * Set the menu cell at position index active and deactivate the previously selected one
	 */
	private fun setCellActive(@IntRange(from = 0) position: Int) {
		// Posted to the main thread. A cell scrolled off screen has no child view, so only the
		// checked state and position are stored; getView marks it later from mSelectedPosition.
		lifecycleScope.launch(Dispatchers.Main) {
			// de-select previous menu item
			mSelectedCell?.setActive(false)
			mSelectedCell = null

			// select current menu item
			val view = binding.lstMainMenu!!.getChildAt(position - binding.lstMainMenu!!.firstVisiblePosition)
			if (view is MainMenuCell) {
				mSelectedCell = view
				mSelectedCell?.setActive(true)
			}
			binding.lstMainMenu!!.setItemChecked(position, true)
			mSelectedPosition = position
		}
	}

	/**
	 * Replace the content with the given fragment.
	 */
	private fun displayFragment(fragment: Fragment, actionBarImageOnly: Boolean) {
		// Fragments are not committed while the activity is finishing or destroyed.
		if (!this.isFinishing && !this.isDestroyed) {
			// use commitAllowingStateLoss() rather than commit() to avoid java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
			supportFragmentManager.beginTransaction().also {
				it.replace(R.id.content_frame, fragment)
				it.commitAllowingStateLoss()
			}
			// Feeds the notification count refresh.
			fragmentChanged.accept(fragment)

			// The action bar is only redrawn when its mode changes; null forces the first draw.
			if (actionBarImageOnly && (isShowingImageOnlyActionBar == null || !isShowingImageOnlyActionBar!!)) {
				// if the status changed from title and back button to logo only, redraw the action bar
				showImageOnlyActionBar(true)
			} else if (!actionBarImageOnly && (isShowingImageOnlyActionBar == null || isShowingImageOnlyActionBar!!)) {
				// if the status changed from logo only to title and text, redraw the action bar
				showImageOnlyActionBar(false)
			}
		}
	}

	private fun showImageOnlyActionBar(showImageOnly: Boolean) {
		// if there is a support action bar is available, set and display the title;
		// if there is an application that does not have an action bar, this won't do anything.
		supportActionBar?.update(this, showImageOnly, null, null)
		isShowingImageOnlyActionBar = showImageOnly
	}

	private fun syncRequiredData() {
		lifecycleScope.launch(Dispatchers.IO) {
			try {
				// If sending the push token throws, the config sync is skipped. Either way the
				// menu is rebuilt from stored data.
				mUserService.sendPushToken()
				mUserService.syncConfig()
			} catch (err: Exception) {
				Timber.e(err, "error during updating config")
			}
			withContext(Dispatchers.Main) {
				buildNavigation(mUserService.isLoggedIn())
			}
		}
	}

	/**
	 * Handle a notification
	 *
	 * @param intent the intent containing the data describing the notification, can be null
	 * @return `true` if intent was handled, otherwise `false`
	 */
	private fun handleNotification(intent: Intent?): Boolean {
		// The "target" extra set by createIntent wins over the intent's data URI.
		return handleNotificationUrl(intent?.getStringExtra("target") ?: intent?.dataString)
	}

	@VisibleForTesting internal fun handleNotificationUrl(notificationUrl: String?): Boolean {
		if (notificationUrl == null) return false
		if (notificationUrl.equals("${APP_SCHEME}openLogin", ignoreCase = true) || notificationUrl.equals("mapp://openLogin", ignoreCase = true)) {
			selectInitialMenuItem()
			// let user log in first
			return true
		}

		// Stored before the special cases, so every route except openLogin leaves a URL for after
		// login, whether or not the user is logged in now.
		mUserService.setNotificationUrlAfterLogin(notificationUrl)

		// switch to card instead of opening a browser
		if (notificationUrl.equals("${APP_SCHEME}openCard", ignoreCase = true) || notificationUrl.equals("mapp://openCard", ignoreCase = true)) {
			selectInitialMenuItem()
			if (mUserService.isLoggedIn()) {
				startActivity(CardActivity.createIntent(this))
			}
			return true
		}

		// load notifications for user to overwrite count
		if (notificationUrl.equals("${APP_SCHEME}openNotifications", ignoreCase = true) || notificationUrl.equals("mapp://openNotifications", ignoreCase = true)) {
			selectInitialMenuItem()
			if (mUserService.isLoggedIn()) {
				setCurrentNavigationItem(NavigationItemType.NOTIFICATIONS, null)
			}
			return true
		}

		// special case for opening app-internal links
		var actualUrl: String? = notificationUrl
		if (notificationUrl.startsWith("${APP_SCHEME}openLink/") || notificationUrl.startsWith("mapp://openLink/")) {
			if (!mUserService.isLoggedIn()) {
				selectInitialMenuItem()
				return true // this can only be handled once logged in
			}
			actualUrl = mCredentialVault.getUrlWithToken(notificationUrl.replace("${APP_SCHEME}openLink/", "").replace("mapp://openLink/", ""))
		}

		// special case for opening ID card
		if (actualUrl!!.startsWith("${APP_SCHEME}openID")) {
			selectInitialMenuItem()
			if (mUserService.isLoggedIn()) {
				startActivity(EmployeeIdCardActivity.createIntent(this))
			}
			return true
		}
		// Any other URL is shown in a web fragment without a token.
		displayFragment(WebFragment.createFragment(actualUrl), false)
		return true
	}

	/**
	 * Reload the navigation elements from server then rebuild navigation after successful reloading. Uses public navigation elements if not logged in or
	 * dynamic navigation if logged in
	 *
	 * @param isLoggedIn `true` to reload dynamic navigation elements, `false` to reload public navigation elements
	 * @param loginChanged `true` if login status has changed
	 * @param isAppStart `true` if called during application start, which affects whether login menu item is selected if user is logged out
	 * @param checkAppTerms `true` if app terms should be checked after navigation is rebuilt
	 */
	private suspend fun reloadNavigation(isLoggedIn: Boolean, loginChanged: Boolean, isAppStart: Boolean, checkAppTerms: Boolean) = withContext(Dispatchers.IO) {
		// load navigation elements from server
		try {
			if (isLoggedIn) {
				mMenuElementService.refreshNavigationElements()
			} else {
				mMenuElementService.refreshPublicNavigationElements()
			}

			rebuildNavigation(isLoggedIn, loginChanged, isAppStart, checkAppTerms)
		} catch (err: Exception) {
			Timber.w(err, "error during setup navigation")
			// handle case that reloading menu elements is not working, call on UI thread
			showErrorDialog()
		}
	}

	private suspend fun showErrorDialog() {
		withContext(Dispatchers.Main) {
			setProgress(false)
			mDialogService.displayDialog(getString(R.string.app_start_error_title), getString(R.string.app_start_error_message), getString(R.string.common_button_ok), { _, _ -> finish() }, null, null, false)
		}
	}

	private fun rebuildNavigation(isLoggedIn: Boolean, loginChanged: Boolean, isAppStart: Boolean, checkAppTerms: Boolean) {
		lifecycleScope.launch(Dispatchers.Main) {
			// rebuild user interface with the loaded navigation elements
			buildNavigation(isLoggedIn)
			setProgress(false)

			// select the home entry after login status changed
			if (loginChanged) {
				selectInitialMenuItem(isAppStart)
			}

			// check app terms after navigation was rebuilt
			if (checkAppTerms) {
				checkAppTermsAndPrivacy()
			}
		}
	}

	/**
	 * Build the menu items from the stored navigation elements
	 */
	private fun buildNavigation(isLoggedIn: Boolean) {
		// The badge is cleared first because only a NOTIFICATIONS element turns it back on.
		mDrawerToggle?.setBadgeText("")
		mDrawerToggle?.setBadgeEnabled(false)
		mMenuItems = ArrayList()
		// Position 0 is always a PROFILE item: the profile element when logged in, otherwise a
		// placeholder. That is why the fallback index is 1.
		val navigationElements = if (isLoggedIn) {
			moveProfileToMenuItems(mMenuElementService.getDynamicNavigationElements())
		} else {
			val publicElements = mMenuElementService.getPublicNavigationElements()
			mMenuItems.add(MainMenuItem(NavigationItemType.PROFILE))
			publicElements
		}
		for (element in navigationElements) {
			// a description of "-" marks a separator
			if ("-" == element.description) {
				mMenuItems.add(MainMenuItem(NavigationItemType.SEPARATOR))
				continue
			}
			when (element.navItemTypeId) {
				NavigationItemType.NEWS_STREAM,
				NavigationItemType.EMPLOYEE_CARD,
				NavigationItemType.EMPLOYEE_ID_CARD,
				NavigationItemType.LOGIN,
				NavigationItemType.LIST_OF_EMPLOYEES,
				NavigationItemType.CONTACT,
				NavigationItemType.DYNAMIC_URL		-> mMenuItems.add(MainMenuItem(element))
				NavigationItemType.NOTIFICATIONS	-> {
					val notificationCount = mUserService.profile?.notificationCount ?: 0
					val showCount = notificationBadgeRepository.getConfig("NotificationCount").getBooleanValue()
					mMenuItems.add(MainMenuItem(element, notificationCount, showCount))
					// With showCount false, a count above 0 still enables the badge but leaves its
					// text empty.
					mDrawerToggle?.setBadgeText(if (showCount) notificationCount.toString() else "")
					mDrawerToggle?.setBadgeEnabled(notificationCount > 0)
				}
				else								-> {}
			}
		}
		footerCell?.setLogoutImage(isLoggedIn)
		mMenuAdapter.notifyDataSetChanged()
	}

	private fun getHomeMenuItemIndex(isAppStart: Boolean): Int {
		// Only the header is present with one entry, so 0 is returned. -1 from findFirst means no
		// match.
		return if (mMenuAdapter.getCount() > 1) {
			if (mUserService.isLoggedIn()) {
				// the first menu entry is the profile header which should not get selected
				mMenuAdapter.findFirst(NavigationItemType.NEWS_STREAM)
			} else {
				// if the login should be shown directly on app start then find the dedicated login entry otherwise use the login url entry
				if (isAppStart) {
					mMenuAdapter.findFirst(NavigationItemType.LOGIN)
				} else {
					mMenuAdapter.findFirstWithUrl("${APP_SCHEME}openLogin", "mapp://openLogin")
				}
			}
		} else 0
	}

	/**
	 * Select the home menu entry, falling back to the first entry after the profile header
	 */
	private fun selectInitialMenuItem(isAppStart: Boolean = false) {
		if (mMenuAdapter.getCount() > 1) { // the first menu entry is the profile header which should not get selected
			val index = getHomeMenuItemIndex(isAppStart)
			onMenuItemSelected(if (index != -1) index else 1)
		}
	}

	private fun buildFooterView(): LogoutSettingsCell {
		// add the footer: the Settings and Logout button
		val view = LogoutSettingsCell(this)

		view.setLogoutListener {
			if (mUserService.isLoggedIn()) {
				logoutClicked()
			} else {
				// open the login entry
				val index = mMenuAdapter.findFirstWithUrl("${APP_SCHEME}openLogin", "mapp://openLogin")
				if (index != -1) {
					onMenuItemSelected(index)
				}
				binding.drawerLayout?.closeDrawer(GravityCompat.START)
			}
		}
		view.setSettingsListener {
			settingsClicked()
		}
		// The footer is not selectable. It sits after all items, so list positions match
		// mMenuItems indices.
		binding.lstMainMenu.addFooterView(view, null, false)
		return view
	}

	private fun moveProfileToMenuItems(navigationElements: List<NavigationElement>): List<NavigationElement> {
		val profileElement = navigationElements.firstOrNull { it.navItemTypeId == NavigationItemType.PROFILE }

		if (profileElement != null) {
			// mMenuItems was just reset, so this leaves exactly one profile entry at index 0.
			mMenuItems.removeIf { it.type == NavigationItemType.PROFILE }
			mMenuItems.add(MainMenuItem(profileElement))

			//removed navigation element from list as it is not required anymore for building the menu
			(navigationElements as MutableList<NavigationElement>).remove(profileElement)
		}

		return navigationElements
	}

	private fun settingsClicked() {
		// show settings and deselect the current menu entry
		displayFragment(SettingsFragment.createFragment(), false)

		// -1 means no menu entry is selected.
		binding.lstMainMenu.setItemChecked(mSelectedPosition, false)
		mSelectedPosition = -1
		mSelectedCell?.setActive(false)
		mSelectedCell = null
		binding.drawerLayout?.closeDrawers()
		binding.lstMainMenu.clearChoices()
	}

	private fun logoutClicked() {
		val text = mUserService.getConfig("LogoutText")?.value ?: getString(R.string.logout_dialog_message)
		mDialogService.displayDialog(
				getString(R.string.logout_dialog_title),
				text,
				getString(R.string.common_button_yes), { _, _ -> LogoutAsyncTask(this, mUserService, mDialogService, progressService, true).execute() },
				getString(R.string.common_button_no), null
		)
	}

	/**
	 * Set the title and optional icon in the action bar
	 */
	override fun setTitle(title: String?, iconId: Int, iconBitmap: String?) {
		supportActionBar?.setTitle(this, title, iconId, iconBitmap)
	}

	override fun setBackEnabled(backEnabled: Boolean) {
		// ensure double call does not mess the ui
		if (isBackEnabled == backEnabled) return // already back or side navigation is enabled

		isBackEnabled = backEnabled

		if (binding.drawerLayout != null) {
			// Back mode locks the drawer. Arrow progress 1 draws the back arrow and 0 draws the
			// hamburger.
			binding.drawerLayout?.setDrawerLockMode(if (backEnabled) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED) // allow side navigation only when not blocked
			mDrawerToggle?.drawerArrowDrawable?.progress = if (backEnabled) 1f else 0f // set state of the drawer toggle/arrow
		} else {
			val actionBar = supportActionBar
			if (actionBar != null) {
				actionBar.setDisplayShowHomeEnabled(backEnabled)
				actionBar.setDisplayHomeAsUpEnabled(backEnabled)
				actionBar.setHomeButtonEnabled(false)
			}
		}
	}

	/**
	 * Select the menu entry of the navigation element with the given id.
	 *
	 * @param itemId The id of the navigation element
	 * @param url optional url whose query parameters are appended to the url of the entry
	 * @param justSetSelectedEntry `true` to only mark the entry as selected without opening it
	 *
	 * @return **true** if the menu item was found, **false** if not.
	 */
	override fun setCurrentNavigationItem(itemId: Int, url: String?, justSetSelectedEntry: Boolean): Boolean {
		// The index into mMenuItems equals the list position.
		for (i in mMenuItems.indices) {
			if (mMenuItems[i].navigationElementId == itemId) {
				// set the selected menu item to the specified entry
				if (!justSetSelectedEntry) {
					onMenuItemSelected(i, url)
				} else {
					setCellActive(i)
				}
				return true
			}
		}
		return false
	}

	override fun setCurrentNavigationItem(itemType: NavigationItemType, url: String?): Boolean {
		// Looks in the dynamic elements even when logged out. Returns false if the type or its
		// menu entry is absent.
		mMenuElementService.getDynamicNavigationElements().firstOrNull { it.navItemTypeId == itemType }?.let {
			return setCurrentNavigationItem(it.id, url)
		}
		return false
	}

	private fun shouldShowProfileReminder(): Boolean {
		val profile = mUserService.profile
		// No reminder on the first start, without a profile, or once a profile image is set.
		return if (mPrefs.appStarts <= 1 || profile == null || !profile.userProfileImage.isNullOrEmpty()) {
			false
		} else {
			val lastReminderShow = mPrefs.lastReminderShownDate
			// show every 365 days
			(Date().time - lastReminderShow) / (1000 * 60 * 60 * 24) > 365
		}
	}

	/**
	 * Show the profile reminder dialog if there is a profile entry in the navigation
	 */
	private fun showProfileReminder() {
		mMenuItems.firstOrNull { it.type == NavigationItemType.PROFILE }?.navigationUrl?.let {
			// The date is stored before the dialog opens, so "not now" also postpones the reminder
			// for a year.
			mPrefs.lastReminderShownDate = Date().time
			mDialogService.displayDialog(R.string.profile_reminder_dialog_title, R.string.profile_reminder_dialog_msg,
					R.string.profile_reminder_dialog_button_edit_profile,
					{ _, _ -> startActivity(ProfileActivity.createIntent(this, it)) }, // open the profile
					R.string.profile_reminder_dialog_button_not_now, null)
		}
	}

	@VisibleForTesting internal fun shouldShowNotificationPopup(): Boolean = !mPrefs.gcmEnabled && mPrefs.shouldShowNotificationPopup

	@VisibleForTesting internal fun showNotificationPopup() {
		val title = mUserService.getConfig("PushNotifPopup1")?.value
		val text = mUserService.getConfig("PushNotifPopup2")?.value
		if (title != null && text != null) {
			mDialogService.displayDialog(title, text, getString(R.string.notifications_permission_dialog_button_activate),
					{ _, _ -> setPushAgreement(true) },
					getString(R.string.notifications_permission_dialog_button_deactivate),
					{ _, _ -> setPushAgreement(false) },
					false)
		}
	}

	private fun setPushAgreement(isActivated: Boolean) {
		lifecycleScope.launch(Dispatchers.IO) {
			mUserService.profile?.let {
				try {
					mUserService.setGlobalPushAgreement(it.employeeId, isActivated)
					// The flag is cleared only on success, so after a failure the popup shows
					// again.
					mPrefs.shouldShowNotificationPopup = false
				} catch (err: Exception) {
					withContext(Dispatchers.Main) {
						Timber.e(err, "error during setting push agreement")
					}
				}
			}
		}
	}

	companion object {
		private const val APP_SCHEME = "${BuildConfig.URL_SCHEME}://"
		const val CARD_URL_SCHEME = "${APP_SCHEME}openCard"
		const val NOTIFICATIONS_URL_SCHEME = "${APP_SCHEME}openNotifications"
		const val OPEN_ID_URL_SCHEME = "${APP_SCHEME}openID"

		fun createIntent(context: Context, notificationUrl: String? = null): Intent {
			// "target" is the extra read by handleNotification.
			return Intent(context, MainActivity::class.java).putExtra("target", notificationUrl)
		}
	}

	/**
	 * The adapter for the menu items list view
	 */
	inner class MenuAdapter : BaseAdapter() {

		override fun getViewTypeCount(): Int {
			// ListView requires every getItemViewType result to lie in 0 until this count. The
			// ordinals satisfy that.
			return MenuItemViewType.entries.size
		}

		override fun isEnabled(position: Int): Boolean {
			val item = getItem(position)
			if (item.type == NavigationItemType.PROFILE && !mUserService.isLoggedIn()) {
				return false // not possible to click this if user not logged in
			}
			return item.type != NavigationItemType.SEPARATOR
		}

		override fun getItemViewType(position: Int): Int {
			return when (getItem(position).type) {
				NavigationItemType.SEPARATOR -> MenuItemViewType.SEPARATOR.ordinal
				NavigationItemType.PROFILE -> MenuItemViewType.PROFILE.ordinal
				// distinguish items with and without icon
				else -> if (getItem(position).icon == -1 && !getItem(position).hasIconBitmap())
							MenuItemViewType.LABEL.ordinal
						else
							MenuItemViewType.LABEL_WITH_ICON.ordinal
			}
		}

		override fun getCount(): Int {
			return mMenuItems.size
		}

		override fun getItem(position: Int): MainMenuItem {
			return mMenuItems[position]
		}

		override fun getItemId(position: Int): Long {
			return position.toLong()
		}

		override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
			val item = getItem(position)
			val viewType = MenuItemViewType.entries[getItemViewType(position)]

			return when (viewType) {
				MenuItemViewType.PROFILE -> {
					// A new header is built on every call instead of recycled, so profile changes
					// show after notifyDataSetChanged.
					val header = MainMenuHeader(this@MainActivity)
					header.bind(mUserService.profile)
					header
				}
				MenuItemViewType.LABEL_WITH_ICON, MenuItemViewType.LABEL -> {
					val cell = (view as? MainMenuCell) ?: MainMenuCell(this@MainActivity)
					cell.setMenuItem(item, position == mSelectedPosition, notificationBadgeRepository) // set if menu item is selected
					cell
				}
				MenuItemViewType.SEPARATOR -> {
					(view as? MainMenuSeparator) ?: MainMenuSeparator(this@MainActivity)
				}
			}
		}

		fun findFirst(type: NavigationItemType): Int {
			var index = 0
			mMenuItems.forEach {
				if (it.type == type) { return index}
				else index++
			}
			return -1
		}
		fun findFirstWithUrl(vararg urls: String): Int {
			var index = 0
			mMenuItems.forEach {
				if (it.navigationUrl != null) {
					urls.forEach{ url ->
						if (it.navigationUrl.equals(url, ignoreCase = true)) return index
					}
				}
				index++
			}
			return -1
		}
	}

	private enum class MenuItemViewType {
		SEPARATOR,
		PROFILE,
		LABEL,
		LABEL_WITH_ICON
	}
}
