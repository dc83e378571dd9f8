/*
 * Holds the app's shared configuration and state as public static fields: picture and channel
 * request codes, preference store names, endpoint URL prefixes built from ROOT, JSON key lists,
 * and mutable slots for screen size, page counters, login details, adapters and views. No method
 * is defined, so any class in the process that reads or writes a field works on the one copy held
 * here. Most URLs end in an open query parameter such as "page=" or "tel=". The caller appends a
 * value and then the matching TwoPart, ThreePart or FourPart fragment, in that order. Every
 * ROOT-based string is built once, when the class is first loaded.
 */
package com.melnedor.constant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.adapters.POQDMyInformationAdapter;
import com.melnedor.adapters.POQDSubscribeAdapter;
import com.melnedor.adapters.POQDSubscribeListAdapter;
import com.melnedor.activity.analytic.PQDLocalNewsModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.activity.utils.PQDLocalMemory;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends Activity but overrides no lifecycle method; every member is static, so it is used
 * through the class name and not through an instance.
 */
public class POQDConstant extends Activity {

	/**
	 * TAKE_PICTURE (0) and CHOOSE_PICTURE (1) tell the two picture sources apart, so they must
	 * stay distinct.
	 */
	public static final int TAKE_PICTURE = 0;
	
	public static final int CHOOSE_PICTURE = 1;
	

	// SharedPreferences存储
	public final static String SETTING_INFOS = "qdqss_info";
    /**
     * A separate store name from SETTING_INFOS, so values saved under one name cannot be read back
     * under the other.
     */
    public final static String USER_INFO = "qdqss";
	
    /**
     * A compile-time constant, so any branch guarded by it is compiled as always taken while it is
     * true.
     */
    public static final boolean LOGPRINTLN = true;
    
    /**
     * CHANNELREQUEST (1) and CHANNELRESULT (10) form a request/result code pair.
     */
    public static final int CHANNELREQUEST = 1;
    public static final int CHANNELRESULT = 10;
    // Host root of every URL below; tests point it at the stand-in server (host kept as the first path part).
    public static String ROOT = System.getProperty("melnedor.poqd.root", "http://");
    
  //频道的名称
    public static String[] POQDChanelArray ;
    /**
     * These lists start empty and keep whatever is added, while the two String[] fields stay null
     * until assigned, so readers of the arrays must handle null.
     */
    public static ArrayList<String> POQChanelList = new ArrayList<String>();
    public static ArrayList<String> POQChanelLists = new ArrayList<String>();
    public static ArrayList<String> POQDOtherChanelLists = new ArrayList<String>();
    public static ArrayList<String> POQDAllChanelLists = new ArrayList<String>();
    public static String[] POQDAllChanelArray ;
    
    public static String POQDHeadlinesResultString = "";
    /**
     * Key names for the common response wrapper; if they are read by index, reordering them
     * changes which key each index means.
     */
    public static String[] PublicInterfaceLabel = {"error","data","datatype","datacontent","imgurl"};
    public static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    
    public static String SaveFile = "";
	public static final String IMAGE_CACHE_PATH = "ImageCache";
	
	
	/**
	 * Screen sizes and item width default to 0 until assigned, so any division or layout that uses
	 * them before that gets 0 or divides by zero.
	 */
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
	public static int POQItemWidth = 0;
	
	/**
	 * Thresholds for a swipe: speed at least 1000 and travel at least 200, in whatever units the
	 * gesture code compares them against.
	 */
	public static final int MINVELOCITY = 1000;
	public static final int VERTICALMINDISTANCE = 200;
	
	/**
	 * Starts and ends with "/", so it can follow a storage root directly, and a file name can
	 * follow it directly.
	 */
	public static final String CACHEPATH = "/Android/data/smzdm/cache/";
	
	public static ArrayList<String> SUBIDLIST = new ArrayList<String>();
	
	public static PQDLocalMemory localMemory = new PQDLocalMemory();
	
	public static int OneItemCount = 0;
	/**
	 * OneItemALLCount and TwoItemALLCount have no initializer, so as static ints they also start
	 * at 0.
	 */
	public static int OneItemALLCount;
	public static int TwoItemCount = 0;
	public static int TwoItemALLCount;
	
