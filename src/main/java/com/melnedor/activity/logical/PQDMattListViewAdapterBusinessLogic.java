/*
 * Fills one row of a two-column news list: row p shows list items 2p and 2p+1 in two side-by-side
 * layouts held by the passed parameters object, or one item on a final odd row, or a loading
 * indicator instead. The constructor does all the work at once. It stores the context, view holder
 * and data root, then binds text, thumbnail, typefaces, visibility and click listeners. The click
 * listeners read those stored fields again when tapped. Comment counts come from the shared
 * PQDConstant.COUNT_NUM_NEWS map when it holds a value, otherwise from the item itself.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.view.View;

import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDMattNewsAdapterParameters;

/*****************
 * 
 * @function: LISTVIEW ADAPTER加载逻辑类
 * @accessThread: 
 *
 *****************/
public class PQDMattListViewAdapterBusinessLogic {
	
	/**
	 * Holder of every view this class touches; each branch below sets the visibility of both news
	 * layouts and of the loading view, because the same views serve a content row or the loading
	 * row.
	 */
	PQDMattNewsAdapterParameters iPQDMattNewsAdapterParameters;
	
	/**
	 * Passed on to LogicUtil.showNewsDetialByType when a news layout is clicked.
	 */
	Context context;
	
	/**
	 * Source of the news items; the listeners index into its list at click time, not at bind time,
	 * so they see the list as it is when tapped.
	 */
	PQDNewsRoot newsRoot;
	
	public PQDMattListViewAdapterBusinessLogic(Context context,int position,final PQDMattNewsAdapterParameters iPQDMattNewsAdapterParameters
			,PQDNewsRoot newsRoot){
		this.iPQDMattNewsAdapterParameters = iPQDMattNewsAdapterParameters;
		this.context = context;
		this.newsRoot = newsRoot;
		// Binding runs here in the constructor, so creating the object is the only way to fill the
		// row.
		MattListViewBusinessLogicMethod(position);
	}
	
