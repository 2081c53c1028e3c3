package com.elririx.lib.foundation

import android.os.Build
import java.io.File

object Path {
    val externalDataPath: String by lazy {
        // getExternalFilesDirs needs KitKat. Its first entry is primary storage, and
        // getExternalFilesDir is the fallback when the array is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val dirs = Foundation.context.getExternalFilesDirs(null)
            if (dirs.isEmpty()) Foundation.context.getExternalFilesDir(null)!!.absolutePath
            else dirs[0].absolutePath
        } else {
            Foundation.context.getExternalFilesDir(null)!!.absolutePath
        }
    }

    val externalFileDirs: String by lazy {
        Foundation.context.getExternalFilesDir(null)!!.absolutePath
    }

    fun isDirExistsOnExternalDataPath(dir: String): Boolean {
        return File(externalDataPath, dir).isDirectory
    }
}
