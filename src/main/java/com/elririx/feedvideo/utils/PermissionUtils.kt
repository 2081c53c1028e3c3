/*
 * Requests phone state, external storage write and location permissions through RxPermissions, and
 * records in MyAppPreferences that the request has been made. Both request overloads wrap the
 * activity or fragment in RxPermissions and share doRequest, which subscribes and returns the
 * Disposable for the caller to manage. hasBeenRequested reads the flag that doRequest writes only
 * on completion.
 */
package com.elririx.feedvideo.utils

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

object PermissionUtils {

    private fun permissionNeedToRequest(ctx: Context): Array<String> {
        return arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun hasBeenRequested(ctx: Context): Boolean {
        return MyAppPreferences(ctx).getBoolean(MyAppPreferences.KEY_HAS_BEEN_REQUEST_PERMISSION, false)
    }

    fun request(activity: FragmentActivity, onFinished: () -> Unit): Disposable {
        val rxPermission = RxPermissions(activity)
        return doRequest(rxPermission, activity.applicationContext, onFinished)
    }

    fun request(fragment: Fragment, onFinished: () -> Unit): Disposable {
        val rxPermission = RxPermissions(fragment)
        // The fragment must be attached; otherwise context is null and the !! throws.
        return doRequest(rxPermission, fragment.context!!, onFinished)
    }

    private fun doRequest(rxPermissions: RxPermissions, ctx: Context, onFinished: () -> Unit): Disposable {
        val requestPermissions = permissionNeedToRequest(ctx)

        // requestEach emits one result per permission name, so the first handler runs once for
        // each of the four permissions and only logs the outcome.
        val disposable: Disposable = rxPermissions.requestEach(
                *requestPermissions)
                .subscribe({ permission ->
                    when {
                        permission.granted -> {
                            // `permission.name` is granted !
                            Logger.d("Permission ${permission.name} was granted")
                        }
                        permission.shouldShowRequestPermissionRationale -> {
                            // Denied permission without ask never again
                            Logger.d("Permission ${permission.name} was denied, should show request permission rationale")
                        }
                        else -> {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Logger.d("Permission ${permission.name} was denied")
                        }
                    }

                }, { throwable ->
                    Logger.e(throwable, "Request permission fail")
                }, {
                    // The completion handler runs after every result has been emitted, and it
                    // stores the flag before calling onFinished. If the stream ends with an error
                    // instead, neither the flag nor onFinished happens.
                    Logger.d("Request permission completed")
                    val myAppPreferences = MyAppPreferences(ctx)
                    myAppPreferences.put(MyAppPreferences.KEY_HAS_BEEN_REQUEST_PERMISSION, true)

                    onFinished()
                })

        return disposable
    }
}
