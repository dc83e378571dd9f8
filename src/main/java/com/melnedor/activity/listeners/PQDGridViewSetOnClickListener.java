/*
 * Declares no members, so PQDNewsGridViewSetOnClickListener inherits nothing from it.
 */
package com.melnedor.activity.listeners;

public class PQDGridViewSetOnClickListener  {
}
