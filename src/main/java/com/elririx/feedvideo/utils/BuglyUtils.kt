/*
 * Configures crash reporting and in-app upgrades through Bugly for the App instance. initBugly
 * builds a UserStrategy with a fixed version, the channel read from the APK and a package name,
 * then sets Beta options and an upgrade listener, and finally calls Bugly.init with that strategy.
 * When an upgrade is found, the listener either downloads the package first or opens
 * UpgradeActivity at once, and both paths end in startUpgradeActivity.
 */
package com.elririx.feedvideo.utils

import android.content.Context
import android.content.Intent
import com.elririx.feedvideo.App
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.UpgradeActivity
import com.leon.channel.helper.ChannelReaderUtil
import com.orhanobut.logger.Logger
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.upgrade.UpgradeListener
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtils {
    fun initBugly(app: App) {
        val strategy = CrashReport.UserStrategy(app.applicationContext)
        strategy.appVersion = "1.1"
        strategy.appChannel = ChannelReaderUtil.getChannel(app)
        strategy.appPackageName = "com.elririx.feedvideo.qitan"

        // Beta options and the listener are assigned before the Bugly.init call at the end, which
        // receives the strategy built above.
        Beta.autoInit = false
        // Only MainActivity is listed as a screen where the upgrade UI may appear.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Beta.upgradeListener = object : UpgradeListener {
            override fun onUpgrade(ret: Int, upgradeInfo: UpgradeInfo?, isManual: Boolean, isSilence: Boolean) {
                Logger.i("APP版本更新: $ret, 下载状态: ${Beta.getStrategyTask()?.status}")
                if (upgradeInfo != null) {
                    // With status INIT the package is downloaded first and the upgrade screen opens
                    // on completion. Any other status opens the screen directly.
                    if (Beta.getStrategyTask().status == DownloadTask.INIT) {
                        Beta.registerDownloadListener(object : DownloadListener {
                            override fun onReceive(downloadTask: DownloadTask) {}

                            override fun onCompleted(downloadTask: DownloadTask) {
                                Logger.i("下载版本更新完成")
                                // Unregistering first means later download events no longer reach
                                // this listener.
                                Beta.unregisterDownloadListener()
                                startUpgradeActivity(app)
                            }

                            // On failure only a log line is written and UpgradeActivity is not
                            // opened.
                            override fun onFailed(downloadTask: DownloadTask, errorCode: Int, message: String?) {
                                Logger.e("下载版本更新失败！ Error code: $errorCode Msg: $message")
                            }
                        })

                        Logger.i("发现新的版本，开始下载")
                        Beta.startDownload()
                    } else {
                        startUpgradeActivity(app)
                    }
                } else {
                    Logger.i("没有发现版本更新")
                }
            }
        }

        Bugly.setIsDevelopmentDevice(app.applicationContext, false)
        Bugly.init(app.applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun startUpgradeActivity(ctx: Context) {
        val intent = Intent()
        intent.setClass(ctx.applicationContext, UpgradeActivity::class.java)
        // ctx here is the Application, and starting an activity from a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(intent)
    }

}
