/*
 * Holds paging counters together with one page of items.
 */
package com.melnedor.activity.net

class Page<T> {
    var total_page: Int = 0
    var current_page: Int = 0
    var page_size: Int = 0
    var total_count: Int = 0
    var list: List<T>? = null
}
