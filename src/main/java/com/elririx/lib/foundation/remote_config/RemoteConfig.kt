/*
 * Wraps the Umeng remote config SDK for the main process only. init turns off automatic updates,
 * applies fetched config as soon as it arrives, notifies one stored listener once it is active,
 * and sets optional XML defaults. get reads a raw string, and parse turns that string from JSON
 * into the requested type.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener

object RemoteConfig {
    class ReloadEvent

    /**
     * Replaced on each init; when it is null, updates go unnoticed.
     */
    private var listener: OnConfigUpdatedListener? = null

    fun init(
        defaultConfigXmlResId: Int?,
        onUpdatedListener: OnConfigUpdatedListener?,
    ) {
        // Throws here, whereas get only logs and returns null off the main process.
        if (!Foundation.isOnMainProcess) {
            throw IllegalStateException("Remote config only supported in the main process")
        }

        this.listener = onUpdatedListener

        val config = UMRemoteConfig.getInstance()
        config.setConfigSettings(
            RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)
                .build()
        )
        // Activate freshly fetched config and notify the registered listener.
        config.setOnNewConfigfecthed(object : OnConfigStatusChangedListener {
            override fun onFetchComplete() {
                config.activeFetchConfig()
            }

            override fun onActiveComplete() {
                // Reads the field when the callback runs, so the listener from the latest init is
                // the one notified.
                listener?.onUpdated()
            }
        })
        if (null != defaultConfigXmlResId) {
            config.setDefaults(defaultConfigXmlResId)
        }
    }

    fun get(key: String): String? {
        if (!Foundation.isOnMainProcess) {
            Logger.t("lib_foundation").w("Remote config only supported in the main process")
            return null
        }

        return UMRemoteConfig.getInstance().getConfigValue(key)
    }

    fun <T> parse(key: String, valueType: Class<T>): T? {
        return get(key)?.let {
            try {
                JsonUtils.parse(it, valueType)
            } catch (e: Throwable) {
                Logger.t("lib_foundation").e(e, "Parse config failed!")
                null
            }
        }
    }

    interface OnConfigUpdatedListener {
        fun onUpdated()
    }
}
