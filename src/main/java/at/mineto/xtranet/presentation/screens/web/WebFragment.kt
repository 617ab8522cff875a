/*
 * Hosts a WebView that shows server pages and decides, for each navigation, whether to load it in
 * place, open a native screen for a custom-scheme command, move the menu selection, or hand the
 * URL to another app. The first load starts in onViewCreated through navigateToURL, which fetches
 * the internal-URL list in the background when it is empty; later links reach
 * shouldOverrideUrlLoading through CustomWebViewClient. Page scripts call JavaScriptInterfaceImpl
 * to start pickers, scanners and uploads, and results come back in that object's fields plus a
 * javascript: call. Background tasks hold the fragment weakly and return through navigateToURL;
 * title, icon and history survive recreation through saved state.
 */
package at.mineto.xtranet.presentation.screens.web

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.net.http.SslError
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.business.repositories.DeviceInfoRepository
import at.mineto.xtranet.business.repositories.HardwareRepository
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.business.util.TermsAndPrivacyObject
import at.mineto.xtranet.data.database.entities.InternalUrl
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.data.database.entities.getBooleanValue
import at.mineto.xtranet.data.models.Group
import at.mineto.xtranet.databinding.FragmentWebBinding
import at.mineto.xtranet.presentation.base.Navigable
import at.mineto.xtranet.presentation.base.ViewModelHolder
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.LoginTask
import at.mineto.xtranet.presentation.components.LogoutAsyncTask
import at.mineto.xtranet.presentation.components.MenuControl
import at.mineto.xtranet.presentation.components.UiAsyncTask
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

open class WebFragment : Fragment(), Navigable, ViewModelHolder {

    /**
     * Set in onCreateView and cleared in onDestroyView. In between, binding returns it; outside
     * that window, binding throws.
     */
    private var _binding: FragmentWebBinding? = null
    /**
     * Loaded once on first creation. Upload and delete tasks also reload it with history cleared.
     */
    protected var initialUrl: String? = null
    /**
     * Only read in this class. When true, onReceivedTitle leaves the app-bar title alone.
     */
    protected var showTitleImage: Boolean = false
    /**
     * Current app-bar title. It starts from the arguments, is replaced by page titles unless
     * mKeepInitialTitle or showTitleImage is set, and is saved across recreation.
     */
    private var title: String? = null

    protected var icon: Int = 0
    protected var iconBitmap: String? = null

    private var mKeepInitialTitle: Boolean = false
    /**
     * Written by navigateToURL(url, clearHistory) and consumed in the next onPageFinished. The
     * back stack is cleared only after the new page has loaded, so it becomes the only entry.
     */
    private var mClearHistory: Boolean = false
    /**
     * Read from the arguments with a default of true. When false, updateRefreshControl always
     * disables swipe-to-refresh.
     */
    private var pullToRefreshEnabled =  true

    /**
     * Set to true only when a navigation matches a menu entry, or restored from saved state. While
     * true, updateNavigationButtons stops changing the app-bar back button.
     */
    private var urlMatchesMenuEntry: Boolean = false
    /**
     * Saved and restored with the instance state. A recreated view therefore restores the
     * WebView's own state instead of loading initialUrl again.
     */
    protected var isInitialized = false

    @Inject
    lateinit var dataRepository: DataRepository

    /**
     * Setter injection into a nullable property, so every use goes through ?. and does nothing
     * when it was not provided.
     */
    @set:Inject
    var appBarControl: AppBarControl? = null

    @set:Inject
    var mMenuControl: MenuControl? = null

    @Inject
    lateinit var mDialogService: DialogService

    @Inject
    lateinit var mUserService: UserService

    @Inject
    lateinit var mMenuElementService: MenuElementService

    @Inject
    lateinit var hardwareRepository: HardwareRepository

    @Inject
    lateinit var progressService: ProgressService

    @Inject
    lateinit var deviceInfoRepository: DeviceInfoRepository

    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    /**
     * Each JavaScript entry point clears this before adding its own subscription, so at most one
     * hardware-result subscription is active at a time. It is disposed in onDestroy, not
     * onDestroyView.
     */
    private val hardwareRepoDisposbles = CompositeDisposable();

    /**
     * Starts from the arguments, but onPageFinished sets it to true. After the first finished
     * page, every navigation tries to match a menu entry.
     */
    private var shouldSelectCorrespondingMenuItem = false

    /**
     * Origin and callback of the pending WebView geolocation request. They are kept until the
     * permission launcher delivers its result.
     */
    private var mGeolocationOrigin: String? = null
    private var mGeolocationCallback: GeolocationPermissions.Callback? = null
    /**
     * Counts denied permission requests. A new system prompt is launched only while this is below
     * 1. Navigating to any host containing "google" resets it to 0.
     */
    private var timesShown: Int = 0
    val binding: FragmentWebBinding
        get() = _binding!!

    /**
     * Created in onCreate, before the view exists, so it is ready when onViewCreated registers it
     * with the WebView.
     */
    internal lateinit var jsInterface: JavaScriptInterfaceImpl

    /**
     * URL prefixes that stay inside the WebView. It is read in onCreate and replaced by
     * UpdateInternalUrlsTask. While it is empty, navigateToURL syncs the list before the first
     * load.
     */
    private lateinit var mInternalUrls: List<InternalUrl>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override lateinit var viewModel: WebViewModel

    /**
     * Last started upload and delete tasks. A new request is ignored while the matching task has
     * not reached FINISHED.
     */
    private var mUploadTask: UploadPictureTask? = null
    private var mDeleteTask: DeletePictureTask? = null

