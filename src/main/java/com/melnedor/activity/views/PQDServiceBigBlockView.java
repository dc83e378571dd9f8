/*
 * Shows a titled block of service icons laid out four per row in PQDServiceRowView children. Only
 * the first two rows are visible at first; when there are three or more rows an expand control
 * appears and toggles the rest. setdata builds the rows and rowCount, and the click listener
 * installed in the constructor relies on both, finding rows by their child index in the panel.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDServiceBlockModel;
import com.melnedor.activity.analytic.PQDServiceItemInfoModel;
import com.melnedor.activity.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PQDServiceBigBlockView extends LinearLayout
{
	TextView type_tag_name;
	LinearLayout service_item_panel;
	RelativeLayout expend_ctl;
	TextView btn_name_txt;
	ImageView  btn_icon_arrow;
	
	Context context;
	PQDServiceBlockModel data;
	/**
	 * True while the extra rows are shown; setdata resets it to false whenever it shows the
	 * control.
	 */
	boolean IS_EXPAND=false;
	int rowCount;
	public PQDServiceBigBlockView(Context context)
	{
		this(context, null);
	}

	public PQDServiceBigBlockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater minflater = LayoutInflater.from(context);
		View view = minflater.inflate(
				R.layout.customview_service_big_block_layout, this, true);
		type_tag_name = (TextView) view.findViewById(R.id.type_tag_name);
		service_item_panel = (LinearLayout) view
				.findViewById(R.id.service_item_panel);
		expend_ctl = (RelativeLayout) view.findViewById(R.id.expend_ctl);
		btn_name_txt = (TextView) view.findViewById(R.id.btn_name_txt);
		btn_icon_arrow = (ImageView) view.findViewById(R.id.btn_icon_arrow);
		
		CommonUtils.setHFontFace(type_tag_name, btn_name_txt);
		this.context = context;
		initlistener();
	}

	public void setdata(PQDServiceBlockModel data,boolean dividelineVisible)
	{
		this.data = data;
		type_tag_name.setText(data.getSort_name());
		// Ceiling division by four: 9 items gives 9 / 4 = 2 with remainder 1, so 3 rows.
		rowCount = data.getList().size()/4;
		if(data.getList().size()%4!=0)
		{
			rowCount++;
		}
		// Two rows or fewer fit in the rows that are always visible, so no control is needed.
		if(rowCount<3)
		{
			expend_ctl.setVisibility(View.GONE);
		}else
		{
			expend_ctl.setVisibility(View.VISIBLE);
			btn_name_txt.setText("展开");
			IS_EXPAND=false;
		}
		for (int i = 0; i < rowCount; i++)
		{
			PQDServiceRowView rowv = new PQDServiceRowView(context);
			List<PQDServiceItemInfoModel> rowdata = new ArrayList<PQDServiceItemInfoModel>();
			// Each row but the last takes exactly four items; the last takes the rest, for example
			// index 8 alone out of 9 items.
			if (i + 1 < rowCount)
			{
				rowdata = this.data.getList().subList(i * 4, i * 4 + 4);
			}
			else
			{
				rowdata = this.data
						.getList()
						.subList(i * 4, this.data.getList().size());
			}
			rowv.setdata(rowdata,dividelineVisible);
			LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rowv.setLayoutParams(params);
			// Rows from the third on start hidden; the listener shows and hides exactly these.
			if(i>=2)
			{
				rowv.setVisibility(View.GONE);
			}
			service_item_panel.addView(rowv);
		}

	}
	private void initlistener()
	{
		expend_ctl.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				if(IS_EXPAND)
				{
					// Walks indexes 2 to rowCount - 1, the same rows setdata hid, so row i must be
					// panel child i.
					for(int i=2;i<rowCount;i++)
					{
						service_item_panel.getChildAt(i).setVisibility(View.GONE);
						
					}
					btn_name_txt.setText("展开");
					// The arrow's background is swapped together with the label so both show the
					// next action.
					btn_icon_arrow.setBackgroundResource(R.drawable.service_open);
					IS_EXPAND=false;
				}else
				{
					for(int i=2;i<rowCount;i++)
					{
						service_item_panel.getChildAt(i).setVisibility(View.VISIBLE);
							
						
					}
					btn_name_txt.setText("收起");
					btn_icon_arrow.setBackgroundResource(R.drawable.service_close);
					IS_EXPAND=true;
				}
			}
		});
	}

}
