/*
 * Application entry point that sets up the app-wide services once per process. onCreate publishes
 * the instance through the companion and configures the shared foundation library with an app id,
 * version metadata, base URLs and a remote-config listener. It then initialises the user agent,
 * the default object store, event tracking and the helper utilities. Finally it builds the
 * dependency-injection component and injects this instance into it.
 */
package com.elririx.feedvideo

import android.app.Application

import com.elririx.feedvideo.di.app.AppComponent
import com.elririx.feedvideo.di.app.AppModule
import com.elririx.feedvideo.di.app.DaggerAppComponent
import com.elririx.feedvideo.utils.BuglyUtils
import com.elririx.feedvideo.utils.SwipUtils
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Foundation.Settings.LocationOption
import com.elririx.lib.foundation.Foundation.Settings.UMengOption
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.news.UserAgentProvider

import org.greenrobot.eventbus.EventBus

class App : Application() {
    companion object {
        lateinit var instance: App
    }

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this

        Foundation.init(this, Foundation.Settings(
            appId = "feedvideo",
            metadata = mapOf(
                "app_version_name" to BuildConfig.VERSION_NAME,
                "app_version_code" to BuildConfig.VERSION_CODE,
                "dopam_base_url" to getString(R.string.dopam_base_url),
                "baidu_location_base_url" to getString(R.string.baidu_location_base_url)
            ),
            uMengOption = UMengOption(
                appKey = "YOUR_UMENG_APP_KEY",
                pushSecret = null,
                defaultConfigXmlResId = R.xml.remote_config_defaults,
                onRemoteConfigUpdated = object : RemoteConfig.OnConfigUpdatedListener {
                    // When the remote config changes, the user agent is rebuilt first, and only
                    // then is a ReloadEvent posted on the default EventBus. Subscribers therefore
                    // already see the rebuilt agent.
                    override fun onUpdated() {
                        UserAgentProvider.reload()
                        EventBus.getDefault().post(RemoteConfig.ReloadEvent())
                    }
                }
            ),
            locationOption = LocationOption(LocationOption.Method.All, ipLocationAk = "YOUR_BAIDU_AK", ipLocationSk = "YOUR_BAIDU_SK")
        ))
        UserAgentProvider.reload()
        MyObjectBox.builder().androidContext(this).buildDefault()
        EventTracking.init(this)
        BuglyUtils.initBugly(this)
        SwipUtils.init(this)

        // component is lateinit, so reading it before this line throws; anything injected relies
        // on onCreate having reached here.
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component.inject(this)
    }
}
