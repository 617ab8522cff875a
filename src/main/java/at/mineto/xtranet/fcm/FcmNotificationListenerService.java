/*
 * Receives Firebase Cloud Messaging callbacks. A new registration token is handed to UserService.
 * An incoming message becomes a system notification that opens MainActivity at the URL carried
 * under the "target" data key. The three @Inject fields are filled in onCreate, and this must
 * happen before either callback runs, because both callbacks dereference them. A message is shown
 * only when the push setting is on and the message has both a notification part and a non-empty
 * data map.
 */
package at.mineto.xtranet.fcm;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import at.mineto.xtranet.R;
import at.mineto.xtranet.application.MAppApplication;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.presentation.screens.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FcmNotificationListenerService extends FirebaseMessagingService {

    /**
     * Data-payload key whose value is used as the URL the notification opens when tapped.
     */
    public static final String KEY_NOTIFICATION_URL = "target";
    /**
     * Used both for the builder and for the channel created on Android O and later. The two must
     * match, or the notification is not displayed on those versions.
     */
    private static final String CHANNEL_ID = "push_notification_channel";

    @Inject
    protected AppSettings mPrefs;
    @Inject
    protected UserService userService;
    @Inject
    protected Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills mPrefs, userService and application from the app component. It runs after
        // super.onCreate and before any callback, since onNewToken and onMessageReceived use these
        // fields.
        MAppApplication.Companion.get(this).appComponent.inject(this);
    }

    @Override
    public void onNewToken(String token) {
        Timber.d("New token received: %s", token);
        // Each new or rotated token is passed on as soon as it arrives; nothing is cached here.
        userService.sendPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // With the setting off, the message is dropped silently.
        if (mPrefs.getGcmEnabled()) {
            Timber.d("From: %s", from);

            // Data-only messages (notification null) and notification-only messages (empty data)
            // are both ignored. If the data lacks "target", null is passed on and sendNotification
            // rejects it.
            if (notification != null && !data.isEmpty()) {
                Timber.d("Message data payload: %s", data);
                sendNotification(notification.getTitle(), notification.getBody(), data.get(KEY_NOTIFICATION_URL));
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title message title
     * @param text  message text
     * @param url   URL to open on tap
     */
    private void sendNotification(String title, String text, String url) {
        // Without a URL there is nothing to open on tap, so no notification is posted at all.
        if (url == null || url.isEmpty()) {
            return;
        }

        // SINGLE_TOP lets a MainActivity already at the top receive the new intent instead of
        // another instance being stacked.
        Intent intent = MainActivity.Companion.createIntent(application, url)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is fixed, so FLAG_UPDATE_CURRENT replaces the URL of any earlier pending
        // intent with this one. FLAG_ONE_SHOT allows it to fire once, and FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(application, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(application, R.color.branding_color_notification_tint))
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(NOTIFICATION_SERVICE);

        // getSystemService may return null; in that case nothing is posted.
        if (notificationManager != null) {
            // Channels exist only from API 26. Creating an existing channel again on every message
            // does not reset importance a user changed; it only updates the name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        application.getString(R.string.push_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // Notification id 0 is fixed, so each new message replaces the one currently shown
            // rather than stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
