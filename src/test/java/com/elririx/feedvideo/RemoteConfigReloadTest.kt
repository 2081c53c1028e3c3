/*
 * Checks that the providers reading UMeng remote config pick up a new config when it arrives: the
 * news categories, the major_provider metadata, the app settings email and the user-agent rules.
 * fetched builds the message the SDK handles, a "cc" array of key/value objects plus a "ts" taken
 * from nanoTime so each message carries a new stamp, and passes it to handlerMessage with code 1.
 */
package com.elririx.feedvideo

import com.elririx.feedvideo.umeng.AppSettingsProvider
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.news.NewsProvider
import com.elririx.lib.news.UserAgentProvider
import com.umeng.cconfig.UMRemoteConfig
import io.objectbox.BoxStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigReloadTest {
    // Hands a fetched config to the UMeng SDK as its network layer does; no entries means the shipped defaults.
    private fun fetched(vararg entries: Pair<String, String>) = UMRemoteConfig.getInstance().handlerMessage(1, JSONObject()
        .put("cc", JSONArray(entries.map { JSONObject().put("k", it.first).put("v", it.second) }))
        .put("ts", "${System.nanoTime()}").toString(), null)

    @After
    fun tearDown() {
        // Sends an empty config so the shipped defaults return, and the values changed by this
        // test don't leak into later tests in the same JVM.
        fetched()
        BoxStore.clearDefaultStore()
    }

    /**
     * The list holds the category count, the major_provider metadata, the service email, and the
     * user agent chosen for a URL on host reload.test. With the defaults the assertion below
     * expects 3, the support address and null, since no rule matches that host.
     */
    private fun state() = listOf(NewsProvider.model?.newsCategoryModels?.size, Foundation.getMetadata("major_provider"),
        AppSettingsProvider.model?.getMetadataValue("customer_service_email"), UserAgentProvider.makeUserAgent(App.instance, "http://reload.test/"))

    @Test
    fun providersReloadWhenRemoteConfigUpdates() {
        // major_provider is set when NewsProvider first loads, which an earlier test in this JVM may have done.
        assertEquals(listOf(3, "support@example.com", null), state().filterIndexed { i, _ -> i != 1 })
        // The new news config lists no categories, so the count becomes 0. Its single user-agent
        // rule names reload.test, the host that state() asks about.
        fetched("news_configs" to """{"majorProvider":"BAIDU","newsCategoryModels":[],"metadata":{}}""",
            "app_settings" to """{"metadata":{"customer_service_email":"new@example.com"}}""",
            "user_agent_configs" to """{"rules":[{"hosts":["reload.test"],"userAgent":"Reloaded/1","params":[]}]}""")
        assertEquals(listOf(0, "BAIDU", "new@example.com", "Reloaded/1"), state())
    }
}
