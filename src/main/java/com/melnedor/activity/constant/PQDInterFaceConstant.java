/*
 * Builds every server endpoint string once, at class load, from one root address. The root comes
 * from the system property melnedor.portal.root or a built-in default, and apiRoot adds api/ to
 * it. Every other field appends a path to one of these, so reassigning root later changes no
 * derived field. Paths with braces such as {contentid}, {commentid}, {boardid} or {type} are
 * templates; the placeholder must be replaced before the string is used as an address.
 */
package com.melnedor.activity.constant;

public class PQDInterFaceConstant {

	/**
	 * The root must end with a slash, since paths are appended to it with no separator.
	 */
	public static String root = System.getProperty("melnedor.portal.root", "http://portal.newsapp.example/");
	public static String apiRoot = root + "api/";
	/**
	 * Five avatar image addresses under the root, numbered 001 to 005.
	 */
	public static String USER_HEAD_001 = root + "assets/img/head/head001.png";
	public static String USER_HEAD_002 = root + "assets/img/head/head002.png";
	public static String USER_HEAD_003 = root + "assets/img/head/head003.png";
	public static String USER_HEAD_004 = root + "assets/img/head/head004.png";
	public static String USER_HEAD_005 = root + "assets/img/head/head005.png";

	/**
	 * Bare host names without scheme or path, unlike the root-based fields.
	 */
	public static String DOMAIN_VOTE = "newsapp.example";

	public static String DOMAIN_TAOBANGBAN = "services.example";

	public static String PQDstartupInterface = apiRoot + "startup";
	/**
	 * Ends with a slash so an id or further segment can be appended.
	 */
	public static String PQDNewsCatgoryInterface = apiRoot + "content/category/";
	public static String PQDNewSpecialInterface = apiRoot + "content/";
	public static String PQDLoginInterface = apiRoot + "member/login";
	public static String PQDThirdLoginInterface = apiRoot + "member/thirdlogin";
	public static String PQDVerifyCodeInterface = apiRoot + "member/verifycode";
	public static String PQDVerifyCodeCheckInterface = apiRoot + "member/verifycodeCheck";
	public static String PQDRegisterInterface = apiRoot + "member/register";
	public static String PQDindInvitationcodeInterface = apiRoot + "member/bindInvitationcode";
	public static String PQEditPasswordInterface = apiRoot + "member/editPassword";
	public static String PQMyCollectInterface = apiRoot + "favorite";
	public static String PQDBindPhoneInterface = apiRoot + "member/bindPhone";
	public static String PQDMemberEditInterface = apiRoot + "member/edit";
	public static String PQDUserPhotoInterface = apiRoot + "member/photoList";
	/**
	 * replaceAll treats api/ as a regex with no special characters and removes every occurrence,
	 * so the result is the root plus share/. Any api/ inside the root itself would be removed too.
	 */
	public static String PQDShareInterface = apiRoot.replaceAll("api/", "") + "share/";
	public static String PQDUnLoginShareInterface = apiRoot.replaceAll("api/", "") + "download";
	public static String PQDDeteleMyCollectionInterface = apiRoot + "favorite/delete";
	public static String PQDExitLoginInterface = apiRoot + "member/logout";
	/**
	 * Same value as PQDNewSpecialInterface; both are apiRoot plus content/.
	 */
	public static String PQDArticleContentInterface = apiRoot + "content/";
	public static String PQDNewsCommentListInterface = apiRoot + "content/{contentid}/comments";
	public static String PQDFavoriteCtlInterface = apiRoot + "content/{contentid}/favorite";
	public static String PQDUnFavoriteCtlInterface = apiRoot + "content/{contentid}/unfavorite";
	public static String PQDCommentLikeInterface = apiRoot + "comment/{commentid}/like";
	public static String PQDCommentPostInterface = apiRoot + "comment/post";
	public static String PQDReadingInterface = apiRoot + "reading/{type}/article";
	public static String PQDReadingBoardlistInterface= apiRoot + "reading/boardlist";
	public static String PQDReadingSearchInterface = apiRoot + "reading/search/board";
	public static String PQDReadingGetBoardListInterface = apiRoot + "reading/{type}/board";
	public static String PQDBoardHotInterface=apiRoot + "reading/hot/board";
	public static String PQDReadingBoardFavourte=apiRoot+ "reading/{boardid}/favorite";
	public static String PQDReadingBoardUnFavourte=apiRoot + "reading/{boardid}/unfavorite";
	public static String PQDReadingPlazaInterface = apiRoot + "reading/sqare";
	public static String PQDReadingDetailsInterface = apiRoot + "reading/board/{boardid}";
	public static String PQDReadingAticleContentInterface = apiRoot + "reading/{contentid}";
	public static String PQDReadingCommentListInterface = apiRoot+ "reading/{contentid}/comments";
	public static String PQDAboutInterface = apiRoot + "about";
	/**
	 * The homepage, detail template and category prefix share the surround/ segment; the category
	 * form ends with a slash like the news one.
	 */
	public static String PQDSurroundHomePageInterface = apiRoot + "surround";
	public static String PQDSurroundDetialInterface = apiRoot+ "surround/{contentid}";
	public static String PQDSurroundDetailsInterface = apiRoot + "surround/category/";
	public static String PQDSurroundCommentListInterface = apiRoot+ "surround/{contentid}/comments";
	public static String PQDSurroundPostInterface = apiRoot + "surround/post";
	public static String PQDCommentReportInterface = apiRoot + "comment/{commentid}/report";
	public static String PQDLiveInfoInterface = apiRoot + "live/{contentid}";
	public static String PQDLiveUptInterface = apiRoot + "live/{contentid}/updates";
	public static String PQDServiceInterface = apiRoot + "service";
}
