package at.mineto.xtranet.business;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ApiModelHelper {

    /**
     * Static helpers only; this class is never instantiated.
     */
    private ApiModelHelper() {
    }

    /**
     * Wrapper for instantiating new {@link NotificationChannel}.
     *
     * <strong>Only call this method on API level 26 or higher, use the SDK_INT version check
     * on the calling side</strong>
     */
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Wrapper for instantiating new {@link ShortcutInfo.Builder}.
     *
     * <strong>Only call this method on API level 25 or higher, the class does not exist in
     * older versions</strong>
     * <p>
     * Use the SDK_INT version check on the calling side
     */
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
