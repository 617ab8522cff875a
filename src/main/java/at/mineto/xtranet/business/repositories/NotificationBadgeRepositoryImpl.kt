/*
 * Keeps a notification count in memory and mirrors it into the stored user profile, the launcher
 * badge and a low-priority status-bar notification; it also reads config rows from the database.
 * updateNotificationCount and resetNotificationCount push values into a BehaviorRelay that starts
 * from the stored profile. A subscription set up in init reacts to each distinct value and pairs
 * it with the latest foreground state. A second subscription cancels the notification whenever the
 * app comes to the foreground.
 */
package at.mineto.xtranet.business.repositories

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import at.mineto.xtranet.R
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.data.database.DataStorage
import at.mineto.xtranet.data.database.entities.Config
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.sql.SQLException
import javax.inject.Inject
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber

class NotificationBadgeRepositoryImpl @Inject constructor(
    private val application: Application,
    private val userService: UserService,
    private val dataStorage: DataStorage,
    private val appSettings: AppSettings,
    appLifecycleObserver: AppLifecycleObserver
) : NotificationBadgeRepository {

    private val notificationManager = (application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)

    private val disposables = CompositeDisposable()

    /**
     * Seeded with the stored profile count, or 0 when there is no profile, so every subscriber,
     * including the init pipeline, gets a value at once.
     */
    private val _notificationCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(dataStorage.userProfile?.notificationCount ?: 0)

    override fun getNotificationCount(): Observable<Int> = _notificationCount

    init {
        // Dismiss notification when app gets in foreground
        disposables.add(appLifecycleObserver.isForeground()
            .filter { isForeground -> isForeground }
            .subscribe {
                notificationManager?.cancel(NOTIFICATION_ID)
            })

        // emitted pair: Pair(Notification count, is app in foreground), if app in background, show a notification if value is bigger 0
        disposables.add(getNotificationCount().distinctUntilChanged()
            .withLatestFrom(appLifecycleObserver.isForeground(), { count, isForeground -> Pair(count, isForeground) })
            .subscribe({
                val count = it.first
                val isInForeground = it.second

                // update notification count in database
                dataStorage.userProfile?.let { user ->
                    user.notificationCount = count
                    try {
                        dataStorage.setUserProfile(user)
                    } catch (ex: Exception) {
                        Timber.e(ex, "Could not set notification count in database.")
                    }
                }
                // show a push notification in android task bar only, when app is in background
                val shouldShow = appSettings.lastNotificationCount != count

                appSettings.lastNotificationCount = count
                // The launcher badge is applied for every distinct count, even when shouldShow is
                // false.
                ShortcutBadger.applyCount(application, count)

                if (shouldShow) {
                    // A count of 0, or the app being in the foreground, cancels the notification
                    // instead of showing it.
                    if (!isInForeground && count > 0) {
                        showNotification(count)
                    } else {
                        notificationManager?.cancel(NOTIFICATION_ID)
                    }
                }
            }, {
                Timber.e(it, "Could not update notification count.")
            }))
    }

    /**
     * Pushes whatever the user service returns, even an unchanged value, which
     * distinctUntilChanged then filters out downstream. Any exception is logged and yields false,
     * and the relay is left untouched.
     */
    override fun updateNotificationCount(): Boolean {
        return try {
            val notificationCount = userService.notificationCount
            _notificationCount.accept(notificationCount)

            true
        } catch (ex: Exception) {
            Timber.e(ex, "Could not update notification count!")
            false
        }
    }

    override fun resetNotificationCount() {
        _notificationCount.accept(0)
    }

    /**
     * Only SQLException is turned into null; other exceptions from the storage call propagate to
     * the caller.
     */
    override fun getConfig(key: String): Config? {
        return try {
            dataStorage.getConfig(key)
        } catch (ex: SQLException) {
            Timber.d(ex, "Could not find config $key in database.")
            null
        }
    }

    private fun showNotification(count: Int) {
        notificationManager?.also { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, application.getString(R.string.notification_badge_channel_name), NotificationManager.IMPORTANCE_LOW)
                channel.setShowBadge(true)
                manager.createNotificationChannel(channel)
            }
            val intent = MainActivity.createIntent(application, "teampennyhun://openNotifications")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Its own request code keeps this intent apart from the push notifications' one; with
            // FLAG_ONE_SHOT it can fire once.
            val pendingIntent = PendingIntent.getActivity(application, NOTIFICATION_ID, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val builder = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(application, R.color.branding_color_notification_tint))
                .setContentTitle(application.getString(R.string.notification_badge_notification_text, count))
                .setNumber(count)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)

            // Reusing NOTIFICATION_ID replaces any earlier badge notification instead of stacking
            // a new one.
            manager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "badge_notification_channel"
        /**
         * Shared by notify, cancel and the PendingIntent request code, so all three refer to the
         * same notification.
         */
        private const val NOTIFICATION_ID = 99
    }
}
