/*
 * Turns a Unix timestamp into a localized relative-age string. fromNow converts the input to
 * seconds, measures its distance from getCurrentTimestampInSecond, and returns the resource text
 * for the first range that distance falls below, read through App.instance.
 */
package com.elririx.feedvideo.utils

import com.elririx.feedvideo.App
import com.elririx.feedvideo.R

class TimeUtils {
    companion object {
        private const val millisecondToSecond = 1000L
        private const val ONEMIN = 60L
        private const val ONEHOUR = ONEMIN * 60
        private const val ONEDAY = ONEHOUR * 24
        private const val ONEWEEK = ONEDAY * 7
        private const val ONEMONTH = ONEDAY * 28
        private const val THREEMONTH = ONEDAY * 84
        private const val ONEYEAR = ONEMONTH * 12

        fun getCurrentTimestampInSecond(): Long {
            return System.currentTimeMillis() / millisecondToSecond
        }
        /**
         * 判断逻辑： 小于1min 显示刚刚
         * 1-60min 显示多少分钟前
         * 1h-24h 显示多少小时前
         * 1-7d 显示几天前
         * 7-28d 显示几周前
         * 28d-84d 显示几个月前
         * 大于等于84d 显示三个月前
         * 13位及以上的时间戳按毫秒处理
         */
        @JvmStatic
        fun fromNow(second: Long): String {
            var seconds = second
            // Inputs of 13 or more digits are treated as milliseconds and divided by 1000. Shorter
            // values are taken as seconds.
            if (seconds.toString().length >= 13) seconds /= millisecondToSecond
            val now = getCurrentTimestampInSecond()
            // Because the difference is absolute, a future timestamp gets the same label as a past
            // one at the same distance.
            val diff = Math.abs(now - seconds)
            return when {
                diff < ONEMIN -> App.instance.resources.getString(R.string.just_now)
                // Integer division floors the count: a diff of 3599 seconds yields 59 minutes,
                // while 3600 falls to the next branch as 1 hour.
                diff < ONEHOUR -> App.instance.resources.getString(R.string.min_ago,  (diff / ONEMIN).toString())
                diff < ONEDAY -> App.instance.resources.getString(R.string.hour_ago,  (diff / ONEHOUR).toString())
                diff < ONEWEEK -> App.instance.resources.getString(R.string.day_ago,  (diff / ONEDAY).toString())
                diff < ONEMONTH -> App.instance.resources.getString(R.string.week_ago,  (diff / ONEWEEK).toString())
                diff < THREEMONTH -> App.instance.resources.getString(R.string.month_ago,  (diff / ONEMONTH).toString())
                else -> App.instance.resources.getString(R.string.three_month_ago)
            }
        }
    }
}
