/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.media): common base of the 6.x media (image, web link) with its thumbnail; written from this project's calls. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
