/*
 * Declares no members, so PQDNewsListViewOnClickListener inherits no state from it.
 */
package com.melnedor.activity.listeners;

public class PQDListViewSetOnClickListener {
}
