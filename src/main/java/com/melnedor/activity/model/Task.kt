package com.melnedor.activity.model

/**
 * A score task. type 1 is the daily sign-in; step_num counts progress towards target_num.
 */
class Task {
    var name: String? = null
    var intro: String? = null
    var award: String? = null
    var type: Int = 0
    var step_num: Int = 0
    var target_num: Int = 0
    /**
     * Private, so Kotlin reads it only through is_finish(). Gson sets the field directly.
     */
    private var is_finish: Int = 0

    /**
     * 1 once the task is done, else 0.
     */
    fun is_finish(): Int = is_finish
}
