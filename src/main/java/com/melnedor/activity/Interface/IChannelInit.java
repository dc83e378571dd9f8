/*
 * Declares a single init entry point for a channel screen's setup.
 */
package com.melnedor.activity.Interface;

/**
 * 说明:PQDChannelActivity中主要方法
 */
public interface IChannelInit {
	void init();
}
