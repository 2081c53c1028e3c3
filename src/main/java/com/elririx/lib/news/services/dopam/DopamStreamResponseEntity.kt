/*
 * Response of a stream request: a message and a list of items. toNewsContent turns each item into
 * a news entry tagged with the DOPAM provider.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.models.NewsProviderModel

data class DopamStreamResponseEntity(
    val message: String? = null,
    val data: List<Item>? = null
) {
    data class Item(
        val id: String = "",
        val title: String? = null,
        val url: String = "",
        val cover_url: String? = null,
        val play_count: Long = 0,
        val behot_time: Long = 0
    ) {
        /**
         * The cover becomes a one-element image list, or an empty list when it is null; the URL
         * and play count travel in metadata.
         */
        fun toNewsContent() = NewsContentModel(
            newsId = id,
            title = title,
            imageUrls = listOfNotNull(cover_url),
            time = behot_time,
            metadata = mapOf("url" to url, "play_count" to play_count),
            provider = NewsProviderModel.NewsProvider.DOPAM
        )
    }
}
