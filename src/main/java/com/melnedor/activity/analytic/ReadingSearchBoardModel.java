package com.melnedor.activity.analytic;

/**
 * A saved board search (FinalDb row; id is the autoincrement key). Ordered by id, so a reversed
 * sort lists the newest search first.
 */
public class ReadingSearchBoardModel implements Comparable<ReadingSearchBoardModel> {
	private int id;
	private String content;
	private String searchUrl;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	@Override
	public int compareTo(ReadingSearchBoardModel other) {
		// Compares without subtraction, so ids far apart cannot overflow; e.g. id 3 against id 7
		// gives -1.
		return id < other.id ? -1 : (id == other.id ? 0 : 1);
	}
}
