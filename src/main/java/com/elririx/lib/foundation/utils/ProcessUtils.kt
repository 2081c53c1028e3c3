/*
 * Identifies the current process by matching its pid against the ActivityManager's list of running
 * app processes.
 */
package com.elririx.lib.foundation.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {
    fun currentProcessName(ctx: Context): String {
        val pid = Process.myPid()
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A pid with no entry in the list gets a fixed label instead of a name.
        return manager.runningAppProcesses.firstOrNull { pid == it.pid }?.processName ?: "unknown process"
    }

    fun isOnMainProcess(ctx: Context): Boolean {
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runnings = manager.runningAppProcesses

        if (runnings == null || runnings.isEmpty()) {
            return false
        }

        val myProcName = ctx.packageName
        val myPid = Process.myPid()

        // Only a process named exactly after the package counts as main, so a process with any
        // other name returns false.
        return runnings.any { myPid == it.pid && myProcName == it.processName }
    }
}
