/*
 * Shows an app-upgrade screen whose text comes from the Bugly Beta upgrade info and whose single
 * action button follows the current download task. onCreate builds the nested ViewModel, hands it
 * to the data-binding layout and registers a Beta download listener whose callbacks each push the
 * task's new status into the button label. Layout clicks go to the ViewModel, which starts or
 * cancels the download and may close the screen. onDestroy unregisters the listener.
 */
package com.elririx.feedvideo.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityUpgradeBinding
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

class UpgradeActivity : Activity() {
    /**
     * Assigned in onCreate before the binding and the download listener read it.
     */
    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModel(this)
        // Inside apply the bare name viewModel means the binding's variable, so the activity's
        // field needs the this@UpgradeActivity qualifier.
        DataBindingUtil.setContentView<ActivityUpgradeBinding>(this, R.layout.activity_upgrade).apply {
            viewModel = this@UpgradeActivity.viewModel
        }
        // Progress, completion and failure all go through the same label update, so the button
        // shows the status from the latest callback.
        Beta.registerDownloadListener(object : DownloadListener {
            override fun onReceive(task: DownloadTask) {
                viewModel.updateActionButtonText(task)
            }

            override fun onCompleted(task: DownloadTask) {
                viewModel.updateActionButtonText(task)
                Logger.i("下载版本更新成功")
            }

            override fun onFailed(task: DownloadTask, code: Int, msg: String?) {
                viewModel.updateActionButtonText(task)
                Logger.e("下载版本更新失败! Error code: $code, " + "Msg: $msg")
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onCreate, so Beta stops calling into this activity's
        // ViewModel.
        Beta.unregisterDownloadListener()
    }

    class ViewModel(val activity: Activity) : BaseObservable() {
        /**
         * Seeded from Beta.getStrategyTask(), and a null task starts as the begin-download text.
         * The setter notifies the binding under BR.actionButtonText.
         */
        @get:Bindable
        var actionButtonText = getActionButtonText(Beta.getStrategyTask())
            set(value) {
                field = value
                notifyPropertyChanged(BR.actionButtonText)
            }

        /**
         * The upgrade-info fields are read once at construction and are not refreshed afterwards.
         */
        @get:Bindable
        val title: String = Beta.getUpgradeInfo().title

        @get:Bindable
        val version: String = Beta.getUpgradeInfo().versionName

        @get:Bindable
        val size: String = Beta.getUpgradeInfo().fileSize.toString()

        @get:Bindable
        val time: String = Beta.getUpgradeInfo().publishTime.toString()

        @get:Bindable
        val content: String = Beta.getUpgradeInfo().newFeature

        fun onClickActionButton(v: View) {
            Beta.startDownload().also {
                // DOWNLOADING, the status labelled pause below, closes the screen; any other status
                // only refreshes the label.
                if (it.status == DownloadTask.DOWNLOADING) {
                    finish()
                } else {
                    updateActionButtonText(it)
                }
            }
        }

        fun onClickCloseButton(v: View) {
            Beta.cancelDownload()
            finish()
        }

        /**
         * Maps a task status to a string resource, e.g. PAUSED gives resume_download. A null task,
         * or any status besides the three listed, falls to begin_download.
         */
        private fun getActionButtonText(task: DownloadTask?): String {
            return activity.resources.getString(
                when (task?.status) {
                    DownloadTask.DOWNLOADING -> R.string.pause
                    DownloadTask.PAUSED -> R.string.resume_download
                    DownloadTask.COMPLETE -> R.string.install_now
                    else -> R.string.begin_download
                }
            )
        }

        private fun finish() {
            activity.also {
                it.finish()
                // Called right after finish so the screen closes with fade animations instead of
                // the default transition.
                it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        fun updateActionButtonText(task: DownloadTask) {
            actionButtonText = getActionButtonText(task)
        }
    }
}
