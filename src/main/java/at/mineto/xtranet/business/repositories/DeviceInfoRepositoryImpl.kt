/*
 * Builds a DeviceInfo snapshot from app resources, the user profile, stored client and user
 * credentials, the Firebase messaging token, locale, build data and permission states.
 * getFirebaseToken turns the Firebase task callback into a suspending call that getDeviceInfo
 * awaits.
 */
package at.mineto.xtranet.business.repositories

import android.Manifest
import android.app.Application
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import at.mineto.xtranet.R
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.data.models.DeviceInfo
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault

import com.google.firebase.messaging.FirebaseMessaging
import com.vanniktech.rxpermission.RxPermission

import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

class DeviceInfoRepositoryImpl @Inject constructor(
    private val application: Application,
    private val userService: UserService,
    private val credentialVault: CredentialVault,
    private val rxPermission: RxPermission
) : DeviceInfoRepository {

    override suspend fun getDeviceInfo(): DeviceInfo {
        val packageName = application.getString(R.string.app_name)
        // Here and for the tokens below, missing values fall back to empty strings, so the
        // snapshot still builds when no profile, credential or token is available.
        val employeeId = userService.getProfile()?.employeeId ?: ""
        val clientAccessToken = credentialVault.getClientCredentials().accessToken ?: ""
        val userAccessToken = credentialVault.getCredentials().accessToken ?: ""
        val versionName = "2.16.3.97053"
        val appId = "hu.penny.mapp"
        val firebaseToken = getFirebaseToken() ?: ""
        val language = Locale.getDefault().toString()
        val manufacturer = Build.MANUFACTURER
        val deviceName = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        // These read the current grant state only; nothing here asks the user for a permission.
        val cameraPermission = rxPermission.isGranted(Manifest.permission.CAMERA)
        val gpsPermission = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        // Notifications are read from the app's notification settings rather than from a runtime
        // permission check.
        val notificationPermission = NotificationManagerCompat.from(application).areNotificationsEnabled()

        return DeviceInfo(
            packageName,
            versionName,
            appId,
            employeeId,
            clientAccessToken,
            userAccessToken,
            firebaseToken,
            language,
            manufacturer,
            deviceName,
            androidVersion,
            cameraPermission,
            gpsPermission,
            notificationPermission
        )
    }
    private suspend fun getFirebaseToken(): String? {
        // Resumes once from the completion callback; a failed task logs a warning and yields null
        // instead of throwing, which getDeviceInfo turns into an empty string.
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "Fetching FCM registration token failed")
                    continuation.resume(null)
                } else {
                    continuation.resume(task.result)
                }
            }
        }
    }
}
