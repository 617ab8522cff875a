/*
 * Persists app settings as delegated properties backed by the injected SharedPreferences, where
 * each read or assignment goes straight through the preference. Absent keys yield the default
 * given in each delegate.
 */
package at.mineto.xtranet.business.preferences

import android.content.SharedPreferences
import jp.takuji31.koreference.KoreferenceModel
import jp.takuji31.koreference.booleanPreference
import jp.takuji31.koreference.intPreference
import jp.takuji31.koreference.longPreference
import jp.takuji31.koreference.nullableStringPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AppSettingsImpl @Inject constructor(sharedPreferences: SharedPreferences) : KoreferenceModel(
        sharedPreferences), AppSettings {

    /**
     * Nullable string preferences read as null until first assigned.
     */
    override var accessToken by nullableStringPreference()
    override var clientToken by nullableStringPreference()
    override var employeeId by nullableStringPreference()
    override var gcmEnabled by booleanPreference(false)
    /**
     * Defaults to true, unlike the other booleans, so the popup is enabled before any value is
     * stored.
     */
    override var shouldShowNotificationPopup by booleanPreference(true)
    override var lastReminderShownDate by longPreference(0)

    override var lastNavigationRefresh by longPreference(0)
    override var lastPublicNavigationRefresh by longPreference(0)
    override var lastNotificationCount by intPreference(0)

    /**
     * Stored under this fixed key, so renaming the property leaves the saved count where it is.
     */
    override var appStarts by intPreference(0, key = "appStartsInAppReview")
    override var lastInAppReview by longPreference(0)
    override var pauseEasterGameUntilDay by longPreference(0)
    override var pauseXmasGameUntilDay by longPreference(0)

    override var appTermsAccepted by booleanPreference(false)
    override var appPrivacyAccepted by booleanPreference(false)

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            // Clears every entry in this SharedPreferences, including keys not declared here.
            // Afterwards each property reads its default again. The commit is synchronous, so it
            // runs on the IO dispatcher.
            sharedPreferences.edit().clear().commit()
        }
    }
}
