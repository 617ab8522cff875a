/*
 * Holds a snapshot of app, user, device and permission details and turns it into JSON whose keys
 * come from the SerializedName annotations, such as app_name or camera_permission_granted.
 */
package at.mineto.xtranet.data.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("username") val username: String,
    @SerializedName("client_token") val clientToken: String,
    @SerializedName("employee_token") val employeeToken: String,
    @SerializedName("notification_token") val notificationToken: String,
    @SerializedName("device_language") val deviceLanguage: String,
    @SerializedName("device_manufacturer") val deviceManufacturer: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("device_os_version") val deviceOsVersion: String,
    @SerializedName("camera_permission_granted") val cameraPermissionGranted: Boolean,
    @SerializedName("location_permission_granted") val locationPermissionGranted: Boolean,
    @SerializedName("notification_permission_granted") val notificationPermissionGranted: Boolean,
) {
    /**
     * Produces compact single-line JSON, and each call builds a new Gson instance, so no
     * serializer state is shared between calls.
     */
    fun getJsonString(): String = Gson().toJson(this)
    /**
     * Overrides the data class default so that printing the object yields the same JSON as
     * getJsonString, indented over several lines.
     */
    override fun toString(): String = GsonBuilder().setPrettyPrinting().create().toJson(this)
}