    /**
     * Emits once per finished page whether no error or HTTP error was reported during that load.
     * Its initial value is false.
     */
    val onPageFinished = BehaviorRelay.createDefault(false)

    /**
     * Registered in field initializers, which runs before the fragment is created, as the Activity
     * Result API requires. Each result is forwarded to hardwareRepository, which publishes it on
     * the stream that JavaScriptInterfaceImpl subscribed to just before launching.
     */
    val takeImageResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        hardwareRepository.processTakeImageResult(
            result
        )
    }

    val loadImageResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        hardwareRepository.processLoadImageResult(
            result
        )
    }

    private val loadFileResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        hardwareRepository.processLoadFileResult(
            result
        )
    }

    /**
     * Answers the pending WebView callback with the user's choice. Passing retain = false makes
     * the WebView ask again on a later request. A denial increments timesShown, which blocks
     * further prompts.
     */
    private val geolocationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        mGeolocationCallback?.invoke(mGeolocationOrigin, granted, false)
        if (!granted) {
            timesShown++
        }
    }

    private val groupSelectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Falls back to -1 when the activity returns no data or no extra, and the page then
            // receives -1.
            val selectedGroup = result.data?.getIntExtra(
                "EXTRA_SELECTED_GROUP", -1
            ) ?: -1
            // Returns the choice to the page by calling its groupSelected function with the id.
            binding.webView.loadUrl("javascript:groupSelected($selectedGroup)")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the view-model lookup below needs viewModelFactory
        // and the internal-URL read needs mUserService.
        MAppApplication[requireContext()].appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[WebViewModel::class.java]
        // A fragment created without arguments keeps the field defaults. Missing keys read as
        // null, 0 or false, except pull-to-refresh, which defaults to true.
        arguments?.let { args ->
            initialUrl = args.getString(EXTRA_INITIAL_URL)
            title = args.getString(EXTRA_INITIAL_TITLE)
            icon = args.getInt(EXTRA_ICON)
            iconBitmap = args.getString(EXTRA_ICON_BITMAP)
            mKeepInitialTitle = args.getBoolean(EXTRA_KEEP_INITIAL_TITLE)
            pullToRefreshEnabled = args.getBoolean(EXTRA_PULL_TO_REFRESH_ENABLED, true)
            shouldSelectCorrespondingMenuItem = args.getBoolean(EXTRA_SHOULD_SELECT_CORRESPONDING_MENU_ITEM)
        }

        mInternalUrls = mUserService.internalUrls

        jsInterface = JavaScriptInterfaceImpl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebBinding.inflate(inflater, container, false)
        // Lets the layout observe view-model LiveData only while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            binding.progressBar.progressDrawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(it, R.color.branding_color_progress_bar),
                PorterDuff.Mode.SRC_IN
            )
        }

        val webView = binding.webView

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.branding_color_progress_bar)
        // The spinner is stopped at once; the page's loading progress is shown by progressBar
        // instead.
        swipeRefreshLayout.setOnRefreshListener {
            webView.reload()
            swipeRefreshLayout.isRefreshing = false
        }

        webView.webViewClient = CustomWebViewClient()
        webView.webChromeClient = CustomWebChromeClient()

        val webSettings = webView.settings
        webSettings?.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            // With the "Caching" config set, normal cache rules apply. Otherwise every load
            // bypasses the cache.
            cacheMode = if ((mUserService.getConfig("Caching")).getBooleanValue()) {
                WebSettings.LOAD_DEFAULT
            } else {
                WebSettings.LOAD_NO_CACHE
            }
            builtInZoomControls = false
            displayZoomControls = false
            setGeolocationEnabled(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Page scripts reach the object under the name "JSInterface". Only methods annotated with
        // @JavascriptInterface are callable from the page, so the setters stay native-only.
        webView.addJavascriptInterface(jsInterface, "JSInterface")

        viewLifecycleOwner.lifecycleScope.launch {
            // Every reload request from the view model is handed to WebViewReloader. Collection
            // ends when the view's lifecycle is destroyed.
            viewModel.reloadWebView.collect(WebViewReloader(this@WebFragment))
        }

        // Restored before updateNavigationButtons and setTitle, so the saved title and icon are
        // shown rather than the argument values.
        savedInstanceState?.run {
            isInitialized = getBoolean(INSTANCE_STATE_INITIALIZED)
            urlMatchesMenuEntry = getBoolean(INSTANCE_STATE_URL_MATCHES_MENU_ENTRY)
            title = getString(INSTANCE_STATE_TITLE)
            icon = getInt(INSTANCE_STATE_ICON_ID)
            iconBitmap = getString(INSTANCE_STATE_ICON_BITMAP)
        }

        updateNavigationButtons()
        appBarControl?.setTitle(title, icon, iconBitmap)

        savedInstanceState?.run {
            // Brings back the page and back stack written by saveState in onSaveInstanceState.
            webView.restoreState(this)
        }

        // On first creation a non-empty initialUrl is loaded. A null or empty one leaves the
        // WebView blank. On recreation the restored state is kept.
        if (!isInitialized) {
            initialUrl?.let { startingUrl ->
                if (startingUrl.isNotEmpty()) {
                    navigateToURL(startingUrl)
                }
            }
        }
        isInitialized = true
    }

    override fun onResume() {
        super.onResume()
        // Pauses and resumes the WebView together with the fragment.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed before the binding is dropped, since nothing can reach it
        // afterwards.
        binding.webView.destroy()
        _binding = null
    }

    override fun onDestroy() {
        // Ends any subscription still waiting for a camera, gallery, file or scan result.
        hardwareRepoDisposbles.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(INSTANCE_STATE_INITIALIZED, isInitialized)
            putBoolean(INSTANCE_STATE_URL_MATCHES_MENU_ENTRY, urlMatchesMenuEntry)
            putString(INSTANCE_STATE_TITLE, title)
            putInt(INSTANCE_STATE_ICON_ID, icon)
            putString(INSTANCE_STATE_ICON_BITMAP, iconBitmap)
        }
        // Without a view (the fragment's view is gone) there is no page state to save.
        _binding?.webView?.saveState(outState)
    }

    /**
     * Back first steps through web history and hides the offline view, since the earlier page may
     * be cached. It returns false when there is no history, so the host handles back itself.
     */
    override fun onBackPressed() = if (binding.webView.canGoBack()) {
        viewModel.showOfflineView.postValue(false)
        binding.webView.goBack()
        true
    } else {
        false
    }

    /**
     * Returns whether there was anything to scroll. Animated mode tweens scrollY to 0 over 250 ms.
     */
    override fun scrollToTop(animated: Boolean): Boolean {
        return if (binding.webView.scrollY != 0) {
            if (animated) {
                ObjectAnimator.ofInt(binding.webView, "scrollY", 0).setDuration(250).start()
            } else {
                binding.webView.scrollTo(0, 0)
            }
            true
        } else {
            false
        }
    }

    /**
     * Returns true when the URL was handled here (native screen, other app, or null URL) and false
     * when the WebView should load it. The checks run in order: custom schemes, badge refresh,
     * menu matching, internal-URL test, then an external ACTION_VIEW. For example, a PDF under an
     * internal prefix skips the internal test and goes to an external viewer.
     */
    private fun shouldOverrideUrlLoading(url: String?): Boolean {
        if (url != null) {
            val uri = url.toUri()

            Timber.d("Url to navigate: %s", url)
            Timber.d("Navigating to %s on server %s", uri.path, uri.host)

            uri.host?.let {
                if (it.contains("google")) {
                    timesShown = 0
                }
            }

            // Only the listed hosts are consumed. Any other host under these schemes falls through
            // to the remaining checks and usually ends in the ACTION_VIEW attempt.
            when (uri.scheme) {
                "teampennyhun", "mapp" -> {
                    when (uri.host) {
                        "openLogin" -> {
                            openLoginWithUrlScheme(uri)
                            return true
                        }

                        "openCard" -> {
                            startActivity(CardActivity.createIntent(requireContext()))
                            return true
                        }

                        "openID" -> {
                            val intent = EmployeeIdCardActivity.createIntent(requireContext())
                            startActivity(intent)
                            return true
                        }

                        "openApp" -> {
                            openAppWithUrlScheme(uri)
                            return true
                        }
                    }
                }
            }

            // Every navigation not consumed by a custom-scheme command refreshes the badge count
            // in the background.
            updateNotificationCount()

            // Opaque URIs such as mailto: are skipped, because Uri.getQueryParameter throws for
            // them.
            if (shouldSelectCorrespondingMenuItem && !uri.isOpaque) {
                // The target URL is matched on the camelCase names only, while menu URLs below
                // also accept the lower-case spellings.
                val targetFolderCategory = uri.getQueryParameter("folderId")
                val targetPageCategory = uri.getQueryParameter("pageId")

                for (navItem in mMenuElementService.dynamicNavigationElements) {
                    // Only main-category items take part in matching.
                    if (! navItem.navItemTypeId.isCategoryMain()) continue
                    val navUrl = navItem.url ?: continue

                    val uriNav = navUrl.toUri()
                    if (uriNav.isOpaque) continue

                    val folderCategory = uriNav.getQueryParameter("folderId")
                        ?: uriNav.getQueryParameter("folderid")
                    val pageCategory = uriNav.getQueryParameter("pageId")
                        ?: uriNav.getQueryParameter("pageid")

                    // The first item that matches wins, by URL prefix, equal folderId or equal
                    // pageId. For example, a target with pageId=5 matches an item whose URL
                    // carries pageid=5 even when the paths differ. Without a MenuControl the loop
                    // keeps looking.
                    if (url.startsWith(navUrl)
                        || targetFolderCategory != null && targetFolderCategory == folderCategory
                        || targetPageCategory != null && targetPageCategory == pageCategory) {
                        val menuControl = mMenuControl
                        if (menuControl != null) {
                            menuControl.setCurrentNavigationItem(navItem.id, url, true)
                            urlMatchesMenuEntry = true
                            // The menu now shows the page, and false lets the WebView load it.
                            return false
                        }
                    }
                }
            }

            // Internal, non-PDF URLs stay in the WebView. Everything else is offered to another
            // app.
            if (!url.endsWith(".pdf", true) && getInternalUrl(url) != null) return false

            // When no app can handle the URL, false lets the WebView try to load it itself.
            return try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                false
            }
        }

        // A null URL is consumed, so nothing is loaded.
        return true
    }

    /**
     * Needs an attached activity plus both query parameters; otherwise it does nothing. The
     * urlScheme intent is tried first, except for one scheme that always takes the package route.
     * Next the package's launch intent is used. When neither works, a dialog offers the package's
     * store page.
     */
    private fun openAppWithUrlScheme(uri: Uri) {
        val activity = activity
        val packageName = uri.getQueryParameter("androidPackageName")
        val urlSchemeString = uri.getQueryParameter("urlScheme")
        if (activity != null && urlSchemeString != null && packageName != null)
        {
            val urlScheme = Intent(Intent.ACTION_VIEW, urlSchemeString.toUri())

            if (urlSchemeString != "billa://") {
                try {
                    startActivity(urlScheme)
                    return
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                startActivity(launchIntent)
            } else {
                mDialogService.displayDialog(
                    titleId = R.string.card_detail_dialog_app_not_found_title,
                    messageId = R.string.card_detail_dialog_app_not_found_msg,
                    positiveButtonId = R.string.card_detail_dialog_app_not_found_button_install_now,
                    positiveButtonListener = { _: DialogInterface?, _: Int ->
                        try {
                            // The dialog button can be pressed after the fragment has been
                            // detached, so startActivity is only called while it is still added.
                            if (isAdded) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                                    )
                                )
                            }
                        } catch (exception: ActivityNotFoundException) {
                            Timber.e(exception, "Could not open play store for app: %s", packageName)
                        }
                    },
                    negativeButtonId = R.string.card_detail_dialog_app_not_found_button_cancel,
                    negativeButtonListener = null
                )
            }
        }
    }

    /**
     * Opaque URIs are ignored. On success, terms acceptance is checked first, then privacy, and
     * only when both are accepted is a login change announced. On error the menu switches to the
     * login item.
     */
    private fun openLoginWithUrlScheme(uri: Uri) {
        if (!uri.isOpaque) {
            val token: String? = uri.getQueryParameter("emp_token")
            val onSuccess: (TermsAndPrivacyObject) -> Unit = { termsAndPrivacyObject ->
                activity?.apply {
                    if (!termsAndPrivacyObject.termsAccepted) {
                        startActivityForResult(
                            TermsActivity.createIntent(this, termsAndPrivacyObject),
                            TermsActivity.REQUEST_CODE_TERMS
                        )
                    } else if (!termsAndPrivacyObject.privacyAccepted) {
                        startActivityForResult(
                            PrivacyActivity.createIntent(
                                this,
                                termsAndPrivacyObject.privacyUrl
                            ),
                            PrivacyActivity.REQUEST_CODE_PRIVACY
                        )
                    } else {
                        mUserService.loginChanged().accept(Unit)
                    }
                }
            }
            val onError: (Throwable) -> Unit = {
                mMenuControl?.setCurrentNavigationItem(NavigationItemType.LOGIN, null)
            }
            val loginTask = LoginTask(
                context = requireContext(),
                userService = mUserService,
                employeeToken = token,
                onResult = onSuccess,
                onError = onError
            )
            val message = getString(R.string.common_loading_title)
            // A null or blank token passes true, which keeps the current screen open when the
            // progress indicator hides. With a token, the screen is closed once loading ends.
            setProgressHandler(loginTask, message, token.isNullOrBlank())
            loginTask.execute()
        }
    }

    private fun updateNotificationCount() {
        // viewLifecycleOwner throws when there is no view, so the refresh is skipped in that case.
        if (this.view == null) return
        // Runs on the IO dispatcher and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            notificationBadgeRepository.updateNotificationCount()
        }
    }

    private fun updateInternalUrls(targetUrl: String) {
        val updateInternalUrlsTask = UpdateInternalUrlsTask(this, targetUrl)
        val message = getString(R.string.common_loading_title)
        setProgressHandler(updateInternalUrlsTask, message, true)
        updateInternalUrlsTask.execute()
    }

    /**
     * With an empty internal-URL list, the sync task loads the page afterwards through
     * navigateToURL(targetUrl, false).
     */
    private fun navigateToURL(targetUrl: String) {
        if (mInternalUrls.isEmpty()) {
            updateInternalUrls(targetUrl)
        } else {
            navigateToURL(targetUrl, false)
        }
    }

    /**
     * The flag is stored before loading and consumed in onPageFinished.
     */
    private fun navigateToURL(targetUrl: String, clearHistory: Boolean) {
        mClearHistory = clearHistory
        // WebView.loadUrl does not pass through the client's shouldOverrideUrlLoading, so the same
        // decision is made here explicitly.
        if (!shouldOverrideUrlLoading(targetUrl)) {
            Timber.d("Navigating to %s", targetUrl)
            binding.webView.loadUrl(targetUrl)
        }
    }

    /**
     * Once a page is known to match a menu entry, the back button is left as it is.
     */
    private fun updateNavigationButtons() {
        if (!urlMatchesMenuEntry) {
            val back = binding.webView.canGoBack()
            appBarControl?.setBackEnabled(back)
        }
    }

    /**
     * Refresh is enabled only after a load finishes, and only for URLs outside the internal list
     * or internal entries with isRefresh set. For example, an internal entry whose isRefresh is
     * false or null disables it.
     */
    private fun updateRefreshControl(targetUrl: String?, pageFinished: Boolean) {
        if (pullToRefreshEnabled && pageFinished) {
            val internalUrl = getInternalUrl(targetUrl)
            binding.swipeRefreshLayout.isEnabled = internalUrl == null || internalUrl.isRefresh == true
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    /**
     * Returns the first entry, in list order, whose URL is a prefix of the given one, ignoring an
     * http or https scheme on both sides. So an entry stored with https matches the same page
     * loaded over http. An entry without a url becomes an empty prefix and matches any URL.
     */
    private fun getInternalUrl(url: String?): InternalUrl? {
        if (url == null) return null
        for (interalUrl in mInternalUrls) {
            if (removeHttpProtocolPrefix(url).startsWith(
                    removeHttpProtocolPrefix(
                        interalUrl.url ?: ""
                    )
                )
            ) {
                return interalUrl
            }
        }
        return null
    }

    private fun removeHttpProtocolPrefix(url: String): String {
        return url.replaceFirst("https?://".toRegex(), "")
    }

    /**
     * Ignored while an earlier upload is still running. Otherwise a new task starts with its
     * progress text and is remembered.
     */
    private fun uploadPicture(base64Image: String) {
        val uploadTask = mUploadTask
        if (uploadTask != null && uploadTask.status != AsyncTask.Status.FINISHED) return
        val task = UploadPictureTask(this)
        val progressText = getString(R.string.profile_uploading_image)
        setProgressHandler(task, progressText, true)
        task.execute(base64Image)
        mUploadTask = task
    }

    private fun deletePicture() {
        val deleteTask = mDeleteTask
        if (deleteTask != null && deleteTask.status != AsyncTask.Status.FINISHED) return
        val task = DeletePictureTask(this)
        val progressText = getString(R.string.profile_deleting_image)
        setProgressHandler(task, progressText, true)
        task.execute()
        mDeleteTask = task
    }

    private fun setProgressHandler(
        task: UiAsyncTask<*, Boolean, *>,
        text: String?,
        isEmptyToken: Boolean
    ) {
        progressService.message = text.orEmpty()
        // The progress service follows the task's published visibility. When it hides and
        // isEmptyToken is false, a WebActivity host is finished and any other host gets a back
        // press. Upload, delete and the internal-URL sync pass true, so the screen stays open.
        task.setProgressHandler { progressVisible: Boolean ->
            progressService.progressVisible = progressVisible
            if (!progressVisible) {
                activity?.apply {
                    if (!isEmptyToken) {
                        if (this is WebActivity) {
                            finish()
                        } else {
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes WebView navigation through the fragment and tracks, per page load, whether any error
     * was reported.
     */
    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * Reset at each page start and cleared by any error until onPageFinished publishes it.
         */
        private var pageSuccess = true

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean =
            this@WebFragment.shouldOverrideUrlLoading(request?.url?.toString())

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageSuccess = true
            updateNavigationButtons()
            updateRefreshControl(url, false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Published before history clearing and menu handling, so subscribers learn the
            // outcome first.
            onPageFinished.accept(pageSuccess)
            Timber.d("OnPageFinished Called")

            updateRefreshControl(url, true)

            // The back stack is cleared only after the page is finished, so the new page remains
            // as the only entry.
            if (mClearHistory) {
                view?.clearHistory()
                mClearHistory = false
            }

            updateNavigationButtons()

            // From the first finished page on, every navigation tries menu matching.
            shouldSelectCorrespondingMenuItem = true

            // The stored notification URL is cleared once a finished page matches it, using the
            // same prefix, folderId and pageId rule as menu matching.
            val notificationUrlAfterLogin = mUserService.getNotificationUrlAfterLogin()
            if (url != null && notificationUrlAfterLogin != null) {
                val uri = url.toUri()
                val uriNotification = notificationUrlAfterLogin.toUri()

                if (!uri.isOpaque && !uriNotification.isOpaque) {
                    val targetFolderCategory = uri.getQueryParameter("folderId")
                    val targetPageCategory = uri.getQueryParameter("pageId")

                    val folderCategory = uriNotification.getQueryParameter("folderId")
                        ?: uriNotification.getQueryParameter("folderid")
                    val pageCategory = uriNotification.getQueryParameter("pageId")
                        ?: uriNotification.getQueryParameter("pageid")

                    if (url.startsWith(notificationUrlAfterLogin)
                        || targetFolderCategory != null && targetFolderCategory == folderCategory
                        || targetPageCategory != null && targetPageCategory == pageCategory
                    ) {
                        mUserService.setNotificationUrlAfterLogin(null)
                    }
                }
            }
        }

        /**
         * Both error overloads lead to the same handler. This one reads the code from
         * WebResourceError.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            val errorCode = error?.errorCode
            val errorUrl = request?.url?.toString()
            onReceivedError(errorCode, errorUrl)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            onReceivedError(errorCode, failingUrl)
        }

        /**
         * Marks the load as failed, re-enables refresh for the failed URL, updates back
         * navigation, and passes the code to the view model for its error display.
         */
        private fun onReceivedError(
            errorCode: Int?,
            url: String?
        ) {
            pageSuccess = false
            updateRefreshControl(url, true)
            updateNavigationButtons()
            viewModel.handleWebViewError(errorCode)
            handleHttpErrorCode(errorCode)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            handleHttpErrorCode(errorResponse?.statusCode)
        }

        /**
         * Every HTTP error marks the load as failed. Status 455 additionally starts a logout.
         */
        private fun handleHttpErrorCode(code: Int?) {
            pageSuccess = false
            if (code == 455) {
                LogoutAsyncTask(activity, mUserService, mDialogService, progressService, false)
                    .execute()
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Shows custom views full screen, mirrors the page title and progress, answers geolocation
     * prompts, and turns JavaScript dialogs into app dialogs.
     */
    private inner class CustomWebChromeClient : WebChromeClient() {

        /**
         * Holds the orientation from before full screen, so onHideCustomView can put it back.
         */
        private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // Only an AppCompatActivity host can hide its action bar, so any other host skips full
            // screen entirely.
            val activity = activity as AppCompatActivity? ?: return
            if (activity.supportActionBar != null) {
                activity.supportActionBar?.hide()
            }

            binding.webContainer.visibility = View.GONE
            val container = binding.fullscreenContainer
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(view)

            previousOrientation = activity.requestedOrientation
            // Full-screen content is forced to landscape.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        override fun onHideCustomView() {
            val activity = activity as AppCompatActivity? ?: return
            if (activity.supportActionBar != null) {
                activity.supportActionBar?.show()
            }

            binding.webContainer.visibility = View.VISIBLE
            binding.fullscreenContainer.visibility = View.GONE

            activity.requestedOrientation = previousOrientation
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        /**
         * Titles that look like http(s) URLs are skipped, so the app bar never shows a raw
         * address.
         */
        override fun onReceivedTitle(view: WebView?, webTitle: String?) {
            if (!mKeepInitialTitle && !showTitleImage && webTitle != null) {
                if (webTitle.matches(Regex("^https?://.*")))
                    return
                title = webTitle
                appBarControl?.setTitle(webTitle, icon, iconBitmap)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Visible only while loading is between 1 and 99 percent, hidden at 0 and at 100.
            binding.progressBar.isVisible = newProgress in 1..99
            updateNavigationButtons()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            val context = context
            // On API 23 and above without fine location, the system prompt is launched only while
            // timesShown is below 1, and the callback is answered from its result. A missing
            // context counts as not granted. Otherwise the origin is allowed at once, without
            // retaining the choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (context == null || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                if (timesShown < 1) {
                    mGeolocationOrigin = origin
                    mGeolocationCallback = callback
                    geolocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            } else {
                callback?.invoke(origin, true, false)
            }
        }

        /**
         * Returning true tells the WebView the app shows the dialog itself. Every exit path
         * confirms or cancels the JsResult, so the page's script can continue.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            mDialogService.displayDialog(
                title = "",
                message = message,
                positiveButton = getString(R.string.common_button_ok),
                positiveButtonListener = { _, _ -> result?.confirm() },
                cancelListener = { result?.cancel() }
            )
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            mDialogService.displayDialog(
                title = "",
                message = message,
                positiveButton = getString(R.string.common_button_ok),
                positiveButtonListener = { _, _ -> result?.confirm() },
                negativeButton = getString(R.string.common_button_cancel),
                negativeButtonListener = { _, _ -> result?.cancel() },
                cancelListener = { result?.cancel() }
            )
            return true
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // Inflated without a parent because the dialog service hosts the view.
            val contentView = LayoutInflater.from(context).
                inflate(R.layout.alert_edit_text, null, false)

            val inputEditText = contentView.findViewById<EditText>(R.id.edit_text)
            inputEditText.setText(defaultValue)
            inputEditText.requestFocus()

            mDialogService.displayCustomViewDialog(
                title = "",
                message = message,
                view = contentView,
                positiveButton = getString(R.string.common_button_ok),
                positiveButtonListener = { _, _ -> result?.confirm(inputEditText.text.toString()) },
                negativeButton = getString(R.string.common_button_cancel),
                negativeButtonListener = { _, _ -> result?.cancel() },
                cancelListener = { result?.cancel() }
            )
            return true
        }
    }

    /**
     * Holds the fragment weakly, so a running sync does not keep a destroyed fragment alive. Once
     * the sync finishes, the original URL is loaded.
     */
    private class UpdateInternalUrlsTask(fragment: WebFragment, private val url: String) :
        UiAsyncTask<Void, Boolean, Void>() {

        private val mFragmentReference: WeakReference<WebFragment> = WeakReference(fragment)

        override fun handleBackground(vararg voids: Void?): Void? {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                publishProgress(true)
                try {
                    // Sync failures are logged and swallowed here, so the task returns normally
                    // with the list unchanged.
                    fragment.mUserService.syncUrlList()
                    fragment.mInternalUrls = fragment.mUserService.internalUrls
                } catch (e: Exception) {
                    Timber.e(e, "error during updating internal urls")
                } finally {
                    // finally hides the progress indicator even when the sync fails.
                    publishProgress(false)
                }
            }
            return null
        }

        override fun handleResult(aVoid: Void?) {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                fragment.navigateToURL(url, false)
            }
        }

        override fun handleError(error: Throwable) {
            // nothing to do here ...
        }
    }

    /**
     * Runs the profile-image upload off the main thread. Both outcomes reload initialUrl with
     * history cleared, and a failure first shows an error dialog.
     */
    private class UploadPictureTask(fragment: WebFragment) :
        UiAsyncTask<String, Boolean, Void>() {

        private val mFragmentReference: WeakReference<WebFragment> = WeakReference(fragment)

        override fun handleBackground(vararg images: String): Void? {
            val fragment = mFragmentReference.get()
            // Empty varargs or a gone fragment skip the upload. Only the first string is sent.
            if (fragment != null && images.isNotEmpty()) {
                publishProgress(true)
                val imageBase64 = images[0]
                try {
                    // Not caught here, so an upload failure leaves handleBackground with the
                    // exception after finally hides progress.
                    fragment.mUserService.uploadProfileImage(imageBase64)
                } finally {
                    publishProgress(false)
                }
            }
            return null
        }

        override fun handleError(error: Throwable) {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                fragment.mDialogService.displayDialog(
                    titleId = R.string.profile_upload_error_title,
                    messageId = R.string.profile_upload_error_msg,
                    positiveButtonId = android.R.string.ok,
                    positiveButtonListener = null
                )
                fragment.initialUrl?.let {
                    fragment.navigateToURL(it, true)
                }
            }
        }

        override fun handleResult(aVoid: Void?) {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                fragment.initialUrl?.let {
                    fragment.navigateToURL(it, true)
                }
            }
        }
    }

    /**
     * Mirrors the upload task for deleting the profile image, but also logs the failure before
     * showing its dialog.
     */
    private class DeletePictureTask(fragment: WebFragment) : UiAsyncTask<Void, Boolean, Void>() {

        private val mFragmentReference: WeakReference<WebFragment> = WeakReference(fragment)

        override fun handleBackground(vararg params: Void?): Void? {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                publishProgress(true)
                try {
                    fragment.mUserService.deleteProfileImage()
                } finally {
                    publishProgress(false)
                }
            }
            return null
        }

        override fun handleError(error: Throwable) {
            Timber.e(error, "failed to delete profile image")
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                fragment.mDialogService.displayDialog(
                    titleId = R.string.profile_delete_error_title,
                    messageId = R.string.profile_delete_error_msg,
                    positiveButtonId = android.R.string.ok,
                    positiveButtonListener = null
                )
                fragment.initialUrl?.let {
                    fragment.navigateToURL(it, true)
                }
            }
        }

        override fun handleResult(aVoid: Void?) {
            val fragment = mFragmentReference.get()
            if (fragment != null) {
                fragment.initialUrl?.let {
                    fragment.navigateToURL(it, true)
                }
            }
        }
    }

    /**
     * Bridge between page scripts and native features. Native code stores a result in one of the
     * fields below and then calls a javascript: function, so the page reads it back through the
     * matching getter.
     */
    internal inner class JavaScriptInterfaceImpl : JavaScriptInterface {

        private var imageData: String? = null
        private var fileResult: String? = null
        private var scanResult: String? = null
        private var deviceInfo: String? = null
        private var postImages: String? = null
        private var commentImage: String? = null

        @JavascriptInterface
        override fun getImageData(): String? {
            return imageData
        }

        override fun setImageData(imageData: String?) {
            this.imageData = imageData
        }

        @JavascriptInterface
        override fun getFileResult(): String? {
            return fileResult
        }

        override fun setFileResult(fileResult: String?) {
            this.fileResult = fileResult
        }

        @JavascriptInterface
        override fun getScanResult(): String? {
            return scanResult
        }

        override fun setScanResult(scanResult: String?) {
            this.scanResult = scanResult
        }

        @JavascriptInterface
        override fun getDeviceInfo(): String? {
            return deviceInfo
        }

        override fun setDeviceInfo(deviceInfo: String?) {
            this.deviceInfo = deviceInfo
        }

        @JavascriptInterface
        override fun getPostImages(): String? {
            return postImages
        }

        override fun setPostImages(postImages: String?) {
            this.postImages = postImages
        }

        @JavascriptInterface
        override fun getCommentImage(): String? {
            return commentImage
        }

        override fun setCommentImage(commentImage: String?) {
            this.commentImage = commentImage
        }

        @JavascriptInterface
        override fun captureImage() {
            // The old subscription is dropped and the new one added before the camera starts, so
            // the result published after the take-image launcher returns reaches
            // CaptureImageCallback on the main thread.
            hardwareRepoDisposbles.clear()
            hardwareRepoDisposbles.add(hardwareRepository.imagesResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (CaptureImageCallback(this@WebFragment)))
            hardwareRepository.takePicture(takeImageResultLauncher, CaptureImagePermissionDenied(this))
        }

        @JavascriptInterface
        override fun loadImage() {
            hardwareRepoDisposbles.clear()
            hardwareRepoDisposbles.add(hardwareRepository.imagesResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (LoadImageCallback(this@WebFragment)))
            // Same pattern as captureImage. The false argument is passed through to the gallery
            // picker.
            hardwareRepository.loadImageFromGallery(loadImageResultLauncher, false)
        }

        @JavascriptInterface
        override fun loadFile(mimeTypes: String) {
            hardwareRepoDisposbles.clear()
            hardwareRepoDisposbles.add(hardwareRepository.fileResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (LoadFileCallback(this@WebFragment)))
            // Splits a comma-separated list and drops blank entries without trimming. For example,
            // "image/png,,application/pdf" gives two entries.
            val mimeTypeList = mimeTypes.split(",").filter {
                ! it.isBlank()
            }
            hardwareRepository.loadFile(loadFileResultLauncher, mimeTypeList.toTypedArray(), true)
        }

        @JavascriptInterface
        override fun startCameraScanner() {
            hardwareRepoDisposbles.clear()
            hardwareRepoDisposbles.add(hardwareRepository.scanResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (StartCameraScannerCallback(this@WebFragment)))
            // The scanner is started with a plain startActivity; its result arrives through the
            // scanResult stream subscribed just above.
            startActivity(BarcodeScannerActivity.createIntent(requireContext()))
        }

        @JavascriptInterface
        override fun onSavePicture(base64Image: String) {
            uploadPicture(base64Image)
        }

        @JavascriptInterface
        override fun deleteImage() {
            deletePicture()
        }

        @JavascriptInterface
        override fun requestDeviceInfo() {
            // JavaScript interface calls arrive on a WebView background thread. Launching in the
            // view's lifecycle scope runs the action on the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                RequestDeviceInfoAction(this@WebFragment).run()
            }
        }

        @JavascriptInterface
        override fun logout() {
            // Same logout as the one started by HTTP status 455.
            LogoutAsyncTask(activity, mUserService, mDialogService, progressService, false)
                .execute()
        }

        @JavascriptInterface
        override fun openPostEditor(url: String?, isEdit: Boolean) {
            // Opens the editor in a new WebActivity with the slide-up animations.
            val intent = WebActivity.createIntent(
                context = requireContext(),
                initialUrl = url,
                postEditorOptions = WebActivity.PostEditorOptions(isEdit)
            )

            val options = ActivityOptions.makeCustomAnimation(
                requireContext(),
                R.anim.animation_enter_up,
                R.anim.animation_leave_up
            )
            requireActivity().startActivity(intent, options.toBundle())
        }

        @JavascriptInterface
        override fun closePostEditor() {
            // Only finishes the host when it is a WebActivity in post-editor mode; otherwise the
            // call is ignored.
            val webActivity = this@WebFragment.activity as? WebActivity
            if (webActivity?.postEditorOptions != null) {
                activity?.finish()
            }
        }

        @JavascriptInterface
        override fun updatePostStatus(postButtonEnabled: Boolean) {
            val webActivity = this@WebFragment.activity as? WebActivity
            if (webActivity?.postEditorOptions != null) {
                // The flag is updated first, and invalidateOptionsMenu then rebuilds the menu so
                // the post button reflects it.
                webActivity.postButtonEnabled = postButtonEnabled
                webActivity.invalidateOptionsMenu()
            }
        }

        @JavascriptInterface
        override fun choosePostImages() {
            chooseImage(allowMultiple = true) { filePaths ->
                jsInterface.apply {
                    // The chosen paths are stored as a JSON array before the page is told to read
                    // them.
                    setPostImages(Gson().toJson(filePaths))
                    binding.webView.loadUrl("javascript:postImagesChosen()")
                }
            }
        }

        @JavascriptInterface
        override fun chooseCommentImage() {
            chooseImage(allowMultiple = false) { filePaths ->
                jsInterface.apply {
                    // Stores the first chosen path, or null when nothing was chosen.
                    setCommentImage(filePaths.firstOrNull())
                    binding.webView.loadUrl("javascript:commentImageChosen()")
                }
            }
        }

        private fun chooseImage(allowMultiple: Boolean, onResult: Consumer<Array<String>>) {
            hardwareRepoDisposbles.clear()
            // Subscribes before the dialog opens, so the chosen paths reach onResult on the main
            // thread.
            hardwareRepoDisposbles.add(hardwareRepository.imagesResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult))

            // The dialog is shown from the view's lifecycle scope on the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                ChooseImageDialog(
                    fragment = this@WebFragment,
                    jsInterface = this@JavaScriptInterfaceImpl,
                    allowMultiple = allowMultiple
                ).show()
            }
        }

        @JavascriptInterface
        override fun selectGroup(jsonGroups: String?, currentGroup: Int) {
            val gson = Gson()
            // Gson returns null for null JSON, so groups can be null here.
            val groups = gson.fromJson(jsonGroups, Array<Group>::class.java)

            val intent = GroupSelectionActivity.createIntent(
                context = requireContext(),
                groups = groups,
                selectedGroup = currentGroup
            )

            val animation = ActivityOptionsCompat.makeCustomAnimation(
                /* context = */ requireContext(),
                /* enterResId = */ R.anim.animation_enter_up,
                /* exitResId = */ R.anim.animation_leave_up
            )

            // The choice comes back through groupSelectionLauncher, which calls groupSelected on
            // the page.
            groupSelectionLauncher.launch(intent, animation)
        }

        fun showPermissionDeniedSnack() {
            val snackbar = Snackbar.make(
                binding.webView,
                getString(R.string.profile_permission_denied), Snackbar.LENGTH_LONG
            )
            snackbar.setAction(getString(R.string.profile_snackbar_close)
            ) { snackbar.dismiss() }
            snackbar.show()
        }

        @JavascriptInterface
        override fun onConnectionError() {
            // A connection error reported by the page is handled the same way as a failed host
            // lookup.
            viewModel.handleWebViewError(WebViewClient.ERROR_HOST_LOOKUP)
        }
    }

    companion object {
        /**
         * Keys for the fragment's saved instance state, written in onSaveInstanceState and read in
         * onViewCreated.
         */
        private const val INSTANCE_STATE_INITIALIZED = "initialized"
        private const val INSTANCE_STATE_URL_MATCHES_MENU_ENTRY = "urlMatchesMenuEntry"
        private const val INSTANCE_STATE_TITLE = "currentTitle"
        private const val INSTANCE_STATE_ICON_ID = "currentIconId"
        private const val INSTANCE_STATE_ICON_BITMAP = "currentIconBitmap"

        /**
         * Argument keys written by createFragment and read in onCreate.
         */
        const val EXTRA_INITIAL_URL = "initialUrl"
        const val EXTRA_INITIAL_TITLE = "initialTitle"
        const val EXTRA_ICON = "icon"
        const val EXTRA_ICON_BITMAP = "iconBitmap"
        const val EXTRA_KEEP_INITIAL_TITLE = "keepInitialTitle"
        const val EXTRA_PULL_TO_REFRESH_ENABLED = "EXTRA_PULL_TO_REFRESH_ENABLED"
        const val EXTRA_SHOULD_SELECT_CORRESPONDING_MENU_ITEM = "shouldSelectCorrespondingMenuItem"

        fun createFragment(initialUrl: String? = null,
                           initialTitle: String? = null,
                           icon: Int = 0,
                           iconBitmap: String? = null,
                           keepInitialTitle: Boolean = false,
                           pullToRefreshEnabled: Boolean = true,
                           shouldSelectCorrespondingMenuItem: Boolean = false): WebFragment {
            // Every value is written, nulls included, and onCreate reads them back. The
            // pull-to-refresh default of true matches onCreate's fallback.
            val fragment = WebFragment()
            val args = Bundle()

            args.putString(EXTRA_INITIAL_URL, initialUrl)
            args.putString(EXTRA_INITIAL_TITLE, initialTitle)
            args.putInt(EXTRA_ICON, icon)
            args.putString(EXTRA_ICON_BITMAP, iconBitmap)
            args.putBoolean(EXTRA_KEEP_INITIAL_TITLE, keepInitialTitle)
            args.putBoolean(EXTRA_PULL_TO_REFRESH_ENABLED, pullToRefreshEnabled)
            args.putBoolean(
                EXTRA_SHOULD_SELECT_CORRESPONDING_MENU_ITEM,
                shouldSelectCorrespondingMenuItem
            )

            fragment.arguments = args
            return fragment
        }
    }
}
