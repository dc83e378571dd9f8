/*
 * Shows the services tab page: a title bar coloured and named from application-wide startup
 * settings, an auto-scrolling ad banner, and a vertical list of service block views. onCreate
 * binds the views first, then starts one service-data request, then applies the title colour and
 * name. The banner and the list are filled only inside the request's success callback. The failure
 * callback does nothing, so on error the banner keeps its layout height and the list panel stays
 * empty.
 */
package com.melnedor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melnedor.activity.adapters.PQDHADAdapter;
import com.melnedor.activity.analytic.PQDServiceBlockModel;
import com.melnedor.activity.analytic.PQDServiceData;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDTabhostBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDServiceHGetRequest;
import com.melnedor.activity.views.PQDServiceBigBlockView;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.umeng.message.PushAgent;

/**
 * 类描述： 便民服务一级页
 */
public class PQDFindServiceActivity extends PQDTabhostBaseActivity {
	
	/**
	 * Title bar container whose background takes the configured primary colour.
	 */
	RelativeLayout activity_title_layout_RelativeLayout;
	
	//广告
	AutoScrollViewPager ad_banner;
	
	//--title
	PQDTypefaceFontTextView activity_title_layout_titlename;
	
	LinearLayout service_list_panel;
		
	PQDServiceHGetRequest task_service;
	
	PQDApplication application;
	
	/**
	 * Created lazily on the first response that has ad images; if already set, it is reused with
	 * the image list it was built from.
	 */
	PQDHADAdapter adapter_ads;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_service_layout);
		application=(PQDApplication) getApplicationContext();
		// Must run before the request and the title code below, since both use the view fields it
		// assigns.
		initview();
		initlistener();
		inittask();
	//ui color 
		if(application.getStartUpRoot()!=null&&application.getStartUpRoot().getData()!=null&&application.getStartUpRoot().getData().getUi_config()!=null
				&&application.getStartUpRoot().getData().getUi_config().getColors()!=null
				&&application.getStartUpRoot().getData().getUi_config().getColors().getPrimary()!=null
				&&application.getStartUpRoot().getData().getUi_config().getColors().getPrimary().length()>0){
			// A primary colour that Color.parseColor cannot parse leaves the default title background.
			try{
				int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary()); 
				this.activity_title_layout_RelativeLayout.setBackgroundColor(fillColor);
			}catch(IllegalArgumentException e){
			}
		}
		
	       //title
			if(application.getTabhostNameHashMap()
					.get(PQDConstant.TAB_DEFAULT_URI_SERVICE)!=null){
				// A non-null mapped value is cast to CharSequence, so this map must hold text for
				// the service tab key; otherwise the constant default name is used.
				this.activity_title_layout_titlename.setText((CharSequence) application.getTabhostNameHashMap()
						.get(PQDConstant.TAB_DEFAULT_URI_SERVICE));
			}else{
				this.activity_title_layout_titlename.setText(PQDConstant.TAB_DEF_NAME_SERVICE);
			}
	    	PushAgent.getInstance(this).onAppStart();
	}
	
	
	
	
	private void initview(){
		this.activity_title_layout_titlename=(PQDTypefaceFontTextView)findViewById(
				R.id.activity_title_layout_titlename);
		activity_title_layout_titlename.setVisibility(View.VISIBLE);
		
		this.ad_banner=(AutoScrollViewPager)findViewById(R.id.ad_banner);
		this.service_list_panel=(LinearLayout)findViewById(R.id.service_list_panel);
		this.activity_title_layout_RelativeLayout = (RelativeLayout) findViewById(
				R.id.activity_title_layout_RelativeLayout);
	}
	
	private void initlistener(){
	
	}
	
	private void inittask(){
		task_service=new PQDServiceHGetRequest(this, new PQDServiceHGetRequest.RInterface(){

			@Override
			public void onsucess(PQDServiceData mPQDServiceData) {
				
				//banner
				LinearLayout.LayoutParams adparams=(LinearLayout.LayoutParams) ad_banner.getLayoutParams();
				// Banner height keeps a 103:640 ratio to screen width; e.g. a 1080 px wide screen
				// gives 1080*103/640 = 111240/640 = 173 px after integer division. Multiplying
				// before dividing avoids losing precision.
				adparams.height=(getWindowManager().getDefaultDisplay().getWidth())*103/640;
				ad_banner.setLayoutParams(adparams);
				
				// The banner shows only when the ad image list exists and is non-empty; otherwise
				// GONE removes it from the layout entirely.
				if(mPQDServiceData.getAdvertisement()!=null
						&&mPQDServiceData.getAdvertisement().getImages()!=null
						&&mPQDServiceData.getAdvertisement().getImages().getList()!=null
						&&mPQDServiceData.getAdvertisement().getImages().getList().size()>0){
					if(adapter_ads==null){
						adapter_ads=new PQDHADAdapter(PQDFindServiceActivity.this, mPQDServiceData.getAdvertisement().getImages().getList());
					}
					ad_banner.setAdapter(adapter_ads);
					ad_banner.startAutoScroll();
					// Interval is in milliseconds, so slides advance every 3 seconds; cycle makes
					// the last slide wrap to the first.
					ad_banner.setInterval(3000);
					ad_banner.setCycle(true);
				}else{
					ad_banner.setVisibility(View.GONE);
				}


				//block
				if(mPQDServiceData.getSorts()!=null&&mPQDServiceData.getSorts().size()>0){
					// One block view is appended to the panel per sort entry, in response order.
					for(int i=0;i<mPQDServiceData.getSorts().size();i++){
						PQDServiceBigBlockView item=new PQDServiceBigBlockView(PQDFindServiceActivity.this);
						// The first block gets false as the second setdata argument and every
						// later block gets true.
						if(i==0){
							item.setdata((PQDServiceBlockModel) mPQDServiceData.getSorts().get(i), false);
						}else{
							item.setdata((PQDServiceBlockModel) mPQDServiceData.getSorts().get(i), true);
						}
						ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
						item.setLayoutParams(params);
						service_list_panel.addView(item);
					}
				}
				
			}

			// Errors are ignored; no message is shown and the page keeps its default state.
			@Override
			public void onfault(String errCode, String errMsg) {
				
			}
			
			
			
		});
		// Starts the request; results come back only through the callback above.
		task_service.excute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
}
