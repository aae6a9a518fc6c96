/*
 * Fetches an image off the main thread while a progress dialog is shown, then passes the image's
 * local path to DoubanSsoHandler.loadShareSuccess. onPreExecute shows the dialog built in the
 * constructor, doInBackground runs loadImage, and onPostExecute hands off to onImageLoaded, which
 * dismisses the dialog and continues the share.
 */
package com.umeng.socialize.sso;

import android.app.ProgressDialog;
import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Background task that fetches the image before the share is sent.
 */
class ImageLoadTask extends com.umeng.socialize.common.BackgroundTask {

	final DoubanSsoHandler handler;
	final Context context;
	final String imagePath;
	final String imageUrl;
	final SocializeListeners.SnsPostListener listener;
	ProgressDialog progressDialog;

	ImageLoadTask(DoubanSsoHandler handler,Context context,String imagePath,String imageUrl,SocializeListeners.SnsPostListener listener){
		this.handler=handler;
		this.context = context;
		this.imagePath = imagePath;
		this.imageUrl = imageUrl;
		this.listener = listener;
		progressDialog = com.umeng.socialize.utils.ProgressDialogFactory.create(context,
				null, "加载图片中,请稍候...", true);
	}

	@Override
	protected void onPostExecute(Object param) {
		onImageLoaded((String) param);
	}

	@Override
	protected Object doInBackground() {
		return loadImage();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		com.umeng.socialize.utils.DialogUtils.show(progressDialog);
	}

	/**
	 * Always returns null, so the result passed to onImageLoaded carries nothing. The path used
	 * afterwards is looked up from ImageFetcher instead.
	 */
	protected String loadImage(){
		com.umeng.socialize.utils.ImageFetcher.fetch(imagePath);
		try {
			// Pauses the worker thread three seconds after the fetch call. An interrupt or any
			// other exception only ends the pause early.
			Thread.sleep(3000);
		} catch (Exception e) {
		}
		return null;
	}

	protected void onImageLoaded(String result) {
		super.onPostExecute(result);
		com.umeng.socialize.utils.DialogUtils.dismiss(progressDialog);
		// The share continues with the cached local path for imagePath, not with the value from
		// the background step.
		handler.loadShareSuccess(context, com.umeng.socialize.utils.ImageFetcher.getLocalPath(imagePath), imageUrl, listener);
	}
}
