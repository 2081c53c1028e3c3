/*
 * Base for an event-tracking backend that EventTracking forwards screen and custom events to;
 * canLogEvent rejects any name listed in its config's excludeEvents.
 */
package com.elririx.lib.foundation.event_tracking

import android.content.Context

abstract class Adapter(val config: Configs.Model.AdapterConfig) {
    fun canLogEvent(eventName: String) = eventName !in config.excludeEvents

    abstract fun onActivityStateChanged(ctx: Context, state: EventTracking.State)

    abstract fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State)

    abstract fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean = false)
}
