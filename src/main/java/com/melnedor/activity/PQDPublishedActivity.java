/*
 * Lets the user write a post with a title, a body, a category and up to nine photos, and uploads
 * it as one multipart POST. Selected photo paths live in static lists on Bimp that other screens
 * also use. GridAdapter starts a background thread that decodes each new path into a bitmap, saves
 * a copy through FileUtils and posts a refresh to the grid. NetworkRequest turns those copies into
 * pic fields, and its callbacks either switch the dialog built by PostSuccessDialog to a success
 * notice or dismiss it. Cancel, back and a confirmed post clear the shared Bimp state and call
 * FileUtils.deleteDir, so the next visit starts with no photos.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.Bimp;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.FileUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PQDPublishedActivity extends PQDBaseActivity{
	
	/**
	 * Request code that photo() passes to startActivityForResult; onActivityResult only acts on
	 * results carrying this code.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	
	@ViewInject(id = R.id.activity_selectimg_title_TextView)
	TextView activity_selectimg_title_TextView;
	
	@ViewInject(id = R.id.activity_selectimg_RelativeLayout_Count)
	TextView activity_selectimg_photo_RelativeLayout_Count;
	
	@ViewInject(id = R.id.activity_selectimg_title_send)
	TextView activity_selectimg_title_send;
	
	@ViewInject(id = R.id.activity_selectimg_title_cancel)
	TextView activity_selectimg_title_cancel;
	
	@ViewInject(id = R.id.activity_selectimg_photo_RelativeLayout_photo)
	ImageView activity_selectimg_photo_RelativeLayout_photo;
	
	@ViewInject(id = R.id.activity_selectimg_photo_RelativeLayout_img)
	ImageView activity_selectimg_photo_RelativeLayout_img;
	
	@ViewInject(id = R.id.noScrollgridview)
	GridView noScrollgridview;
	
	@ViewInject(id = R.id.activity_selectimg_title_content_RelativeLayout_TextView)
	TextView activity_selectimg_title_content_RelativeLayout_TextView;
	
	@ViewInject(id = R.id.activity_selectimg_title_content_RelativeLayout_ImageView)
	ImageView activity_selectimg_title_content_RelativeLayout_ImageView;
	
	@ViewInject(id = R.id.activity_selectimg_title_content_RelativeLayout_select_ImageView)
	ImageView activity_selectimg_title_content_RelativeLayout_select_ImageView;
	
	/**
	 * Full-screen overlay shown while the add sheet or the category picker is open, and hidden
	 * again by their dismiss paths and by onResume.
	 */
	@ViewInject(id = R.id.activity_selectimg_layout_all_RelativeLayout)
	RelativeLayout activity_selectimg_layout_all_RelativeLayout;
	
	@ViewInject(id = R.id.activity_selectimg_type_title_content_EditText)
	EditText activity_selectimg_type_title_content_EditText;
	
	@ViewInject(id = R.id.activity_selectimg_type_content_EditText)
	EditText activity_selectimg_type_content_EditText;
	
	/**
	 * Category sent as catid. It stays empty unless onCreate recognises the incoming channelName
	 * or the user picks a category in the popup.
	 */
	String channelID = "";
	TextView dialog_desc_title_TextView;
	private PopupWindow popupWindow;
	
	/**
	 * Upload paths that NetworkRequest appends to on each send. Every failure path in the
	 * callbacks clears it, so a resend rebuilds it from scratch.
	 */
	List<String> list = new ArrayList<String>();
	/**
	 * Dialog created by PostSuccessDialog; the callbacks dismiss it when the post does not go
	 * through.
	 */
	AlertDialog dlg;
	TextView dialog_title_texview;
	
	private GridAdapter adapter;
	/**
	 * Dialog button, disabled until the post is confirmed; its click closes the dialog and this
	 * screen.
	 */
	Button cancel;
	
	/**
	 * Maps the channelName extra onto channelID, the category icon and the label. Values 1 to 4
	 * fix the category and hide the selector arrow. Values 11 to 14 preselect category 1 to 4 (for
	 * example, 13 gives channelID 3), show the arrow so initPopupWindow can change it, and show a
	 * tip. Any other value, or no extras at all, leaves channelID empty and the header as laid
	 * out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		activity_selectimg_title_TextView.setTypeface(PQDConstant.hFontFace);
		activity_selectimg_type_title_content_EditText.setTypeface(PQDConstant.hFontFace);
		// The watcher makes the send button clickable only while the body is non-empty.
		activity_selectimg_type_content_EditText.addTextChangedListener(textWatcher);
		activity_selectimg_type_content_EditText.setTypeface(PQDConstant.hFontFace);
		activity_selectimg_title_send.setTypeface(PQDConstant.hFontFace);
		activity_selectimg_title_cancel.setTypeface(PQDConstant.hFontFace);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(null != bundle){
			String channelName = bundle.getString("channelName");
			activity_selectimg_title_content_RelativeLayout_TextView.setTypeface(PQDConstant.hFontFace);
			if("1".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_1);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("新闻爆料");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.GONE);
				channelID = channelName;
			}else if("2".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_2);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("周边热点");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.GONE);
				channelID = channelName;
			}else if("3".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_3);
				activity_selectimg_title_content_RelativeLayout_TextView.setText(R.string.surrond_aiticle_type_tag_name_3);
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.GONE);
				channelID = channelName;
			}else if("4".equals(channelName)){
				channelID = channelName;
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_4);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("求助帮办");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.GONE);
			}else if("11".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_1);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("新闻爆料");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				CommonUtils.showTip(PQDPublishedActivity.this, 5);
				channelID = "1";
			}else if("12".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_2);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("周边热点");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				CommonUtils.showTip(PQDPublishedActivity.this, 5);
				channelID = "2";
			}else if("13".equals(channelName)){
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_3);
				activity_selectimg_title_content_RelativeLayout_TextView.setText(R.string.surrond_aiticle_type_tag_name_3);
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				CommonUtils.showTip(PQDPublishedActivity.this, 5);
				channelID = "3";
			}else if("14".equals(channelName)){
				channelID = "4";
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_4);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("求助帮办");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				CommonUtils.showTip(PQDPublishedActivity.this, 5);
			}
		}		
		Init();
	}
	
	/**
	 * Wires the photo grid and the buttons. adapter.update() starts the first decode pass for
	 * whatever paths Bimp already holds.
	 */
	public void Init() {
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		// A transparent selector means a tapped cell shows no highlight.
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// adapter is assigned before update() because the loader's Handler calls
		// notifyDataSetChanged through this field.
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// The cell after the last bitmap is the add tile. With three photos, for example,
				// position 3 opens the camera/album sheet over the overlay, and positions 0 to 2
				// open the preview with that index as ID.
				if (arg2 == Bimp.bmp.size()) {
					new PopupWindows(PQDPublishedActivity.this, noScrollgridview);
					activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
				} else {
					Intent intent = new Intent(PQDPublishedActivity.this,PQDPhotoActivity.class);
					intent.putExtra("ID", arg2);
					startActivity(intent);
					activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				}
			}
		});
		
		activity_selectimg_title_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		activity_selectimg_title_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel asks the list screen to reload, then empties the shared selection and
				// calls FileUtils.deleteDir before finishing.
				PQDSurroundActivity.iPQDSurroundActivity.iHttpNetworkRequest();
				// Locks Bimp.class, the same monitor the loader thread holds while it reads drr
				// and advances max, so the clear cannot interleave with a decode step.
				synchronized (Bimp.class) {
					Bimp.bmp.clear();
					Bimp.drr.clear();
					Bimp.max = 0;
				}
				FileUtils.deleteDir();
				finish();
			}
		});
		
		// The arrow opens the category picker. onCreate hides it for channels 1 to 4, and it stays
		// visible after any pick.
		activity_selectimg_title_content_RelativeLayout_select_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopupWindow();
			}
		});
		
		// Opens the album picker; when this screen comes back, onResume reloads the grid from
		// Bimp.
		activity_selectimg_photo_RelativeLayout_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PQDPublishedActivity.this, PQDTestPicActivity.class);
				startActivity(intent);
			}
		});
		
		// Camera shortcut that behaves like the sheet's camera button.
		activity_selectimg_photo_RelativeLayout_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photo();
			}
		});
		// This listener replaces the empty one set above. The title needs at least 2 characters
		// and the body at least 1. The button is disabled before the request so a second tap
		// cannot post twice. PostSuccessDialog must run before NetworkRequest because the
		// callbacks use dlg, cancel and the dialog text views that it assigns.
		activity_selectimg_title_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity_selectimg_type_title_content_EditText.getText().toString().length() < 2
						|| activity_selectimg_type_content_EditText.getText().toString().length() < 1) {
					Toast.makeText(PQDPublishedActivity.this, "标题和内容不少于5个字", Toast.LENGTH_SHORT).show();
				} else {
					activity_selectimg_title_send.setClickable(false);
					PostSuccessDialog();
					NetworkRequest();
				}
			}
		});
	}
	
	public String getString(String s) {
		String path = null;
		if (s == null) {
			return "";
		}
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}
	
	/**
	 * Builds the multipart form (catid, title, body and up to nine pic files) and posts it. Each
	 * picture is the copy the loader saved, found by the original file's base name: a path ending
	 * in /123.jpg becomes SDPATH followed by 123.JPEG.
	 */
	protected void NetworkRequest(){ 
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("catid", channelID);
		params.put("title", activity_selectimg_type_title_content_EditText.getText().toString());
		params.put("body", activity_selectimg_type_content_EditText.getText().toString());
		for (int i = 0; i < Bimp.drr.size(); i++) {
			String Str = Bimp.drr.get(i).substring(
					Bimp.drr.get(i).lastIndexOf("/") + 1,
					Bimp.drr.get(i).lastIndexOf("."));	
			// Uses the same base name that loading() hands to FileUtils.saveBitmap, with the .JPEG
			// suffix added here.
			list.add(FileUtils.SDPATH + Str + ".JPEG");
		}
		try {
			// Field order depends on the count. With two or more pictures, pic1 is list[1] and
			// pic2 is list[0], while pic3 and pic4 keep their index. The tail differs by count:
			// with 7, pic6 and pic7 take list[6] and list[5]; with 8, pic6 to pic8 take list[7],
			// list[6] and list[5]; with 9, pic5 to pic9 take list[5], list[8], list[7], list[6]
			// and list[4]. A single picture goes in as pic1, and zero or more than nine attach
			// none.
			if (list.size()==9) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
				params.put("pic5", new File(list.get(5)));
				params.put("pic6", new File(list.get(8)));
				params.put("pic7", new File(list.get(7)));
				params.put("pic8", new File(list.get(6)));
				params.put("pic9", new File(list.get(4)));
			} else if (list.size() == 8) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
				params.put("pic5", new File(list.get(4)));
				params.put("pic6", new File(list.get(7)));
				params.put("pic7", new File(list.get(6)));
				params.put("pic8", new File(list.get(5)));
			} else if (list.size() == 7) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
				params.put("pic5", new File(list.get(4)));
				params.put("pic6", new File(list.get(6)));
				params.put("pic7", new File(list.get(5)));
			} else if (list.size() == 6) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
				params.put("pic5", new File(list.get(4)));
				params.put("pic6", new File(list.get(5)));
			} else if (list.size() == 5) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
				params.put("pic5", new File(list.get(4)));
			} else if (list.size() == 4) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
				params.put("pic4", new File(list.get(3)));
			} else if (list.size() == 3) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
				params.put("pic3", new File(list.get(2)));
			} else if (list.size() == 2) {
				params.put("pic1", new File(list.get(1)));
				params.put("pic2", new File(list.get(0)));
			} else if (list.size() == 1) {
				params.put("pic1", new File(list.get(0)));
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		finalHttp.post(PQDInterFaceConstant.PQDSurroundPostInterface, params, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				try{
					JSONObject jo = new JSONObject(t);
					// Only status_code 200 counts as published. The shared selection is cleared,
					// and the dialog switches to the success wording with its button enabled.
					// PQDConstant.iPQDPublishedActivity is also set to 1.
					if(jo.optInt("status_code")==200){
						activity_selectimg_title_send.setClickable(true);
						synchronized (Bimp.class) {
							Bimp.bmp.clear();
							Bimp.drr.clear();
							Bimp.max = 0;
						}
						FileUtils.deleteDir();
						cancel.setText("我知道了");
						cancel.setClickable(true);
						dialog_title_texview.setText("发布成功");
						dialog_desc_title_TextView.setText("管理员正在审核");
						PQDConstant.iPQDPublishedActivity=1;
					}else{
						Toast.makeText(PQDPublishedActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
						activity_selectimg_title_send.setClickable(true);
						dlg.dismiss();
					}
				}catch(Exception e){
					Toast.makeText(PQDPublishedActivity.this, "发送请求异常", Toast.LENGTH_SHORT).show();
					activity_selectimg_title_send.setClickable(true);
					list.clear();
					dlg.dismiss();
				}
				// Runs after both branches, so list is empty before any further attempt.
				list.clear();
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg){
				// A network environment reported as the string null is taken as no connection.
				if("null".equals(application.getNetworkEnvironment())){
					list.clear();
					dlg.dismiss();
					activity_selectimg_title_send.setText("发送");
					activity_selectimg_title_send.setClickable(true);
					Toast.makeText(PQDPublishedActivity.this, "网络链接失败", Toast.LENGTH_SHORT).show();
				}else{
					// With a connection, a failure whose message is null is handled like a
					// success, because String.valueOf turns null into the string null. A fresh
					// dialog is built and switched to the success wording, and the shared
					// selection is cleared.
					if("null".equals(String.valueOf(strMsg))){
						PostSuccessDialog();
						synchronized (Bimp.class) {
							Bimp.bmp.clear();
							Bimp.drr.clear();
							Bimp.max = 0;
						}
						FileUtils.deleteDir();
						cancel.setText("我知道了");
						cancel.setClickable(true);
						dialog_title_texview.setText("发布成功");
						dialog_desc_title_TextView.setText("管理员正在审核");
						PQDConstant.iPQDPublishedActivity=1;
					}else{
						// Any other failure message dismisses the dialog, restores the send
						// button's text and clickability, and shows an error toast.
						list.clear();
						dlg.dismiss();
						activity_selectimg_title_send.setText("发送");
						activity_selectimg_title_send.setClickable(true);
						Toast.makeText(PQDPublishedActivity.this, "发送请求失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	
	/**
	 * Runs after returning from the camera, album or preview. update() therefore starts a loader
	 * pass that decodes any paths added meanwhile and refreshes the count badge, and the overlay
	 * behind the add sheet is hidden.
	 */
	@Override
	public void onResume() {
		adapter.update();
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Grid of the decoded Bimp bitmaps plus one trailing add tile. The Handler is created with the
	 * adapter on the UI thread, so refresh messages from the loader thread run
	 * notifyDataSetChanged there.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; 
		private int selectedPosition = -1;
		private boolean shape;
		
		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}
		
		@Override
		public int getCount() {
			
			// One cell per bitmap plus the add tile; with nine bitmaps the tenth cell stays, but
			// getView hides its image.
			return (Bimp.bmp.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pic_plus));
				if( position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Code 1 is the only message sent; loading() sends it after each decode and once
				// more at the end.
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Starts a worker that walks Bimp.drr from index Bimp.max. Each pass decodes drr[max] with
		 * Bimp.revitionImageSize, appends it to bmp, saves it through FileUtils.saveBitmap under
		 * the file's base name and advances max, keeping bmp in step with drr. When max reaches
		 * drr.size(), it posts a last refresh and stops. With three paths and max at 1, for
		 * example, it decodes paths 1 and 2 and stops at max 3.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (true) {
						// One step at a time, under the lock that also guards the clears, so two loaders
						// (onCreate and onResume both start one) never decode the same path twice.
						synchronized (Bimp.class) {
							if (Bimp.max == Bimp.drr.size()) {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
								break;
							} else {
								try {
									String path = Bimp.drr.get(Bimp.max);
									System.out.println(path);
									Bitmap bm = Bimp.revitionImageSize(path);
									Bimp.bmp.add(bm);
									// Base name between the last slash and the last dot, the same
									// name NetworkRequest later rebuilds to find the saved copy.
									String newStr = path.substring(
											path.lastIndexOf("/") + 1,
											path.lastIndexOf("."));						
									FileUtils.saveBitmap(bm, "" + newStr);
								
									Bimp.max += 1;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}).start();
			// The badge is set from drr.size() right after the thread starts, not after decoding;
			// an empty selection hides it.
			if( Bimp.drr.size() == 0) {
				activity_selectimg_photo_RelativeLayout_Count.setVisibility(View.GONE);
			} else {
				activity_selectimg_photo_RelativeLayout_Count.setText(String.valueOf(Bimp.drr.size()));
				activity_selectimg_photo_RelativeLayout_Count.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Full-screen bottom sheet offering camera, album or cancel. The constructor shows it at once,
	 * so creating one is all a caller needs to do.
	 */
	public class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			setAnimationStyle(R.style.AnimationBottomFade);
			update();

			// Camera and album dismiss the sheet after launching their screen. Cancel also hides
			// the overlay that the grid click showed.
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			
			bt1.setTypeface(PQDConstant.hFontFace);
			bt2.setTypeface(PQDConstant.hFontFace);
			bt3.setTypeface(PQDConstant.hFontFace);
			
			bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(PQDPublishedActivity.this, PQDTestPicActivity.class);
					startActivity(intent);
					dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
					dismiss();
				}
			});

		}
	}
	
	/**
	 * Path of the file the camera was told to write to. photo() sets it and onActivityResult reads
	 * it, so it must hold between those two calls.
	 */
	private String path = "";
	
	/**
	 * Names the capture file after the current time in milliseconds, in the external storage root.
	 * It passes that file as EXTRA_OUTPUT, so the camera writes the full image there instead of
	 * returning a thumbnail.
	 */
	public void photo() {
		 
		File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, false);// 横竖屏
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == -1) { 
			switch (requestCode) {
			case TAKE_PICTURE: 	
				synchronized (Bimp.class) {
					if (Bimp.drr.size() < 9) {
						Bimp.drr.add(path);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Category picker shown centred over the header; the fourth constructor argument makes it
	 * focusable. Each of the four icons sets channelID to 1 to 4 with the matching icon and label.
	 * It then keeps the arrow visible so the choice can be changed again, hides the overlay and
	 * dismisses the popup.
	 */
	private void initPopupWindow(){
		View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_surround_publish_layout, null);
		popupWindow = new PopupWindow(popupWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindow.setAnimationStyle(R.style.AnimationBottomFadeTwo);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(activity_selectimg_title_content_RelativeLayout_TextView, Gravity.CENTER, 0, 0);
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
		popupWindow.setOnDismissListener(new popupDismissListener());
		// Touches that the icons do not take reach this root listener and close the picker;
		// returning false leaves the event unconsumed.
		popupWindowView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		ImageView popupwindow_surround_layout_four_button_One_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_One_ImageView);
		ImageView popupwindow_surround_layout_four_button_Two_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Two_ImageView);
		ImageView popupwindow_surround_layout_four_button_Three_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Three_ImageView);
		ImageView popupwindow_surround_layout_four_button_Four_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Four_ImageView);
		
		TextView listview_surround_layout_four_button_One_TextView = (TextView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_One_TextView);
		TextView listview_surround_layout_four_button_Two_TextView = (TextView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Two_TextView);
		TextView listview_surround_layout_four_button_Three_TextView = (TextView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Three_TextView);
		TextView listview_surround_layout_four_button_Four_TextView = (TextView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Four_TextView);
		
		listview_surround_layout_four_button_One_TextView.setTypeface(PQDConstant.hFontFace);
		listview_surround_layout_four_button_Two_TextView.setTypeface(PQDConstant.hFontFace);
		listview_surround_layout_four_button_Three_TextView.setTypeface(PQDConstant.hFontFace);
		listview_surround_layout_four_button_Four_TextView.setTypeface(PQDConstant.hFontFace);
		
		popupwindow_surround_layout_four_button_One_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_1);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("新闻爆料");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				channelID = "1";
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Two_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_2);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("周边热点");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				channelID = "2";
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Three_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_3);
				activity_selectimg_title_content_RelativeLayout_TextView.setText(R.string.surrond_aiticle_type_tag_name_3);
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				channelID = "3";
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Four_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				channelID = "4";
				activity_selectimg_title_content_RelativeLayout_ImageView.setBackgroundResource(R.drawable.surround_4);
				activity_selectimg_title_content_RelativeLayout_TextView.setText("求助帮办");
				activity_selectimg_title_content_RelativeLayout_select_ImageView.setVisibility(View.VISIBLE);
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
	}
	
	/**
	 * Runs on every dismissal, including outside touches, and hides the overlay shown when the
	 * picker opened.
	 */
	class popupDismissListener implements PopupWindow.OnDismissListener{
		@Override
		public void onDismiss() {
			activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
			activity_selectimg_title_content_RelativeLayout_select_ImageView.clearAnimation();
		}
	
	}
	
	/**
	 * Shows a modal dialog that neither back nor an outside touch can close. It stores the
	 * dialog's title, description and button in fields for NetworkRequest's callbacks to fill. The
	 * button starts disabled and is enabled only once the post is confirmed; pressing it closes
	 * the dialog and finishes this screen.
	 */
	public void PostSuccessDialog(){
		dlg = new AlertDialog.Builder(this).create();	
		dlg.setCanceledOnTouchOutside(false);	
		dlg.setCancelable(false);	
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		// The layout is set after show(), once the dialog has built its own content, so that
		// content does not replace it.
		window.setContentView(R.layout.dialog_post_success_layout);
		dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);
		dialog_desc_title_TextView = (TextView) window.findViewById(R.id.dialog_desc_title_TextView);
		dialog_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
		dialog_title_texview.setTypeface(PQDConstant.hFontFace);
		cancel = (Button)window.findViewById(R.id.dialog_btn_cancel);
		cancel.setTypeface(PQDConstant.hFontFace);
		cancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dlg.cancel();
				finish();
			}			
		});		
		cancel.setClickable(false);
	}
	
	/**
	 * Only afterTextChanged acts. An empty body greys the send button with accent_1 and makes it
	 * unclickable, while any text turns it blue and clickable. It reads the body field directly,
	 * which is the same text as s because the watcher is attached only to that field.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			String string = activity_selectimg_type_content_EditText.getText().toString();
			if ("".equals(string)) {
				ColorStateList csl = getResources().getColorStateList(R.color.accent_1);
				activity_selectimg_title_send.setTextColor(csl);
				activity_selectimg_title_send.setClickable(false);
			} else {
				ColorStateList csl = getResources().getColorStateList(R.color.bule);
				activity_selectimg_title_send.setTextColor(csl);
				activity_selectimg_title_send.setClickable(true);
			}
		}
	};
	
	/**
	 * Back clears the shared selection under the loader's lock, calls FileUtils.deleteDir, asks
	 * the list screen to reload and finishes. Returning true keeps the default back handling from
	 * also running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			synchronized (Bimp.class) {
				Bimp.bmp.clear();
				Bimp.drr.clear();
				Bimp.max = 0;
			}
			FileUtils.deleteDir();
			PQDSurroundActivity.iPQDSurroundActivity.iHttpNetworkRequest();
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
