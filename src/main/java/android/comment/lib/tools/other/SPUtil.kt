package android.comment.lib.tools.other

import android.content.Context

/**
 * Helpers for named SharedPreferences files.
 */
object SPUtil {

    /**
     * Removes every key of the preference file spName.
     */
    fun clear(context: Context, spName: String) {
        // apply() clears the values in memory at once and writes the file to disk in the
        // background.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
