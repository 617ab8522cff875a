/*
 * Declares a suspending source of a snapshot of device and user information.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.models.DeviceInfo

interface DeviceInfoRepository {
    suspend fun getDeviceInfo(): DeviceInfo
}
