/*
 * Tests the clients made by HttpClientFactory.build against MockWebServer. It checks response
 * caching, a cookie set through one client being sent by another, body logging, silence in the
 * release channel, and the read timeout. The logged helper catches what OkHttp's logging
 * interceptor writes by attaching a java.util.logging handler to the logger named after
 * OkHttpClient. It removes that handler in a finally block, so a failing block doesn't leave it
 * attached for later tests.
 */
package com.elririx.lib.foundation.network

import com.elririx.lib.foundation.Channel
import io.objectbox.BoxStore
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {
    private val server = MockWebServer()
    private val ctx = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.shutdown()
        BoxStore.clearDefaultStore()
    }

    private fun OkHttpClient.get(path: String) =
        newCall(Request.Builder().url(server.url(path)).build()).execute().use { it.body()!!.string() }

    // What OkHttp's logging interceptor writes while the block runs.
    private fun logged(block: () -> Unit): List<String> {
        val logged = mutableListOf<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(log)
        try { block() } finally { Logger.getLogger(OkHttpClient::class.java.name).removeHandler(log) }
        return logged
    }

    @Test
    fun clientCachesKeepsCookiesAcrossClientsAndLogsBodies() {
        // max-age=60 lets the second GET of /a come from the cache, so the server sees only 2
        // requests. The cookie sid=42 is set on the first response and then sent to /b by a
        // separately built client.
        server.enqueue(MockResponse().setBody("cached body").addHeader("Cache-Control", "max-age=60").addHeader("Set-Cookie", "sid=42; Max-Age=3600"))
        server.enqueue(MockResponse().setBody("second"))
        val logged = logged {
            val client = HttpClientFactory.build(ctx)
            assertEquals(listOf("cached body", "cached body", "second"), listOf(client.get("/a"), client.get("/a"), HttpClientFactory.build(ctx).get("/b")))
        }
        assertEquals(2, server.requestCount)
        // Requests are taken in arrival order: /a went without a cookie and /b carried sid=42.
        assertEquals(listOf(null, "sid=42"), List(2) { server.takeRequest().getHeader("Cookie") })
        assertTrue("cached body" in logged)
    }

    @Test
    fun releaseChannelLogsNothing() {
        // value and packageValue are lazy properties. Reflection reaches each Lazy's _value field,
        // the release channel is forced by writing "store" into both, and in the finally block
        // both are set back to the debug value read first.
        val lazies = listOf("value\$delegate", "packageValue\$delegate").map { Channel::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) }
        val values = lazies.map { it.javaClass.getDeclaredField("_value").apply { isAccessible = true } }
        val debug = Channel.value
        values.forEachIndexed { i, v -> v.set(lazies[i], "store") }
        server.enqueue(MockResponse().setBody("secret"))
        val logged = try { logged { HttpClientFactory.build(ctx).get("/") } } finally { values.forEachIndexed { i, v -> v.set(lazies[i], debug) } }
        assertEquals(listOf<String>(), logged)
    }

    @Test
    fun slowAnswerTimesOut() {
        // The 3 s body delay is longer than the client built with timeout = 1 will wait, so
        // reading the body throws SocketTimeoutException.
        server.enqueue(MockResponse().setBody("late").setBodyDelay(3, TimeUnit.SECONDS))
        assertThrows(SocketTimeoutException::class.java) { HttpClientFactory.build(ctx, timeout = 1).get("/") }
    }
}
