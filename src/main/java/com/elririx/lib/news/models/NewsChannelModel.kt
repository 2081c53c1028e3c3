/*
 * Describes one channel within a category. The keyword, scid and retain values are read from
 * metadata at construction, whereas getUrl reads metadata on each call.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

import java.io.Serializable

data class NewsChannelModel (
    var title: String,
    var type: Type,
    var metadata: MetadataModel
): Serializable {
    val keyword: String? = metadata.getString("keyword")

    fun getUrl(): String {
        // Returns about:blank when the url entry is absent or null. A value that is not a String
        // makes the cast throw ClassCastException.
        return (metadata.getValue("url") as String? ?: "about:blank")
    }

    val scid: String? = metadata.getString("scid")

    val retain: Boolean = metadata.isTrue("is_retain")

    enum class Type: Serializable {
        URL,
        BAIDU_CPU,
        DOPAM,
        MYTT,
        WEBVIEW
    }
}
