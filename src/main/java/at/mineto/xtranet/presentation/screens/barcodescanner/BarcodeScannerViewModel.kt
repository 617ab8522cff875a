package at.mineto.xtranet.presentation.screens.barcodescanner

import androidx.databinding.Bindable
import at.mineto.xtranet.business.repositories.HardwareRepository
import at.mineto.xtranet.presentation.viewmodels.BaseViewModel
import javax.inject.Inject

/**
 * Hands scans from the camera screen to the hardware repository; it keeps no state of its own
 * besides the two permission flags.
 */
class BarcodeScannerViewModel
@Inject
constructor(
    private val hardwareRepository: HardwareRepository
) : BaseViewModel() {

    // Shown in place of the camera while the CAMERA permission is not granted.
    @get:Bindable
    var showPermissionFallback by notifyDelegate(false)

    // Set when the permission can only be granted in the app settings any more.
    @get:Bindable
    var permissionDeniedPermanently by notifyDelegate(false)

    /**
     * Hands the scanned value on to whoever listens on the hardware repository (the web page that
     * started the scanner).
     */
    fun onBarcodeScanned(value: String) {
        // Every call forwards the value as it is, repeats and empty strings included; this class
        // does no filtering.
        hardwareRepository.scanResult.accept(value)
    }
}
