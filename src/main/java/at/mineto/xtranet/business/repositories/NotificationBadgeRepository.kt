package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.database.entities.Config
import io.reactivex.Observable

/**
 * Interface defining methods that provide notification numbers and app-wide configurations.
 */
interface NotificationBadgeRepository {

    /**
     * Returns false when the count could not be fetched; the previous count is then kept.
     */
    fun updateNotificationCount(): Boolean

    fun getNotificationCount(): Observable<Int>

    fun resetNotificationCount()

    /**
     * Returns null when the key is missing or the lookup fails.
     */
    fun getConfig(key: String): Config?
}
