/*
 * Declares no fields or methods; list elements of this type hold no data.
 */
package com.melnedor.activity.analytic;

public class PQDNewsThumbs {
}
