/*
 * Relays a share-board platform click to DoubanSsoHandler. It stores the click's application
 * context and response on the handler, then starts the share with the content the handler already
 * holds.
 */
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SocializeResponse;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Listener used to forward the share callback of the share-board to DoubanSsoHandler.
 */
class PlatformClickListener implements SocializeListeners.OnSnsPlatformClickListener {

	final DoubanSsoHandler handler;
	
	PlatformClickListener(DoubanSsoHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void onClick(Context context, SocializeResponse response,
			SocializeListeners.SnsPostListener snsPostListener) {
		// Only the context and response come from the click. The content shared is whatever
		// handler.shareContent holds at that moment.
		handler.appContext = context.getApplicationContext();
		handler.response=response;
		handler.postShare(context, handler.shareContent , response, snsPostListener);  
	}
	
}
