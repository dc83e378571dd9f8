package com.melnedor.activity.model

/**
 * One line of the score log: what it was for, when, and the score change.
 */
class LogInfo {
    var memo: String? = null
    var createtime: String? = null
    /**
     * Kept as the text the server sends; Gson matches fields to keys by name.
     */
    var score: String? = null
}
