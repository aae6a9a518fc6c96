// Stand-in for com.umeng.socialize.bean.SocializeConfig (Umeng social SDK 4.x): the shared platform and SSO-handler settings.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();
	private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);
	private final Set<SHARE_MEDIA> platforms = EnumSet.allOf(SHARE_MEDIA.class);

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getPlatform(), handler);
		platforms.add(handler.getPlatform());
	}

	public synchronized void removePlatform(SHARE_MEDIA... medias) {
		for (SHARE_MEDIA media : medias) {
			platforms.remove(media);
		}
	}
}
