/*
 * Reads the tracking adapter list from remote config once, on first access. If nothing parses, the
 * umeng and dopam adapters are used with no exclusions.
 */
package com.elririx.lib.foundation.event_tracking

import com.elririx.lib.foundation.remote_config.RemoteConfig

object Configs {
    data class Model(var adapters: List<AdapterConfig> = listOf()) {
        data class AdapterConfig(var name: String = "", var excludeEvents: List<String> = listOf())
    }

    val model: Model = RemoteConfig.parse("event_tracking_configs", Model::class.java)
        ?: Model(listOf(Model.AdapterConfig("umeng"), Model.AdapterConfig("dopam")))
}
