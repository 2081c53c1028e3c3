/*
 * Holds the latest remote app settings in model. They are parsed on first access and again on
 * every RemoteConfig.ReloadEvent received through EventBus. model may be null, and a value
 * assigned from outside lasts until the next reload.
 */
package com.elririx.feedvideo.umeng

import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.foundation.remote_config.RemoteConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object AppSettingsProvider {
    private const val REMOTE_CONFIG_KEY = "app_settings"

    var model: Model? = null

    init {
        reload()

        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent) {
        reload()
    }

    private fun reload() {
        model = RemoteConfig.parse(REMOTE_CONFIG_KEY, Model::class.java)
    }

    data class Model(var metadata: MetadataModel = MetadataModel()) {
        fun getMetadataValue(key: String): Any? = metadata[key]
    }
}
