/*
 * Answers process and foreground questions through ActivityManager. The first two checks share
 * runningAppProcessInfo and match entries whose process name equals the package name, and one of
 * them also matches the current pid. The last two branch on API level, using the running task list
 * below Lollipop and process importance values from Lollipop on.
 */
package com.elririx.feedvideo.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Process
import com.orhanobut.logger.Logger

object ProcessUtils {

    private fun runningAppProcessInfo(
        ctx: Context
    ): MutableList<ActivityManager.RunningAppProcessInfo>? {
        val systemService = ctx.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return systemService.runningAppProcesses
    }

    /**
     * 判断是否位于主进程
     */
    fun isOnMainProcess(ctx: Context): Boolean {
        val runningAppProcessInfo = runningAppProcessInfo(ctx)
        val packageName = ctx.packageName
        val pid = Process.myPid()

        // A null list also ends as false, because the safe call below yields null and null != null
        // is false.
        if (runningAppProcessInfo?.isEmpty() == true) {
            return false
        }

        return runningAppProcessInfo?.firstOrNull {
            // A process matches only if its name equals the package name exactly, so a secondary
            // process named with a suffix, such as package:remote, returns false.
            it.pid == pid && (packageName == it.processName)
        } != null
    }

    /**
     * 当前APP进程是否是存活的
     */
    fun isAppAlive(ctx: Context): Boolean {
        val runningAppProcessInfo = runningAppProcessInfo(ctx)
        val packageName = ctx.packageName

        if (runningAppProcessInfo?.isEmpty() == true) {
            return false
        }

        return runningAppProcessInfo?.firstOrNull {
            (packageName == it.processName)
        } != null
    }

    /**
     * 最顶层 APP 包名，>= 5.0 时返回空字符串
     */
    fun topAppPackageNameFromRunningTasks(ctx: Context): String {
        try {
            // From Lollipop on, this branch is skipped and the empty string is returned; any
            // exception from the task query is logged and also yields the empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 5.0 以下
                val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val topActivity: ComponentName? = am.getRunningTasks(1)[0].topActivity
                return topActivity!!.packageName
            }
        } catch (e: Throwable) {
            Logger.e(e, "无法获取顶层包名")
        }

        return ""
    }

    fun isForeground(ctx: Context): Boolean {
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isForeground = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 5.0 以下
            val runningTaskInfo = manager.getRunningTasks(1)
            Logger.d("foreground package: ${runningTaskInfo[0].topActivity!!.packageName}")
            isForeground =
                runningTaskInfo[0].topActivity!!.packageName == ctx.packageName
        } else {
            val processList = manager.runningAppProcesses
            // Takes the first process with foreground importance and counts the app as foreground
            // only if that process name equals the package name. No match gives null, which never
            // equals the package name.
            val info = processList?.firstOrNull {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // IMPORTANCE_TOP_SLEEPING：前台但屏幕已休眠
                    (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING)
                } else {
                    (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                }
            }
            isForeground = info?.processName == ctx.packageName
        }

        return isForeground
    }

}
