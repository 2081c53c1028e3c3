/*
 * Models the JSON body for a batch of log events. When each event is constructed, its defaults
 * fill in app, device, identifier, channel and location data.
 */
package com.elririx.lib.foundation.services.dopam

import android.os.Build
import com.fasterxml.jackson.annotation.JsonProperty
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.MetadataUtils

data class LogListRequestEntity(
    var logs: List<LogRequestEntity>?
) {
    data class LogRequestEntity(
        var eventName: String? = null,
        var params: Map<String, Any>? = null,
        var appid: String = Foundation.appId,
        @JsonProperty("clientversion")
        var clientversion: String = MetadataUtils.getAppVersionName(),
        var imei: String? = UniqueIds.imei,
        @JsonProperty("openudid")
        var openudid: String? = UniqueIds.androidId,
        var source: String? = MetadataUtils.getMajorProvider(),
        var channel: String? = Channel.value,
        var device_type: String = Build.MODEL,
        @JsonProperty("install_id")
        var uuid: String? = UniqueIds.uuid,
        var timestamp: Long = System.currentTimeMillis(),
        var osApi: Int = Build.VERSION.SDK_INT,
        var osVersion: String = Build.VERSION.RELEASE,
        var location: String? = "${Location.value.province}|${Location.value.city}"
    )
}
