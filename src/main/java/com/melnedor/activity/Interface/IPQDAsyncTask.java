/*
 * Declares one run body for implementations to supply.
 */
package com.melnedor.activity.Interface;

/**
 * 说明:PQDAsyncTask中主要需要继承的方法
 */
public interface IPQDAsyncTask {
 void run();
}
