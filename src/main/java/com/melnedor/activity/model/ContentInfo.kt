/*
 * Detail payload from queryContentInfo; comment_switch is non-null and stays 0 when the response
 * omits it.
 */
package com.melnedor.activity.model

class ContentInfo{
    var id:String?=null
    var title:String?=null
    var comment_switch:Int=0
    var mode_text:String?=null
    var share_url:String?=null
    var share_qr:String?=null
    var info_content:String?=null
    var createtime_str:String?=null
    var cover_image:String?=null
    var status_text:String?=null
    var createtime:String?=null

}
