package com.melnedor.activity.model

/**
 * data of login, register and third-party login answers: the session token, sent back by every
 * later request (Configs.SP key "token"), and the user's own invite code (Configs.SP key
 * "invite_code", put into shared links).
 */
class LoginRes {
    /**
     * Renaming these fields breaks parsing: Gson matches them to JSON keys by name.
     */
    var token: String? = null
    var invite_code: String? = null
}
