package com.melnedor.activity.model

/**
 * A content category of the home tabs. With is_jump 1 the tab shows jump_url as a web page.
 */
class Label {
    var id: String? = null
    var name: String? = null
    /**
     * 1 shows jump_url as a web page; any other value shows the label's content.
     */
    var is_jump: Int = 0
    var jump_url: String? = null
}
