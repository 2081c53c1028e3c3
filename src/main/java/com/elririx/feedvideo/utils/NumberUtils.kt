/*
 * Shortens counts for display, choosing Chinese units when the default locale language starts with
 * zh, and K, M, G, T suffixes otherwise.
 */
package com.elririx.feedvideo.utils

import java.text.DecimalFormat
import java.util.Locale

class NumberUtils {
    companion object {
        // 转换成千、万、亿
        private fun abbreviateForChina(value: Long): String =
                when {
                    // A negative value is shortened as its absolute value with a minus sign in
                    // front.
                    value < 0              -> "-" + abbreviateForChina(-value)
                    value < 1_000          -> value.toString()
                    // Integer division truncates: 2500 becomes 2 here, and 56789 becomes 5 in the
                    // ten-thousand branch.
                    value < 10_000         -> String.format("%d千次", (value / 1000).toInt())
                    value < 100_000_000    -> String.format("%d万", (value / 10000).toInt())
                    else                   -> String.format("%.1f亿", (value / 100000000f))
                }

        // 转换成K, M, G, T
        private fun abbreviateForUs(value: Long): String {
            // The pattern keeps at most two decimals and drops trailing zeros, so 1500 formats as
            // 1.5K and 2000000 as 2M.
            val df = DecimalFormat("#.##") // 设置保留位数

            return when {
                value < 0                               -> "-" + abbreviateForUs(-value)
                value < 1_000                           -> value.toString()
                1_000 <= value && 999_999 >= value      -> df.format(value / 1e3) + "K"
                1_000_000 <= value && 999_999_999 >= value      -> df.format(value / 1e6) + "M"
                1_000_000_000 <= value && 999_999_999_999 >= value      -> df.format(value / 1e9) + "G"
                else                                    -> df.format(value / 1e12) + "T"
            }
        }

        @JvmStatic
        fun abbreviate(value: Long): String {
            val locale = Locale.getDefault()
            val lang = locale.language
            // The prefix comparison ignores case.
            return if (lang.startsWith("zh", true)) abbreviateForChina(value)
            else abbreviateForUs(value)
        }
    }
}
