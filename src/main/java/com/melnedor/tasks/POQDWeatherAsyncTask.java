/*
 * Parses a weather JSON string off the UI thread and fills the user screen from the first entry of
 * the model's data list. That entry supplies the icon image (loaded through FinalBitmap), the
 * climate text, a background drawable, the temperature and a PM2.5 line. Any parse failure, or an
 * exception while reading the entry, stops the rest of the updates, and the views keep what they
 * showed before.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.R;
import com.melnedor.models.POQDWeatherOneLayerModel;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class POQDWeatherAsyncTask extends AsyncTask<Void, Void, String> {

	private String url;
	public FinalBitmap finalBitmap;
	private TextView activity_user_layout_weather_message_textView,
			activity_user_layout_weather_temperature_textView,
			activity_user_layout_weather_pm25_textView;
	private ImageView activity_user_layout_weather_bg;
	/**
	 * Written in doInBackground and read in onPostExecute.
	 */
	POQDWeatherOneLayerModel weatherOneLayer;
	private Context context;
	ImageView activity_user_layout_image_bg_ImageVIew;

	public POQDWeatherAsyncTask(Context context,String url,
			ImageView activity_user_layout_weather_bg,
			TextView activity_user_layout_weather_message_textView,
			TextView activity_user_layout_weather_temperature_textView,
			TextView activity_user_layout_weather_pm25_textView,
			ImageView activity_user_layout_image_bg_ImageVIew) {
		this.url = url;
		this.context=context;
		this.activity_user_layout_weather_bg = activity_user_layout_weather_bg;
		this.activity_user_layout_weather_message_textView = activity_user_layout_weather_message_textView;
		this.activity_user_layout_weather_temperature_textView = activity_user_layout_weather_temperature_textView;
		this.activity_user_layout_weather_pm25_textView = activity_user_layout_weather_pm25_textView;
		this.activity_user_layout_image_bg_ImageVIew = activity_user_layout_image_bg_ImageVIew;
		// The FinalBitmap loader is created in the constructor and is used only in onPostExecute.
		finalBitmap = FinalBitmap.create(context);

	}

	@Override
	protected String doInBackground(Void... params) {
		Gson gson = new Gson();
		try {
			// A parse error is swallowed and leaves weatherOneLayer null, so onPostExecute changes
			// nothing.
			weatherOneLayer = gson.fromJson(url, POQDWeatherOneLayerModel.class);
		} catch (Exception e) {
		}

		// The result is the input string, not parsed data; it is null only when url was null.
		return url;
	}

	@Override
	protected void onPostExecute(String result) {

		if (result != null && weatherOneLayer!=null) {
			try {
				// get(0) on an empty data list throws IndexOutOfBoundsException, and the outer
				// catch then skips every update.
				finalBitmap.display(activity_user_layout_weather_bg,
						weatherOneLayer.getData().get(0).getPic());
				activity_user_layout_weather_message_textView
						.setText(weatherOneLayer.getData().get(0)
								.getClimate());
				// This catch takes Error only, so an exception here (for example a null background
				// value) falls to the outer catch and skips the temperature and PM2.5 updates.
				try {
					// The background value is compared with six fixed strings, each mapped to a
					// drawable; any other value leaves the background unchanged.
					if (weatherOneLayer.getData().get(0).getBackground()
							.equals("阴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.cloudy_bg);
					} else if (weatherOneLayer.getData().get(0).getBackground()
							.equals("雾")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.fog_bg);
					} else if (weatherOneLayer.getData().get(0).getBackground()
							.equals("雨")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.rain_bg);
					} else if (weatherOneLayer.getData().get(0).getBackground()
							.equals("雪")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.snow_bg);
					} else if (weatherOneLayer.getData().get(0).getBackground()
							.equals("晴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.sunny_bg);
					} else if (weatherOneLayer.getData().get(0).getBackground()
							.equals("风")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.wind_bg);
					} 
				} catch (Error e) {
					
				}

				activity_user_layout_weather_temperature_textView
						.setText(weatherOneLayer.getData().get(0).getTemperature());// 温度
				// String concatenation turns a null value into the text "null" after the label
				// rather than throwing.
				activity_user_layout_weather_pm25_textView.setText("PM2.5   "
						+ weatherOneLayer.getData().get(0).getPm2d5());
			} catch (Exception e) {
			}
		}
	}
}
