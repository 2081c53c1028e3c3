/*
 * Builds OkHttp clients that keep a disk cache under the app's cache directory and cookies that
 * last across launches in shared preferences. Each client gets a logging interceptor whose detail
 * depends on the release channel, and one timeout that applies to connect, read and write.
 */
package com.elririx.lib.foundation.network

import android.content.Context
import com.elririx.lib.foundation.Channel
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientFactory {
    private const val DEFAULT_CACHE_SIZE = 134217728L  // 128 MiB.
    private const val DEFAULT_TIMEOUT = 10L  // in seconds.

    /**
     * A getter rather than a stored value, so each build call gets its own new interceptor.
     */
    private val httpLogInterceptor: Interceptor
        get() {
            return HttpLoggingInterceptor().apply {
                // BODY logs the full headers and body of every request and response; release
                // channels log nothing.
                level = if (Channel.isRelease()) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
            }
        }

    fun build(
        ctx: Context,
        cacheSize: Long = DEFAULT_CACHE_SIZE,
        timeout: Long = DEFAULT_TIMEOUT,
        retry: Boolean = false,
    ): OkHttpClient {
        // Clients built with the same context point at the same HttpCache directory; cacheSize
        // caps it in bytes, 134217728 = 128 MiB by default.
        val httpCache = Cache(File(ctx.cacheDir, "HttpCache"), cacheSize)
        val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(ctx))

        return OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .cache(httpCache)
            .addInterceptor(httpLogInterceptor)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retry)
            .build()
    }
}
