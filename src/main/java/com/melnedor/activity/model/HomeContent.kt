/*
 * List item returned by queryContentList, with an optional jump target.
 */
package com.melnedor.activity.model

class HomeContent{
    var id:String?=null
    var title:String?=null
    var cover_image:String?=null
    var createtime_str:String?=null
    var is_jump:Int=0
    var jump_url:String?=null
}
