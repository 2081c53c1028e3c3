/*
 * Declares the Retrofit API for the dopam service, with one shared client built lazily from app
 * metadata. Log batches go to a URL the caller passes, and server addresses come from a path
 * relative to the base URL.
 */
package com.elririx.lib.foundation.services.dopam

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.utils.JsonUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DopamService {

    @POST
    fun sendLogs(@Url url: String, @Body logList: LogListRequestEntity): Observable<ResponseBody>

    @GET("get_dns_v1")
    fun getDns(@Query("func") func: String = Foundation.appId): Observable<GetDnsResponseEntity>

    companion object {
        // Built on the first create() call. Building it reads baseUrl, and the cast in
        // dopamBaseUrl throws if the metadata entry is missing or not a String.
        private val instance: DopamService by lazy {
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(Foundation.defaultHttpClient)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(JsonUtils.defaultMapper))
                    .build()
                    .create(DopamService::class.java)
        }
        val baseUrl by lazy { dopamBaseUrl() }

        fun create() = instance
    }
}

fun dopamBaseUrl(): String = Foundation.getMetadata("dopam_base_url") as String
