/*
 * Reports device facts that the user-agent builder reads: screen size in pixels, a
 * language_COUNTRY tag from the default locale, and a coarse network label derived from the active
 * connection.
 */
package com.elririx.lib.foundation.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import java.util.Locale

object SystemUtils {
    fun getScreenSize(): Point = Resources.getSystem().displayMetrics.run { Point(widthPixels, heightPixels) }

    fun getLanguage(): String {
        val l = Locale.getDefault()
        // A default locale of English in the US yields en_US, and a locale without a country
        // leaves a trailing underscore, as in en_.
        return "${l.language}_${l.country}"
    }

    fun connectivityStatusName(ctx: Context): String {
        val connectivity = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service and a missing active network both report NO_CONNECTION.
        val info = connectivity?.activeNetworkInfo ?: return "NO_CONNECTION"

        // Any type other than MOBILE is reported as WIFI, and mobile subtypes are grouped by
        // generation; a subtype not listed here returns the type name, MOBILE.
        return when (info.typeName) {
            "MOBILE" -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_IDEN            -> "2G"
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_UMTS            -> "3G"
                TelephonyManager.NETWORK_TYPE_LTE             -> "4G"
                else -> info.typeName
            }
            else -> "WIFI"
        }
    }
}
