package com.melnedor.activity.analytic;

/**
 * Reply of register and of completing the profile: the login data plus the bind flag.
 */
public class PQDRegisterRoot {
	private int status_code;
	private String message;
	/**
	 * Data extends MoUserInfo, so a register reply can be kept like a login reply.
	 */
	private Data data;

	public int getStatus_code() {
		return status_code;
	}

	public String getMessage() {
		return message;
	}

	public Data getData() {
		return data;
	}

	/**
	 * The user data; bind is 1 when an invitation code is already bound.
	 */
	public static class Data extends MoUserInfo {
		/**
		 * An int, so a missing bind reads as 0, which means not bound.
		 */
		private int bind;

		public int getBind() {
			return bind;
		}
	}
}