	/**
	 * Boxed Boolean, so assigning null is possible, and unboxing null in a condition throws
	 * NullPointerException.
	 */
	public static Boolean AsyncTaskRefresh = false;
	public static Boolean AdapterRefresh = false;
	public static int[] Post_cart;
	
	public static String LOCALIPADDRESS = "";
	
	/**
	 * get on a missing key returns null, and assigning that to an int unboxes it and throws
	 * NullPointerException, so callers need containsKey or a null check.
	 */
	public static Map<String, Integer> PageHashMap = new HashMap<String, Integer>();
	public static Map<String, Integer> MyCollectMap = new HashMap<String, Integer>();
	public static Map<String, Integer> ViewPagerCountMap = new HashMap<String, Integer>();
	public static Map<String, String> TitleMessageHashMap = new HashMap<String, String>();
	
	public static List<POQDLocalListAdapter> ListAdapter = new ArrayList<POQDLocalListAdapter>();
	public static Bitmap BidBitmap;
	public static boolean isMove = false;
	public static Context CONTEXT;
	
	public static String WelcomelInterfaceUrl = "";
	public static LinearLayout horizontalScrollView_item_LinearLayout;
	public static PopupWindow popuwindows;
	
	public static String LoginNewsID = "";
	
	public static String ColumnsNameString;

	public static String MAllLoginUrl;
	public static FinalBitmap finalBitmap;
	
	
	
	public static final String LIVE_SHARE_URL = ROOT + "wx.citynews.example/zhibo/zhibo.aspx?category=";
	
	/*
	 *  分类新闻接口
	 * */
	public static final String ClassifiedNewsUrl = ROOT + "v4.citynews.example/api/cart.ashx?action=list&category=1-24-&version=411";
	
	/**
	 * Keys for each category entry from ClassifiedNewsUrl.
	 */
	public static String[] ClassifiedNewsLbel = {"id","cname","corder","isshow"};
	

	/*
	 * 新闻页面接口
	 * */
	public static final String POQDNewsListUrl = ROOT + "v4.citynews.example/api/posts.ashx?action=list&per=20&page=";
	//图集接口
	public final static String NEWS_TUJI_URL = ROOT + "v4.citynews.example/api/posts_tuji.ashx?action=list&per=20&page=1&category=";
	//直播ID接口
	public static final String POQDLiveActivityIDUrl = "&category=直播";
	
	//直播标题页面点击之后的URL
	public final static String LIVE_URL_FINAL = ROOT + "wx.citynews.example/zhibo/reply.ashx?action=list&per=20&page=1&category=";
	
	/*
	 * 广告轮播新闻id
	 * */
	public static String[] ViewPagerNewsID;
	/**
	 * Null until assigned; nothing here sizes them.
	 */
	public static String[] ADViewPagerNewsID;
	public static String[] POQDPIcDetailsTitleStrings;
	public static String[] POQDPIcDetailsTujiStrings;
	
	
    public static POQDPicsInterfaceModel oneLayerModel;
    public static String POQDSUBCHANGE = "";
	//新闻类别接口
	public static String[] POQDNewsADModelLabel = {"post_id","post_adimg","post_title","post_time","post_list_style"};
	/**
	 * Differs from POQDNewsADModelLabel only in the image key, post_bnnerimg against post_adimg,
	 * so each model reads its own image field.
	 */
	public static String[] POQDNewsBaseModeLabel = {"post_id","post_bnnerimg","post_title","post_time","post_list_style"};

	//新闻类别接口
	public static String[] POQDNewsListViewModeLabel = {"post_id","post_img","post_title","post_describe","post_time","post_list_style","post_type","post_tip","post_imgs"};
	//专题接口
	public static final String POQDSpecialTopicsUrl = ROOT + "v4.citynews.example/api/posts.ashx?action=list&per=20&page=";
	/**
	 * Appended after a page number. For example, POQDNewsListUrl + "2" + "&category=" + an id
	 * gives "...&page=2&category=" followed by that id.
	 */
	public static String POQDNewsTwoPartUrl = "&category=";
	public static String POQDSpecialTopicsID = "";
	public static final String POQDSpecialTopics = "专题";
	
