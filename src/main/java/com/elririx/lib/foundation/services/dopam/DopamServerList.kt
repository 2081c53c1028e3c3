/*
 * Caches dopam server addresses and hands out the first one. A caller gets the cached head if
 * there is one; otherwise the list is fetched, stored and its head emitted. removeFirst drops the
 * head, so the next call returns the following address.
 */
package com.elririx.lib.foundation.services.dopam

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections

object DopamServerList {

    private val urls = Collections.synchronizedList(mutableListOf<String>())

    fun getUrlAsObservable(): Observable<String> {
        val fromCache = Observable.create<String> {
            val first = urls.firstOrNull()
            if (first != null) {
                it.onNext(first)
            } else {
                it.onComplete()
            }
        }

        val fromNetwork = DopamService.create().getDns()
                .subscribeOn(Schedulers.io())
                .map { entity ->
                    entity.data?.map { "http://${it.ip}:${it.port}" }
                            ?: throw IllegalStateException("没有获取到dopam的可用服务器")
                }
                .doOnNext {
                    urls.addAll(it)

                    Logger.t("lib_foundation").d("获取到 ${urls.size} 个dopam服务器")
                }
                .map { urls.first() }

        // concat subscribes to the network source only after the cache source completes empty.
        // firstOrError then takes a single URL, so the cache branch needs no onComplete after
        // onNext.
        return Observable.concat(fromCache, fromNetwork).firstOrError().toObservable()
    }

    @Synchronized
    fun removeFirst() {
        if (urls.isNotEmpty()) {
            urls.removeAt(0)
        }
    }

}
