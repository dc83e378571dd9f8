/*
 * Sends JSON, XML, throwables and format-string messages to the log at a chosen level. Each entry
 * point formats its input with LogFormat, wraps the result in a border, picks a tag and passes
 * everything to XPrinter.println. The mutable LOG flag is checked on every call, so setting it to
 * false at runtime skips both formatting and printing. TAG_ROOT replaces any null or empty tag.
 */
package android.comment.lib.log

import android.comment.lib.XConf
import android.text.TextUtils
import android.util.Log

 object XLog {

    /**
     * Copied once from XConf.LOG when the object is first used, so later logging switches must
     * assign this field.
     */
    var LOG = XConf.LOG

    var TAG_ROOT = XConf.LOG_TAG

    fun json(json: String) = json(Log.DEBUG, null, json)

    fun json(logLevel: Int, tag: String?, json: String) {
        if (LOG) {
            val msg = LogFormat.formatJson(json)
            val content = LogFormat.formatBorder(msg)
            // TextUtils.isEmpty is true for both null and "", so an empty tag also falls back to
            // TAG_ROOT.
            val tagFinal = if (TextUtils.isEmpty(tag)) TAG_ROOT else tag
            XPrinter.println(logLevel, tagFinal, content)
        }
    }

    fun xml(xml: String) = xml(Log.DEBUG, null, xml)

    fun xml(logLevel: Int, tag: String?, xml: String) {
        if (LOG) {
            val msg = LogFormat.formatXml(xml)
            val content = LogFormat.formatBorder(msg)
            val tagFinal = if (TextUtils.isEmpty(tag)) TAG_ROOT else tag
            XPrinter.println(logLevel, tagFinal, content)
        }
    }


    fun error(throwable: Throwable) = error(null, throwable)

    fun error(tag: String?, throwable: Throwable) {
        if (LOG) {
            val error = LogFormat.formatThrowable(throwable)
            val content = LogFormat.formatBorder(error)
            val tagFinal = if (TextUtils.isEmpty(tag)) TAG_ROOT else tag
            // Throwables are always printed at Log.ERROR, whatever tag is given.
            XPrinter.println(Log.ERROR, tagFinal, content)
        }
    }

    /**
     * Shared by every i, d and e overload, which only fix the level and pass a null tag when none
     * is supplied.
     */
    private fun msg(logLevel: Int, tag: String?, format: String, vararg args: Any?) {
        if (LOG) {
            val msg = LogFormat.formatArgs(format, *args)
            val content = LogFormat.formatBorder(msg)
            val tagFinal = if (TextUtils.isEmpty(tag)) TAG_ROOT else tag
            XPrinter.println(logLevel, tagFinal, content)
        }
    }

    fun i(msg: String, vararg args: Any?) = msg(Log.INFO, null, msg, *args)

    fun i(tag: String, msg: String, vararg args: Any?) = msg(Log.INFO, tag, msg, *args)

    fun d(msg: String, vararg args: Any?) = msg(Log.DEBUG, null, msg, *args)

    fun d(tag: String, msg: String, vararg args: Any?) = msg(Log.DEBUG, tag, msg, *args)

    fun e(msg: String, vararg args: Any?) = msg(Log.ERROR, null, msg, *args)

    fun e(tag: String, msg: String, vararg args: Any?) = msg(Log.ERROR, tag, msg, *args)
}
