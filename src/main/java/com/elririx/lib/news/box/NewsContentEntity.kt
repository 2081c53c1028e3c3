/*
 * Persists fetched news items with ObjectBox so that results for a search keyword can be read back
 * later. add serializes a NewsContentModel to JSON and stores it with its keyword and provider,
 * exists looks a row up by newsId, and history returns the newest rows for a keyword as parsed
 * models. All three share one lazily created Box. The provider enum is stored as a string through
 * ProviderConverter.
 */
package com.elririx.lib.news.box

import com.elririx.lib.foundation.utils.ObjectBoxUtils
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.models.NewsProviderModel.NewsProvider
import com.orhanobut.logger.Logger

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.converter.PropertyConverter

@Entity
data class NewsContentEntity (
    @Id var id: Long = 0,
    var newsId: String? = null,
    var keyword: String? = null,
    var data: String? = null,
    var clicked: Boolean = false,
    @Convert(converter = ProviderConverter::class, dbType = String::class)
    var provider: NewsProvider? = null,
    @Index val timestamp: Long = System.currentTimeMillis()
) {
    class ProviderConverter: PropertyConverter<NewsProvider?, String?> {
        override fun convertToDatabaseValue(entityProperty: NewsProvider?): String? {
            return entityProperty?.toString()
        }

        /**
         * A null column reads back as BAIDU, while a string that names no constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun convertToEntityProperty(databaseValue: String?): NewsProvider {
            return if (databaseValue != null) NewsProvider.valueOf(databaseValue) else NewsProvider.BAIDU
        }
    }

    companion object {
        /**
         * Resolved on first use, so the default BoxStore must be built before any method here is called.
         */
        private val box by lazy {
            ObjectBoxUtils.boxStore.boxFor(
                NewsContentEntity::class.java
            )
        }

        fun add(newsContent: NewsContentModel, keyword: String): Long? {
            val json = newsContent.toJson()
            var id: Long? = null
            // When serialization yields null or empty, nothing is written and the method returns
            // null, the same result as a failed put.
            if (json.isNullOrEmpty()) {
                Logger.t("lib_foundation").w("Serialize NewsContent fail")
                return id
            }
            try {
                val entity = NewsContentEntity(
                    newsId = newsContent.newsId,
                    keyword =  keyword,
                    data = json,
                    provider = newsContent.provider
                )
                // Because id starts at 0, put inserts a new row and writes its generated id back
                // into entity.id.
                box.put(entity)
                id = entity.id
            } catch (e: Throwable) {
                Logger.t("lib_foundation").w("Can not put into database")
            }
            return id
        }

        fun exists(newsId: String): Boolean {
            // add does not call this, so several rows may share one newsId, and this only tells
            // whether at least one exists.
            return box.query().equal(NewsContentEntity_.newsId, newsId).build().findFirst() != null
        }

        fun history(keyword: String, count: Long = 7): List<NewsContentModel> {
            // Sorts newest first by timestamp, breaks ties by the higher id, and takes at most
            // count rows (7 by default). Rows whose JSON fails to parse are dropped, so fewer than
            // count may come back. A null data column makes checkNotNull throw.
            return box.query().equal(NewsContentEntity_.keyword, keyword)
                .orderDesc(NewsContentEntity_.timestamp).orderDesc(NewsContentEntity_.id)
                .build().find(0, count).map { item ->
                    val news = NewsContentModel.fromJson(checkNotNull(item.data))
                    // Copies the row id onto the parsed model.
                    news?.databaseId = item.id
                    news
                }.filterNotNull()
        }
    }
}
