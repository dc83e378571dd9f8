package com.melnedor.logical;

import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the author list on show, in list order, for the item click.
 */
public class POQDSubscribeAuthListAdapterLogical {

	/**
	 * Shared by every author list. Each new POQDSubscribeAuthListAdapter clears and refills it.
	 */
	public static List<POQDSubscribeAuthListOneLayerModel.Item> getSubscribeModels =
			new ArrayList<POQDSubscribeAuthListOneLayerModel.Item>();
}
