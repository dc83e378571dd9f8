/*
 * Holds one local news post: an int ID plus the strings item_small_pic, post_cart, post_content,
 * post_date, post_excerpt, post_hd, post_link and post_title. Every field is public and also has a
 * getter and setter, so values can be changed either way. Neither path validates or converts
 * anything.
 */
package com.melnedor.activity.analytic;

public class PQDLocalNewsModel {
	/**
	 * Because the fields are public, code that assigns them directly bypasses the setters. Keep
	 * that in mind before adding checks to a setter.
	 */
	public int ID;
	public String item_small_pic;
	public String post_cart;
	public String post_content;
	public String post_date;
	public String post_excerpt;
	public String post_hd;
	public String post_link;
	public String post_title;

	public int getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from the field ID only in case, so the unqualified ID on the left
	 * is the field.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public String getItem_small_pic() {
		return item_small_pic;
	}

	public void setItem_small_pic(String item_small_pic) {
		this.item_small_pic = item_small_pic;
	}

	public String getPost_cart() {
		return post_cart;
	}

	public void setPost_cart(String post_cart) {
		this.post_cart = post_cart;
	}

	public String getPost_date() {
		return post_date;
	}

	public void setPost_date(String post_date) {
		this.post_date = post_date;
	}

	public String getPost_content() {
		return post_content;
	}

	public void setPost_content(String post_content) {
		this.post_content = post_content;
	}

	public String getPost_excerpt() {
		return post_excerpt;
	}

	public void setPost_excerpt(String post_excerpt) {
		this.post_excerpt = post_excerpt;
	}

	public String getPost_hd() {
		return post_hd;
	}

	public void setPost_hd(String post_hd) {
		this.post_hd = post_hd;
	}

	public String getPost_link() {
		return post_link;
	}

	public void setPost_link(String post_link) {
		this.post_link = post_link;
	}

	public String getPost_title() {
		return post_title;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}
}
