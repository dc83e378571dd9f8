package com.melnedor.logical;

import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the subscription list on show (mine or recommended), in list order, for the item
 * click.
 */
public class POQDSubscribeListAdapterLogical {

	/**
	 * Each POQDSubscribeListAdapter.add replaces it with that adapter's own row list, not a copy.
	 */
	public static List<POQDSubscribeAuthListOneLayerModel.Item> getSubscribeModels =
			new ArrayList<POQDSubscribeAuthListOneLayerModel.Item>();
}
