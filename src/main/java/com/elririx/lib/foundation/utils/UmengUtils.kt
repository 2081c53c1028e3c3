package com.elririx.lib.foundation.utils

import android.content.Context
import com.umeng.commonsdk.statistics.common.DeviceConfig

object UmengUtils {
    /**
     * UMeng's test-device info: device id, then mac; null when they can't be read.
     */
    fun getTestDeviceInfo(ctx: Context): Array<String>? = try {
        arrayOf(DeviceConfig.getDeviceIdForGeneral(ctx), DeviceConfig.getMac(ctx))
    } catch (e: Throwable) {
        null
    }
}
