package com.vanniktech.rxpermission

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

/**
 * [RxPermission] offers utilities to handle Android runtime permissions
 * asynchronously through [io.reactivex.Observable]s.
 * @see Permission
 * @see DefaultRxPermission
 */

interface RxPermission {
    /**
     * Return `true` if the permission is granted.
     *
     * If the given permission represents a regular (non-dangerous)
     * permission, its value will be determined at install-time, not runtime.
     *
     * If the SDK version is < [android.os.Build.VERSION_CODES.M],
     * this method will return `true every time`.
     *
     * NOTE: [android.Manifest.permission.WRITE_SETTINGS] and
     * [android.Manifest.permission.SYSTEM_ALERT_WINDOW]
     * permissions are never granted on `SDK < M`. Check [Settings.canDrawOverlays]
     * and [Settings.System.canWrite].
     *
     * @param permission to be checked
     * @return `true` if the permission is granted, `false` otherwise
     */
    @CheckReturnValue
    fun isGranted(permission: String): Boolean

    /**
     * Return `true` if the permission is revoked by policy.
     *
     * If this method returns `true` you should request this permission,
     * otherwise your feature will not work.
     *
     * If the SDK version is < [android.os.Build.VERSION_CODES.M],
     * this method will return `false every time`.
     *
     * This method also may return `true` if the permission was granted
     * another application to which the current one is tied.
     *
     * @see android.content.pm.PackageManager.FLAG_PERMISSION_POLICY_FIXED for details
     * @param permission to be checked
     * @return `true` if the permission is revoked by policy, `false` otherwise
     */
    @CheckReturnValue
    fun isRevokedByPolicy(permission: String): Boolean

    /**
     * Returns whether the permission has been requested before; it has no documented result for
     * SDKs below M.
     */
    @CheckReturnValue
    fun hasRequested(permission: String): Boolean

    /**
     * Request a single [Permission].
     *
     * @param permission to request
     * @return a [Single] asynchronously reporting the [Permission] result of the request
     */
    @CheckReturnValue
    fun request(permission: String): Single<Permission>

    /**
     * Request one or more  [Permission]s.
     *
     * @param permissions to request
     * @return an [Observable] asynchronously reporting each  [Permission] result of the request
     */
    @CheckReturnValue
    fun requestEach(vararg permissions: String): Observable<Permission>
}
