/*
 * Register flow reused: the initializer swaps the title and next screen at construction.
 */
package com.melnedor.activity;

/**
 * 找回密码第一步：和注册一样校验手机号和短信验证码，通过后进入PQDForgetSubmitActivity设置新密码
 */
public class PQDForgetActivity extends PQDRegisterActivity {

	{
		titleName = "找回密码";
		submitActivity = PQDForgetSubmitActivity.class;
	}
}
