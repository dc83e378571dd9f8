package com.melnedor.activity.analytic;

/**
 * Reply of login, third-party login, invitation-code binding and profile edit.
 */
public class PQDLoginRoot {
	private int status_code;
	private String message;
	/**
	 * Reuses MoUserInfo, the same type the application keeps for the signed-in user.
	 */
	private MoUserInfo data;

	public int getStatus_code() {
		return status_code;
	}

	public String getMessage() {
		return message;
	}

	public MoUserInfo getData() {
		return data;
	}
}