	/**
	 * Six editable tab titles. A final array such as POQDAllTitle fixes only the reference, so its
	 * elements can still be replaced.
	 */
	public static String[] POQHorizontalScrollViewTitle = {"头条","本地","热读","时事","教育","房产"};
	public static final String[] POQDAllTitle = {"头条","时事","图片","娱乐","体育"};
	public static String[] QDMPOSTCART = {"图集","专题","直播","视频","投票","广告","活动","调查","独家","维权","最新"};
	/**
	 * Ends at "page=". The live category is added after it with POQDLiveActivityIDUrl, which
	 * already starts with "&".
	 */
	public static final String POQDLiveActivityUrl = ROOT + "mobile.citynews.example/new2014/posts.ashx?action=list&per=20&page=";
	public static String[] POQDPreferencesSubscribeMessage = {"添加订阅","添加订阅条目","添加订阅列表"};
	
	
	public static String UmengPushValue = "";
	/*
	 *ListViewAdapter
	 *新闻 列表
	 * */
	public static BaseAdapter mAdapetr;
	/**
	 * Adapter slots are null until a screen stores one, and they keep that adapter until it is
	 * overwritten.
	 */
	public static POQDLocalListAdapter mCarListAdapter;
	public static POQDLocalListAdapter mLocalListAdapetr;
	public static POQDLocalListAdapter mLandListAdapter;
	public static BaseAdapter mPicsListAdapter;
	public static POQDSubscribeListAdapter mSubscribeListAdapetr;
	public static POQDSubscribeListAdapter rSubscribeListAdapter;
	public static BaseAdapter LiveListAdapter;
	public static BaseAdapter EntertainmentListAdapter;
	public static BaseAdapter EventsListAdapter;
	public static BaseAdapter SportsListAdapter;
	public static BaseAdapter POQDSpecialTopicsAdapter;
	public static POQDSubscribeAdapter POQDSubscribeAdapter;
	public static BaseAdapter POQDRecommendedAdapter;
	public static POQDMyInformationAdapter myInformationAdapter;
	public static BaseAdapter addSubscribeListAdapter;
	
	public static String UmengLivePushValue = "";
	/*
	 *
	 * 本地,时事  哪一页的标识
	 * */
	public static int NewsLocalpager = 1;
	/**
	 * Page counters start at 1, so the first request asks for page 1.
	 */
	public static int LandNewsLandPage = 1;
	public static int CarNewsLandPage = 1;
	public static int PictureListPage = 1;
	//数据传输对象
	public static List<PQDLocalNewsModel> mLocalNewsModelList ; 
	/**
	 * One shared Gson instance, created at class load, for every caller.
	 */
	public static Gson gson = new Gson();
	
	/**
	 * Share fields start as null, not "", so a caller concatenating one before it is set gets the
	 * text "null".
	 */
	public static String ShareContent;
	public static String ShareImageUrl;
	public static String ShareLinkUrl;
	public static String ShareTitleString;
	
	public static Button LiveButton;
	
	public static int adImgCount = 0;
	
	public static ImageView BidImageView;
	
	public static Button FailueButton;
	
	/**
	 * Build as prefix + user id + myCollectTwoPartUrlString + item id. For user 7 and item 42 that
	 * ends "...user_id=7&inf_id=42".
	 */
	public static String myCollectOnePartUrlString = ROOT + "v4.citynews.example/api/user_collection.ashx?action=add&user_id=";
	public static String myCollectTwoPartUrlString = "&inf_id=";
	/**
	 * Each module string already starts with "&category=" and a fixed number, so it is appended
	 * straight after a page value.
	 */
	public static String POQDPictureModuleIDUrl = "&category=677";
	public static String POQDEventsModuleIDUrl = "&category=675";
	public static String POQDEntertainmentModuleIDUrl = "&category=797";
	public static String POQDSportsModuleIDUrl = "&category=2103";
	
