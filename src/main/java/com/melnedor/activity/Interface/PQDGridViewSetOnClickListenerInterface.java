/*
 * Lets the implementing class build the item-click listener for a grid, so it can handle the
 * clicks itself.
 */
package com.melnedor.activity.Interface;

import android.widget.AdapterView;

/**
 * 说明 ： GridView单机事件及其处理
 * 不处理，在实现类中进行实现，由实现类进行点击后的事件进行处理
 * 方法说明：1.GridViewSetOnClickListener()为gridview赋值点击事件监听，并处理点击逻辑
 *
 */
public interface PQDGridViewSetOnClickListenerInterface {
	AdapterView.OnItemClickListener GridViewSetOnClickListener();
}
