/*
 * Converts log input into display text through stateless functions. JSON and XML are
 * pretty-printed, a throwable becomes its full stack trace, and format arguments are applied.
 * formatBorder then frames the final text in a box, with one prefixed row per line. Whenever a
 * parser or formatter throws, the input is returned unchanged, so a malformed payload is still
 * logged.
 */
package android.comment.lib.log

import org.json.JSONArray
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * Turns XLog input into printable text: pretty JSON/XML, stack traces, format arguments, and a
 * box border around the result. Input that cannot be parsed is returned unchanged.
 */
object LogFormat {

    /**
     * Spaces per nesting level in the formatJson output.
     */
    private const val JSON_INDENT = 4

    /**
     * TOP_BORDER and BOTTOM_BORDER frame the message, and LEFT_BORDER starts each of its rows.
     */
    private const val TOP_BORDER = "╔═══════════════════════════════════════════════════════════════════════════════════════════════════"
    private const val LEFT_BORDER = "║ "
    private const val BOTTOM_BORDER = "╚═══════════════════════════════════════════════════════════════════════════════════════════════════"

    fun formatJson(json: String): String {
        // The trimmed copy is only used to detect the type and to parse. Input that starts with
        // neither brace is returned untrimmed, leading spaces included.
        val text = json.trim()
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(JSON_INDENT)
                text.startsWith("[") -> JSONArray(text).toString(JSON_INDENT)
                else -> json
            }
        } catch (e: Exception) {
            // Invalid JSON such as "{a:" lands here and is returned exactly as received.
            json
        }
    }

    fun formatXml(xml: String): String {
        return try {
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            // Non-standard transformer property that sets two spaces per nesting level.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            val writer = StringWriter()
            transformer.transform(StreamSource(StringReader(xml)), StreamResult(writer))
            writer.toString()
        } catch (e: Exception) {
            // Malformed XML makes transform throw, and the raw text is returned.
            xml
        }
    }

    fun formatThrowable(throwable: Throwable): String {
        val writer = StringWriter()
        // use closes the PrintWriter, which flushes the trace into writer before it is read.
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }

    /**
     * Without arguments the text is returned as is, so a lone "%" in a message does not throw.
     */
    fun formatArgs(format: String, vararg args: Any?): String {
        if (args.isEmpty()) return format
        return try {
            // A mismatch such as "%d" with a String argument throws, and the unformatted text is
            // returned.
            String.format(format, *args)
        } catch (e: Exception) {
            format
        }
    }

    fun formatBorder(msg: String): String {
        val builder = StringBuilder()
        builder.append(TOP_BORDER).append('\n')
        // Every line gets its own row, including an empty last one after a trailing newline. For
        // example, "a\nb" gives the top border, "║ a", "║ b", then the bottom border.
        for (line in msg.split('\n')) {
            builder.append(LEFT_BORDER).append(line).append('\n')
        }
        // The result ends without a newline after the bottom border.
        builder.append(BOTTOM_BORDER)
        return builder.toString()
    }
}
