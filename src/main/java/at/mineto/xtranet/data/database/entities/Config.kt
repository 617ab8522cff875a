/*
 * Holds one setting as a string key/value pair that ORMLite persists and Moshi reads and writes
 * through ConfigJsonAdapter. The companion's constants and loginError* builders produce the key
 * strings a row is looked up by. The top-level extensions turn a row's raw value into a boolean or
 * three colors. Both accept a null Config, so a lookup that found no row can be passed in
 * directly.
 */
package at.mineto.xtranet.data.database.entities

import android.graphics.Color
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DatabaseTable
@JsonClass(generateAdapter = true)
class Config : Serializable {

    /**
     * The key is the ORMLite id column, so each key names at most one row.
     */
    @DatabaseField(canBeNull = false, columnName = CN_KEY, id = true)
    @Json(name = "key")
    var key: String? = null

    @DatabaseField(columnName = CN_VALUE)
    @Json(name = "value")
    var value: String? = null

    class Colors(val navigationInactive: Int, val navigationActive: Int, val header: Int)

    companion object {
        private const val CN_KEY = "key"
        private const val CN_VALUE = "value"

        const val MIN_VERSION_ANDROID = "MinVersionAndroid"
        const val UPDATE_VERSION_ANDROID = "UpdateVersionAndroid"
        const val UPDATE_LINK_ANDROID = "UpdateLinkAndroid"
        const val COOLDOWN = "Cooldown"
        const val WEBVIEW_CACHING = "Caching"

        const val LOGOUT_TEXT = "LogoutText"
        const val LOGOUT_ERROR = "LogoutError"

        const val WELCOME_TEXT = "WelcomeText"
        const val CARD_ACTIVATED_TEXT = "CardActivatedText"
        const val NOTIFICATION_COUNT = "NotificationCount"

        const val SETTINGS_PUSH_TEXT = "SettingsPushNotifText"
        const val SETTINGS_PUSH_TEXT_SUBTITLE = "SettingsPushNotifTextSubtitle"
        const val SETTINGS_PUSH_DISABLED_TEXT = "SettingsPushNotifDisabledText"

        const val PWD_RESET_URL = "PwdResetUrl"
        const val PWD_RESET_TEXT = "PwdResetText"

        const val PUSH_NOTIF_POPUP_TITLE = "PushNotifPopup1"
        const val PUSH_NOTIF_POPUP_MSG = "PushNotifPopup2"

        const val CREDIT_TERMS_URL = "CreditTermsUrl"
        const val CARD_TERMS_URL = "CardTermsUrl"

        const val NOTIFICATION_INTERVAL = "NotificationInterval"

        const val SOCIAL_FEED_GROUP_ICON = "SocialfeedGroupIcon"

        const val GAME_EASTER_GAME_CODE = "Game_Easter_Gamecode"
        const val GAME_XMAS_GAME_CODE = "Game_Xmas_Gamecode"

        //Notification Badge
        const val NOTIFICATION_BADGE_FOREGROUND_COLOR = "NotificationBadgeForegroundColor"
        const val NOTIFICATION_BADGE_BACKGROUND_COLOR = "NotificationBadgeBackgroundColor"

        /**
         * Builds a key per error code, e.g. errorCode 3 gives "LoginError_3_Text"; the next three
         * functions follow the same pattern with other suffixes.
         */
        fun loginErrorText(errorCode : Int) =  "LoginError_${errorCode}_Text"
        fun loginErrorBtn1(errorCode : Int) =  "LoginError_${errorCode}_Btn1"
        fun loginErrorBtn1Url(errorCode : Int) =  "LoginError_${errorCode}_Btn1_Url"
        fun loginErrorBtn2(errorCode : Int) =  "LoginError_${errorCode}_Btn2"

    }
}

/**
 * True only for a value of exactly "J"; a null Config, a null value or any other string gives
 * false.
 */
fun Config?.getBooleanValue() = if (this?.value != null) this.value == "J" else false

fun Config?.getColorValues(): Config.Colors? {
    return when {
        this?.value != null -> {
            val values = this.value!!.split(";").map { Color.parseColor(it) }
            // E.g. "#FFFFFF;#000000;#FF0000" yields navigationInactive, navigationActive and
            // header in that order. Parts after the third are ignored, and fewer than three parts
            // make the index access throw. A part that Color.parseColor cannot parse already
            // throws during the map above.
            return Config.Colors(values[0], values[1], values[2])
        }
        else -> {
            null
        }
    }
}
