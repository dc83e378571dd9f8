/*
 * Builds the app's bottom tab bar from the start-up configuration held by the application object.
 * If that configuration is absent, or building from it throws, it falls back to five fixed
 * built-in tabs. onCreate prepares the tab host and a WebView with a JavaScript bridge, then
 * initTabs records each configured entry's display name in the application's name map and hands
 * the entry to addTabEx. addTabEx adds a tab for a known native screen (type 1) or a web page
 * (type 0), and appends to four parallel lists (icons, config entries, drawable ids, titles), so
 * one index names the same tab in each. A click on a configured tab runs updateTabsUIState, which
 * swaps selected and unselected icons and title colours across those lists.
 */
package com.melnedor.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.melnedor.activity.Interface.WebBaseInterfaceforJS;
import com.melnedor.activity.analytic.PQDStartUpTabbar_apps;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示内容的activity
 * 
 * 
 */

public class PQDTabHostActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate to the newest instance; PQDTabModuleWebActivity sets it back to null
	 * when the user exits with a double back press.
	 */
	public static PQDTabHostActivity tabActivity;

	PQDApplication app;

	// 栏目列表
	List<String> tabsURIList = new ArrayList<String>();

	// 底部栏目图标控件列表
	ArrayList<ImageView> tabIconList = new ArrayList<ImageView>();

	// 已生成栏目的配置列表，与TabHost索引一致
	ArrayList<PQDStartUpTabbar_apps> tabInfoList = new ArrayList<PQDStartUpTabbar_apps>();

	// 底部栏目图标列表
	ArrayList<Integer> tabIDList = new ArrayList<Integer>();

	// 底部栏目标题列表
	ArrayList<PQDTypefaceFontTextView> textViewList = new ArrayList<PQDTypefaceFontTextView>();

	TabHost tabHost;
	TabWidget tabWidget;

	// 标签列表
	ArrayList<String> tabHostMenuList;

	int position = 0;
	int count = 0;

	/**
	 * The order matters here: tabHost and tabWidget must be fetched and tabHostMenuList created
	 * before initTabs uses them, and wv must be found before initWebDialogPara dereferences it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost_layout);
		PushAgent.getInstance(this).onAppStart();
		// The cast succeeds only while the manifest's application class is PQDApplication;
		// otherwise it throws ClassCastException.
		app = (PQDApplication) this.getApplicationContext();
		UmengUpdateAgent.update(this);
		// Registers with the shared activity manager, whose exit() the web tab calls on a double
		// back press.
		PQDActivityManager.getInstance().addActivity(this);
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		wv = (WebView) findViewById(R.id.wv_for_active);
		initWebDialogPara();
		tabActivity = this;

		tabHostMenuList = new ArrayList<String>();

		initTabs();

	}

	/**
	 * Any exception inside the try, including a bad colour string or an empty tab list, lands in
	 * the catch and switches to the default tabs.
	 */
	private void initTabs() {
		try {
			if (app.getStartUpRoot() != null && app.getStartUpRoot().getData() != null && app.getStartUpRoot().getData().getTabbar_apps() != null
					&& !"null".equals(String.valueOf(app.getStartUpRoot().getData().getTabbar_apps()))) {
				List<PQDStartUpTabbar_apps> tabs = app.getStartUpRoot().getData().getTabbar_apps();
				for (int i = 0; i < tabs.size(); i++) {
					// Every configured URL is recorded, even for entries that addTabEx then skips,
					// so tabsURIList can be longer than the four tab lists.
					tabsURIList.add(tabs.get(i).getUrl());
					// 由于栏目名称不固定，所以修改本地缓存的可通过本地URL获得的des
					if (PQDConstant.TAB_DEFAULT_URI_NEWS.equals(tabs.get(i).getUrl())) {
						app.getTabhostNameHashMap().put(PQDConstant.TAB_DEFAULT_URI_NEWS, tabs.get(i).getName());
					} else if (PQDConstant.TAB_DEFAULT_URI_NEWSPAPER.equals(tabs.get(i).getUrl())) {
						app.getTabhostNameHashMap().put(PQDConstant.TAB_DEFAULT_URI_NEWSPAPER, tabs.get(i).getName());
					} else if (PQDConstant.TAB_DEFAULT_URI_SERVICE.equals(tabs.get(i).getUrl())) {
						app.getTabhostNameHashMap().put(PQDConstant.TAB_DEFAULT_URI_SERVICE, tabs.get(i).getName());
					} else if (PQDConstant.TAB_DEFAULT_URI_READING.equals(tabs.get(i).getUrl())) {
						app.getTabhostNameHashMap().put(PQDConstant.TAB_DEFAULT_URI_READING, tabs.get(i).getName());
					} else if (PQDConstant.TAB_DEFAULT_URI_SURROND.equals(tabs.get(i).getUrl())) {
						app.getTabhostNameHashMap().put(PQDConstant.TAB_DEFAULT_URI_SURROND, tabs.get(i).getName());
					}
					// addTabEx may add nothing, either for an unknown type or for type 1 with an
					// unrecognised URL. For example, four entries with one unknown type give three
					// tabs.
					addTabEx(tabs.get(i));
				}

				// Index 0 is taken to be the first tab shown, so its selected image (index 1) and
				// the configured font colour are applied at start-up. This assumes the list is
				// non-empty and that addTabEx created at least one tab. An empty list or a short
				// image array throws here and falls back to the default tabs.
				PQDConstant.finalBitmap.display(tabIconList.get(0), tabInfoList.get(0).getImage()[1]);
				textViewList.get(0).setText(tabInfoList.get(0).getName());
				textViewList.get(0).setTextColor(Color.parseColor(app.getStartUpRoot().getData().getUi_config().getColors().getFont()));
				// Click listeners are attached per tab widget child so the icons and colours can
				// be swapped on every selection. The captured index i_f lines up with
				// tabIconList and tabInfoList, which only hold entries that produced a tab.
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					final int i_f = i;
					tabWidget.getChildAt(i).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							updateTabsUIState(i_f);
						}
					});
				}
			} else {// 如果启动更新配置缓存没有，则走默认的tabs
				setDefaultTabs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setDefaultTabs();
		}
	}

	/**
	 * 设置默认的底部tabs
	 */
	private void setDefaultTabs() {
		// Clearing first removes any tabs a failed configured pass already added. The five
		// defaults are then added in the fixed order news, newspaper, service, reading, surround.
		// No click listeners are attached on this path, so TabHost handles selection alone and
		// updateTabsUIState is not used.
		tabHost.clearAllTabs();
		tabHostMenuList.add(PQDConstant.TAB_DEF_NAME_NEWS);
		tabHostMenuList.add(PQDConstant.TAB_DEF_NAME_NEWSPAPER);
		tabHostMenuList.add(PQDConstant.TAB_DEF_NAME_SERVICE);
		tabHostMenuList.add(PQDConstant.TAB_DEF_NAME_READING);
		tabHostMenuList.add(PQDConstant.TAB_DEF_NAME_SURROND);
		setTabs();
	}

	/**
	 * 更新图标和背景色
	 * 
	 * @param position
	 */
	private void updateTabsUIState(int position) {
		// This reads the start-up config again on each click for the font colour, so it depends on
		// it still being present. After the default-tab fallback, that data may be missing.
		String tabFontColor = app.getStartUpRoot().getData().getUi_config().getColors().getFont();
		// The content switch comes first, then the appearance. Example with three tabs and
		// position 1: tab 1 gets image[1] and the configured font colour, while tabs 0 and 2 get
		// image[0] and grey #989898.
		tabHost.setCurrentTab(position);
		// Image index 1 is the selected icon and index 0 the unselected one. An entry without a
		// selected icon keeps its current image.
		if (tabInfoList.get(position).getImage().length > 1) {
			PQDConstant.finalBitmap.display(tabIconList.get(position), tabInfoList.get(position).getImage()[1]);
		}
		textViewList.get(position).setTextColor(Color.parseColor(tabFontColor));
		// Iterates over tabIconList, which only holds tabs made by addTabEx, so every index here
		// is valid in tabInfoList and textViewList too.
		for (int i = 0; i < tabIconList.size(); i++) {
			if (i != position) {
				PQDConstant.finalBitmap.display(tabIconList.get(i), tabInfoList.get(i).getImage()[0]);
				textViewList.get(i).setTextColor(Color.parseColor("#989898"));
			}
		}
		// When the reading tab is selected and a reading screen instance exists, initLocaltask is
		// called on it on every selection, not just the first.
		if(PQDConstant.TAB_DEFAULT_URI_READING.equals(tabInfoList.get(position).getUrl())&&PQDReadingActivity.iReadingActivity!=null){
			PQDReadingActivity.iReadingActivity.initLocaltask();
		}
	}

	/**
	 * Left empty; tab clicks go through the per-child listeners set in initTabs instead.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Maps each name in tabHostMenuList to its drawable and screen class. Names matching none of
	 * the five constants are skipped. Unlike addTabEx, this method does not fill the icon, config,
	 * id or title lists.
	 */
	private void setTabs() {

		for (int i = 0; i < tabHostMenuList.size(); i++) {
			// 新闻的TabHost
			if (tabHostMenuList.get(i).equals(PQDConstant.TAB_DEF_NAME_NEWS)) {
				addTab(PQDConstant.TAB_DEF_NAME_NEWS, R.drawable.activity_tabhost_layout_new, PQDNewsActivity.class);
			}
			// 报纸的TabHost
			else if (tabHostMenuList.get(i).equals(PQDConstant.TAB_DEF_NAME_NEWSPAPER)) {
				addTab(PQDConstant.TAB_DEF_NAME_NEWSPAPER, R.drawable.activity_tabhost_layout_newspaper, PQDReadNewspaperActivity.class);
			}
			// 应用的TabHost
			else if (tabHostMenuList.get(i).equals(PQDConstant.TAB_DEF_NAME_SERVICE)) {
				addTab(PQDConstant.TAB_DEF_NAME_SERVICE, R.drawable.activity_tabhost_layout_application, PQDFindServiceActivity.class);
			}
			// 悦读的TabHost
			else if (tabHostMenuList.get(i).equals(PQDConstant.TAB_DEF_NAME_READING)) {
				addTab(PQDConstant.TAB_DEF_NAME_READING, R.drawable.activity_tabhost_layout_reading, PQDReadingActivity.class);
			}
			// 周边的Tabhost
			else if (tabHostMenuList.get(i).equals(PQDConstant.TAB_DEF_NAME_SURROND)) {
				addTab(PQDConstant.TAB_DEF_NAME_SURROND, R.drawable.activity_tabhost_layout_circle, PQDSurroundActivity.class);
			}
		}

	}

	// 动态生成TabWidget
	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(this, c);
		// The tag labelId identifies the tab in TabHost. The text indicator and content set here
		// are replaced by the setIndicator and setContent calls below.
		TabHost.TabSpec spec = tabHost.newTabSpec(labelId).setIndicator(labelId).setContent(intent);

		// Passing tabWidget as parent with attachToRoot false lets the layout params resolve
		// against the widget, while TabHost.addTab does the actual attaching.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.activity_tabhost_layout_indicator, tabWidget, false);
		PQDTypefaceFontTextView title = (PQDTypefaceFontTextView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_icon);
		icon.setImageResource(drawableId);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	/**
	 * drawableId starts as the application icon, which is what a type-0 web tab shows until its
	 * remote image loads.
	 */
	private void addTabEx(PQDStartUpTabbar_apps tabInfo) {
		int drawableId = R.drawable.activity_tabhost_layout_application;
		if (1 == tabInfo.getType()) {
			Class<?> c = null;
			if (PQDConstant.TAB_DEFAULT_URI_NEWS.equals(tabInfo.getUrl())) {
				c = PQDNewsActivity.class;
				drawableId = R.drawable.activity_tabhost_layout_new;
			} else if (PQDConstant.TAB_DEFAULT_URI_NEWSPAPER.equals(tabInfo.getUrl())) {
				c = PQDReadNewspaperActivity.class;
				drawableId = R.drawable.activity_tabhost_layout_newspaper;
			} else if (PQDConstant.TAB_DEFAULT_URI_SERVICE.equals(tabInfo.getUrl())) {
				c = PQDFindServiceActivity.class;
				drawableId = R.drawable.activity_tabhost_layout_application;
			} else if (PQDConstant.TAB_DEFAULT_URI_READING.equals(tabInfo.getUrl())) {
				c = PQDReadingActivity.class;
				drawableId = R.drawable.activity_tabhost_layout_reading;
			} else if (PQDConstant.TAB_DEFAULT_URI_SURROND.equals(tabInfo.getUrl())) {
				c = PQDSurroundActivity.class;
				drawableId = R.drawable.activity_tabhost_layout_circle;
			}
			if (c != null) {
				Intent intent = new Intent(this, c);
				// The tag is the configured name, which also becomes the title text.
				TabHost.TabSpec spec = tabHost.newTabSpec(tabInfo.getName());
				View tabIndicator = LayoutInflater.from(this).inflate(R.layout.activity_tabhost_layout_indicator, tabWidget, false);
				PQDTypefaceFontTextView title = (PQDTypefaceFontTextView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_title);
				title.setText(tabInfo.getName());
				ImageView icon = (ImageView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_icon);
				icon.setImageResource(drawableId);
				// These four appends run together with the addTab below, which keeps the lists
				// aligned index for index with the tab host.
				tabIconList.add(icon);
				tabInfoList.add(tabInfo);
				tabIDList.add(drawableId);
				textViewList.add(title);
				// A new FinalBitmap shows drawableId as the loading image while the remote
				// unselected icon, image[0], is fetched. With no images, the local drawable stays.
				if(tabInfo.getImage().length>=1){
					FinalBitmap fb = FinalBitmap.create(this);
					fb.configLoadingImage(drawableId);
					fb.display(icon, tabInfo.getImage()[0]);
				}
				spec.setIndicator(tabIndicator);
				spec.setContent(intent);
				tabHost.addTab(spec);
			}
		} else if (tabInfo.getType() == 0) {
			Class<?> c = PQDTabModuleWebActivity.class;
			Intent intent = new Intent(this, c);
			// PQDTabModuleWebActivity receives the page address and the title as the extras "URL"
			// and "TITLE".
			intent.putExtra("URL", tabInfo.getUrl());
			intent.putExtra("TITLE", tabInfo.getName());
			TabHost.TabSpec spec = tabHost.newTabSpec(tabInfo.getName());
			View tabIndicator = LayoutInflater.from(this).inflate(R.layout.activity_tabhost_layout_indicator, tabWidget, false);
			PQDTypefaceFontTextView title = (PQDTypefaceFontTextView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_title);
			title.setText(tabInfo.getName());
			ImageView icon = (ImageView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_icon);
			icon.setImageResource(drawableId);
			tabIconList.add(icon);
			tabInfoList.add(tabInfo);
			// This is the same drawable as drawableId on this path.
			tabIDList.add(R.drawable.activity_tabhost_layout_application);
			textViewList.add(title);
			if(tabInfo.getImage().length>=1){
				FinalBitmap fb = FinalBitmap.create(this);
				fb.configLoadingImage(drawableId);
				fb.display(icon, tabInfo.getImage()[0]);
			}
			spec.setIndicator(tabIndicator);
			spec.setContent(intent);
			tabHost.addTab(spec);
		}
	}

	/**
	 * Set in onCreate and configured once by initWebDialogPara.
	 */
	WebView wv;

	// 初始化webview的参数
	public void initWebDialogPara() {
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setDefaultTextEncodingName("UTF-8");
		// 0 is a fully transparent ARGB colour, so whatever lies behind the WebView shows through.
		wv.setBackgroundColor(0);
		// Pages in this WebView can call the bridge under the name BaseJSInterface; the bridge is
		// built with this activity and the view.
		wv.addJavascriptInterface(new WebBaseInterfaceforJS(this, wv), "BaseJSInterface"); // 添加js调用接口
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
