// Stand-in for the WeChat open SDK (not served by any registry): an image (by path) to share.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    private String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
