/*
 * Read-only record of one news category from the startup data: its id, name, hint text, template
 * name and two subscription numbers.
 */
package com.melnedor.activity.analytic;

/**
 * One news category of the startup data (JSON list news_categorys).
 */
public class PQDStartUpNews_catgorys {
	private int catid;
	private String name;
	private String hint;
	private String template;
	/**
	 * Both subscription numbers are kept exactly as received; no range or order is enforced here.
	 */
	private int default_subscribe;
	private int subscribe_order;

	public int getCatid() {
		return catid;
	}

	public String getName() {
		return name;
	}

	public String getHint() {
		return hint;
	}

	public String getTemplate() {
		return template;
	}

	public int getDefault_subscribe() {
		return default_subscribe;
	}

	public int getSubscribe_order() {
		return subscribe_order;
	}
}
