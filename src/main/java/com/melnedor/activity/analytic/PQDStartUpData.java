/*
 * Aggregates the start-up configuration: per-platform version info, the tab bar app list, splash
 * screens, UI colour settings, a message and the news category list. Each part is its own model
 * object reached through a getter, so callers walk down a chain such as
 * getUi_config().getColors().getPrimary(). Any level stays null until its setter is called, so
 * each step of such a chain needs a null check when the data may be partial.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDStartUpData
{
    private PQDStartUpVersion version;

    private ArrayList<PQDStartUpTabbar_apps> tabbar_apps;

    private PQDStartUpSplashscreens splashscreens;

    private PQDStartUpUi_config ui_config;
    
    private PQDStartUpMessage message;
    
    private ArrayList<PQDStartUpNews_catgorys> news_categorys;

	public PQDStartUpSplashscreens getSplashscreens() {
		return splashscreens;
	}

	public void setSplashscreens(PQDStartUpSplashscreens splashscreens) {
		this.splashscreens = splashscreens;
	}

	public ArrayList<PQDStartUpTabbar_apps> getTabbar_apps() {
		return tabbar_apps;
	}

	public void setTabbar_apps(ArrayList<PQDStartUpTabbar_apps> tabbar_apps) {
		this.tabbar_apps = tabbar_apps;
	}

	public PQDStartUpMessage getMessage() {
		return message;
	}

	public void setMessage(PQDStartUpMessage message) {
		this.message = message;
	}

	public PQDStartUpUi_config getUi_config() {
		return ui_config;
	}

	public void setUi_config(PQDStartUpUi_config ui_config) {
		this.ui_config = ui_config;
	}

	public PQDStartUpVersion getVersion() {
		return version;
	}

	public void setVersion(PQDStartUpVersion version) {
		this.version = version;
	}

	/**
	 * The accessor pair for the news_categorys field is spelled News_catgorys, so callers must use
	 * that spelling to read or replace the list.
	 */
	public ArrayList<PQDStartUpNews_catgorys> getNews_catgorys() {
		return news_categorys;
	}

	public void setNews_catgorys(ArrayList<PQDStartUpNews_catgorys> news_categorys) {
		this.news_categorys = news_categorys;
	}

	
	
	
}
