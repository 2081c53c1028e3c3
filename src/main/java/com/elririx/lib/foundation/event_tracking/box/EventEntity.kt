/*
 * Stores each tracked event as an ObjectBox record holding its adapter tag, its name, its params
 * serialized to a JSON string and its creation time. Writers add records through the companion's
 * shared box, and readers query and delete them through the same box.
 */
package com.elririx.lib.foundation.event_tracking.box

import android.content.Context
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class EventEntity(
    @Id var id: Long = 0L,
    var adapter: String? = null,
    var name: String? = null,
    var data: String? = null,
    var timestamp: Long = System.currentTimeMillis()
) {

    companion object {
        /**
         * Opened on first use, so the default BoxStore must be built before any event is added.
         */
        val box: Box<EventEntity> by lazy { ObjectBoxUtils.boxStore.boxFor(EventEntity::class.java) }

        /**
         * If the params cannot be serialized, the error is logged and the event is still stored
         * with null data.
         */
        fun add(ctx: Context, adapter: String, name: String, params: Map<String, Any?>?) {
            val json = try {
                JsonUtils.serialize(params)
            } catch (ex: Throwable) {
                Logger.e(ex, "Can not serialize event data")
                null
            }
            // The id is left at 0, so ObjectBox assigns a new id on put.
            box.put(
                EventEntity(
                    adapter = adapter,
                    name = name,
                    data = json
                )
            )
        }
    }
}
