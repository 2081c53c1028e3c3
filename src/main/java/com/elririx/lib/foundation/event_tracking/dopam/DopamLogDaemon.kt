/*
 * Uploads stored "dopam" events in batches. schedule starts a timer that runs send on the main
 * thread. send reads the oldest records, posts them to every URL emitted by DopamServerList, and
 * deletes the batch on success. Its completion and error handlers clear the available flag and
 * call schedule again, so batches keep flowing while records remain. errorTimes, shared by both
 * methods, limits how often failures are retried.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.event_tracking.box.EventEntity_
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.foundation.services.dopam.LogListRequestEntity
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object DopamLogDaemon {

    /**
     * Appended after a slash to each base URL emitted by DopamServerList.
     */
    private const val LOG_ENDPOINT = "applogs_v2"

    private const val MAX_LOGS_AT_ONCE = 50L
    /**
     * Measured in seconds.
     */
    private const val DEFAULT_SCHEDULE_DELAY = 30L
    /**
     * Once errorTimes passes this value, send stops rescheduling itself. A later direct call to
     * schedule still starts a timer.
     */
    private const val MAX_RETRY_TIMES = 10

    private var errorTimes = 0

    // False while a send task is pending, so only one is scheduled at a time
    private var available = true

    fun schedule(delay: Long = DEFAULT_SCHEDULE_DELAY) {
        // A delay of 0 or less makes check throw IllegalStateException.
        check(delay > 0) { "Delay must larger then 0" }

        if (!available)
            return

        // This checks every stored event, whatever its adapter.
        if (EventEntity.box.isEmpty()) {
            Logger.t("lib_foundation").d("No more logs need to be sent")
            return
        }

        Logger.t("lib_foundation").d("Daemon send task scheduled")
        available = false
        Observable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ send() }, {})
    }

    fun send() {
        // Offset 0, limit 50, ordered by timestamp, so the oldest events go first.
        val unsendLogs = EventEntity.box.query().equal(EventEntity_.adapter, "dopam")
                .order(EventEntity_.timestamp)
                .build()
                .find(0L, MAX_LOGS_AT_ONCE)

        if (unsendLogs.isEmpty()) {
            Logger.t("lib_foundation").w("No log need to send?")
            return
        }

        Logger.t("lib_foundation").d("Number (${unsendLogs.size}/${EventEntity.box.count()}) of logs need to send")

        DopamServerList.getUrlAsObservable()
                .map { "$it/$LOG_ENDPOINT" }
                .flatMap { endpoint ->
                    val logRequests = unsendLogs.map {
                        // A record whose data cannot be parsed is still sent, with null data, so
                        // it does not hold back the rest of the batch.
                        val data = try {
                            JsonUtils.parseMap(it.data, Any::class.java)
                        } catch (ex: Throwable) {
                            Logger.t("lib_foundation").e(ex, "Can not parse params of log")
                            null
                        }

                        LogListRequestEntity.LogRequestEntity(
                            it.name,
                            data,
                            timestamp = it.timestamp
                        )
                    }
                    // The request runs on the io scheduler because of subscribeOn below, and its
                    // results come back on the main thread.
                    DopamService.create().sendLogs(endpoint, LogListRequestEntity(logRequests))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A successful response resets the consecutive failure count.
                    errorTimes = 0

                    // Only the ids in this batch are removed, so events stored during the upload
                    // stay for the next round.
                    EventEntity.box.query().`in`(EventEntity_.id, unsendLogs.map { it.id }.toLongArray())
                            .build()
                            .remove()

                    Logger.t("lib_foundation").d("Number (${unsendLogs.size}/${EventEntity.box.count()}) sent, $it")
                }, {
                    // For example, the 11th consecutive failure makes errorTimes 11, which is
                    // above 10, so no retry is scheduled.
                    errorTimes += 1

                    Logger.t("lib_foundation").e(it, "Can not send logs: Error times: ($errorTimes)")
                    // available must be true before schedule is called, or schedule returns at
                    // once.
                    available = true
                    if (errorTimes <= MAX_RETRY_TIMES)
                        schedule()
                }, {
                    // After a successful batch errorTimes is 0, so schedule runs, and it starts
                    // another timer if any records remain.
                    available = true

                    if (errorTimes <= MAX_RETRY_TIMES)
                        schedule()
                })
    }
}
