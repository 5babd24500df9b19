// Stand-in for the Umeng social SDK (not served by any registry): the text and media of a share.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
}
