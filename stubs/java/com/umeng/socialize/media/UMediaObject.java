// Stand-in for the Umeng social SDK (not served by any registry): a media item of a share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
