package android.comment.lib.log

import android.util.Log

/**
 * Writes XLog output to logcat. Logcat cuts entries at about 4000 characters, so longer text is
 * printed in several entries, split at line ends where possible.
 */
object XPrinter {

    private const val MAX_LENGTH = 3000

    fun println(level: Int, tag: String?, msg: String) {
        val finalTag = tag ?: ""
        var rest = msg
        while (rest.length > MAX_LENGTH) {
            // Cut at the last newline at or before index 3000. With no newline, or only one at
            // index 0, cut at exactly 3000.
            var end = rest.lastIndexOf('\n', MAX_LENGTH)
            if (end <= 0) end = MAX_LENGTH
            Log.println(level, finalTag, rest.substring(0, end))
            rest = rest.substring(end).removePrefix("\n")
        }
        Log.println(level, finalTag, rest)
    }
}
