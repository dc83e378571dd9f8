package com.melnedor.activity.net

/**
 * Envelope of every API answer: {code, msg, data}. code 1 is success; login answers 4001 for a
 * third-party account that is not bound yet.
 */
open class BaseResult {
    var code: Int = 0
    var msg: String = ""

    /**
     * Its JVM getter is isSuccess(), so the function form below is renamed isSuccessCall for Java.
     * Open, so an answer type may count other codes.
     */
    open val isSuccess: Boolean
        get() = code == 1

    /**
     * Call form of isSuccess, used by some screens as res.isSuccess().
     */
    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess
}
