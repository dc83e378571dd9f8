/*
 * Describes one live entry: an int content id, its text, a list of images, one audio object, one
 * video object, creation time as both an int and a String, and the presenter's id, name and image.
 * The fields are package-private, so other classes in the analytic package can read and write them
 * directly as well as through the getters and setters.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDLiveListItem{
	
	int live_contentid;

	
	String live_text;

	
	/**
	 * Images are a list, but audio and video are single references, so an entry holds at most one
	 * audio and one video.
	 */
	ArrayList<PQDLiveImages> live_images;

	
	PQDLiveAudios live_audio;

	
	PQDLiveVideos live_video;

	
	/**
	 * created_at and created are set independently, and nothing derives one from the other.
	 */
	int created_at;

	
	String created;
	

	/**
	 *主持人id 
	 */
	String live_prolocutorid;
	
	/**
	 * 主持人名称 
	 */
	String live_prolocutor;
	
	/**
	 * 主持人头像
	 */
	String live_prolocutor_image;
	
	
	
	
	
	public int getLive_contentid() {
		return live_contentid;
	}

	public void setLive_contentid(int live_contentid) {
		this.live_contentid = live_contentid;
	}
	
	public String getLive_text() {
		return live_text;
	}

	public void setLive_text(String live_text) {
		this.live_text = live_text;
	}
	
	public ArrayList<PQDLiveImages> getLive_images() {
		return live_images;
	}

	public void setLive_images(ArrayList<PQDLiveImages> live_images) {
		this.live_images = live_images;
	}
	
	public PQDLiveAudios getLive_audio() {
		return live_audio;
	}

	public void setLive_audio(PQDLiveAudios live_audio) {
		this.live_audio = live_audio;
	}
	
	public PQDLiveVideos getLive_video() {
		return live_video;
	}

	public void setLive_video(PQDLiveVideos live_video) {
		this.live_video = live_video;
	}
	
	public int getCreated_at() {
		return created_at;
	}

	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}

	
	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * The presenter id is a String, unlike the int content id, so compare it with equals rather
	 * than ==.
	 */
	public String getLive_prolocutorid() {
		return live_prolocutorid;
	}

	public void setLive_prolocutorid(String live_prolocutorid) {
		this.live_prolocutorid = live_prolocutorid;
	}

	public String getLive_prolocutor() {
		return live_prolocutor;
	}

	public void setLive_prolocutor(String live_prolocutor) {
		this.live_prolocutor = live_prolocutor;
	}

	public String getLive_prolocutor_image() {
		return live_prolocutor_image;
	}

	public void setLive_prolocutor_image(String live_prolocutor_image) {
		this.live_prolocutor_image = live_prolocutor_image;
	}


	
}
