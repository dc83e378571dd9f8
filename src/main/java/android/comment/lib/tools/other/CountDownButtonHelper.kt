package android.comment.lib.tools.other

import android.os.CountDownTimer
import android.widget.Button

/**
 * Verification-code button countdown: while counting the button shows countingText plus the
 * seconds left ("59s"), and when the time is up it shows defaultText and can be pressed again.
 *
 * @param max countdown length in seconds
 * @param interval step in seconds
 */
class CountDownButtonHelper(
    private val button: Button,
    private val defaultText: String,
    private val countingText: String,
    private val max: Int,
    private val interval: Int
) {
    private var timer: CountDownTimer? = null

    /**
     * @param clickable whether the button may be pressed while counting (false blocks repeat taps)
     */
    fun start(clickable: Boolean) {
        // Cancel any running count first, so two timers never write to the button at once.
        timer?.cancel()
        button.isEnabled = clickable
        // The extra 100 ms lets the first tick show the full count instead of max - 1.
        timer = object : CountDownTimer(max * 1000L + 100, interval * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                button.text = "$countingText${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    /**
     * @param reset true puts the button back to defaultText and enables it; false only stops the
     * count and leaves the button as it is
     */
    fun stop(reset: Boolean) {
        timer?.cancel()
        timer = null
        // With reset false, the button keeps the last count shown and stays disabled if
        // start(false) disabled it.
        if (reset) reset()
    }

    /**
     * This is the same end state as a finished count.
     */
    private fun reset() {
        button.isEnabled = true
        button.text = defaultText
    }
}
