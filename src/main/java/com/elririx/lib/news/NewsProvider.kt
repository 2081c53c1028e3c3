/*
 * Holds the news settings parsed from remote config under news_configs. They are loaded when the
 * object is first accessed and again on each RemoteConfig.ReloadEvent posted to the default
 * EventBus. Each successful load also writes the major provider into Foundation metadata, where
 * MetadataUtils.getMajorProvider reads it.
 */
package com.elririx.lib.news

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.news.models.NewsProviderModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object NewsProvider {
    private const val REMOTE_CONFIG_KEY = "news_configs"

    var model: NewsProviderModel? = null

    init {
        reload()

        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent): Boolean {
        return reload()
    }

    private fun reload(): Boolean {
        model = RemoteConfig.parse(REMOTE_CONFIG_KEY, NewsProviderModel::class.java)
        model?.let {
            Foundation.setMetadata("major_provider", it.majorProvider.toString())
        }

        return model != null
    }
}
