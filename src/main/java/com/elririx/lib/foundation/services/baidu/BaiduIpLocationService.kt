/*
 * Declares a Retrofit interface for Baidu's IP location lookup and a helper that computes the sn
 * signature it sends. makeRequestParams builds the ak query string, appends sk, URL-encodes the
 * path and then hashes it with md5. call sends ak and that signature as query parameters. create
 * wires Retrofit to the shared default HTTP client, RxJava3 call adapting and Jackson parsing.
 */
package com.elririx.lib.foundation.services.baidu

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.extension.md5
import com.elririx.lib.foundation.utils.JsonUtils
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.NoSuchAlgorithmException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface BaiduIpLocationService {
    object Utils {
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun makeRequestParams(ak: String, sk: String): String {
            val queryStringMap = linkedMapOf("ak" to ak)
            val queryString = makeQueryString(queryStringMap)

            // Path, query and sk are encoded as one string, so '/', '?' and '=' are
            // percent-escaped before hashing; for example, ak=abc hashes the encoded form of
            // /location/ip?ak=abc followed by sk.
            val url = URLEncoder.encode("/location/ip?${queryString}${sk}", "UTF-8")
            return url.md5
        }

        @Throws(UnsupportedEncodingException::class)
        private fun makeQueryString(params: Map<String, String>): String {
            val queryString = StringBuffer()
            for ((k, v) in params) {
                // The separator goes only before the second and later pairs, and the linked map
                // keeps them in insertion order.
                if (queryString.isNotEmpty()) {
                    queryString.append("&")
                }

                queryString.append(k)
                queryString.append("=")
                queryString.append(URLEncoder.encode(v, "utf-8"))
            }

            return queryString.toString()
        }
    }

    @GET("location/ip")
    fun call(
        @Query("ak") ak: String,
        @Query("sn") sn: String,
    ): Observable<BaiduIpLocationResponseEntity>

    companion object {
        fun create(): BaiduIpLocationService {
            val retrofit = Retrofit.Builder()
                .baseUrl(Foundation.getMetadata("baidu_location_base_url", "https://api.map.baidu.com/") as String)
                .client(Foundation.defaultHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.defaultMapper))
                .build()

            return retrofit.create(BaiduIpLocationService::class.java)
        }
    }
}
