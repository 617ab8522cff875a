/*
 * Shows the employee's card image and number on a portrait-locked screen, and runs the terms,
 * activation and deactivation flows around it. onViewCreated first renders whatever card the
 * database already holds, then loads the card over the network on the IO dispatcher, reloads it
 * from the database and renders again. initUi, checkCard, stopInitialProgress and updateCardUI hop
 * between the IO and main dispatchers, and each returns early once the view is gone. Mutable
 * fields such as profile, cardData, cardTermsAccepted and cardTermsActivityStarted carry state
 * between these coroutines and the activity-result callback, while Branding.current decides which
 * controls, quick links and menu items appear.
 */
package at.mineto.xtranet.presentation.screens.employeecard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.EasterGameRepository
import at.mineto.xtranet.business.repositories.XmasGameRepository
import at.mineto.xtranet.business.util.Branding
import at.mineto.xtranet.business.util.getBilla
import at.mineto.xtranet.business.util.getBipa
import at.mineto.xtranet.business.util.getJoe
import at.mineto.xtranet.business.util.getPenny
import at.mineto.xtranet.data.database.entities.CardData
import at.mineto.xtranet.data.database.entities.EmployeeData
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault
import at.mineto.xtranet.databinding.FragmentCardBinding
import at.mineto.xtranet.presentation.binding.setRotationAnimation
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.decodeBase64ToBitmap
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.toVisibility
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import java.sql.SQLException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * This fragment handles the employee card related presentation and
 * interactions.
 */
class CardFragment : Fragment() {

    /**
     * Assigned in onCreateView; the coroutine paths that touch it check that view is non-null
     * first, because the lateinit property would throw if read before inflation.
     */
    private lateinit var binding: FragmentCardBinding

    @Inject
    lateinit var mUserService: UserService
    @Inject
    lateinit var mDialogService: DialogService
    @Inject
    lateinit var progressService: ProgressService
    @Inject
    lateinit var credentialVault: CredentialVault
    /**
     * Nullable setter injection; the only use is a safe call, so a missing instance just skips
     * setting the app bar title.
     */
    @set:Inject
    var appBarControl: AppBarControl? = null
    @Inject
    lateinit var xmasGameRepository: XmasGameRepository
    @Inject
    lateinit var easterGameRepository: EasterGameRepository

    /**
     * Orientation the activity requested before onCreate forced portrait; onDestroy writes it
     * back.
     */
    private var previousOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /**
     * The single options item picked in onCreateOptionsMenu (credit or terms);
     * onPrepareOptionsMenu toggles the visibility of this item only.
     */
    private var menuItem: MenuItem? = null
    /**
     * Stays null when the user service has no profile; every network load and terms check is then
     * skipped.
     */
    private var profile: EmployeeData? = null
    private var cardData: CardData? = null
    /**
     * Seeded from the cached profile flag in onCreate, replaced by the server result in checkCard,
     * and forced to true after a successful activation; it gates whether the card image is shown.
     */
    private var cardTermsAccepted: Boolean = false
    /**
     * Keeps the terms screen from being launched again while one is outstanding; the
     * activationLauncher callback clears it on any result.
     */
    private var cardTermsActivityStarted = false
    /**
     * Chosen by branding; selects the activation flow (invalid-card deactivation plus activate
     * button) instead of the terms-check flow in initUi.
     */
    private var cardActivationRequired: Boolean = false
    /**
     * Title and icon (resource or bitmap string) are passed to the app bar and forwarded to the
     * activation and terms screens.
     */
    private var navTitle: String? = null
    private var navIcon: Int = 0
    private var navIconBitmap: String? = null

    // region Activity overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any @Inject field below is read, including mUserService a
        // few lines down.
        MAppApplication.get(requireContext()).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        setHasOptionsMenu(true)

