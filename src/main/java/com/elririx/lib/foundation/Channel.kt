/*
 * Reads the packaging channel once, lazily, via ChannelReaderUtil, falling back to the literal
 * "null". It then classifies the build: "dev" is development, "null" is debugging, and anything
 * else is release.
 */
package com.elririx.lib.foundation

import com.leon.channel.helper.ChannelReaderUtil

// 打包平台
object Channel {
    val value : String
            by lazy { packageValue }

        fun isDeveloping() : Boolean {
            return value == CHANNEL_DEV
        }

        fun isDebugging() : Boolean {
            return value == "null"
        }

        fun isRelease() : Boolean {
            return !(isDebugging() || isDeveloping())
        }

        internal val packageValue : String
            by lazy {
                ChannelReaderUtil.getChannel(Foundation.context.applicationContext) ?: "null"
            }

        const val CHANNEL_DEV = "dev"  // 内部开发版本
        const val OVERWRITE_PREFIX = "*"
        const val PREFS_KEY = "lib.foundation.channel"
    }
