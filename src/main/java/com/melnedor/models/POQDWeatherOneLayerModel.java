package com.melnedor.models;

import java.util.List;

/**
 * Gson model of the weather answer (weather.ashx?action=list): {"data":[{"pic","climate",
 * "background","temperature","pm2d5"}]}; the first entry is today.
 */
public class POQDWeatherOneLayerModel {

	/**
	 * Null when the reply has no "data". Entry 0 is today.
	 */
	public List<Item> data;

	public List<Item> getData() {
		return data;
	}

	public static class Item {
		/**
		 * Every value stays the string sent, temperature and pm2d5 included.
		 */
		public String pic;
		public String climate;
		public String background;
		public String temperature;
		public String pm2d5;

		public String getPic() {
			return pic;
		}

		public String getClimate() {
			return climate;
		}

		public String getBackground() {
			return background;
		}

		public String getTemperature() {
			return temperature;
		}

		public String getPm2d5() {
			return pm2d5;
		}
	}
}
