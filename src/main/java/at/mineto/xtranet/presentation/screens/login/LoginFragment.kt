/*
 * Runs the login screen: it keeps the host activity in portrait while the fragment exists, shows a
 * welcome text, a password-reset link and a username-prefix spinner, and starts the login. The
 * display texts and prefixes come from config and setting values read through UserService. If the
 * welcome or reset text is still empty after that first read, the config is synced once and the
 * same three update methods run again. A login click joins the selected prefix with the typed
 * username and runs a LoginTask. A successful result leads to the main, terms or privacy screen,
 * and a failure shows an error dialog whose text comes from config.
 */
package at.mineto.xtranet.presentation.screens.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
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
import at.mineto.xtranet.data.database.entities.Config
import at.mineto.xtranet.data.models.MessageException
import at.mineto.xtranet.databinding.FragmentLoginBinding
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.LoginTask
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.viewservices.DialogService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginFragment : Fragment() {

    companion object {

        private const val EXTRA_INITIAL_TITLE = "initialTitle"

        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"

        /**
         * Stores the three values under the keys that onViewCreated reads back. The defaults null
         * and 0 match the read-side defaults, so an omitted argument behaves like an unset one.
         */
        fun createFragment(initialTitle: String? = null, icon: Int = 0, iconBitmap: String? = null): LoginFragment {
            val args = Bundle()
            args.putString(EXTRA_INITIAL_TITLE, initialTitle)
            args.putInt(EXTRA_ICON, icon)
            args.putString(EXTRA_ICON_BITMAP, iconBitmap)

            val frag = LoginFragment()
            frag.arguments = args
            return frag
        }
    }

    /**
     * Captured in onCreate before portrait is forced, and written back to the activity in
     * onDestroy.
     */
    private var previousOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * The launcher must be registered before the fragment is started, which a property initializer
     * guarantees. The result is only logged, so login routing never waits for or depends on the
     * user's answer.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                Timber.d("notification permission granted")
            } else {
                Timber.d("notification permission denied")
            }
        }

    @Inject
    lateinit var mUserService: UserService

    @Inject
    lateinit var easterGameRepository: EasterGameRepository

    @Inject
    lateinit var xmasGameRepository: XmasGameRepository

    @Inject
    lateinit var mDialogService: DialogService

    /**
     * Setter injection into a nullable property: onViewCreated sets the app bar title only if a
     * value was injected.
     */
    @set:Inject
    var appBarControl: AppBarControl? = null

    /**
     * Kept between clicks so a task that is pending or running is reused instead of being replaced
     * by a second one.
     */
    private var mLoginTask: LoginTask? = null
    /**
     * Starts false, so the password is masked and the plain eye icon is shown until the first
     * toggle.
     */
    private var isPasswordVisible: Boolean = false

    private lateinit var binding: FragmentLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before any lateinit service below is touched, and onViewCreated
        // and the click handlers rely on that.
        MAppApplication.get(requireContext())
            .appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        previousOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit binding is assigned only here, so every later view access assumes
        // onCreateView has already run.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_login, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initialTitle = arguments?.getString(EXTRA_INITIAL_TITLE)
        // getInt already defaults to 0; the elvis also gives 0 when the fragment has no arguments
        // bundle at all.
        val icon = arguments?.getInt(EXTRA_ICON, 0) ?: 0
        val iconBitmap = arguments?.getString(EXTRA_ICON_BITMAP)
        appBarControl?.setTitle(initialTitle, icon, iconBitmap)

        binding.iconPassword.setOnClickListener { onPasswordIconClicked() }
        binding.forgotPassword.setOnClickListener { onForgotPasswordClicked() }
        binding.btnLogin.setOnClickListener { onLoginClicked() }
        binding.txtUsername.addTextChangedListener(editTextWatcher)

        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.icon_username)?.let {
                // mutate() gives this drawable its own state, so the tint does not leak to other
                // uses of the same resource.
                val wrappedDrawable = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.branding_text_input_icon))
                binding.iconUsername.setImageDrawable(wrappedDrawable)
            }

            // Sets the initial eye icon for the masked state.
            updatePasswordIcon()

            ContextCompat.getDrawable(context, R.drawable.icon_input_error)?.let {
                val wrappedDrawable = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.branding_color_secondary))
                binding.usernameErrorIcon.setImageDrawable(wrappedDrawable)
            }
        }

        // Assigning the array replaces any filters set elsewhere; AllCaps upper-cases letters as
        // they are typed, for example "ab1" becomes "AB1".
        binding.txtUsername.filters =
            arrayOf<InputFilter>(InputFilter.AllCaps())

        // The order matters: the three updates fill views from stored values first, and
        // syncConfigIfNeeded then decides by whether those views are still empty. The
        // viewLifecycleOwner scope cancels the work when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            updateWelcomeText()
            updatePasswordForgotText()
            updateUsernamePrefixes()
            syncConfigIfNeeded()
        }
    }

    override fun onDestroy() {
        requireActivity().requestedOrientation = previousOrientation
        super.onDestroy()
    }

    /**
     * If necessary configs have no value "progress" view is shown and config cache will be updated
     */
    private suspend fun syncConfigIfNeeded() {
        // One sync covers both texts; a progress indicator is shown only for each text that is
        // still empty.
        var syncConfig = false
        if (TextUtils.isEmpty(binding.welcomeText.text)) {
            syncConfig = true
            showWelcomeTextProgress(true)
        }
        if (TextUtils.isEmpty(binding.forgotPassword.text)) {
            syncConfig = true
            showForgotPasswordProgress(true)
        }

        if (!syncConfig) return

        syncConfig()
    }

    /**
     * Call [UserService.syncConfig]
     */
    private suspend fun syncConfig() {
        // Everything runs on IO, and each update and progress method switches back to Main itself.
        // On failure both indicators are hidden so the (empty) texts show again; there is no
        // retry.
        withContext(Dispatchers.IO) {
            try {
                mUserService.syncConfig()
                updateWelcomeText()
                updatePasswordForgotText()
                updateUsernamePrefixes()
            } catch (ex: Exception) {
                Timber.e(ex, "error during updating config")
                showWelcomeTextProgress(false)
                showForgotPasswordProgress(false)
            }
        }
    }

    /**
     * Progress indicator and text are mutually exclusive: true shows only the indicator, false
     * only the text.
     */
    private suspend fun showWelcomeTextProgress(progress: Boolean) {
        withContext(Dispatchers.Main) {
            binding.progressWelcomeText.visibility = if (progress) View.VISIBLE else View.GONE
            binding.welcomeText.visibility = if (progress) View.GONE else View.VISIBLE
        }
    }

    /**
     * With no "WelcomeText" entry, neither the view nor its progress state is changed.
     */
    private suspend fun updateWelcomeText() {
        withContext(Dispatchers.Main) {
            val item = mUserService.getConfig("WelcomeText")
            item?.let {
                binding.welcomeText.text = it.value
                showWelcomeTextProgress(false)
            }
        }
    }

    private suspend fun showForgotPasswordProgress(progress: Boolean) {
        withContext(Dispatchers.Main) {
            binding.progressForgotPassword.visibility = if (progress) View.VISIBLE else View.GONE
            binding.forgotPassword.visibility = if (progress) View.GONE else View.VISIBLE
        }
    }

    private suspend fun updatePasswordForgotText() {
        withContext(Dispatchers.Main) {
            val item = mUserService.getConfig("PwdResetText")
            item?.let {
                val spanString = SpannableString(it.value)
                // The underline covers the whole text, for example 0 to 12 for a 12-character
                // value.
                spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
                binding.forgotPassword.text = spanString
                showForgotPasswordProgress(false)
            }
        }
    }

    /**
     * With no "PRAEFIX" setting or no attached context, the spinner keeps its adapter empty, and
     * onLoginClicked then adds no prefix.
     */
    private suspend fun updateUsernamePrefixes() {
        withContext(Dispatchers.Main) {
            val setting = mUserService.getSetting("PRAEFIX")
            // The local copy lets the null check smart-cast the context.
            val context = context
            if (context != null && setting != null) {
                val modes = setting.getValuesAsList()
                val spinnerAdapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    modes
                )
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerUsernamePrefix.adapter = spinnerAdapter
                // A single prefix is locked in: for ["A"] the spinner shows "A" but cannot be
                // changed.
                binding.spinnerUsernamePrefix.isEnabled = modes.size > 1

                val employeeId = mUserService.andResetEmployeeId
                if (employeeId != null) {
                    // The first prefix in list order that matches wins. With modes ["AB","C"],
                    // "AB123" selects index 0 and fills "123"; with ["A","AB"] the same id selects
                    // "A" and fills "B123".
                    val prefixIndex = modes.indexOfFirst { employeeId.startsWith(it) }
                    if (prefixIndex >= 0) {
                        binding.spinnerUsernamePrefix.setSelection(prefixIndex)
                        val username = employeeId.substring(modes[prefixIndex].length)
                        binding.txtUsername.setText(username)
                        binding.txtPassword.requestFocus()
                    }
                }
            }
        }
    }

    private fun updatePasswordIcon() {
        // The visible state shows the crossed-out icon, and the masked state shows the plain one.
        val resId = if (isPasswordVisible) R.drawable.ic_visibility_off else R.drawable.ic_visibility

        ContextCompat.getDrawable(requireContext(), resId)?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(
                wrappedDrawable, ContextCompat.getColor(requireContext(), R.color.branding_text_input_icon)
            )
            binding.iconPassword.setImageDrawable(wrappedDrawable)
        }
    }

    private fun onPasswordIconClicked() {
        isPasswordVisible = !isPasswordVisible
        updatePasswordIcon()
        // TYPE_CLASS_TEXT must be combined with the variation. The following setSelection puts the
        // cursor after the last character once the type has changed.
        binding.txtPassword.inputType = InputType.TYPE_CLASS_TEXT or
                if (isPasswordVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.txtPassword.setSelection(binding.txtPassword.text.length)
    }

    private fun onForgotPasswordClicked() {
        // Without a "PwdResetUrl" entry a click does nothing. The page title falls back to a
        // string resource when "PwdResetText" is missing.
        val link = mUserService.getConfig("PwdResetUrl")

        link?.let { link ->
            val title = mUserService.getConfig("PwdResetText")?.value
                    ?: getString(R.string.settings_change_password)
            val intent = WebActivity.createIntent(
                requireContext(),
                link.value,
                title
            )
            requireActivity().startActivity(intent)
        }
    }

    private fun onLoginClicked() {
        // The cast assumes the spinner adapter holds strings; before updateUsernamePrefixes has
        // filled it, or without a prefix setting, there is no selection and no prefix.
        val prefix = (binding.spinnerUsernamePrefix.selectedItem as String?).orEmpty()
        // Only the typed part is trimmed, and the prefix is added unchanged: prefix "AB" and input
        // " 123 " give "AB123". The password is trimmed as well, so leading and trailing spaces
        // are dropped.
        val username = prefix + binding.txtUsername.text.toString().trim()
        val password = binding.txtPassword.text.toString().trim()

        // A new task is created only when none exists or the last one has FINISHED.
        if (mLoginTask == null || mLoginTask!!.status == AsyncTask.Status.FINISHED) {
            mLoginTask = LoginTask(
                context = requireContext(), userService = mUserService,
                username = username, password = password, null,
                onResult = { termsAndPrivacyObject ->

                    activity?.let { activity ->
                        // request notification permission
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On Android 13 and later this runs on every successful login result,
                            // before routing, and whatever the terms state is.
                            requestPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }

                        // MainActivity is started, and the host finished with RESULT_OK, only when
                        // the host is a LoginActivity; the "target" extra of the host intent is
                        // passed on. The game setup and loginChanged notification run whatever the
                        // host type.
                        if (termsAndPrivacyObject.termsAccepted && termsAndPrivacyObject.privacyAccepted) {
                            (activity as? LoginActivity)?.let { loginActivity ->
                                startActivity(
                                    MainActivity.createIntent(
                                        requireContext(),
                                        requireActivity().intent.getStringExtra("target")
                                    )
                                )
                                loginActivity.setResult(Activity.RESULT_OK)
                                loginActivity.finish()
                            }

                            easterGameRepository.setupGame(EasterGameRepository.DEFAULT_GAME_TIME)
                            xmasGameRepository.setupGame(XmasGameRepository.DEFAULT_GAME_TIME)

                            // Emits Unit on loginChanged so that anything subscribed to it can
                            // react to the new login.
                            mUserService.loginChanged().accept(Unit)
                        } else if (!termsAndPrivacyObject.termsAccepted) {
                            activity.startActivityForResult(
                                TermsActivity.createIntent(activity, termsAndPrivacyObject),
                                TermsActivity.REQUEST_CODE_TERMS
                            )
                        } else {
                            activity.startActivityForResult(
                                PrivacyActivity.createIntent(activity, termsAndPrivacyObject.privacyUrl),
                                PrivacyActivity.REQUEST_CODE_PRIVACY
                            )
                        }

                        // Runs after every one of the three routing branches.
                        hideKeyboard()
                    }
                },
                onError = { ex ->

                    val context = context
                    if (context != null && ex is MessageException) {
                        showLoginErrorDialog(context, ex)
                    } else {
                        mDialogService.displayDialog(R.string.common_error_server_error_title,
                            R.string.common_error_server_error_message, R.string.common_button_ok, null)
                    }
                })
        }

        // Set on every click, including when a running task is reused. It disables the login
        // button while progress is shown.
        mLoginTask?.setProgressHandler { showProgress: Boolean ->
            // show progress
            binding.btnLogin.isEnabled = !showProgress
            binding.progressLogin.visibility = if (showProgress) View.VISIBLE else View.GONE
        }

        mLoginTask!!.execute()
    }

    private fun showLoginErrorDialog(context: Context, ex: MessageException) {
        // Each config key is derived from the error code. The custom dialog needs both the message
        // and the first button; the second button is optional.
        val errorCode = ex.errorDto.errorCode

        val errorDlgMsg = mUserService.getConfig(Config.loginErrorText(errorCode))
        val errorDlgButton1 = mUserService.getConfig(Config.loginErrorBtn1(errorCode))
        val errorDlgButton1Url = mUserService.getConfig(Config.loginErrorBtn1Url(errorCode))
        val errorDlgButton2 = mUserService.getConfig(Config.loginErrorBtn2(errorCode))
        if (errorDlgMsg != null && errorDlgButton1 != null) {
            // The first button opens its URL only if one is configured. Codes 10037 and 10038 get
            // the change-password title, and all other codes pass a null title.
            mDialogService.displayDialog(getString(R.string.login_error_invalid_password_title),
                errorDlgMsg.value, errorDlgButton1.value, { dlg, which ->

                    if (errorDlgButton1Url != null) {
                        val title = when (errorCode) {
                            10037 -> context.getString(R.string.settings_change_password)
                            10038 -> context.getString(R.string.settings_change_password)
                            else -> null
                        }

                        val intent = WebActivity.createIntent(context, errorDlgButton1Url.value, title)
                        context.startActivity(intent)
                    }
                }, errorDlgButton2?.value, null)
        } else {
            // Fallback when the code has no configured message or first button: the exception
            // message with a plain OK button.
            mDialogService.displayDialog(getString(R.string.login_error_invalid_password_title),
                ex.message, getString(R.string.common_button_ok), null)
        }
    }

    /**
     * Shows the username error hint as soon as the input contains a character that is not a digit.
     */
    private val editTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            return
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Any character that is not a digit anywhere in the text sets the flag. "123" hides
            // the hint and "12A" shows it. Empty text hides it, because the loop body never runs.
            var isNanum = false
            for (x in 0 until charSequence.length) {
                if (!Character.isDigit(charSequence.get(x))) {
                    isNanum = true
                }
            }
            // INVISIBLE rather than GONE keeps the hint's space in the layout, so the fields do
            // not shift as the user types.
            val visibility = if (isNanum) View.VISIBLE else View.INVISIBLE
            binding.usernameErrorIcon.visibility = visibility
            binding.usernameErrorTextview.visibility = visibility
        }

        override fun afterTextChanged(editable: Editable) {
            return
        }
    }

    private fun hideKeyboard() {
        activity?.let { activity ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                // The temporary view exists only to supply a window token when nothing has focus.
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
