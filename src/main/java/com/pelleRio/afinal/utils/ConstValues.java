/*
 * Holds the fixed strings and numbers that other code uses as server addresses, request parameter
 * names, JSON field names and keys for saved settings. The top-level constants cover addresses,
 * request parameters and paging sizes. Each nested class gathers the field names of one kind of
 * JSON record or one group of saved values. Every member is a static final compile-time constant,
 * so Java copies its value into each class that reads it, and a changed value takes effect only in
 * classes that are recompiled. The same string, such as "id" or "tel", can appear under several
 * names because the nested classes match different records.
 */
package com.pelleRio.afinal.utils;

public class ConstValues {
	
	public static final String SERVER_URL_SUBMITLOGIN="http://push.bz/apns.ashx";
	public static final String SERVER_APPID_SUBMITLOGIN="YOUR_PUSH_APP_ID";
	public static final String SERVER_VER_TXT = "http://app.updates.example/d/ver.txt";
	/**
	 * These are key names spelled exactly as shown. Saved data written under them is found again
	 * only if the spelling stays unchanged, so they must not be corrected.
	 */
	public static final String FRIST_USE="fristUse";
	public static final String FRIST_USE_CODE="fristUse_code";
	
	public static final String NEWS_TYPE_NAME="newslist";//参数标识 资讯列表
	public static final String PIC_TYPE_NAME="tujilist"; //参数标识 图集
	public static final String PIC_DETAIL_TYPE_NAME="photolist";//参数标识 图集已阅
	
	public static final String DOWNLOAD_ROOT_PATH_NAME="qdqss_down_file";//下载及文件存储根目录
	
	public static final String PARAMETER_USER_NAME = "username";//用户名参数
	public static final String PASSWORD = "password";//密码参数
	public static final String PASSWORD_OLD = "password_old";//旧密码参数
	public static final String PARAMETER_GLOBAL="a";//资讯全局参数
	public static final String PARAMETER_KEY="key";//资讯全局参数 关键字key
	/**
	 * Unlike its neighbours, this holds a whole request path with a query rather than a bare
	 * parameter name. Its per=20 and page=1 ask for a first page of 20 items, the same count as
	 * PAGE_SIZE below, so the two values go together.
	 */
	public static final String PARAMETER_TYPE="posts.ashx?action=list&per=20&page=1&category=本地";//资讯全局参数 资讯类型
	public static final String PARAMETER_PID_TYPE="type";//资讯全局参数 资讯类型
	public static final String PARAMETER_PAGECOUNT="pid";//资讯全局参数 页参数
	public static final String PARAMETER_ID="id";//资讯新闻ID
	public static final String PARAMETER_CID="cid";//资讯新闻的评论内容ID
	/**
	 * According to the comments, this speed and VERTICALMINDISTANCE below are the minimum values
	 * at which a swipe-to-load gesture is detected. Raising either one makes slower or shorter
	 * swipes be ignored.
	 */
	public static final int MINVELOCITY = 1000;//滑动加载时最小可检测的速度
	public static final int PAGE_SIZE=20;//资讯列表每页条数
	/**
	 * This size is kept apart from PAGE_SIZE, so the viewed-gallery record count (10) can change
	 * without changing the news page size (20).
	 */
	public static final int POTO_PAGE_SIZE=10;//图集已阅记录条数
	
	public static final int VERTICALMINDISTANCE = 100;//滑动加载布局最小检测距离
	public static final String PARAMETER_NAME = "param";//参数标识
	public static final String PARAMETER_BIT4 = "bit4";//参数标识
	
	/**
	 * UPDATE_GROUP_NAME names the saved group, and the other five are keys inside it for the
	 * result of a version check.
	 */
	public static final class UpdateValue{
		public static final String UPDATE_GROUP_NAME="update_value";//组
		public static final String NAME="verName";//软件版本名
		public static final String CODE="verCode";//软件版本代码
		public static final String CONTENT="content";//软件版本更新内容
		public static final String IS_HAVE_NEW="isnew";//是否大于当前版本
		public static final String DOWNLOAD_PATH="apkname";//更新包下载名
	}
	public static final class RightMenu{
		public static final String RIGHT_SERVER_PATH="http://menu.cityapp.example/update/rightMenu.txt";//右侧菜单路径
		public static final String NAME="name";//菜单名称
		public static final String ID="id";//菜单ID
		public static final String PIC="pic";//图标地址
		public static final String TYPE="type";//菜单类型
		public static final String LINK="link";//菜单链接
	}
	
