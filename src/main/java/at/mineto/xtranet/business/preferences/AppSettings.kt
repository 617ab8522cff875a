/*
 * Declares the app's settings as read-write properties (nullable strings, flags, counters and Long
 * values), plus a suspending reset that must run inside a coroutine.
 */
package at.mineto.xtranet.business.preferences

interface AppSettings {

    var accessToken: String?
    var clientToken: String?
    var employeeId: String?
    var gcmEnabled: Boolean
    var shouldShowNotificationPopup: Boolean
    var lastReminderShownDate: Long
    var lastNavigationRefresh: Long
    var lastPublicNavigationRefresh: Long
    var lastNotificationCount: Int
    var appStarts: Int
    var lastInAppReview: Long
    var pauseEasterGameUntilDay: Long
    var pauseXmasGameUntilDay: Long
    var appTermsAccepted: Boolean
    var appPrivacyAccepted: Boolean

    suspend fun reset()
}
