/*
 * Sets up a detail WebView for one page. bindTo configures the view and loads the url, and goBack
 * lets the screen consume back presses while the page has history. Whether followed links stay in
 * this view or open another detail screen depends on the category.
 */
package com.elririx.feedvideo.data.viewmodel

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.feedvideo.utils.RouteUtils
import com.elririx.lib.news.UserAgentProvider
import com.elririx.lib.news.models.NewsCategoryModel

class WebDetailViewModel(
    private val activity: WebDetailActivity,
    private val category: NewsCategoryModel
) : BaseViewModel() {
    lateinit var webView: WebView

    /**
     * The toolbar shows the given title, or the page's title when none was given.
     */
    fun bindTo(webView: WebView, url: String, title: String) {
        this.webView = webView
        activity.title = title

        webView.settings.javaScriptEnabled = true
        UserAgentProvider.makeUserAgent(activity, url)?.let { webView.settings.userAgentString = it }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load the link itself. Returning true means the
                // link was handed to a new detail screen with an empty title, so that screen shows
                // the page's own title.
                if (!category.isOpenInNewWindowInDetail) {
                    return false
                }
                RouteUtils.forward(activity, WebDetailActivity.intentForLaunch(activity, url, category, false, ""))
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                if (title.isEmpty()) {
                    activity.title = pageTitle
                }
            }
        }
        webView.loadUrl(url)
    }

    /**
     * Walks one step back in the page history; false when there is none.
     */
    fun goBack(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }
}