	//屏蔽逻辑方法
	private void MattListViewBusinessLogicMethod(final int position){
		// Row 0 always shows items 0 and 1, and this branch has no try block, so it needs a list
		// of at least two items.
		if(position==0){
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setVisibility(View.VISIBLE);
				// A count stored in COUNT_NUM_NEWS under the item's content id (as a string) wins
				// over the item's own comment_count; a missing entry or the literal string "null"
				// falls back to comment_count.
				if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))==null||PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position).getComment_count()));
			   }else{
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			   }
			   //加载网络图片
			   PQDConstant.finalBitmap.display(iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_ImageView,newsRoot.getData().getList().get(position).getThumb());
			   //设置新闻标题
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setText(newsRoot.getData().getList().get(position).getTitle());
			   //设置新闻发布时间
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position).getPublished());
			   //子类2可见
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setVisibility(View.VISIBLE);
			   //第二个新闻评论回复数设置
			   if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+1).getContentid()))==null||PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+1).getContentid())).equals("null")){
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position+1).getComment_count()));
			   }else{
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+1).getContentid())));
			   }
			   //加载第二个新闻网络图片
			   PQDConstant.finalBitmap.display(iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_ImageView,newsRoot.getData().getList().get(position+1).getThumb());
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_title_TextView.setText(newsRoot.getData().getList().get(position+1).getTitle());
			   //子类2设置新闻发布时间
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position+1).getPublished());
			   //设置一子类所有字体字形
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
			   // Titles take hFontFace while counts and publish times take yFontFace, the same
			   // split used in every branch that shows news.
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
			   //设置二子类所有字体字形
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
			   // Hidden because the loading branch shows this same view.
			   iPQDMattNewsAdapterParameters.loading.setVisibility(View.GONE);
			 //点击单个新闻事件
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setOnClickListener(new View.OnClickListener(){
                      public void onClick(View v){
                    	  // position is final and captured, so this opens item 0 of the list
                    	  // newsRoot holds when the click happens.
                    	  LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
                      }
			   });
			   //点击第二个新闻事件
			   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setOnClickListener(new View.OnClickListener(){
                      public void onClick(View v){
                    	  LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position+1));
                      }
			   });
		}else if(position==newsRoot.getData().getList().size()/2&&newsRoot.getData().getList().size()>=20){
			// Any exception while switching views is ignored, leaving the views as far as they had
			// been set.
			try{
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDMattNewsAdapterParameters.loading.setVisibility(View.VISIBLE);
				iPQDMattNewsAdapterParameters.loading_name.setTypeface(PQDConstant.hFontFace);
			}catch(Exception e){}
		}else{
			// General rows map row p to items 2p and 2p+1; any exception inside, such as an index
			// past the list end, is swallowed and the row keeps whatever had been set before it.
			try{
			//奇数条新闻时最后一行只显示一个新闻
			if(position+position+1==newsRoot.getData().getList().size()&&newsRoot.getData().getList().size()%2!=0||(position==position&&newsRoot.getData().getList().size()==3)){
				   // Single-item row, e.g. 7 items give rows 0-3 and row 3 shows only item 6,
				   // since 3+3+1 equals 7 and 7 is odd; the second layout is hidden.
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setVisibility(View.VISIBLE);
				   if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid()))==null||PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid())).equals("null")){
						iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position+position).getComment_count()));
				   }else{
						iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid())));
				   }
				   PQDConstant.finalBitmap.display(iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_ImageView,newsRoot.getData().getList().get(position+position).getThumb());
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setText(newsRoot.getData().getList().get(position+position).getTitle());
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position+position).getPublished());
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setVisibility(View.GONE);
				   //设置一子类所有字体字形
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
				   iPQDMattNewsAdapterParameters.loading.setVisibility(View.GONE);
				   //点击新闻事件
				   iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setOnClickListener(new View.OnClickListener(){
	                      public void onClick(View v){
	                    	  // Opens item 2p, the one shown in this row's only layout.
	                    	  LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position+position));
	                      }
				   });
			}else{
				//可见一子类
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setVisibility(View.VISIBLE);
				 //设置评论和回复条数
				if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid()))==null||PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid())).equals("null")){
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position+position).getComment_count()));
				}else{
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position).getContentid())));
				}
				//加载网络图片
				PQDConstant.finalBitmap.display(iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_ImageView,newsRoot.getData().getList().get(position+position).getThumb());
				//设置新闻标题
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setText(newsRoot.getData().getList().get(position+position).getTitle());
				//设置新闻发布时间
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position+position).getPublished());
				//可见子类2
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setVisibility(View.VISIBLE);
				// The second layout holds item 2p+1, e.g. row 4 shows items 8 and 9, with the same
				// map-or-fallback count rule.
				if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position+1).getContentid()))==null||PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position+1).getContentid())).equals("null")){
					//子类2设置评论回复数
					iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position+position+1).getComment_count()));
		        }else{
		        	//子类2设置评论回复数
		        	iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position+position+1).getContentid())));
		        } 
		        //设置网络图片
				PQDConstant.finalBitmap.display(iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_ImageView,newsRoot.getData().getList().get(position+position+1).getThumb());
				//子类2设置新闻标题
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_title_TextView.setText(newsRoot.getData().getList().get(position+position+1).getTitle());
				//子类2设置新闻发布时间
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position+position+1).getPublished());
				//设置一子类所有字体字形
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
				//设置二子类所有字体字形
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
				// Cleared so views last used for the loading row show no loader.
				iPQDMattNewsAdapterParameters.loading.setVisibility(View.GONE);
				//点击新闻事件
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_layout_RelativeLayout.setOnClickListener(new View.OnClickListener(){
	                      public void onClick(View v){
	                    	  LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position+position));
	                      }
				});
				iPQDMattNewsAdapterParameters.listview_pic_title_comment_update_two_layout_RelativeLayout.setOnClickListener(new View.OnClickListener(){
	                      public void onClick(View v){
	                    	  // Opens item 2p+1, the one shown in the second layout.
	                    	  LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position+position+1));
	                      }
				});
			}
			
		}catch(Exception e){}
		}	
	}
}
