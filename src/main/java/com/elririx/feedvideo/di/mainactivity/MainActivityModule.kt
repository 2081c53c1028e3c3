/*
 * Provides the main screen's activity, its news configuration and a MainViewModel built from both.
 * provideConfigs logs the serialized NewsProvider.model, then returns that model after initConfigs
 * has written url metadata into it.
 */
package com.elririx.feedvideo.di.mainactivity

import android.util.Log

import com.elririx.feedvideo.data.viewmodel.MainViewModel
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.news.NewsProvider
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.lib.news.utils.BaiduCpuUtils

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(val activity : MainActivity) {

    @Provides
    fun provideActivity(): MainActivity {
        return activity
    }

    @Provides
    fun provideMainViewModel(activity: MainActivity, configs: NewsProviderModel) : MainViewModel {
        return MainViewModel(activity, configs)
    }

    @Provides
    fun provideConfigs() : NewsProviderModel {
        Log.e("asd", "获取到配置--${JsonUtils.serialize(NewsProvider.model)}")
        // This requires NewsProvider.model to be set; when it is null, initConfigs returns null
        // and the !! throws.
        return initConfigs()!!
    }

    // Fills in the "url" metadata of categories whose first channel is a Baidu CPU channel
    fun initConfigs(): NewsProviderModel? {
        val model = NewsProvider.model
        if (model != null) {
            // Edits the shared model in place, so every provision rewrites the same url entries.
            for (newsCategoryModel in model.newsCategoryModels) {
                // Categories with no channels are skipped, and only the first channel of each
                // remaining category is checked.
                if (newsCategoryModel.channels.isNotEmpty()) {
                    val newsChannelModel = newsCategoryModel.channels[0]
                    if (newsChannelModel.type == NewsChannelModel.Type.BAIDU_CPU) {
                        val metadata = newsChannelModel.metadata
                        metadata["url"] = BaiduCpuUtils.makeBaiduCpuUrl(newsChannelModel.keyword!!, newsChannelModel.scid)
                    }
                }
            }
            return model
        }
        return null
    }

}
