package com.elririx.feedvideo.data.viewmodel

import android.webkit.WebView
import android.webkit.WebViewClient

import com.elririx.feedvideo.common.EventData
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.fragment.WebViewFragment
import com.elririx.lib.news.UserAgentProvider
import com.elririx.lib.news.models.NewsCategoryModel

import org.greenrobot.eventbus.EventBus

class WebFragmentViewModel(
    private val fragment: WebViewFragment,
    private val category: NewsCategoryModel
) : BaseViewModel() {
    private lateinit var webView: WebView

    /**
     * Loads the channel's URL. Links open in the detail screen (through MainActivity) when the
     * category asks for a new window, otherwise in place.
     */
    fun bindTo(webView: WebView) {
        this.webView = webView
        val url = DopamVideoFragment.fromBundleNewsChannel(fragment.arguments).getUrl()

        webView.settings.javaScriptEnabled = true
        UserAgentProvider.makeUserAgent(webView.context, url)?.let { webView.settings.userAgentString = it }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!category.isOpenInNewWindow) {
                    return false
                }
                EventBus.getDefault().post(EventData.OnNewsItemClickedEventData(url, category))
                return true
            }
        }
        webView.loadUrl(url)
    }

    /**
     * Walks one step back in the page history; false when there is none.
     */
    fun onBackPress(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }
}
