/*
 * Parses a JSON string on a background thread into a reading-person model, publishes it in
 * PQDConstant.readRootModel, then on the UI thread attaches a PQDReadingPersonAdapter to the given
 * ListView. The adapter is kept in PQDConstant.readingPersonAdapter, which is reached through the
 * class name and so is shared by every instance of this task.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.adapters.PQDReadingPersonAdapter;
import com.melnedor.activity.analytic.PQDReadingPersonRootModel;
import com.melnedor.activity.constant.PQDConstant;

public class PQDReadingPersonAsyncTask extends AsyncTask<Void,Void, String>{

	private ListView reading_RefreshListView;
	PQDReadingPersonRootModel readRootModel;
	PQDReadingPersonRootModel refreshReadRootModel;
	private Context context;
	private ImageView activity_user_special_list_layout_red_bg;
	public int page=1;
	private String datastr;
	public PQDReadingPersonAsyncTask() {
	}
	
	/**
	 * The ImageView is only handed on to the adapter; this task does not change it.
	 */
	public PQDReadingPersonAsyncTask(Context context, ListView reading_RefreshListView2, String datastr
			,ImageView activity_user_special_list_layout_red_bg) {
		this.context=context;
		this.reading_RefreshListView=reading_RefreshListView2;
		this.datastr=datastr;
		this.activity_user_special_list_layout_red_bg=activity_user_special_list_layout_red_bg;
	}
	@Override
	protected String doInBackground(Void... params) {
		try {
			// If fromJson throws, neither readRootModel nor PQDConstant.readRootModel is assigned,
			// so both keep their earlier values (null for a new task).
			readRootModel=GsonEx.fromJson(datastr, PQDReadingPersonRootModel.class);
			PQDConstant.readRootModel=readRootModel;
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// datastr is returned even after a parse failure, so onPostExecute skips its work only
		// when the input string was null.
		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result!=null){
			// The adapter is cached in PQDConstant; later runs rebuild it from a newly parsed
			// model.
			if(PQDConstant.readingPersonAdapter==null){
				PQDConstant.readingPersonAdapter=new PQDReadingPersonAdapter(context,readRootModel,activity_user_special_list_layout_red_bg);
				reading_RefreshListView.setAdapter(PQDConstant.readingPersonAdapter);
			}else{
				if(refreshReadRootModel==null){
					refreshReadRootModel=readRootModel;
				}
				// When parsing failed, the adapter cached by an earlier run is attached again
				// unchanged.
				if(readRootModel!=null){
					PQDConstant.readingPersonAdapter=new PQDReadingPersonAdapter(context,readRootModel,activity_user_special_list_layout_red_bg);
				}
				reading_RefreshListView.setAdapter(PQDConstant.readingPersonAdapter);
			}
		}
	}
	
}
