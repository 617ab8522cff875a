/*
 * Runs a camera preview that decodes barcodes and finishes after handing the first readable value
 * to BarcodeScannerViewModel. The camera is started on every resume and after the permission
 * result, stopped on pause and released on destroy. One CameraSource is created lazily and reused
 * across resumes. Permission state flows into two view model flags: one shows a fallback, the
 * other records a refusal the system won't ask about again. Injection must happen in onCreate
 * before the view model is fetched, since the factory comes from it.
 */
package at.mineto.xtranet.presentation.screens.barcodescanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.business.barcodescanner.BarcodeProcessor
import at.mineto.xtranet.business.barcodescanner.CameraSource
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.databinding.ActivityBarcodeScannerBinding
import at.mineto.xtranet.presentation.extensions.update
import at.mineto.xtranet.presentation.viewservices.DialogService
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Scans one barcode with the camera for a web page, hands it to the view model and closes.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, BarcodeScannerActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mDialogService: DialogService
    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    private lateinit var binding: ActivityBarcodeScannerBinding
    private lateinit var viewModel: BarcodeScannerViewModel
    private val disposables = CompositeDisposable()
    private var cameraSource: CameraSource? = null

    /**
     * Registered as a property so the launcher exists before the activity starts, which the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // Without a rationale after a refusal the system dialog will not come up again.
        viewModel.permissionDeniedPermanently =
            !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
        // Called whatever the answer, so a denial still turns on showPermissionFallback.
        startCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MAppApplication.get(this).appComponent
            .activityComponent(ActivityModule(this))
            .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[BarcodeScannerViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_scanner)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        supportActionBar?.update(this, notificationBadgeRepository, disposables)

        // Asks only on a fresh start. After recreation the request is not repeated, and onResume
        // shows the fallback if access is still missing.
        if (savedInstanceState == null && !hasCameraPermission()) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    override fun onPause() {
        binding.cameraPreview.stop()
        super.onPause()
    }

    override fun onDestroy() {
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
        val granted = hasCameraPermission()
        // Set before the early return, so the fallback follows the permission on every call. For
        // example, it turns off once access is granted in system settings and the screen resumes.
        viewModel.showPermissionFallback = !granted
        if (!granted) {
            return
        }
        // Reuses the cached source. The also block stores a newly built one, so later resumes
        // don't build another processor.
        val source = cameraSource ?: CameraSource(this, BarcodeProcessor { barcode ->
            // Frames keep coming until the activity is gone; only the first value is handed on.
            val value = barcode.rawValue
            // isFinishing turns true once finish runs, so later frames from the same source skip
            // the view model call.
            if (value != null && !isFinishing) {
                viewModel.onBarcodeScanned(value)
                finish()
            }
        }).also { cameraSource = it }
        try {
            binding.cameraPreview.start(source, binding.graphicOverlay)
        } catch (e: IOException) {
            // A failed start is only logged, and the activity stays open with no running preview.
            Timber.e(e, "Could not start camera source.")
        }
    }
}
