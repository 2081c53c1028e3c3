package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.news.box.NewsContentEntity
import com.elririx.lib.news.models.NewsContentModel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

@Suppress("MemberVisibilityCanBePrivate")
object DopamNewsStream {

    /**
     * Joined to each server URL from DopamServerList to form the absolute url passed to stream().
     */
    private const val STREAM_ENDPOINT = "/stream_app"

    /**
     * Last store time per channel keyword, in seconds, sent as min_behot_time on the next request.
     * It is held only in memory and starts empty in each process.
     */
    private val eachChannelFetchedTime = ConcurrentHashMap<String, Long>()
    /**
     * Logging is on by default outside release channels.
     */
    var outputLog = !Channel.isRelease()

    /**
     * Extends IOException, so empty content reaches subscribers through onError, just like a
     * network failure.
     */
    class EmptyContentError(message: String?) : IOException(message)

    /**
     * Return current time of specified category
     * @param keyword The keyword for checking
     * @return Timestamp in seconds
     */
    internal fun currentTime(keyword: String): Long =
        eachChannelFetchedTime.getOrElse(keyword) {
            /**
             * A channel not yet fetched uses the current time, e.g. 1234567890123 ms becomes
             * 1234567890.
             */
            System.currentTimeMillis() / 1000L
        }

    /**
     * Returns whether current article exists by checking the
     * existence of local database
     * @param newsId The id of article
     * @return `false` if not exists, vice versa
     */
    internal fun isNewsIdExists(newsId: String) =
        NewsContentEntity.exists(newsId)

    /**
     * Returns articles by whether channel
     * @param keyword Whether channel of articles
     * @param count Returns maximum count numbers of articles
     * @return List of articles
     */
    fun history(
        keyword: String,
        count: Long = 7L
    ): List<NewsContentModel> =
        NewsContentEntity.history(keyword, count)

    /**
     * Returns articles by whether channel
     * @param categoryName Whether category of articles
     * @param keyword Whether channel of articles
     * @return List of articles
     */
    fun streamAsObservable(
        categoryName: String,
        keyword: String
    ): Observable<List<NewsContentModel>> =

        DopamServerList.getUrlAsObservable().map { server ->
            "$server$STREAM_ENDPOINT"
        }.flatMap { serviceUrl ->
            DopamNewsServices.create()
                .stream(
                    url = serviceUrl,
                    minBehotTime = currentTime(keyword).toString(),
                    contentCategory = categoryName,
                    contentChannel = keyword
                )
                .subscribeOn(Schedulers.io())
                .flatMapSingle { data ->

                    if (data.data.isNullOrEmpty()) {
                        // Null or empty data ends the stream with an error. The server message,
                        // which may be null, is kept.
                        throw EmptyContentError(data.message)
                    }

                    // The Single can emit an empty list when every article is already stored.
                    return@flatMapSingle Observable.fromIterable(data.data)
                        // Skip articles already stored locally
                        .filter { !isNewsIdExists(it.id) }
                        .map { it.toNewsContent() }
                        .doOnNext { newsContent ->
                            newsContent.databaseId =
                                NewsContentEntity.add(newsContent, keyword)
                            // Set only when a new article is stored, so a batch of duplicates
                            // leaves min_behot_time unchanged.
                            eachChannelFetchedTime[keyword] =
                                System.currentTimeMillis() / 1000L
                            if (outputLog) {
                                newsContent.outputLog()
                            }
                        }
                        .toList()

                }
        }

}
