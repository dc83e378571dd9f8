/*
 * Maps HTTP-style status codes to Chinese messages and looks them up with a fallback.
 */
package com.melnedor.activity.constant;

import java.util.HashMap;

public class PQDErrorConstant {

	/**
	 * 返回json的错误编号 根据这个静态hashmap获得对应的错误信息
	 * 
	 * @param code
	 *            错误编号
	 * @return 错误信息
	 */
	public static String getErrorString(String code) {
		String data = errorhm.get(code);
		// A code with no entry, such as 418 or null, or a code mapped to an empty string, yields
		// the unknown-error text.
		if (data == null || "".equals(data)) {
			data = "未知错误";
		}
		return data;
	}

	public static HashMap<String, String> errorhm = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			// 初始化http各种错误编号
			// 2xx:请求成功回复
			put("200", "服务器成功返回网页");
			// 3xx:信息重定向
			put("304", "未修改");
			// 4xx:客户端错误
			put("400", "用户未登陆");
			put("401", "请求要求进行身份验证");
			put("403", "服务器拒绝请求 ");
			put("404", "请求的网页不存在");
			// 5xx:服务端错误
			put("500", "服务器内部错误");
			put("503", "服务器暂时不可用");
		}
	};
}
