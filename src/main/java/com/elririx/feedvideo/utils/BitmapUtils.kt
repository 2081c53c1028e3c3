/*
 * Encodes a bitmap to JPEG bytes at quality 85 and logs its dimensions and byte size.
 */
package com.elririx.feedvideo.utils

import android.graphics.Bitmap
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream

class BitmapUtils {
    companion object {
        fun toBytes(bitmap: Bitmap): ByteArray {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
            val result = baos.toByteArray()
            baos.close()
            Logger.d("生成分享图：尺寸: ${bitmap.width}x${bitmap.height} 大小: ${result.size}")
            // The bitmap is recycled here, so callers must not draw or reuse it afterwards.
            bitmap.recycle()

            return result
        }
    }
}
