/*
 * Carries the page URL and category of a clicked news item.
 */
package com.elririx.feedvideo.common

import com.elririx.lib.news.models.NewsCategoryModel

class EventData {
    data class OnNewsItemClickedEventData(
        val url: String,
        val category: NewsCategoryModel
    )
}
