/*
 * Builds a themed Dialog from the vs_myself_dialog layout. AlertBuilder collects the title,
 * message, button texts and listeners through chained setters, and create inflates the layout and
 * hides each part left null. Texts can be given as strings or as resource ids; the id forms read
 * the text through the stored Context at once. Unless it is replaced, a cancel listener that
 * dismisses the dialog is installed. The style field on DialogHelper is only stored and returned
 * here.
 */
package com.bribefen.llh.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bribefen.llh.R;

public class DialogHelper extends Dialog {

	private int style;

	/**
	 * @param context
	 * @param theme
	 *            样式
	 */
	public DialogHelper(Context context, int theme) {
		super(context, theme);
	}

	public DialogHelper(Context context) {
		super(context);
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * 设置Dialog属性
	 * 
	 */
	public static class AlertBuilder {
		/**
		 * Used by the setters that take resource ids and by create for inflating and constructing
		 * the dialog, so it must be non-null before any of these are called.
		 */
		private Context context;
		private String title;
		private String positiveText;
		private String negativeText;
		private String message;
		/**
		 * These listener fields are package-private, unlike the other fields, so code in this
		 * package can read them.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		private OnCancelListener cancelListener;

		/**
		 * 构造函数
		 * 
		 * @param context
		 *            Context
		 */
		public AlertBuilder(Context context) {
			this.context = context;
			// This is the default cancel behavior. setOnCancelListener can replace it, and passing
			// null leaves the dialog with no cancel listener, because create skips a null one.
			cancelListener = new DismissOnCancelListener();
		}

		/**
		 * 设置文字消息
		 * 
		 * @param message
		 * @return
		 */
		public AlertBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置文字消息
		 * 
		 * @param id
		 *            资源文件ID
		 * @return
		 */
		public AlertBuilder setMessage(int id) {
			// The id must name a plain string resource, because the CharSequence from getText is
			// cast to String.
			this.message = (String) context.getText(id);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param id
		 *            资源ID
		 * @return
		 */
		public AlertBuilder setTitle(int id) {
			this.title = (String) context.getText(id);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param title
		 * @return
		 */
		public AlertBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置确定按钮
		 * 
		 * @param id
		 *            资源ID
		 * @param listener
		 *            监听器
		 * @return
		 */
		public AlertBuilder setPositiveButton(int id,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(id);
			this.positiveListener = listener;
			return this;
		}

		/**
		 * 设置确定按钮
		 * 
		 * @param positiveText
		 *            确定按钮的文字
		 * @param listener
		 *            监听器
		 * @return
		 */
		public AlertBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮
		 * 
		 * @param id
		 *            资源id
		 * @param listener
		 *            监听器
		 * @return AlertBuilder
		 */
		public AlertBuilder setNegativeButton(int id,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(id);
			this.negativeListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮
		 * 
		 * @param negativeText
		 *            取消文字
		 * @param listener
		 *            监听器
		 * @return AlertBuilder
		 */
		public AlertBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * 取消监听
		 * 
		 * @param listener
		 *            OnCancelListener
		 * @return AlertBuilder
		 */
		public AlertBuilder setOnCancelListener(OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		/**
		 * 构造Dialog
		 * 
		 * @return DialogHelper
		 */
		@SuppressWarnings("deprecation")
		public DialogHelper create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call to create builds a new dialog with the registerDialogTheme style, so one
			// builder can produce several dialogs that share the same listeners.
			final DialogHelper dialog = new DialogHelper(context,
					R.style.registerDialogTheme);
			View layout = inflater.inflate(R.layout.vs_myself_dialog, null);
			// The layout is added here with full width and wrapped height, and the same view is
			// passed to setContentView again at the end of create.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// 设置对话框标题栏
			TextView titleText = (TextView) layout
					.findViewById(R.id.dialog_title);
			// A null title hides the title view; an empty string still shows it.
			if (title != null) {
				titleText.setText(title);
			}else{
				titleText.setVisibility(View.GONE);
			}
			// 设置确定按钮
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// The listener receives both the builder and the dialog, so it has access to the
				// stored positive listener and to the dialog it belongs to.
				layout.findViewById(R.id.positiveButton)
						.setOnClickListener(new PositiveClickListener(
								this, dialog));
			} else {
				// 如果都没则隐藏
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// 设置是否可取消
			if (cancelListener != null) {
				// This is skipped when setOnCancelListener was given null.
				dialog.setOnCancelListener(cancelListener);
			}
			// 设置取消按钮
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				layout.findViewById(R.id.negativeButton)
						.setOnClickListener(new NegativeClickListener(
								this, dialog));
			} else {// 如果都没则隐藏
				// A button with no text is hidden, so a dialog with no button texts set shows no
				// buttons.
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}

			// When there is no message, the message view keeps whatever text the layout defines.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			}

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * The default cancel listener dismisses the dialog that was cancelled.
		 */
		private class DismissOnCancelListener implements OnCancelListener {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		}

	}

}
