package com.elririx.lib.news.utils

import com.elririx.lib.news.NewsProvider
import java.net.URLEncoder

object BaiduCpuUtils {
    /**
     * Fills {appid}, {keyword} and {scid} of the configured pattern with URL-encoded values.
     */
    fun makeBaiduCpuUrl(keyword: String, scid: String?): String {
        val model = NewsProvider.model
        return (model?.getBaiduCpuUrlPattern() ?: "")
            .replace("{appid}", encode(model?.getBaiduCpuAppId()))
            .replace("{keyword}", encode(keyword))
            .replace("{scid}", encode(scid))
    }

    private fun encode(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")
}
