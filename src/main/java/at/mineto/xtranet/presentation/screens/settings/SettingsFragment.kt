/*
 * Shows the settings screen: rows for profile, terms, imprint and privacy that open web pages, a
 * push-notification switch, the app version and a logout entry. onCreate injects dependencies and
 * obtains the view model, and onViewCreated then fills mElements for the current login state, uses
 * it to decide which rows appear, wires click handlers and starts collecting the view model's
 * flows. Notification work fetches on Dispatchers.IO and switches to the main thread for every
 * view change. The binding, mElements and mProgressHandler are shared by all these steps and are
 * valid only while the view exists.
 */
package at.mineto.xtranet.presentation.screens.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.util.Branding
import at.mineto.xtranet.data.database.entities.NavigationElement
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.databinding.FragmentSettingsBinding
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.LogoutAsyncTask
import at.mineto.xtranet.presentation.components.UiAsyncTask
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.setOnVeryLongClickListener
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import at.mineto.xtranet.presentation.widgets.util.DisplayUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class SettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding: FragmentSettingsBinding get() = _binding!!

    @Inject
    lateinit var mDialogService: DialogService

    /**
     * Injected through the setter and nullable, so the title is set only when a control was
     * provided.
     */
    @set:Inject
    var appBarControl: AppBarControl? = null

    @Inject
    lateinit var mUserService: UserService

    @Inject
    lateinit var mMenuElementService: MenuElementService

    @Inject
    lateinit var progressService: ProgressService

    private lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Navigation entries for the current login state. They are refilled on every onViewCreated and
     * searched by type in getNavigationElement.
     */
    private val mElements: MutableList<NavigationElement> = ArrayList()
    /**
     * Created in onViewCreated only when a context is available. While it is null, setProgress
     * still toggles the switch but shows no progress.
     */
    private var mProgressHandler: UiAsyncTask.ProgressHandler<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line, because viewModelFactory is one of the
        // injected fields.
        MAppApplication.get(requireContext()).appComponent.activityComponent(ActivityModule(this)).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Lets data-bound expressions observe the view model only while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on click listeners for elements
        binding.layoutProfile.setOnClickListener {
            startWebActivityForNavigationElement(
                NavigationItemType.PROFILE
            )
        }
        binding.layoutTerms.setOnClickListener { startWebActivityForNavigationElement(NavigationItemType.TERMS) }
        binding.layoutImprint.setOnClickListener {
            startWebActivityForNavigationElement(
                NavigationItemType.IMPRINT
            )
        }
        binding.layoutPrivacy.setOnClickListener { startWebActivityForNavigationElement(NavigationItemType.PRIVACY) }
        binding.layoutLogout.setOnClickListener { onLogoutClicked() }
        appBarControl?.setTitle(getString(R.string.settings_title), R.drawable.ic_settings, null)
        val isLoggedIn = mUserService.isLoggedIn
        // Cleared first so that a recreated view does not append duplicates. Logged-in users get
        // the dynamic elements and everyone else gets the public ones.
        mElements.clear()
        mElements.addAll(if (isLoggedIn) mMenuElementService.dynamicNavigationElements else mMenuElementService.publicNavigationElements)
        val profileElement = getNavigationElement(NavigationItemType.PROFILE)
        val termsElement = getNavigationElement(NavigationItemType.TERMS)
        val privacyElement = getNavigationElement(NavigationItemType.PRIVACY)
        val imprintElement = getNavigationElement(NavigationItemType.IMPRINT)
        // A row is hidden when no element of its type exists. A click on it would do nothing
        // anyway, because startWebActivityForNavigationElement finds no element.
        binding.layoutProfile.visibility = if (profileElement == null) View.GONE else View.VISIBLE
        binding.layoutTerms.visibility = if (termsElement == null) View.GONE else View.VISIBLE
        binding.layoutImprint.visibility = if (imprintElement == null) View.GONE else View.VISIBLE
        binding.layoutPrivacy.visibility = if (privacyElement == null) View.GONE else View.VISIBLE
        binding.titleProfile.text = profileElement?.description ?: ""
        binding.titleTerms.text = termsElement?.description ?: ""
        binding.titlePrivacy.text = privacyElement?.description ?: ""
        binding.titleImprint.text = imprintElement?.description ?: ""
        // Notification, change-password and logout rows and their separators exist only for
        // logged-in users.
        val userVisibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.layoutNotification.visibility = userVisibility
        binding.changePasswordSeparator.visibility = userVisibility
        binding.layoutChangePassword.visibility = userVisibility
        binding.logoutSeparator.visibility = userVisibility
        binding.layoutLogout.visibility = userVisibility
        if (isLoggedIn) {
            // Starts an asynchronous load, so the switch shows its stored state only after the
            // profile and agreement have been fetched.
            initNotificationSwitch()
            // A missing config entry leaves the text empty.
            binding.notificationPermissionHintText.setText(mUserService.getConfig("SettingsPushNotifDisabledText")?.value ?: "")
            binding.notificationTitle.setText(mUserService.getConfig("SettingsPushNotifText")?.value ?: "")
            binding.notificationSubtitle.setText(mUserService.getConfig("SettingsPushNotifTextSubtitle")?.value ?: "")
        }
        val context = context
        if (context != null) {
            val arrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_menu)
            if (arrow != null) {
                // mutate() keeps the tint from affecting other users of the same drawable
                // resource. The one wrapped drawable is then shared by all five arrow views.
                val arrowIconWrapped = DrawableCompat.wrap(arrow).mutate()
                DrawableCompat.setTint(arrowIconWrapped, ContextCompat.getColor(context, R.color.branding_settings_icon))
                val arrowViews =
                    listOf(binding.termsArrow, binding.imprintArrow, binding.privacyArrow, binding.profileArrow, binding.changePasswordArrow)
                arrowViews.forEach { it.setImageDrawable(arrowIconWrapped) }
                if (Branding.current.isPennyAt) {
                    // Caps the arrow height at 20 dp converted to pixels; adjustViewBounds keeps
                    // the aspect ratio under that cap.
                    val maxHeight = DisplayUtil.DPI2PX(context, 20)
                    arrowViews.forEach { view: ImageView ->
                        view.adjustViewBounds = true
                        view.maxHeight = maxHeight
                    }
                }
            }
            val profile = mUserService.profile
            // Shows the employee id under logout, or an empty string when there is no profile.
            binding.logoutSubtitle.text = profile?.employeeId ?: ""
            val image = ContextCompat.getDrawable(context, R.drawable.ic_logout)
            if (image != null) {
                val wrapped = DrawableCompat.wrap(image).mutate()
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.branding_settings_icon))
                binding.logoutIcon.setImageDrawable(wrapped)
            }
            // If the package lookup fails, the error is logged and the version text stays as the
            // layout defined it.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                binding.appVersion.text = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Could not retrieve app version name.")
            }
            val updateVisibility = if (mUserService.isAppUpdateEnabled) View.VISIBLE else View.GONE
            binding.layoutUpdateVersion.visibility = updateVisibility
            binding.updateVersionSeparator.visibility = updateVisibility
            // A non-null message shows the progress indicator with that text, and null hides it.
            mProgressHandler = UiAsyncTask.ProgressHandler { message: String? ->
                if (message != null) {
                    progressService.message = message
                    progressService.progressVisible = true
                } else {
                    progressService.progressVisible = false
                }
            }
        }

        // Only a very long press reaches the view model; what it triggers comes back through the
        // startActivity and finishActivity flows below.
        binding.layoutAppVersion.setOnVeryLongClickListener {
            viewModel.onAppVersionLongClicked()
        }

        // Collection is tied to the view lifecycle, so it stops in onDestroyView. flowOn(Main)
        // runs the onEach bodies on the main thread.
        viewModel.isLoadingWithText
            .onEach { (isLoading, customTitle) ->
                setProgress(isLoading, customTitle)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.startActivity
            .onEach { requireActivity().startActivity(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.finishActivity
            .onEach { requireActivity().finish() }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the hint on every return to the screen, because the system notification
        // permission may have changed while the user was away.
        if (mUserService.isLoggedIn) {
            viewLifecycleOwner.lifecycleScope.launch {
                // check for notification permission
                updateNotificationPermissionHintLayout()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Linear scan that returns the first element whose type matches, or null if none does.
     */
    private fun getNavigationElement(type: NavigationItemType): NavigationElement? {
        for (navigationElement in mElements) {
            if (navigationElement.navItemTypeId == type) {
                return navigationElement
            }
        }
        return null
    }


    private fun initNotificationSwitch() {
        // The switch state is set before the listener is attached, so the programmatic check does
        // not trigger setPushAgreement. The hint is updated last so it reads the final switch
        // state.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            setProgress(true)
            val profile = mUserService.profile
            // Without a profile the agreement is not queried and the switch shows off.
            val pushEnabled = profile != null && mUserService.getGlobalPushAgreement(profile.employeeId)
            setNotificationSwitch(pushEnabled)
            setNotificationSwitchListener()
            updateNotificationPermissionHintLayout()
            setProgress(false)
        }
    }

    private suspend fun setNotificationSwitch(checked: Boolean) {
        // Main.immediate runs at once when already on the main thread instead of re-dispatching.
        withContext(Dispatchers.Main.immediate) {
            binding.notificationSwitch.isChecked = checked
        }
    }

    /**
     * Disables the switch while loading so that toggles cannot overlap a running request. A null
     * customTitle falls back to the default loading title.
     */
    private suspend fun setProgress(isLoading: Boolean, customTitle: String? = null) {
        withContext(Dispatchers.Main.immediate) {
            val title = customTitle ?: getString(R.string.common_loading_title)

            binding.notificationSwitch.isEnabled = !isLoading
            mProgressHandler?.setProgress(
                when {
                    isLoading -> title
                    else -> null
                },
            )
        }
    }

    private suspend fun setNotificationSwitchListener() {
        withContext(Dispatchers.Main.immediate) {
            // Each user toggle sends the new state to the server through setPushAgreement.
            binding.notificationSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                setPushAgreement(isChecked)
            }
        }
    }

    private suspend fun updateNotificationPermissionHintLayout() {
        withContext(Dispatchers.Main.immediate) {
            // Without a context, notifications count as disabled.
            val hasAppNotificationsEnabled = context?.let {
                NotificationManagerCompat.from(it).areNotificationsEnabled()
            } ?: false

            // The hint appears only when the user opted in but the system blocks notifications.
            // For example, switch on and system off gives VISIBLE, while switch off gives GONE
            // whatever the system setting is.
            binding.notificationPermissionHint.visibility = when {
                binding.notificationSwitch.isChecked && !hasAppNotificationsEnabled -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun setPushAgreement(activate: Boolean) {
        // Without a profile no request is made, and the switch keeps the state the user just
        // chose.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            setProgress(true)
            val profile = mUserService.profile
            if (profile != null) {
                try {
                    mUserService.setGlobalPushAgreement(profile.employeeId, activate)
                } catch (e: Exception) {
                    // On any failure the switch is reverted. The finally block refreshes the hint
                    // after either success or failure.
                    handleError(activate)
                } finally {
                    updateNotificationPermissionHintLayout()
                }
            }
            setProgress(false)
        }
    }

    private suspend fun handleError(enabled: Boolean) {
        withContext(Dispatchers.Main) {
            mDialogService.displayDialog(
                R.string.common_error,
                R.string.settings_notifications_not_available,
                R.string.common_button_ok,
                null
            )
            // The listener is removed before the revert so the programmatic change does not call
            // setPushAgreement again. For example, turning the switch on (activate = true) fails,
            // the switch goes back to off without a new request, and the listener is then
            // reattached.
            binding.notificationSwitch.setOnCheckedChangeListener(null)
            setNotificationSwitch(!enabled)
            setNotificationSwitchListener()
        }
    }

    /**
     * Does nothing when no element of the given type is loaded. Otherwise it builds a MainMenuItem
     * to supply the URL, label and icons for WebActivity.
     */
    private fun startWebActivityForNavigationElement(type: NavigationItemType) {
        val navElement = getNavigationElement(type)
        if (navElement != null) {
            val item = MainMenuItem(navElement)
            val intent = WebActivity.createIntent(
                requireContext(),
                item.navigationUrl,
                item.label,
                item.icon,
                item.headerIconFileName,
                false
            )
            requireActivity().startActivity(intent)
        }
    }

    private fun onLogoutClicked() {
        // The server config entry "LogoutText" overrides the default dialog message when present.
        val logoutDialogMessage = mUserService.getConfig("LogoutText")
        val message = logoutDialogMessage?.value ?: getString(R.string.logout_dialog_message)
        // Only the yes button starts LogoutAsyncTask, and the no button has no listener.
        mDialogService.displayDialog(getString(R.string.logout_dialog_title),
            message,
            getString(R.string.common_button_yes),
            { _, _ -> LogoutAsyncTask(activity, mUserService, mDialogService, progressService, true).execute() },
            getString(R.string.common_button_no),
            null
        )
    }

    companion object {
        /**
         * Returns a new instance with no arguments; all state is loaded in the lifecycle methods
         * above.
         */
        fun createFragment(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
