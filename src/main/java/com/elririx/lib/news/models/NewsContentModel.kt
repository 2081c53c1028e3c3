/*
 * A news item that converts to and from JSON through JsonUtils; both directions catch any
 * Throwable, log it under the "lib_foundation" tag and return null, so callers must handle null.
 * databaseId is marked @JsonIgnore, so it stays out of the JSON.
 */
package com.elririx.lib.news.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger

/**
 * Knew新闻内容模型
 * 缺省的必备字段为{newsId, provider}
 *
 */
data class NewsContentModel(

    // 新闻ID
    var newsId: String,

    // 新闻标题
    val title: String?,

    // 新闻图片
    var imageUrls: List<String>?,

    // 新闻日期时间
    var time: Long,

    // 附加的metadata
    var metadata: Map<String, Any>?,

    // 新闻来源
    var provider: NewsProviderModel.NewsProvider,

    // 数据库主键
    @field:JsonIgnore
    var databaseId: Long? = null

) {
    companion object {

        const val TAG_HOT = "__HOT__"

        fun fromJson(json: String): NewsContentModel? {
            // A malformed or incomplete string yields null rather than an exception.
            return try {
                JsonUtils.parse(json, NewsContentModel::class.java)
            }
            catch (throwable: Throwable) {
                Logger.t("lib_foundation").e(throwable, "Parse NewsContent fail")
                null
            }
        }
    }

    fun outputLog() {
        val builder = StringBuffer()
        // Segments are joined with no separator, so newsId "7", title "A", time 100 and databaseId
        // 3 log as "7/A 100database: 3----image urls----…".
        builder.append("$newsId/$title $time")
        builder.append("database: $databaseId")
        builder.append("----image urls----")
        builder.append("$imageUrls")
        builder.append("----metadata----")
        // Null metadata adds nothing, and entries are appended as key:value with no delimiter
        // between them.
        metadata?.entries?.forEach { builder.append("${it.key}:${it.value}") }
        Logger.t("lib_foundation").d(builder.toString())
    }

    fun toJson(): String? {
        return try {
            JsonUtils.serialize(this)
        }
        catch (throwable: Throwable) {
            Logger.t("lib_foundation").e(throwable, "Serialize NewsContent fail")
            null
        }
    }
}
