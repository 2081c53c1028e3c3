/*
 * Writes log messages to rolling files away from the caller's thread. log only posts the text to a
 * handler, with the priority as the message code. WriteHandler then appends it to the newest file,
 * starts a new file when that one is full, and deletes all but the newest maxFileCount files.
 */
package com.elririx.lib.foundation.internal

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File

class CustomDiskLogStrategy(private val handler: Handler) : LogStrategy {
    override fun log(priority: Int, tag: String?, message: String) {
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    class WriteHandler(
            looper: Looper,
            private val folder: File,
            private val maxFileSize: Int,
            private val maxFileCount: Int
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            folder.mkdirs()
            // Names carry the creation time, so name order is age order.
            val files = folder.listFiles()!!.filter { it.isFile }.sortedBy { it.name }
            // A file is full only once it has reached maxFileSize bytes. Below that it takes the
            // whole next message, so a file can end larger than the limit.
            val file = files.lastOrNull()?.takeIf { it.length() < maxFileSize }
                    ?: File(folder, "log_${System.currentTimeMillis()}.csv")
            file.appendText(msg.obj as String)
            (files + file).distinct().dropLast(maxFileCount).forEach { it.delete() }
        }
    }
}
