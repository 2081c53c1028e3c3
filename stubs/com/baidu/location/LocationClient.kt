// Stand-in for the Baidu location SDK (a device service, not served): reports the host's last known location.
package com.baidu.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

class LocationClientOption {
    internal var needAddress = false

    fun setIsNeedAddress(isNeedAddress: Boolean) {
        needAddress = isNeedAddress
    }
}

class BDLocation(val locType: Int, val latitude: Double, val longitude: Double, val country: String, val province: String,
                 val city: String, val district: String) {
    override fun toString() = "BDLocation($locType: $latitude, $longitude, $country $province $city $district)"

    companion object {
        const val TypeGpsLocation = 61
        const val TypeCriteriaException = 62
        const val TypeOffLineLocation = 66
        const val TypeNetWorkLocation = 161
    }
}

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation?)
    open fun onLocDiagnosticMessage(result: Int, code: Int, message: String?) {}
}

class LocationClient(private val context: Context, private val option: LocationClientOption) {
    private val listeners = CopyOnWriteArrayList<BDAbstractLocationListener>()
    private var started = false

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners += listener
    }

    fun unRegisterLocationListener(listener: BDAbstractLocationListener) {
        listeners -= listener
    }

    /**
     * Each start posts one lookup of the host's last known location to the main looper and
     * delivers it once. Baidu's SDK instead locates through its own service, and the other
     * LocationClientOption settings it honours have no effect here.
     */
    fun start() {
        started = true
        Handler(Looper.getMainLooper()).post {
            if (!started) return@post
            val location = lastKnownLocation()?.let { toBDLocation(it) }
            if (location == null) listeners.forEach { it.onLocDiagnosticMessage(BDLocation.TypeCriteriaException, 0, "no last known location") }
            // As the device service does, a failure is reported as a location of an error type.
            listeners.forEach { it.onReceiveLocation(location
                    ?: BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, "", "", "", "")) }
        }
    }

    fun stop() {
        started = false
    }

    private fun lastKnownLocation(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.allProviders.mapNotNull {
            try {
                manager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }

    private fun toBDLocation(location: Location): BDLocation {
        val address = if (option.needAddress && Geocoder.isPresent()) try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        } else null
        val type = if (location.provider == LocationManager.GPS_PROVIDER) BDLocation.TypeGpsLocation else BDLocation.TypeNetWorkLocation
        return BDLocation(type, location.latitude, location.longitude, address?.countryName ?: "",
                address?.adminArea ?: "", address?.locality ?: "", address?.subLocality ?: "")
    }
}