	/**
	 * POQDApplicationUrl carries no query, while POQDApplicationStartUrl ends at "id=" for an
	 * appended id.
	 */
	public static String POQDApplicationUrl = ROOT + "v4.citynews.example/api/apply.ashx";
	public static String POQDApplicationStartUrl = ROOT + "vs.feedhub.example/repurl/repapply.aspx?id=";
	
	public static String[] SubscribeListMessage = {"我的订阅","推荐订阅"};
	public static String POQDRecommendSubscriptionUrl = ROOT + "api.feedhub.example/Api/subscribetj.ashx?pageSize=10&pageIndex=";
	
	/**
	 * Build as prefix + tenant id + POQDMySubscriptionTwoPartUrl + page index, which gives
	 * "...tenantId=T&pageSize=15&pageIndex=N".
	 */
	public static String POQDMySubscriptionUrl = ROOT + "api.feedhub.example/Api/mysubscribe.ashx?tenantId=";
	public static String POQDMySubscriptionTwoPartUrl = "&pageSize=15&pageIndex=";
	
	//订阅地址
	public static String POQDBaseSubscriptionUrls = ROOT + "dy.feedhub.example";
	
	public static String POQDSubscribeAuthorWorkList = ROOT + "dy.feedhub.example/Interface/Author/index.php?tenantId=";
	
	
	public static String POQDAddSubscriptionUrl = ROOT + "api.feedhub.example/Api/subscribelist.ashx?pageSize=15&pageIndex=";
	
	public static String POQDAddSubscribe = "添加订阅";
	
	public static String POQDAuthorChannelListUrl = ROOT + "api.feedhub.example/api/subscribe/sublist.html?id=";

	/**
	 * Ends with "/", so a relative path is appended without a separator.
	 */
	public static String POQDSharePictureDetailsUrl = ROOT + "dy.feedhub.example/";
	public static String POQDDetailsUrl = ROOT + "dy.feedhub.example/Interface/wap/tenantShow/?id=";
	
	public static String POQDLiveName = "直播";
	
	//作者分类列表
	public static String POQDAuthorClassificationList = "作者分类列表";
	public static Boolean MediaPlayer_play = false;
	
	
	/**
	 * Six menu rows in display order; a position-based click handler depends on this order.
	 */
	public static String[] POQDMyListMessageItem = {"我的消息","推送开关","我的收藏","清除缓存","意见反馈","关于我们"};
	public static String POQDWeatherUrlString = ROOT + "v4.citynews.example/api/weather/weather.ashx?action=list";
	public static String POQDMyMessageUrlString = ROOT + "v4.citynews.example/api/pub/about.ashx?db=青岛";
	public static String POQDMyPushMessageUrlString = ROOT + "push.bz/api/list.ashx?action=list&per=20&aid=1&page=";
	/**
	 * Build as prefix + page + POQDMyCollectionUrlStringTwoPart + user id; the page size is fixed
	 * at 20.
	 */
	public static String POQDMyCollectionUrlStringOnePart = ROOT + "v4.citynews.example/api/user_collection.ashx?per=20&action=list&page=";
	public static String POQDMyCollectionUrlStringTwoPart = "&user_id=";
	/**
	 * Build as prefix + phone + POQDFeedBackUrlStringTwoPart + text. Values are joined as they
	 * are, so no encoding happens here.
	 */
	public static String POQDFeedBackUrlStringOnePart = ROOT + "v4.citynews.example/api/feedback.ashx?action=add&tel=";
	public static String POQDFeedBackUrlStringTwoPart = "&con=";
	public static String POQDSignUrlString = ROOT + "v4.citynews.example/api/user.ashx?action=sign&user_id=";
	
