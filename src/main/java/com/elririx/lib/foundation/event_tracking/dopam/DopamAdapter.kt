/*
 * Turns activity and fragment lifecycle changes into named events and sends them, along with other
 * events, through onEvent. onEvent stores each event that passes canLogEvent as an EventEntity
 * tagged "dopam" and asks DopamLogDaemon to schedule an upload. Nothing is sent to the network
 * from this class.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.event_tracking.box.EventEntity

class DopamAdapter(config: Configs.Model.AdapterConfig) : Adapter(config) {

    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
        val eventName = when (state) {
            EventTracking.State.Resume -> "activity_resume"
            EventTracking.State.Pause -> "activity_pause"
        }
        // The class param is the simple class name of ctx, for example "MainActivity".
        onEvent(ctx, eventName, mapOf("class" to ctx.javaClass.simpleName))
    }

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
        val eventName = when (state) {
            EventTracking.State.Resume -> "page_start"
            EventTracking.State.Pause -> "page_end"
        }
        onEvent(
            ctx,
            eventName,
            mapOf("name" to pageName, "class" to ctx.javaClass.simpleName)
        )
    }

    override fun onEvent(
        ctx: Context,
        eventName: String,
        params: Map<String, Any?>?,
        sendImmediate: Boolean
    ) {
        // A rejected event is neither stored nor allowed to trigger scheduling.
        if (!canLogEvent(eventName))
            return

        // The "dopam" tag must match the adapter filter in DopamLogDaemon.send, or the record is
        // never picked up for upload.
        EventEntity.add(ctx, "dopam", eventName, params)
        // While a send is already pending, this call returns without starting a second timer.
        DopamLogDaemon.schedule()
    }


}
