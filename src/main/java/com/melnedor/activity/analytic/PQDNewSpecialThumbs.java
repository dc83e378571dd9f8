/*
 * Declares an empty type with no fields or methods; instances carry no data.
 */
package com.melnedor.activity.analytic;

public class PQDNewSpecialThumbs {
}
