/*
 * Bridges the event-tracking Adapter contract to MobclickAgent. Activity Resume and Pause map to
 * MobclickAgent.onResume and onPause, fragment changes map to onPageStart and onPageEnd keyed by
 * pageName, and events are forwarded only when the inherited canLogEvent filter allows them.
 */
package com.elririx.lib.foundation.event_tracking.umeng

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.umeng.analytics.MobclickAgent

class UMengAdapter(config: Configs.Model.AdapterConfig) : Adapter(config) {
    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> {
                MobclickAgent.onResume(ctx)
            }
            EventTracking.State.Pause -> {
                MobclickAgent.onPause(ctx)
            }
        }
    }

    /**
     * Pages are matched by name alone, so Pause should arrive with the same pageName as the
     * matching Resume.
     */
    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> {
                MobclickAgent.onPageStart(pageName)
            }
            EventTracking.State.Pause -> {
                MobclickAgent.onPageEnd(pageName)
            }
        }
    }

    /**
     * @param sendImmediate 此参数在UMeng中不处理
     * **/
    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean) {
        // Events rejected by canLogEvent are dropped without notice, and params is passed on as
        // given, null included.
        if (canLogEvent(eventName)) {
            MobclickAgent.onEventObject(ctx, eventName, params)
        }
    }
}
