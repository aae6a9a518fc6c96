package com.bribefen.llh.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 此方法为进一步封装Toast使用 相当于是一个Toast的辅助类
 * 
 */
@SuppressLint("ShowToast")
public class ToastHelper {
	private Toast toast;
	final Context context;
	/**
	 * 初始化必要参数
	 * 
	 * @param context
	 *            上下文对象
	 */
	public ToastHelper(Context context) {
		this.context=context;
		toast=Toast.makeText(context, "",Toast.LENGTH_SHORT);
	}

	/**
	 * 通过资源文件文件来显示Toast文字
	 * 
	 * @param id
	 *            资源文件ID
	 * @param duration
	 *            显示时间
	 */
	public void showText(int id,int duration) {
		show(context.getText(id), duration);
	}

	/**
	 * 以指定时间显示Toast信息
	 * 
	 * @param msg
	 *            显示的信息
	 * @param duration
	 *            显示的时间，最好使用Toast提供的默认时间
	 */
	public void show(CharSequence msg,int duration) {
		toast.setDuration(duration);
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 通过指定的Toast属性来显示Toast
	 * 
	 * @param msg
	 *            显示的信息
	 */
	public void show(CharSequence msg) {
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 取消Toast显示
	 */
	public void cancel() {
		toast.cancel();
	}
}
