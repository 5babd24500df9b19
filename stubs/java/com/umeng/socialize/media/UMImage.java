// Stand-in for the Umeng social SDK (not served by any registry): an image (by URL) to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
