package com.elririx.feedvideo

import android.provider.Settings
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.utils.JsonUtils
import io.objectbox.BoxStore
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.nio.file.Files

/** Runs stubs/servers/dopam_server.py for the Dopam tests; Rx io runs in place, timers on a TestScheduler. */
object DopamStandIn {
    private var server: Process? = null
    private val data: File = Files.createTempDirectory("dopam").toFile()
    // DopamService reads its base URL once per JVM: the server listens where it points.
    private val port by lazy {
        Foundation.setMetadata("dopam_base_url", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        URI(DopamService.baseUrl).port
    }

    fun setUp() = TestScheduler().also { timer ->
        start()
        // The host's android id (Robolectric has none).
        Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, "feedc0ffee")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { timer }
    }

    fun tearDown() {
        RxJavaPlugins.reset()
        BoxStore.clearDefaultStore()
    }

    /** Waits until the HTTP calls are done and their results ran on the main looper. */
    fun settle() {
        val calls = Foundation.defaultHttpClient.dispatcher()
        do { Thread.sleep(20); ShadowLooper.idleMainLooper() } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0)
        ShadowLooper.idleMainLooper()
    }

    fun start() {
        if (server?.isAlive == true) return
        server = ProcessBuilder("python3", "dopam_server.py", "$port", data.path).directory(File("../stubs/servers")).inheritIO().start()
        repeat(100) { if (runCatching { Socket("localhost", port).close() }.isSuccess) return else Thread.sleep(50) }
    }

    fun stop() {
        server?.destroy()
        server?.waitFor()
    }

    fun logs() = File(data, "applogs.jsonl").takeIf { it.exists() }?.readLines()?.map { JsonUtils.parseMap(it, Any::class.java) } ?: listOf()
}