	/**
	 * Most keys here are kept very short, down to one letter, and must match the stored data
	 * exactly. CARD_TEL and MMS_TEL are both "tel", so they stay apart only when they are read
	 * from different records.
	 */
	public static final class jsonCloudEditValue{
		public static final String TYPE="t";
		public static final String CARD_NAME="name";
		public static final String CARD_ZHIWU="z";
		public static final String CARD_DANWEI="d";
		public static final String CARD_MAIL="mail";
		public static final String CARD_TEL="tel";
		public static final String CARD_ADDRESS="address";
		public static final String CARD_QQ="qq";
		public static final String CARD_WEIBO="weibo";
		
		public static final String CARD_URL="url";
		
		public static final String WALK_TITLE="title";
		public static final String WALK_REMARK="remark";
		/**
		 * This value is "addressW", not "address", so it does not clash with CARD_ADDRESS in the
		 * same class.
		 */
		public static final String WALK_ADDRESS="addressW";
		public static final String WALK_START_DAY="s_d";
		public static final String WALK_START_TIME="s_t";
		public static final String WALK_END_DAY="e_d";
		public static final String WALK_END_TIME="e_t";
		public static final String WALK_ALL_FLAG="f";
		
		public static final String MMS_TEL="tel";
		public static final String MMS_CONTENT="content";
		
		public static final String OTHER="o";
	}
	public static final class jsonCloudCodeValue{
		public static final String CLOUD="cloud";
		public static final String ID="id";
		public static final String NAME="name";
		public static final String REMARK="remark";
		public static final String INFO="info";
		public static final String CODE_NAME="code_name";
		public static final String IMAGE_NAME="image_name";
		public static final String LOOK_FLAG="look_flag";
		public static final String EDIT_FLAG="edit_flag";
		public static final String NEED_PWD_FLAG="need_pwd_flag";
		public static final String PWD_LOOK="password_look";
		public static final String PWD_EDIT="password_edit";
		public static final String TYPE="type";
	}
	/**
	 * SHOP is "shop_id" and SHOP_ID is "id". These are two separate fields, and swapping them
	 * would read the wrong value.
	 */
	public static final class jsonShopCodeValue{
		public static final String SHOP="shop_id";
		public static final String SHOP_NAME="name";
		public static final String SHOP_LINK="link_address";
		public static final String SHOP_TYPE="link_type";
		public static final String SHOP_IMAGE="image_name";
		public static final String SHOP_ID="id";
	}
	public static final class jsonQrCodeValue{
		/**
		 * The QR fields reuse lottery_ keys for the id, type and address, while the user and
		 * device fields use their own names.
		 */
		public static final String QRCODE_ID="lottery_id";
		public static final String QRCODE_SUB_ID="sub";
		public static final String QRCODE_TYPE="lottery_type";
		public static final String QRCODE_LINK="lottery_address";
		public static final String QRCODE_USER_VER="app_ver";
		public static final String QRCODE_USER_ADDRESS="device_address";
		public static final String QRCODE_USER_DEVICEID="device_id";
		public static final String QRCODE_USER_NAME="user_name";
		public static final String QRCODE_USER_TEL="device_tel";
		public static final String QRCODE_COUNT="count";
		public static final String QRCODE_ERROR="error";
		public static final String QRCODE_MESSAGE="message";
		public static final String QRCODE_MESSAGE_CONTENT="message_content";
		public static final String QRCODE_ADD_USER_FLAG="userFlag";
		public static final String QRCODE_SYS_TYPE="sys_type";
	}
	public static final class jsonLotteryValue{
		public static final String LOTTERY_ID="id";
		public static final String LOTTERY_NAME="name";
		public static final String LOTTERY_SUB_NAME="subname";
		public static final String LOTTERY_CREATE_DATE="create_date";
		public static final String LOTTERY_START_RECEIVE_DATE="start_receive_date";
		public static final String LOTTERY_END_RECEIVE_DATE="end_receive_date";
		public static final String LOTTERY_RECEIVE_ADDRESS="receive_address";
		public static final String LOTTERY_RECEIVE_FLAG="received_flag";
		
	}
	public static final class settingValue{
		/**
		 * LOCAL_GROUP_NAME names the saved settings group, and the other string keys in this class
		 * are entries within it.
		 */
		public static final String LOCAL_GROUP_NAME="set_local";//设置本地保存组
		public static final String LOCAL_PUSH_FLAG="mqtt_push";//推送开关
		public static final String LOCAL_PUSH_A_FLAG="mqtt_push_a";
		public static final String LOCAL_PUSH_S_FLAG="mqtt_push_s";
		public static final String LOCAL_PUSH_V_FLAG="mqtt_push_v";
		public static final String LOCAL_PUSH_LAST_MSG="mqtt_last_msg";//最后一条推送消息
		
