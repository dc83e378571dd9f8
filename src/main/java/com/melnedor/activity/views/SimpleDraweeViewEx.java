/*
 * Extends a Fresco drawee view: it shows a placeholder until an image loads and picks a controller
 * from the URL text. GIFs get auto-playing animation, JPGs are decoded at a requested size once
 * one has been set, and other URLs load plainly. Each new controller is built with the current one
 * as its old controller, so Fresco can reuse it.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melnedor.activity.R;

public class SimpleDraweeViewEx extends SimpleDraweeView {
	
	boolean jpgResize=false;
	int resizeW=0;
	int resizeH=0;

	public SimpleDraweeViewEx(Context context) {
		super(context);
		init();
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public SimpleDraweeViewEx(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		init();
	}
	
	/**
	 * Every constructor calls this, so each instance shows the nopic placeholder until an image
	 * arrives.
	 */
	private void init() {
		getHierarchy().setPlaceholderImage(R.drawable.nopic);
	}
	
	public void setUrl(final String url,int w,int h){
		// The size is kept only when both sides are positive, and it stays on the view: after
		// setUrl(a, 200, 100), a later setUrl(b, 0, 0) or setUrl(b) for a JPG still resizes to 200
		// by 100.
		if(w>0 && h>0){
			jpgResize=true;
			resizeW=w;
			resizeH=h;
		}
		setUrl(url);
	}
	
	public void setUrl(final String url){
		// A null URL returns early and leaves the current image in place.
		if(url==null){
			return;
		}
		Uri uri=Uri.parse(url);
		if(uri==null){
			return;
		}
		// Matching is by substring anywhere in the URL and only in all-lower or all-upper case, so
		// x.gif?v=1 counts as a GIF and x.jpeg, which lacks .jpg, takes the plain branch.
		if(url.contains(".gif") || url.contains(".GIF")){
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setOldController(this.getController())
		            .setUri(uri)
		            .setAutoPlayAnimations(true)
		            .build();
			this.setController(controller);
		}else if((url.contains(".jpg") && jpgResize) || (url.contains(".JPG") && jpgResize)){
			ImageRequest request = ImageRequestBuilder
				    .newBuilderWithSource(uri)
				    .setResizeOptions(new ResizeOptions(resizeW,resizeH))
				    .build();
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
				.setOldController(this.getController())
			    .setImageRequest(request)
			    .build();
			this.setController(controller);
		}else{
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setOldController(this.getController())
		            .setUri(uri)
		            .build();
			this.setController(controller);
		}
	}

}