        // Saved before it is overridden so onDestroy can restore it.
        previousOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        cardActivationRequired = Branding.current.cardActivationRequired(requireContext())
        try {
            // A missing profile is turned into an exception so it takes the same path as a failing
            // lookup: an automatic logout, whose own failure is only logged; the fragment then
            // carries on with a null profile.
            this.profile = mUserService.profile ?: throw IllegalStateException("Could not find profile.")

        } catch (e: Exception) {
            try {
                mUserService.logout(false)
            } catch (e1: Exception) {
                Timber.tag(LOG_TAG).e(e1, "failed to automatically logout because no profile is available")
            }
        }
        // False when no profile could be loaded.
        cardTermsAccepted = profile?.isCardTermsAccepted ?: false
    }

    override fun onDestroy() {
        // Undoes both window changes this fragment makes: the forced portrait orientation and the
        // brightness override set while the card is visible.
        requireActivity().requestedOrientation = previousOrientation

        updateScreenBrightness(DEFAULT_BRIGHTNESS)

        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card, container, false)
        return binding.root
    }

    override fun onResume() {
        // The seasonal games are hidden on every resume and shown again on every stop, so they
        // stay off only while this screen is in the foreground.
        easterGameRepository.setGameVisible(false)
        xmasGameRepository.setGameVisible(false)

        super.onResume()
    }

    override fun onStop() {
        easterGameRepository.setGameVisible(true)
        xmasGameRepository.setGameVisible(true)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navTitle = getString(R.string.card_detail_title)
        // Falls back to the default card icon when there are no arguments or the key is absent;
        // the bitmap string may stay null.
        navIcon = arguments?.getInt(EXTRA_ICON, R.drawable.menu_card) ?: R.drawable.menu_card
        navIconBitmap = arguments?.getString(EXTRA_ICON_BITMAP)
        appBarControl?.setTitle(navTitle, navIcon, navIconBitmap)

        // lifecycleScope runs on the main dispatcher and is cancelled with the lifecycle, which
        // also cancels the IO child launched below.
        lifecycleScope.launch {

            reloadCardFromDatabase()
            initUi()
            // The progress spinner shows only when no card image is cached yet and a refresh
            // follows to stop it; a cached card is shown at once while the network refresh runs.
            if (cardData?.employeeCardImage == null && profile != null) {
                binding.progress.visibility = View.VISIBLE
            }

            // Copied to a local val so the non-null smart cast still holds inside the IO
            // coroutine.
            val prof = profile
            if (prof != null) {
                launch(Dispatchers.IO) {
                    mUserService.loadEmployeeCard(prof.employeeId, true)
                    reloadCardFromDatabase()
                    // The true flag makes initUi skip its trailing updateCardUI and
                    // stopInitialProgress, which the first pass already ran.
                    initUi(true)
                }
            }
        }
    }

    // endregion

    // region Activity specific methods

    /**
     * Initializes the ui.
     */
    private suspend fun initUi(isRefreshing: Boolean = false) {
        // Switches to main because views are touched; the refresh pass calls this from an IO
        // coroutine.
        withContext(Dispatchers.Main) {
            if (view == null) {
                return@withContext
            }

            val cardImage = cardData?.employeeCardImage
            // Without a cached image no listeners are wired and the error view replaces the card
            // layout; the refresh pass calls this again after the network load.
            if (cardImage == null) {
                stopInitialProgress(false)
                return@withContext
            }

            // more button and activation
            binding.moreButton.setOnClickListener { onMoreButtonClicked(it) }
            // The result of the activation screen comes back through activationLauncher, which
            // calls onActivationSuccess on RESULT_OK.
            binding.activate.setOnClickListener {
                activationLauncher.launch(ActivationActivity.createIntent(requireContext(), this@CardFragment.navIcon, this@CardFragment.navIconBitmap))
            }

            // joe and go
            binding.joeAndGoButton.setOnClickListener { openApp(PACKAGE_NAME_JOE, URL_SCHEME_JOE_AND_GO_BUTTON) }

            // quicklinks
            binding.containerBipa.setOnClickListener { Branding.current.quickLinks.getBipa()?.let { openApp(it.packageName, it.urlScheme) } }
            binding.containerBilla.setOnClickListener { Branding.current.quickLinks.getBilla()?.let { openApp(it.packageName, it.urlScheme) } }
            binding.containerJoe.setOnClickListener { Branding.current.quickLinks.getJoe()?.let { openApp(it.packageName, it.urlScheme) } }
            binding.containerPenny.setOnClickListener { Branding.current.quickLinks.getPenny()?.let { openApp(it.packageName, it.urlScheme) } }

            binding.animatedLogo.visibility = Branding.current.showAnimatedLogo(requireContext()).toVisibility()

            binding.cardNumber.visibility = Branding.current.showCardNumber(requireContext()).toVisibility()
            binding.cardNumberRightAligned.visibility = Branding.current.showCardNumberRightAligned(requireContext()).toVisibility()

            // The elvis operator binds tighter than &&, so this is cardTermsAccepted && (confirmed
            // ?: false): a null card counts as unconfirmed. updateCardUI may change this
            // visibility again afterwards.
            val isCardVisible = cardTermsAccepted && cardData?.isActivationConfirmed ?: false
            binding.image.visibility = isCardVisible.toVisibility()

            if (Branding.current.showQuickLinks(requireContext())) {
                // Reorders the quick-link containers to follow the branding's list.
                updateQuickLinks()
            } else {
                binding.quickLinks.visibility = View.GONE
            }
            if (cardActivationRequired) {
                run {
                    if (view == null) return@withContext
                    // withContext does not return until its child coroutines finish, so initUi
                    // suspends until the invalid-card deactivation, the card re-render and the
                    // spinner stop have run.
                    launch(Dispatchers.IO) {
                        mUserService.deactivateEmployeeCardIfInvalid()
                        updateCardUI()
                        stopInitialProgress(true)
                    }
                }
            } else {
                val activityProfile = profile
                if (activityProfile != null) {
                    // Terms flow: checkCard asks the server and may open the terms screen.
                    checkCard(activityProfile)
                }
            }
            // On the refresh pass stop here; the branch above has already re-rendered through
            // updateCardUI or checkCard.
            if (isRefreshing) {
                return@withContext
            }
            updateCardUI()

            stopInitialProgress(true)
        }
    }

    /**
     * Swaps the spinner for either the card layout or the error view; those two always end up with
     * opposite visibility.
     */
    private suspend fun stopInitialProgress(success: Boolean) {
        withContext(Dispatchers.Main) {
            if (view == null) {
                return@withContext
            }
            binding.progress.visibility = View.GONE
            binding.cardLayout.visibility = if (success) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.errorView.visibility = if (!success) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_card, menu)
        // Only one of the two menu items is kept, depending on whether the branding shows credit;
        // the other keeps the visibility the menu resource gives it.
        this.menuItem = if (Branding.current.showCredit(requireContext())) {
            menu.findItem(R.id.menu_card_item_credit)
        } else {
            menu.findItem(R.id.menu_card_item_terms)
        }

        this.menuItem?.let {
            val icon = it.icon
            if (icon != null) {
                // mutate() gives this drawable its own state, so tinting it does not change other
                // users of the same icon.
                var wrapDrawable = DrawableCompat.wrap(icon)
                wrapDrawable = wrapDrawable.mutate()
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(requireContext(), R.color.branding_color_actionbar_foreground))
                it.icon = wrapDrawable
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {

        this.menuItem?.let {
            // Visible only for a loaded, activated card that has an image, and only when either
            // the activation flow is active or the terms were accepted. updateCardUI calls
            // invalidateOptionsMenu, so this is re-checked after each render.
            it.isVisible = this.cardData != null && this.cardData!!.isActivated && this.cardData!!.employeeCardImage != null && (cardActivationRequired || cardTermsAccepted)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Credit opens the financial data screen and terms opens the credit terms page; any other
        // id is passed to the superclass.
        if (item.itemId == R.id.menu_card_item_credit) {
            val intent = FinancialDataActivity.createIntent(requireContext())
            requireActivity().startActivity(intent)
            return true

        } else if (item.itemId == R.id.menu_card_item_terms) {
            onTermsClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region Activity provided methods
    private val activationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered in a property initializer, so it exists before the fragment is created, as
        // registerForActivityResult requires. It serves both the activation screen and the terms
        // screen, and clears the launch guard on any result so the terms screen can be opened
        // again.
        cardTermsActivityStarted = false
        if (it.resultCode == Activity.RESULT_OK) {
            onActivationSuccess()
        }
    }

    // endregion

    // region Activity internal methods

    /**
     * Reloads the employee card from the database.
     */
    private suspend fun reloadCardFromDatabase() {
        withContext(Dispatchers.IO) {
            // Cleared first so that a missing profile or a database error leaves no card, never
            // the previous one. Only SQLException is caught here.
            this@CardFragment.cardData = null
            try {
                this@CardFragment.profile?.let {
                    this@CardFragment.cardData = mUserService.getEmployeeCard(it.employeeId)
                }
            } catch (e: SQLException) {
                Timber.e(e, "Could not load card data from database.")
            }
        }
    }

    /**
     * Checks whether the employee has accepted the current card terms.
     * If not, the card terms screen is started.
     *
     * @param profile The employee.
     */
    private suspend fun checkCard(profile: EmployeeData) {
        // Runs on IO for the server call; the view check makes it a no-op once the view is gone.
        withContext(Dispatchers.IO) {
            if (view == null) {
                return@withContext
            }
            try {
                // The server answer replaces the flag seeded from the cached profile.
                cardTermsAccepted = mUserService.checkEmployeeCard(profile.employeeId)
                if (cardTermsAccepted) {
                    updateCardUI()
                } else {
                    if (!this@CardFragment.cardTermsActivityStarted) {
                        // The terms screen is launched only if it is not already showing and the
                        // terms URL is configured; without the URL nothing opens and the card
                        // stays hidden.
                        val configValue: String? = mUserService.getConfig("CardTermsUrl")?.value
                        if (configValue != null) {
                            this@CardFragment.cardTermsActivityStarted = true
                            activationLauncher.launch(CardTermsActivity.createIntent(requireContext(), configValue, this@CardFragment.navTitle, this@CardFragment.navIcon, this@CardFragment.navIconBitmap))
                        }
                    }
                }

            } catch (e: Exception) {
                // On any failure it falls back to the profile's cached acceptance flag and shows
                // the card only if that flag is set.
                Timber.e("Could not check employee card.")
                cardTermsAccepted = profile.isCardTermsAccepted
                if (cardTermsAccepted) {
                    updateCardUI()
                }
            }
            // Reached on both the success and the failure path, so the card layout replaces the
            // spinner either way.
            stopInitialProgress(true)
        }
    }

    /**
     * Handles dynamic quick links.
     */
    private fun updateQuickLinks() {
        // Collects the containers in the order the branding lists them; entries that match none of
        // the four checks are skipped.
        val btnList = arrayListOf<LinearLayout>()
        for (ql in Branding.current.quickLinks) {

            if (ql.isBilla) {
                btnList.add(binding.containerBilla)
            } else if (ql.isBipa) {
                btnList.add(binding.containerBipa)
            } else if (ql.isJoe) {
                btnList.add(binding.containerJoe)
            } else if (ql.isPenny) {
                btnList.add(binding.containerPenny)
            }
        }
        if (btnList.isNotEmpty()) {
            // The layout is rebuilt only when at least one container matched; an empty list leaves
            // the inflated layout as it is.
            binding.quickLinks.removeAllViews()
            for (button in btnList) {
                binding.quickLinks.addView(button)
            }
        }
    }

    /**
     * Updates the ui to reflect the current state.
     */
    private suspend fun updateCardUI() {
        // Runs on main because it changes views; callers invoke it from both IO and main
        // coroutines.
        withContext(Dispatchers.Main) {
            if (view == null) {
                return@withContext
            }
            val imageString = cardData?.employeeCardImage
            val data = this@CardFragment.cardData
            // The card is shown only when there is an image, the card is activated and the terms
            // are accepted; every other case goes to the else branch below.
            if (imageString != null && data != null && data.isActivated && cardTermsAccepted) {
                // Check if card needs to be confirmed before being displayed
                if (Branding.current.requiresCardActivationConfirmation && cardData?.isActivationConfirmed != true) {
                    // Card might have been activated but is in pending state
                    binding.moreButton.visibility = View.GONE
                    binding.activationPending.visibility = View.VISIBLE
                    binding.activate.visibility = View.GONE
                    binding.image.visibility = View.GONE
                    stopLogoAnimation()
                } else {
                    // The card image is stored as a Base64 string and decoded to a bitmap on each
                    // render.
                    val bitmap = imageString.decodeBase64ToBitmap()
                    binding.image.setImageBitmap(bitmap)

                    Branding.current.applyCustomCardNumberStyle(binding.cardNumber)
                    binding.cardNumber.text = cardData?.employeeCardNumber
                    // A long press copies the number to the clipboard. The toast appears only up
                    // to API 32, since newer Android versions show their own confirmation when
                    // content is copied.
                    binding.cardNumber.setOnLongClickListener {
                        try {
                            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(binding.cardNumber.text, binding.cardNumber.text)
                            clipboard.setPrimaryClip(clip)

                            if (SDK_INT <= Build.VERSION_CODES.S_V2) {
                                Toast.makeText(context, getString(R.string.card_detail_cardnumber_copied), Toast.LENGTH_SHORT).show()
                            }

                        } catch (ex: Exception) {
                            Timber.e(ex, "Error while copying cardnumber")
                        }
                        // Returning true consumes the long click.
                        true
                    }
                    // Both number views get the text and a listener; the visibility set in initUi
                    // decides which one the user sees.
                    binding.cardNumberRightAligned.text = cardData?.employeeCardNumber
                    binding.cardNumberRightAligned.setOnLongClickListener {
                        try {
                            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(binding.cardNumberRightAligned.text, binding.cardNumberRightAligned.text)
                            clipboard.setPrimaryClip(clip)

                            if (SDK_INT <= Build.VERSION_CODES.S_V2) {
                                Toast.makeText(context, getString(R.string.card_detail_cardnumber_copied), Toast.LENGTH_SHORT).show()
                            }

                        } catch (ex: Exception) {
                            Timber.e(ex, "Error while copying cardnumber")
                        }
                        true
                    }

                    // The more button, which offers deactivation, appears only in the activation
                    // flow.
                    if (cardActivationRequired) {
                        binding.moreButton.visibility = View.VISIBLE
                    }
                    binding.activationPending.visibility = View.GONE
                    binding.activate.visibility = View.GONE
                    binding.image.visibility = View.VISIBLE
                    startLogoAnimation()
                    // Full brightness while the card is visible; onDestroy hands control back to
                    // the system setting.
                    updateScreenBrightness(MAX_BRIGHTNESS)
                }
            } else {
                binding.moreButton.visibility = View.GONE
                binding.activationPending.visibility = View.GONE
                // With no card to show, the activate button appears only in the activation flow.
                binding.activate.visibility = cardActivationRequired.toVisibility()
                binding.image.visibility = View.GONE
                stopLogoAnimation()
            }

            binding.joeGoLayout.visibility = Branding.current.showJoe(requireContext()).toVisibility()

            // Makes the system call onPrepareOptionsMenu again, so the menu item follows the new
            // card state.
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Sets the screen brightness of the window.
     */
    private fun updateScreenBrightness(brightness: Float) {
        // Window attributes are read, changed and assigned back, since only the assignment applies
        // the change. For example, 1f means full brightness, while BRIGHTNESS_OVERRIDE_NONE
        // returns control to the system setting.
        val layoutParams: WindowManager.LayoutParams = requireActivity().window.attributes
        layoutParams.screenBrightness = brightness
        requireActivity().window.attributes = layoutParams
    }

    /**
     * Starts the rotation animation of the animated logo.
     */
    private fun startLogoAnimation() {
        // The animation starts only while the fragment is attached to its activity.
        if (isAdded) {
            setRotationAnimation(binding.animatedLogo, true)
        }
    }

    /**
     * Stops the rotation animation of the animated logo.
     */
    private fun stopLogoAnimation() {
        setRotationAnimation(binding.animatedLogo, false)
    }

    /**
     * Handles a successful employee card activation.
     */
    private fun onActivationSuccess() {
        // Reload and render run in lifecycleScope on main, while the config lookup and dialog
        // below run right away on the caller's thread.
        cardTermsAccepted = true //Needed in order to get into updateCardUI
        lifecycleScope.launch {
            reloadCardFromDatabase()
            updateCardUI()
        }

        val desc: String? = mUserService.getConfig("CardActivatedText")?.value

        // The dialog appears only when the configured text exists and is non-empty.
        if (null != desc && desc.isNotEmpty()) {
            this@CardFragment.mDialogService
                .displayDialog(null, desc, getString(R.string.common_button_ok), null)
        }
    }

    /**
     * Called when the user clicks on the MORE button (options).
     * @param v The view that was clicked
     */
    private fun onMoreButtonClicked(v: View) {
        if (view == null) {
            return
        }

        val popup = PopupMenu(requireContext(), v)

        //set menu item click
        popup.setOnMenuItemClickListener {

            if (it.itemId == R.id.menu_card_popup_deactivate) {
                // Deactivation, reload and re-render run on IO; updateCardUI switches to main for
                // the views. Only SQLException is caught.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        mUserService.deactivateEmployeeCard()
                        reloadCardFromDatabase()
                        updateCardUI()
                    } catch (ex: SQLException) {
                        Timber.e(ex, "Could not deactivate employee card.")
                    }
                }
                // Returning true marks the deactivate item as handled; other items report false.
                return@setOnMenuItemClickListener true
            } else {
                return@setOnMenuItemClickListener false
            }

        }
        popup.menuInflater.inflate(R.menu.menu_card_popup, popup.menu)
        popup.show()
    }

    private fun onTermsClicked() {
        if (view == null) {
            return
        }
        // The progress overlay is shown before the IO lookup and hidden on main afterwards,
        // whether or not a URL was found.
        progressService.message = getString(R.string.card_detail_credit_agb_loading)
        progressService.progressVisible = true
        lifecycleScope.launch(Dispatchers.IO) {
            val url: String? = mUserService.getConfig("CreditTermsUrl")?.value
            if (url != null) {
                // The credit terms URL is turned into a tokenised URL by the credential vault
                // before it is opened in the web screen.
                val tokenUrl = credentialVault.getUrlWithToken(url)

                launch(Dispatchers.Main) {
                    // Starting an activity needs the main thread, so this child coroutine is
                    // switched to it.
                    startActivity(WebActivity.createIntent(requireContext(), tokenUrl, getString(R.string.card_detail_credit_agb)))
                }
            }
            withContext(Dispatchers.Main) { progressService.progressVisible = false }
        }
    }

    /**
     * Opens an app.
     */
    private fun openApp(appPackageName: String, urlScheme: String?) {
        // For an installed app the deep link is tried first; if no activity handles it, the app's
        // launch intent is used instead, and nothing happens when that intent is null. For a
        // missing app, a dialog offers to open its store page.
        if (isAppInstalled(appPackageName)) {
            try {
                // Try opening deeplink
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme)))
            } catch (ex: ActivityNotFoundException) {
                // Just start the app
                val launchIntent: Intent? = context?.packageManager?.getLaunchIntentForPackage(appPackageName)
                if (launchIntent != null) {
                    startActivity(launchIntent)
                }
            }
        } else {
            // prompt app installation
            this.mDialogService.displayDialog(R.string.card_detail_dialog_app_not_found_title, R.string.card_detail_dialog_app_not_found_msg,
                R.string.card_detail_dialog_app_not_found_button_install_now, { _, _ ->
                    try {
                        // A missing store handler is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    } catch (err: ActivityNotFoundException) {
                        Timber.e(err, "Could not open play store for app: %s", appPackageName)
                    }
                },
                R.string.card_detail_dialog_app_not_found_button_cancel, null)
        }
    }

    /**
     * Checks if an app is installed.
     * @return true if app is installed
     */
    private fun isAppInstalled(appPackageName: String): Boolean {
        // Returns false when the fragment has no context; a NameNotFoundException from the package
        // manager also counts as not installed.
        val packageManager = context?.packageManager ?: return false
        try {
            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Error while validating app-install of %s", appPackageName)
            return false
        }
    }

    // endregion

    companion object {

        /**
         * Argument keys shared by createFragment and onViewCreated.
         */
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"
        private const val LOG_TAG = "CardFragment"
        private const val PACKAGE_NAME_JOE = "at.joeclub.app.joecard"
        private const val URL_SCHEME_JOE_AND_GO_BUTTON = "joeclub://content/makarte"
        /**
         * Full brightness while the card is visible; the default value gives control back to the
         * system setting.
         */
        private const val MAX_BRIGHTNESS = 1f
        private const val DEFAULT_BRIGHTNESS = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

        /**
         * The default icon matches the fallback in onViewCreated, so a fragment built with no
         * arguments and one built with defaults show the same icon.
         */
        fun createFragment(icon: Int = R.drawable.menu_card, iconBitmap: String? = null): CardFragment {
            val fragment = CardFragment()
            val args = Bundle()
            args.putInt(EXTRA_ICON, icon)
            args.putString(EXTRA_ICON_BITMAP, iconBitmap)

            fragment.arguments = args
            return fragment
        }
    }
}
