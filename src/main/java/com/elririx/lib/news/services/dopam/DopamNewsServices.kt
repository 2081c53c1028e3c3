/*
 * Describes one news-listing GET request and hands out a single Retrofit implementation of it.
 * Each call passes the full URL plus category, channel and min_behot_time. Every other query value
 * is a Kotlin default evaluated anew at each call, so location, connectivity and loc_time reflect
 * the moment of the request. A null apps is left out of the query by Retrofit.
 */
package com.elririx.lib.news.services.dopam

import android.os.Build

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.lib.foundation.utils.SystemUtils

import io.reactivex.rxjava3.core.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * @see DopamService
 */
interface DopamNewsServices : DopamService {

    /**
     * Pre-composed request for channels' content listing
     */
    @GET
    fun stream(
        @Url url: String,
        @Query("min_behot_time") minBehotTime: String,
        @Query("content_category") contentCategory: String,
        @Query("content_channel") contentChannel: String,
        @Query("count") count: Int = 24,
        @Query("appid") appid: String = Foundation.appId,
        @Query("app_channel") appChannel: String = Channel.value,
        @Query("ac") ac: String = SystemUtils.connectivityStatusName(Foundation.context),
        @Query("clientversion") clientVersion: String = MetadataUtils.getAppVersionName(),
        @Query("version_code") versionCode: Int = MetadataUtils.getAppVersionCode(),
        @Query("loc_time") localTime: String = (System.currentTimeMillis() / 1000).toString(),
        @Query("latitude") latitude: String = Location.value.latitude.toString(),
        @Query("longitude") longitude: String = Location.value.longitude.toString(),
        @Query("city") city: String = Location.value.city,
        @Query("uuid") uuid: String = UniqueIds.imei,
        @Query("openudid") openUdid: String = UniqueIds.androidId,
        @Query("device_type") deviceType: String = Build.MODEL,
        @Query("os_api") osApi: Int = Build.VERSION.SDK_INT,
        @Query("os_version") osVersion: String = Build.VERSION.RELEASE,
        @Query("source") source: String = MetadataUtils.getMajorProvider(),
        @Query("apps") apps: String? = null
    ): Observable<DopamStreamResponseEntity>

    /**
     * Holds the one shared implementation, so callers reuse a single Retrofit setup and HTTP
     * client.
     */
    companion object {

        /**
         * Lazy-loading Retrofit instance of [DopamNewsServices]
         */
        private val instance: DopamNewsServices by lazy {
            // The RxJava3 adapter is what lets stream return an Observable, and the Jackson
            // converter with the shared mapper parses the body into DopamStreamResponseEntity.
            // Without either, Retrofit rejects the method. baseUrl only matters for a relative
            // @Url; an absolute one replaces it.
            Retrofit.Builder()
                .baseUrl(DopamService.baseUrl)
                .client(Foundation.defaultHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.defaultMapper))
                .build()
                .create(DopamNewsServices::class.java)
        }

        // Always returns the same instance: the first call builds it, and Kotlin's default
        // synchronized lazy keeps concurrent first calls from building two.
        fun create(): DopamNewsServices = instance

    }

}