	/*
	 * 推广员模块
	 * */
	public static String[] RecommendedMessage = {"推广员","我的推广"};
	/**
	 * Promoter endpoints each end at "tel=". The save calls then append "&token=" or "&code=" with
	 * their second value.
	 */
	public static String POQDVerificationCodeUrlString = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=sms&tel=";
	public static String POQDRecommendedSaveOnePartUrlString = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=add_user&i=20&tel=";
	public static String POQDRecommendedSaveTwoPartUrlString = "&token=";
	public static String POQDMyRecommendedSaveOnePartUrlString = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=add_tgr&tel=";
	public static String POQDMyRecommendedSaveTwoPartUrlString = "&code=";
	public static String POQDGetUserRecommendedNum = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=n_tgr&tel=";
	public static String RecommendedNum = "";
	/**Device Number*/
	public static String DEVICE_ID = "";
	/**App Version*/
	public static String VERSION = "";
	public static String DEVICE_HAVE = "";
	public static String POQDDEVICE_IDJudgeUrl = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=token&token=";
	/**
	 * Update check: prefix + "&token=" + token + "&appversion=" + app version + "&version=" +
	 * version, in the order of the Part strings below.
	 */
	public static String POQDUpdateUrlOnePartString = ROOT + "push.bz/apns.ashx?appid=YOUR_PUSH_APP_ID";
	
	public static String POQDUpdateUrlTwoPartString = "&token=";
	public static String POQDUpdateUrlThreePartString = "&appversion=";
	public static String POQDUpdateUrlFourPartString = "&version=";
	
	public static String POQDRecommendedUrlString = ROOT + "v4.citynews.example/api/tuiguang.ashx?action=saoma&tel=";
	
	/**
	 * Ends with "?", so the first appended parameter needs no leading "&". LoginUrl is the same
	 * string.
	 */
	public static String USER_REGISTER_URL = ROOT + "v4.citynews.example/api/login.ashx?";
	/**
	 * Build as prefix + comment text + "&post_id=" + post id + "&user_id=" + user id.
	 */
	public static String USER_COMMENTONEPART = ROOT + "v4.citynews.example/api/comments.ashx?action=add&comment_content=";
	public static String USER_COMMENTTWOPART = "&post_id=";
	public static String USER_COMMENTHREEPART = "&user_id=";
	
	public static String NEWSCOMMENTLISTURLString = ROOT + "v4.citynews.example/api/comments.ashx?action=list&per=20&page=";
	
	
	public static String IMG_URl = "";
	
	
	public static String[] QDMBidMessage = {"提交按钮","添加图片"};
	public static String[] QDMBidPopupwindow = {"相册","拍照","取消","爆料图片"};
	public static String LoginPass = "";
	public static String LoginHeadUrl = "";
	public static String Integral = "";
	/**
	 * Login state is kept as the text "false" or "true", so checks compare strings and not
	 * booleans.
	 */
	public static String LoginBoolean = "false";
	public static String LoginUserName = "";
	public static String LoginUserID = "";
	/**
	 * Both start with "&", so they go after at least one earlier parameter on LoginUrl.
	 */
	public static String User_Pass = "&user_pass=";
	public static String User_Email = "&user_email=";
	public static String LoginUrl = ROOT + "v4.citynews.example/api/login.ashx?";
	public static String QDMBidUploadUrl = ROOT + "mobile.citynews.example/new2014/baoliao.ashx?";
	
	public static String SlideSwitchPushValueString = "";
	/**
	 * A separate field from VERSION, which starts as "", even though the names differ only in
	 * case.
	 */
	public static String Version = "4.0.0";
	public static String WelcomeImageUrl = ROOT + "v4.citynews.example/api/ad_start.ashx";
	public static String[] QDMSubscribeListMessage = {"本地","资讯","时事","教育","直播","掌上市情"};
	/**
	 * The first label has no "&", so it follows a "?". WelcomeImageUrl ends without one, so a
	 * caller adds "?" before "pictype=", then value, "&phoneno=", value, and so on.
	 */
	public static String[] WelcomeImageUrlLabel = {"pictype=","&phoneno=","&phoneguid=","&phoneverson=","&appverson="};
	public static String[] WelcomeImageMessage = {"320_320"};
	/**
	 * Keys read from the welcome response; zipurl and the update fields sit beside startpic in one
	 * object.
	 */
	public static String[] WelcomeInterfaceReturnLabel = {"startpic","ischange","updatestate","updatetitle","updatecontent","zipurl"};
	
}
