/*
 * Slideshow entry returned by queryBanner; jump_switch is 0 when absent.
 */
package com.melnedor.activity.model

class Banner{
    var re_id:String?=null
    var cover_image:String?=null
    var jump_switch:Int?=0

}
