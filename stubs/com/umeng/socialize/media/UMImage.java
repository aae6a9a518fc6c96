// Stand-in for com.umeng.socialize.media.UMImage (Umeng social SDK 4.x): a shared picture given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private final String imageUrl;

	public UMImage(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
