/*
 * Author payload from getConchInfo and getConchList, embedding that author's articles; every field
 * may be null except is_sub, which defaults to 0.
 */
package com.melnedor.activity.model

class MineContent{
    var id:String?=null
    var avatar:String?=null
    var nickname:String?=null
    var intro:String?=null
    var is_sub:Int=0
    var article:List<Article>?=null
    var createtime_str:String?=null
    var bg_image:String?=null
    var share_url:String?=null
    var share_qr:String?=null

    /**
     * Article record, also returned alone by getArticleInfo and as list items by getArticleList.
     */
    class Article{
        var id:String?=null
        var title:String?=null
        var comment_switch:Int=0
        var createtime:String?=null
        var cover_image:String?=null
        var info_content:String?=null
        var share_url:String?=null
        var share_qr:String?=null
        var mode_text:String?=null
        var video_file:String?=null
        var createtime_str:String?=null
        var status_text:String?=null
    }
}
