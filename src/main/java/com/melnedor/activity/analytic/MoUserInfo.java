/*
 * Plain mutable holder for the user's fields, set and read one field at a time. Nothing is checked
 * or derived, so each value stays exactly as it was set, and unset fields read as 0 or null.
 */
package com.melnedor.activity.analytic;

/**
 * The signed-in user: the data of the login replies and the copy the application keeps.
 */
public class MoUserInfo {
	private int userid;
	/**
	 * POQDBaseActivity treats a null or empty token as nobody logged in. It then recovers the
	 * stored user and reports the user id as empty text.
	 */
	private String user_token;
	private String photo;
	private String username;
	private String phone;
	private int sex;
	private String nickname;
	private String invitation_code;
	private int timeout;
	private String bind_code;

	public int getUserid() {
		return userid;
	}

	/**
	 * Like every setter here, this stores the value as given, with no check for zero, empty text
	 * or format.
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getInvitation_code() {
		return invitation_code;
	}

	public void setInvitation_code(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getBind_code() {
		return bind_code;
	}

	public void setBind_code(String bind_code) {
		this.bind_code = bind_code;
	}
}
