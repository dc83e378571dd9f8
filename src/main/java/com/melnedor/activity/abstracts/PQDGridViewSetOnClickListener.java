/*
 * Empty abstract base class with no fields or methods.
 */
package com.melnedor.activity.abstracts;

public abstract class PQDGridViewSetOnClickListener {
	
}
