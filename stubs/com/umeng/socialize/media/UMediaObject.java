// Stand-in for com.umeng.socialize.media.UMediaObject (Umeng social SDK 4.x): anything that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
