package com.melnedor.activity.Interface;

/**
 * 说明 ：PQDDealwithViewpager中用到的方法接口
 */
public interface PQDTimerInterface {
/**
 * 定时器执行内容体
 */
	void iTimerRun();
}
