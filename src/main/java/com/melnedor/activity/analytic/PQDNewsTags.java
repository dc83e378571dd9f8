package com.melnedor.activity.analytic;

/**
 * Tags object of a list item; no member of it is read, so it holds nothing.
 */
public class PQDNewsTags {
}
