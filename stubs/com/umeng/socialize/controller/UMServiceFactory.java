// Stand-in for com.umeng.socialize.controller.UMServiceFactory (Umeng social SDK 4.x): hands out a share service that reports every share as done.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = SERVICES.get(descriptor);
		if (service == null) {
			service = new StandInService();
			SERVICES.put(descriptor, service);
		}
		return service;
	}

	private static class StandInService implements UMSocialService {
		private final List<UMediaObject> medias = new ArrayList<UMediaObject>();

		@Override
		public SocializeConfig getConfig() {
			return SocializeConfig.getSocializeConfig();
		}

		@Override
		public void setShareMedia(UMediaObject media) {
			medias.add(media);
		}

		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			// Callbacks fire at once on the calling thread, ignoring context and the set media;
			// Umeng's SDK first sends the share to the platform.
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}
	}
}
