/*
 * Reads an employee card number from one of two inputs: the camera, through a CameraSource whose
 * BarcodeProcessor passes each raw barcode value to activate, or a text field submitted with the
 * send button. startCamera is the one place that shows either the preview or the permission
 * layout, and it is called from onResume, from the permission result and from the dialog listeners
 * after a failed activation. Two flags hold the shared state: while manualEntry or
 * activationRunning is true, startCamera does nothing. So manual mode keeps the camera off for the
 * rest of this instance, and a pending request keeps it off until its dialog is closed. The
 * request itself runs in lifecycleScope, with the blocking call on the IO dispatcher.
 */
package at.mineto.xtranet.presentation.screens.employeecard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.barcodescanner.BarcodeProcessor
import at.mineto.xtranet.business.barcodescanner.CameraSource
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.databinding.ActivityActivationBinding
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.extensions.setTitle
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.toVisibility
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Activates the employee card with the number read from its barcode or typed in by hand. Finishes
 * with RESULT_OK once the card is activated.
 */
class ActivationActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_ICON_BITMAP = "iconBitmap"

        /**
         * icon is read back with a default of 0 and iconBitmap may be null; both only feed the
         * action bar title in onCreate.
         */
        fun createIntent(context: Context, icon: Int, iconBitmap: String?): Intent =
            Intent(context, ActivationActivity::class.java).apply {
                putExtra(EXTRA_ICON, icon)
                putExtra(EXTRA_ICON_BITMAP, iconBitmap)
            }
    }

    @Inject
    lateinit var dialogService: DialogService
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var progressService: ProgressService

    private lateinit var binding: ActivityActivationBinding
    /**
     * Holds the subscriptions made by the action bar update and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created on the first startCamera call that has the permission and reused after every pause,
     * so one barcode processor serves the whole screen.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Once true it is never reset here, so later resumes do not restart the camera.
     */
    private var manualEntry = false
    private var activationRunning = false

    /**
     * Registered as a property initializer because the launcher must exist before the activity
     * starts. The callback ignores the granted flag and lets startCamera check the permission
     * again, which shows the preview or the permission layout for either answer.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        startCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before any injected field is used below.
        MAppApplication.get(this).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation)

        supportActionBar?.update(this, notificationBadgeRepository, disposables)
        supportActionBar?.setTitle(this, getString(R.string.card_detail_title),
            intent.getIntExtra(EXTRA_ICON, 0), intent.getStringExtra(EXTRA_ICON_BITMAP))

        binding.buttonAllowPermission.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        binding.buttonOpenSettings.setOnClickListener {
            // Opens this app's page in the system settings, which is the only way left once the
            // permission dialog is no longer shown; onResume checks the permission again on
            // return.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
        }
        binding.buttonEnterManually.setOnClickListener {
            // Set before the views are hidden so that the next onResume or dialog listener does
            // not bring the camera back.
            manualEntry = true
            binding.cameraPreview.stop()
            binding.cameraContainer.visibility = View.GONE
            binding.permissionNotGrantedLayout.visibility = View.GONE
            binding.buttonEnterManually.visibility = View.GONE
            binding.manualContainer.visibility = View.VISIBLE
        }
        binding.buttonSend.setOnClickListener {
            // Trimming turns a blank entry into an empty string, which activate ignores; for
            // example "  12345 " is sent as "12345".
            activate(binding.txtBarcode.text.toString().trim())
        }

        // Asked only on first creation, so a rotation does not prompt again; when the permission
        // is already granted, onResume starts the camera.
        if (savedInstanceState == null && !hasCameraPermission()) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs when coming back from the settings page, so a permission granted there takes
        // effect without a restart.
        startCamera()
    }

    override fun onPause() {
        // Stopped before super so the camera is idle whenever the activity is not in the
        // foreground; onResume starts it again.
        binding.cameraPreview.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // The preview is released only here; onPause just stops it, so it can be started again.
        binding.cameraPreview.release()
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

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun startCamera() {
        if (manualEntry || activationRunning) {
            return
        }
        val granted = hasCameraPermission()
        // The preview and the permission layout are always switched opposite to each other.
        binding.cameraContainer.visibility = granted.toVisibility()
        binding.permissionNotGrantedLayout.visibility = (!granted).toVisibility()
        if (!granted) {
            return
        }
        // A barcode without a raw value is dropped before it reaches activate.
        val source = cameraSource ?: CameraSource(this, BarcodeProcessor { barcode ->
            barcode.rawValue?.let { activate(it) }
        }).also { cameraSource = it }
        try {
            binding.cameraPreview.start(source, binding.graphicOverlay)
        } catch (e: IOException) {
            // The error is only logged; nothing retries until startCamera runs again, for example
            // on the next resume.
            Timber.e(e, "Could not start camera source.")
        }
    }

    /**
     * An empty number is ignored. The camera stays off while the request runs and after a failure
     * until the dialog is closed, so the same barcode is not sent again at once.
     */
    private fun activate(cardNumber: String) {
        // The flag check also rejects further barcodes that the processor reports before the
        // camera stop has taken effect.
        if (cardNumber.isEmpty() || activationRunning) {
            return
        }
        // Set on the main thread before the camera is stopped and the coroutine is launched, so a
        // second call in between sees it.
        activationRunning = true
        binding.cameraPreview.stop()
        progressService.message = getString(R.string.common_loading_title)
        progressService.progressVisible = true
        // Both ways of dismissing the dialog restart the camera; in manual mode startCamera
        // returns early, so the manual form stays.
        val resume = DialogInterface.OnClickListener { _, _ -> startCamera() }
        val resumeOnCancel = DialogInterface.OnCancelListener { startCamera() }
        lifecycleScope.launch {
            try {
                // The blocking service call runs on the IO dispatcher, and the lines after it run
                // back on the main thread, where the UI may be touched.
                val activated = withContext(Dispatchers.IO) { userService.activateEmployeeCard(cardNumber) }
                progressService.progressVisible = false
                // Cleared before any dialog opens so that the listeners' startCamera calls are not
                // blocked by it.
                activationRunning = false
                if (activated) {
                    // Set before finish so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    dialogService.displayDialog(R.string.common_error, R.string.activation_failed,
                        R.string.common_button_ok, resume, resumeOnCancel)
                }
            } catch (e: Exception) {
                // Any exception from the request lands here and gets the same reset of progress
                // and flag as the failure branch.
                Timber.e(e, "Could not activate employee card.")
                progressService.progressVisible = false
                activationRunning = false
                errorHandler.handleCommonError(e, resume, resumeOnCancel)
            }
        }
    }
}
