package at.mineto.xtranet.business.repositories

import androidx.fragment.app.FragmentActivity
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.presentation.extensions.UTC_ZONE_ID
import at.mineto.xtranet.presentation.extensions.fromUTCEpochToLocalDate
import at.mineto.xtranet.presentation.extensions.toUTCEpoch
import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class InAppReviewRepositoryImpl(
    private val activity: FragmentActivity,
    private val appSettings: AppSettings,
    private val applicationScope: CoroutineScope,
    private val appNetworkObserver: AppNetworkObserver
) : InAppReviewRepository {

    companion object {
        /**
         * Tag that can be used for all logs.
         */
        private const val TAG = "InAppReview"

        /**
         * Amount of app starts from which the in app review can be shown.
         */
        private const val APP_STARTS = 15
    }


    override fun requestInAppReview() {
        applicationScope.launch {
            if (shouldShowRequestDialog()) {
                Timber.tag(TAG).d("InAppReview conditions fulfilled -> request review.")
                requestReviewDialog()
            }
        }
    }

    /**
     * Returns true if the network is available and the app was started exactly 15 times, or more often
     * without any review so far or with the last one at least 6 months ago.
     */
    suspend fun shouldShowRequestDialog(): Boolean {
        // Waits for the first connectivity value before deciding.
        val isNetworkAvailable = appNetworkObserver.isNetworkConnected.first()
        val appStarts = appSettings.appStarts
        val lastInAppReviewInUtcEpoch = appSettings.lastInAppReview
        Timber.tag(TAG).d("InAppReview check conditions (appStarts: $appStarts).")

        val showDialog = when {
            lastInAppReviewInUtcEpoch > 0 -> {
                // Republish the In-App-Review after at least 6 months.
                val localDateSixMonthsAgo = LocalDate.now(UTC_ZONE_ID).minusMonths(6).plusDays(1)
                appStarts > APP_STARTS && localDateSixMonthsAgo.isAfter(lastInAppReviewInUtcEpoch.fromUTCEpochToLocalDate())
            }

            else -> {
                // No review so far, only the amount of app starts counts.
                appStarts > APP_STARTS
            }
        }

        // The exact 15th start shows the dialog regardless of an earlier review. Beyond 15 starts,
        // the six-month rule above applies.
        return isNetworkAvailable && (appStarts == APP_STARTS || showDialog)
    }

    private fun requestReviewDialog() {
        // The activity passed in at construction is held for both the request and the launch of
        // the flow.
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.tag(TAG).d("Review request accepted -> launch GMS review.")
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // The review flow does not report whether a review was given, so completion stamps
                // the date either way.
                flow.addOnCompleteListener {
                    // Always update, regardless of the result.
                    updateLastInAppReviewDate()
                }
            } else {
                // There was some problem, log the error.
                Timber.tag(TAG).e(task.exception)
            }
        }
    }

    private fun updateLastInAppReviewDate() {
        val currentDate = LocalDate.now(UTC_ZONE_ID)
        // Stored as a UTC epoch, which is what the date comparison in shouldShowRequestDialog
        // converts back.
        appSettings.lastInAppReview = currentDate.toUTCEpoch()
    }

}
