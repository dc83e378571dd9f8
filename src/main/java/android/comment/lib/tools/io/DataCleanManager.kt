package android.comment.lib.tools.io

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * Size and removal of the app caches: the internal cache dir and, when external storage is
 * mounted, the external one.
 */
object DataCleanManager {

    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        // The external cache is counted only while storage is mounted. A null externalCacheDir
        // still counts as 0.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(size.toDouble())
    }

    /**
     * Deletes what is inside the cache dirs; the dirs themselves stay.
     */
    fun clearAllCache(context: Context) {
        deleteContent(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteContent(context.externalCacheDir)
        }
    }

    private fun deleteContent(dir: File?) {
        // A null dir or a failed listing does nothing. Entries that fail to delete are left in
        // place without notice.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        var size = 0L
        // listFiles() returns null on an I/O error, and such a dir counts as 0.
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * Bytes as "0K", "12.5KB", "3.42MB", "1.2GB" or "1TB" (two decimals, half up).
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Anything under 1024 bytes, including 0, shows as "0K".
        if (kiloByte < 1) return "0K"
        val megaByte = kiloByte / 1024
        if (megaByte < 1) return scale(kiloByte) + "KB"
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) return scale(megaByte) + "MB"
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) return scale(gigaByte) + "GB"
        return scale(teraBytes) + "TB"
    }

    /**
     * Rounds half up to two decimals and drops trailing zeros. For example, 2048 bytes gives
     * "2KB", and 1,500,000 bytes is 1.4305 MB, which gives "1.43MB".
     */
    private fun scale(value: Double): String =
        BigDecimal(value.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
}
