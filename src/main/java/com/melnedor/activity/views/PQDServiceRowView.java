/*
 * A row of four PQDServiceIconView tiles found in the inflated layout. Both constructors inflate
 * the same layout and look up the same four tiles. setdata hands list item i to tile i, and
 * setDevideLineVisible sets the tiles' dividers separately from setdata.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDServiceItemInfoModel;

import java.util.List;

public class PQDServiceRowView extends LinearLayout
{
	PQDServiceIconView row_1;
	PQDServiceIconView row_2;
	PQDServiceIconView row_3;
	PQDServiceIconView row_4;

	/**
	 * Code-only constructor, the one PQDServiceBigBlockView uses when it builds rows.
	 */
	public PQDServiceRowView(Context context)
	{
		super(context);
		LayoutInflater minflater = LayoutInflater.from(context);
		View view = minflater.inflate(R.layout.customview_service_row_layout,
				this, true);
		row_1 = (PQDServiceIconView) view.findViewById(R.id.row_1);
		row_2 = (PQDServiceIconView) view.findViewById(R.id.row_2);
		row_3 = (PQDServiceIconView) view.findViewById(R.id.row_3);
		row_4 = (PQDServiceIconView) view.findViewById(R.id.row_4);
	}

	public PQDServiceRowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater minflater = LayoutInflater.from(context);
		View view = minflater.inflate(R.layout.customview_service_row_layout,
				this, true);
		row_1 = (PQDServiceIconView) view.findViewById(R.id.row_1);
		row_2 = (PQDServiceIconView) view.findViewById(R.id.row_2);
		row_3 = (PQDServiceIconView) view.findViewById(R.id.row_3);
		row_4 = (PQDServiceIconView) view.findViewById(R.id.row_4);
	}

	public void setdata(List<PQDServiceItemInfoModel> list,
			boolean dividelineVisible)
	{
		// Items past the fourth are ignored, and tiles past the list's size are left untouched;
		// for example, two items fill tiles 1 and 2 only.
		for (int i = 0; i < 4; i++)
		{
			if (i < list.size())
			{
				if (i == 0)
				{
					row_1.setdata(list.get(i), dividelineVisible);
				}
				else if (i == 1)
				{
					row_2.setdata(list.get(i), dividelineVisible);
				}
				else if (i == 2)
				{
					row_3.setdata(list.get(i), dividelineVisible);
				}
				else if (i == 3)
				{
					row_4.setdata(list.get(i), dividelineVisible);
				}
			}

		}
	}
	
	
	/**
	 * Passing true shows dividers on the first three tiles but never on the fourth, so no divider
	 * follows the last tile; passing false hides all four.
	 */
	public void setDevideLineVisible(boolean bool)
	{
		if(bool)
		{
			row_1.setDivideLineVisible(true);
			row_2.setDivideLineVisible(true);
			row_3.setDivideLineVisible(true);
			row_4.setDivideLineVisible(false);

		}else
		{
			row_1.setDivideLineVisible(false);
			row_2.setDivideLineVisible(false);
			row_3.setDivideLineVisible(false);
			row_4.setDivideLineVisible(false);
		}
	}
	
}
