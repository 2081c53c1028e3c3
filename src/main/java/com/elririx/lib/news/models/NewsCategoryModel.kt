/*
 * Describes one news category, with its title, icon, channels and a metadata bag. The display
 * flags and badge value are read from that metadata once, when the object is built.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

import java.io.Serializable

data class NewsCategoryModel (
    var title: String,
    var icon: Icon,
    var channels: List<NewsChannelModel>,
    var metadata: MetadataModel
): Serializable {
    /**
     * These values are set during construction, so later assigning a new metadata object through
     * the var does not update them.
     */
    val isOpenInNewWindow: Boolean = metadata.isTrue("is_open_in_new_window")

    val isOpenInNewWindowInDetail: Boolean = metadata.isTrue("is_open_in_new_window_in_detail")

    val badgeValue: String? = metadata.getString("badge_value")

    val isResetBadgeOnExit: Boolean = metadata.isTrue("is_reset_badge_on_exit")

    val isDropDownRefresh: Boolean = metadata.isTrue("is_drop_down_refresh")

    val isShowWebSource: Boolean = metadata.isTrue("is_show_web_source")

    /**
     * Holds a tag plus optional image URLs for the normal and selected states.
     */
    data class Icon (
        var tag: String,
        var normalUrl: String? = null,
        var selectedUrl: String? = null
    ): Serializable
}
