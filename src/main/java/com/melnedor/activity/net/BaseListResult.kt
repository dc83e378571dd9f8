package com.melnedor.activity.net

/**
 * Envelope whose data is a list; data is null when the answer has none.
 */
open class BaseListResult<T> : BaseResult() {
    /**
     * Check for null before iterating: a missing list and an empty list differ.
     */
    var data: MutableList<T>? = null
}
