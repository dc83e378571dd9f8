package com.melnedor.activity.Interface;

/**
 * 说明 ：ListView中adapter的业务逻辑处理方法
 * 在ListViwe中的适配器部分的业务逻辑进行处理
 * 可同Gridview一同使用，使适配器具有通用性，单例性
 */
public interface PQDListViewAdapterInterface {
	//定义在gridview和listview均用到的业务逻辑方法
void BusinessLogicMethod(int position);
}
