package at.mineto.xtranet.business.usecases

import android.app.ActivityManager
import android.content.Context
import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.data.database.DataStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This use case is responsible for deleting all app data.
 * It logs out, resets the saved settings and the database and clears the application user data.
 */
class DeleteAppDataUseCase(
    private val context: Context,
    private val appSettings: AppSettings,
    private val dataStorage: DataStorage,
    private val dataHandler: DataHandler
) {

    /**
     * Delete all app data.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Logout runs first, while the settings and database it may still read are intact;
        // clearing user data at the end wipes the app's storage, so nothing after it should rely
        // on local state.
        dataHandler.logout(false)
        appSettings.reset()
        dataStorage.reset()
        context.clearApplicationUserData()
    }

}

private fun Context.clearApplicationUserData() =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
