/*
 * Video record returned by queryVideos and queryVideoInfo; the Int fields default to 0 rather than
 * null.
 */
package com.melnedor.activity.model

class Video{
    var id:String?=null
    var title:String?=null
    var video_file:String?=null
    var page_view:Int=0
    var cover_image:String?=null
    var comment_switch:Int=0
    var is_collect:Int=0
    var info_content:String?=null
    var createtime_str:String?=null
    var share_url:String?=null
    var share_qr:String?=null
}
