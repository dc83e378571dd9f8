package com.melnedor.activity.model

/**
 * Profile of the logged-in user (/api/user/getUserInfo). pid is the inviter's id, 0 when no
 * invite code is bound.
 */
class User {
    var avatar: String? = null
    var nickname: String? = null
    var invite_code: String? = null
    var score: String? = null
    /**
     * 0 when no invite code is bound. It also stays 0 when the key is missing from the answer.
     */
    var pid: Int = 0
}
