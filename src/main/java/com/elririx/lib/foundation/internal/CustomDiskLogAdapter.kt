/*
 * Routes every log call, whatever its priority or tag, into CSV-formatted disk logging. The
 * secondary constructor builds the chain. It starts a HandlerThread, builds a
 * CustomDiskLogStrategy.WriteHandler on that thread's looper with the folder, size and count
 * limits, and wraps it in CustomDiskLogStrategy inside a CsvFormatStrategy. The defaults are
 * 512000 bytes per file and 10 files.
 */
package com.elririx.lib.foundation.internal

import android.os.HandlerThread
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File

class CustomDiskLogAdapter(
        private val formatStrategy: FormatStrategy
) : LogAdapter {

    /**
     *
     * @param folder location of the log files
     * @param maxFileSize max file size of an individual log file in bytes
     * @param maxFileCount max file count in the log folder
     */
    public constructor(folder: File, maxFileSize: Int = 500 * 1024, maxFileCount: Int = 10) : this (
            formatStrategy = createFormatStrategy(folder, maxFileSize, maxFileCount)
    )

    /**
     * Always true, so this adapter filters nothing.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }

    companion object {

        private fun createFormatStrategy(folder: File, maxFileSize: Int, maxFileCount: Int): FormatStrategy {
            // Each call starts its own thread, named after the folder path.
            val handlerThread = HandlerThread("AndroidFileLogger.$folder")
            // The thread must be started before its looper is read, because
            // HandlerThread.getLooper returns null for a thread that is not alive.
            handlerThread.start()
            val handler = CustomDiskLogStrategy.WriteHandler(
                    looper = handlerThread.looper,
                    folder = folder,
                    maxFileSize = maxFileSize,
                    maxFileCount = maxFileCount
            )
            val diskLogStrategy = CustomDiskLogStrategy(handler = handler)
            return CsvFormatStrategy.newBuilder().logStrategy(diskLogStrategy).build()
        }

    }

}
