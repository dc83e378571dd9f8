package com.melnedor.activity.model

/**
 * data of login, register and third-party login answers: the session token, sent back by every
 * later request (Configs.SP key "token").
 */
class LoginRes {
    var token: String? = null
}
