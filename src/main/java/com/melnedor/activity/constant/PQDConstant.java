/*
 * Process-wide shared state kept in public static fields: tab URIs and names, header key names,
 * typefaces, counters, screen size, adapters, channel lists and sharing text. No field is final,
 * so any code can reassign them. The maps and lists are plain HashMap and ArrayList with no
 * synchronization, so they should be changed from one thread. Values set at runtime are lost when
 * the process ends.
 */
package com.melnedor.activity.constant;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;

import com.melnedor.activity.adapters.PQDBoardHotAdapter;
import com.melnedor.activity.adapters.PQDReadingListAdapter;
import com.melnedor.activity.adapters.PQDReadingPersonAdapter;
import com.melnedor.activity.adapters.PQDReadingPlazaListAdapter;
import com.melnedor.activity.adapters.PQDRecommendActicleAdapter;
import com.melnedor.activity.analytic.PQDReadingPersonRootModel;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PQDConstant {

	public static String YOUZAN_USERAGENT = "kdtunion_zhangshangqingdao";

	/**
	 * Each tab URI lines up with the tab name of the same suffix below: news, newspaper, service,
	 * reading and surround.
	 */
	public static String TAB_DEFAULT_URI_NEWS = "zsqd://news";
	public static String TAB_DEFAULT_URI_NEWSPAPER = "zsqd://newspaper";
	public static String TAB_DEFAULT_URI_SERVICE = "zsqd://service";
	public static String TAB_DEFAULT_URI_READING = "zsqd://reading";
	public static String TAB_DEFAULT_URI_SURROND = "zsqd://surround";

	public static String TAB_DEF_NAME_NEWS = "读新闻";
	public static String TAB_DEF_NAME_NEWSPAPER = "看报纸";
	public static String TAB_DEF_NAME_SERVICE = "找服务";
	public static String TAB_DEF_NAME_READING = "爱阅读";
	public static String TAB_DEF_NAME_SURROND = "寻周边";

	public static String UMENG_TAG_V5 = "zsqdv5";

	/**
	 * Only key names are held here; no values are attached to them in this class.
	 */
	public static String HEADER_KEY_APPNAME = "appname";
	public static String HEADER_KEY_PLATFORM = "platform";
	public static String HEADER_KEY_OSVERSION = "osversion";
	public static String HEADER_KEY_MODEL = "model";
	public static String HEADER_KEY_APP_VERSION = "appversion";
	public static String HEADER_KEY_UUID = "uuid";
	public static String HEADER_KEY_USER_ID = "userid";
	public static String HEADER_KEY_AUTHORIZATION = "authorization";
	public static String HEADER_KEY_NET_WORK = "network";
	public static String HEADER_KEY_LAT = "lat";
	public static String HEADER_KEY_LONG = "lng";
	public static String HEADER_KEY_SIGN = "sign";

	/**
	 * Null until assigned elsewhere; reading them before that gives null.
	 */
	public static Typeface hFontFace;
	public static Typeface yFontFace;
	public static FinalBitmap finalBitmap;

	public static Map<String, String> COUNT_NUM_NEWS = new HashMap<String, String>();
	public static Map<String, String> COUNT_NUM_READ = new HashMap<String, String>();
	public static Map<String, String> COUNT_NUM_SURROND = new HashMap<String, String>();
	public static Map<String, String> COUNT_NUM_READ_SINGLE = new HashMap<String, String>();

	public static String SaveFile = "";
	/**
	 * 报纸刷新值
	 */
	public static Boolean ReadingRefreshValue = false;

	/**
	 * Zero until the screen size is stored, so sizes computed from them before that are zero.
	 */
	public static int iScreenWidth = 0;
	public static int iScreenHeight = 0;

	public static PQDReadingListAdapter readingAdapter;
	public static PQDReadingPersonAdapter readingPersonAdapter;
	public static PQDReadingPersonRootModel readRootModel;
	public static PQDReadingPlazaListAdapter plazalistAdapter;
	public static PQDRecommendActicleAdapter reArticleAdapter;
	public static PQDBoardHotAdapter boardhotAdapter;

	/**
	 * Shared fragment list; its entries stay for the life of the process unless removed.
	 */
	public static ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * 收藏标识
	 */
	public static ArrayList<Integer> MyCollectionList = new ArrayList<Integer>();

	/**
	 * 置弹出框刷新值
	 */
	public static int iPQDPublishedActivity = 0;
	/**
	 * 进度和提示
	 */
	public static HashMap<String, String> iTitleMessageHashMap = new HashMap<String, String>();

	/**
	 * 新闻分类id
	 */
	public static HashMap<String, String> newsChannelCatgoryIDList = new HashMap<String, String>();
	/**
	 * 新闻分类标题提示
	 */
	public static HashMap<String, String> newsChannelHintList = new HashMap<String, String>();
	/**
	 * 新闻分类模板
	 */
	public static HashMap<String, String> newsChannelTemplateList = new HashMap<String, String>();
	/**
	 * 分享URL
	 */
	public static String ShareImageUrl = "";

	public static String ShareTitleString = "给高品质生活的你，推荐下『掌上青岛』这个APP，第一时间贴身为您服务";

	public static String ShareContent = "给高品质生活的你，推荐下『掌上青岛』这个APP，第一时间贴身为您服务";

	public static String ShareLinkUrl = "https://www.baidu.com/";

	/**
	 * Null until a screenshot bitmap is stored.
	 */
	public static Bitmap ShareCutscreen = null;
	/**
	 * 拆线分类标题文字
	 */
	public static ArrayList<String> newsChannelTitleList = new ArrayList<String>();

	/**
	 * 用户选择频道的列表
	 */
	public static ArrayList<String> userChannelList = new ArrayList<String>();

	/**
	 * 所有频道列表
	 */
	public static ArrayList<String> iPQDAllChanelLists = new ArrayList<String>();

	/**
	 * One-shot flag read by PQDBaseFragment.setMarginTop. 0 means the container height has not
	 * been enlarged yet; it becomes 1 after the first enlargement, and no code here resets it.
	 */
	public static int activity_new_layout_all_LinearLayout_height = 0;
	/**
	 * 控制拖动或者编辑之中
	 */
	public static boolean isMove = false;

	/**
	 * Three string-to-string maps for the picture pager, one each for ids, types and urls.
	 */
	public static Map<String, String> picPagerIds = new HashMap<String, String>();
	public static Map<String, String> picPagerTypes = new HashMap<String, String>();
	public static Map<String, String> picPagerUrls = new HashMap<String, String>();
	/**
	 * 拆线频道计数
	 */
	public static int PQDChannelCount = 0;

	public static String SlideSwitchPushValueString = "";

	public static String UmengPushValue = "";

	public static String PhoneNumber = "";
	public static String SMS = "";
	public static String PQDRegisteredMessage = "";

	public static String IMG_URl = "";

	/**
	 * Starts false; nothing in this class sets it.
	 */
	public static boolean appIsOpen = false;
}
