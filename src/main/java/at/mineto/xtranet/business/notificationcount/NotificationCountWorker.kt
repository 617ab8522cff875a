package at.mineto.xtranet.business.notificationcount

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import javax.inject.Inject

/**
 * Periodic background work that fetches the notification count, so badge and notification stay current while
 * the app is closed.
 */
class NotificationCountWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var notificationBadgeRepository: NotificationBadgeRepository

    override fun doWork(): Result {
        // Fields are injected at the start of each run, before the repository is used.
        MAppApplication[applicationContext].appComponent.inject(this)
        // A false result asks WorkManager to run the work again later instead of reporting a
        // failure.
        return if (notificationBadgeRepository.updateNotificationCount()) Result.success() else Result.retry()
    }
}
