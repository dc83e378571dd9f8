package com.melnedor.activity.model

/**
 * One comment under a content page, with its author in user_arr.
 */
class Evaluate {
    /**
     * Field names equal the server's JSON keys, since Gson maps by field name.
     */
    var user_arr: UserArr? = null
    var createtime: String? = null
    var info: String? = null

    class UserArr {
        var avatar: String? = null
        var nickname: String? = null
    }
}
