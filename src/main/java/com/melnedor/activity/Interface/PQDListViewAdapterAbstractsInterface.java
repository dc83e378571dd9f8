package com.melnedor.activity.Interface;

/**
 * 说明:PQDListViewAdapterAbstracts中主要需要继承的方法
 */
public interface PQDListViewAdapterAbstractsInterface {
	//获取PQDListViewAdapterInterface
 PQDListViewAdapterInterface iPQDListViewAdapterAbstractsMethod();
}
