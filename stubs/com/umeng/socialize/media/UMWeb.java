/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.media): a web link to share, with title and description; written from this project's calls. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
