// Stand-in for the RxPermissions library (not served): a headless fragment asks and reports the results.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {
    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })
    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val fm = fragmentManager()
        val fragment = fm.findFragmentByTag(TAG) as? PermissionsFragment
                ?: PermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        val activity = fragment.requireActivity()
        val pending = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        val results = if (pending.isEmpty()) Observable.just(emptyMap())
        else fragment.results.take(1).doOnSubscribe { fragment.requestPermissions(pending.toTypedArray(), 42) }
        results.flatMapIterable { granted ->
            permissions.map {
                val ok = it !in pending || granted[it] == true
                Permission(it, ok, !ok && ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
            }
        }
    }

    class PermissionsFragment : Fragment() {
        internal val results = PublishSubject.create<Map<String, Boolean>>()

        /**
         * The request code is ignored here, while the library's fragment handles only results for
         * its own code 42.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            results.onNext(permissions.indices.associate {
                permissions[it] to (grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED)
            })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
