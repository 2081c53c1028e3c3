// Stand-in for the channel reader library (not served): reads the manifest meta-data "CHANNEL" instead of the APK signing block.
package com.leon.channel.helper

import android.content.Context
import android.content.pm.PackageManager

object ChannelReaderUtil {
    fun getChannel(context: Context): String? = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get("CHANNEL")?.toString()
}
