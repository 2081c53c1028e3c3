/*
 * Checks the Logger setup. Output goes to logcat under a tag ending in "-logtest" and, in the
 * debug channel, to files under externalDataPath/logs. The disk write happens on another thread,
 * so the first test polls up to 50 times, 100 ms apart, which is about 5 s. The second test calls
 * CustomDiskLogStrategy.WriteHandler directly to check how the files roll over.
 */
package com.elririx.lib.foundation

import android.os.Looper
import android.os.Message
import com.elririx.lib.foundation.internal.CustomDiskLogStrategy
import com.orhanobut.logger.Logger
import io.objectbox.BoxStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @After
    fun tearDown() {
        BoxStore.clearDefaultStore()
    }

    @Test
    fun loggerWritesToLogcatAndInTheDebugChannelToDisk() {
        Logger.t("logtest").i("hello disk")
        assertTrue(ShadowLog.getLogs().any { it.tag.endsWith("-logtest") && "hello disk" in it.msg })
        val folder = File(Path.externalDataPath, "logs")
        for (i in 1..50) if (folder.listFiles()?.any { "hello disk" in it.readText() } == true) return else Thread.sleep(100)
        throw AssertionError("not on disk")
    }

    @Test
    fun diskLogRollsOverAtMaxSizeAndKeepsTheNewestFiles() {
        val folder = File(Foundation.context.cacheDir, "rolling")
        val handler = CustomDiskLogStrategy.WriteHandler(Looper.getMainLooper(), folder, maxFileSize = 100, maxFileCount = 3)
        val lines = (0..9).map { "line $it".padEnd(59, '.') + "\n" }
        // The messages are handled one by one on the calling thread. The 2 ms pause keeps the
        // files apart in time, because the assertion depends on their names sorting in the order
        // they were written.
        lines.forEach { handler.handleMessage(Message.obtain(handler, 0, it)); Thread.sleep(2) }
        val files = folder.listFiles()!!.sortedBy { it.name }
        assertEquals(lines.drop(4).chunked(2).map { it.joinToString("") }, files.map { it.readText() })
    }
}
