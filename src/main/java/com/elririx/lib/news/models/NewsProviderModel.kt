/*
 * Describes a news provider by its enum identity, its categories and a MetadataModel. Both Baidu
 * getters read a fixed string key from that metadata.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

/**
 * Knew新闻提供商模型
 * 缺省的必备字段为{majorProvider, newsCategoryModels, metadata}
 *
 */
data class NewsProviderModel(

    var majorProvider: NewsProvider,
    var newsCategoryModels: List<NewsCategoryModel>,
    var metadata: MetadataModel

) {
    enum class NewsProvider {
        BAIDU,
        DOPAM,
        MYTT
    }

    /**
     * The caller chooses T.
     */
    fun <T> getMetadataValue(key: String): T? {
        return metadata.getValue<T>(key)
    }

    fun getBaiduCpuUrlPattern(): String? {
        return metadata.getValue<String>("baidu_cpu_url_pattern")
    }

    fun getBaiduCpuAppId(): String? {
        return metadata.getValue<String>("baidu_cpu_appid")
    }
}