		public static final String LOTTERY_ZSQD_CODE="lottery_zsqd_code";//抽奖序号
		public static final String LOCAL_SHOW_ICON="statusbar_icon_show";//显示推送状态栏
		public static final String LOCAL_HIDEN_IMAGE="load_image";//文章显示时不显示图片
		public static final String LOCAL_NIGHT="night_model";//夜间模式
		public static final String LOCAL_CLEAR_CACHE="clear_cache";//清除缓存
		public static final String LOCAL_UPDATE="update";//自动检测更新
		public static final String LOCAL_ABOUT="about";//关于
		public static final String LOCAL_COMMIT="commit";//反馈
		public static final String LOCAL_RECOMMEND_FRIEND="recommend";//推荐好友
		public static final String LOCAL_AUTO_RECEIVE="auto_receive";//自动接收闪屏
		
		/**
		 * The names say colour while the comments say text size. Either way, only the string
		 * values matter to saved data, and the second one is spelled "deteil" and must stay that
		 * way.
		 */
		public static final String NEWS_TEXT_COLOR="news_text_color";//阅读文字大小
		public static final String NEWS_TEXT_COLOR_DETAIL="news_text_color_deteil";//文章内阅读文字大小
		public static final String LOCAL_TIME_LONG="timelong";//阅读时长 文章
		public static final String LOCAL_TIME_LONG_PIC="timelong_pic";//阅读时长 图集
		
		public static final String UPDATE_ALERT_COUNT="update_count";//版本更新按钮计数
		
		public static final String ABOUT_SHENGHUO="shenghuo";
		public static final String ABOUT_QINGCHAO="qingchao";
		public static final String ABOUT_WEIQINGDAO="weiqingdao";
		/**
		 * This is a complete message shown to users, with a download address inside it, and not a
		 * lookup key.
		 */
		public static final String RECOMMEND_MESSAGE="我正在使用掌上青岛客户端非常方便。下载地：http://www.cityapp.example/app/CityApp_Android.apk";
	}
	public static final class configFile{
		public static final String CONFIG_URL="config";
		public static final String COMMEN_URL="commen_url";
	}
	public static final class jsonCommentValue{
		/**
		 * "count" is also NEWS_COMMENT_COUNT in jsonNewsValues, so comment data and news data use
		 * the same field name for a count.
		 */
		public static final String COMMENT_COUNT="count";
		public static final String COMMENT_ID="id";
		public static final String COMMENT_DATE="date";
		public static final String COMMENT_CONTENT="content";
		public static final String COMMENT_NEWSID="newsid";
		public static final String COMMENT_IP="ip";
	}
	public static final class jsonNewsPicValues{
		/**
		 * These four strings ("n", "picurl", "id", "title") are the same values as the matching
		 * keys in jsonNewsValues, so gallery items and news items are read with the same field
		 * names.
		 */
		public static final String NEWS_COUNT="n";
		public static final String NEWS_IMAGE="picurl";
		public static final String NEWS_ID="id";
		public static final String NEWS_TITLE="title";
		
	}
	
	public static final class jsonNewsValues {
		public static final String NEWS_TITLE="title";
		public static final String NEWS_ID="id";
		public static final String NEWS_DESC_TITLE="describe";
		public static final String NEWS_KEY="key";
		public static final String NEWS_COMMENT_COUNT="count";
		public static final String NEWS_DATE="published";
		public static final String NEWS_IMAGE="picurl";
		public static final String NEWS_PIC_COUNT="n";
		public static final String NEWS_CONTENT="content";
		public static final String NEWS_IMG_LIST="imgurl";
		public static final String NEWS_LAIYUAN="laiyuan";
		public static final String NEWS_LINKURL="linkurl";
		
	}
	public static final class jsonFoodValues{
		/**
		 * Food records use "sid" rather than "id" for their identifier, and keep their coordinates
		 * in map_lat and map_lng.
		 */
		public static final String FOOD_ID="sid";
		public static final String FOOD_IMAGE="thumb";
		public static final String FOOD_NAME="name";
		public static final String FOOD_LEVEL="avgsort";
		public static final String FOOD_PRICE="avgprice";
		public static final String FOOD_TASTE="kouwei";
		public static final String FOOD_EV="huanjing";
		public static final String FOOD_SERVICE="fuwu";
		public static final String FOOD_ADDRESS="dizhi";
		public static final String FOOD_TEL="tel";
		public static final String FOOD_LAT="map_lat";
		public static final String FOOD_LNG="map_lng";
		public static final String FOOD_DESCRIPTION="description";
		public static final String FOOD_LABEL="nname";
	}
}
