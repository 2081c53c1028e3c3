/*
 * Gives the debug screen JSON snapshots of the news and app settings models and the Umeng test
 * device info, all computed once when the view model is built. bindTo also passes the binding the
 * Channel, a new BuildConfig instance, the current Location value and UniqueIds.
 */
package com.elririx.feedvideo.data.viewmodel

import com.elririx.feedvideo.BuildConfig
import com.elririx.feedvideo.databinding.ActivityDebugBinding
import com.elririx.feedvideo.ui.activity.DebugActivity
import com.elririx.feedvideo.umeng.AppSettingsProvider
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.UmengUtils
import com.elririx.lib.news.NewsProvider

@Suppress("unused", "DEPRECATION")
class DebugViewModel(private val activity: DebugActivity) : BaseViewModel() {
    data class UmengDeviceInfo(
        val device_id: String?,
        val mac: String?
    )

    val newsProviderJson = JsonUtils.serialize(NewsProvider.model)

    val appSettingsProviderJson = JsonUtils.serialize(AppSettingsProvider.model)

    val umengStrs = UmengUtils.getTestDeviceInfo(activity)

    val umengTestDeviceInfo: String
        get() {
            // A null result or fewer than two entries yields empty id and mac. Only entries 0 and
            // 1 are used as device id and mac.
            return if (umengStrs == null || umengStrs.size < 2) {
                JsonUtils.serialize(UmengDeviceInfo("", ""))
            } else {
                JsonUtils.serialize(UmengDeviceInfo(umengStrs[0], umengStrs[1]))
            }
        }

    /**
     * Nullable and set only by bindTo. Nothing here reads it back.
     */
    private var binding: ActivityDebugBinding? = null

    fun bindTo(binding: ActivityDebugBinding) {
        this.binding = binding
        binding.viewModel = this
        binding.channel = Channel
        binding.buildConfig = BuildConfig()
        binding.locationEntity = Location.value
        binding.uniqueIds = UniqueIds
    }
}
