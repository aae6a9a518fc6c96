/*
 * Shows an hh:mm:ss countdown as six single-digit text views. setTime splits each value into tens
 * and units digits. startTimer schedules a CountDownTask every second after a one-second delay.
 * onTick decrements the digits from the seconds upward, borrowing from the next higher digit. When
 * the display reaches all zeros, or every digit wraps, it broadcasts
 * GlobalVariables.ACTION_UPDATE_ACTIVITY and stops the timer. The digit views, not the int fields,
 * hold the running count.
 */
package com.bribefen.llh.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.dataprovider.GlobalVariables;

import java.util.Timer;

/**
 * 倒计时
 */
public class RushBuyCountDownTimerView extends LinearLayout {
	/**
	 * Written only by setTime; the countdown reads and writes the digit views instead.
	 */
	private int hourTensValue;
	private int hourUnitsValue;
	private int minuteTensValue;
	private int minuteUnitsValue;
	private int secondTensValue;
	private int secondUnitsValue;

	private TextView hourTensView;
	private TextView hourUnitView;
	private TextView minuteTensView;
	private TextView minuteUnitView;
	private TextView secondTensView;
	private TextView secondUnitView;

	/**
	 * Non-null while a countdown is scheduled. startTimer does nothing while it is set, and
	 * stopTimer cancels it and clears it so the timer can be started again.
	 */
	private Timer timer;
	private Context context;

	Handler handler =new CountDownHandler(this);

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater
				.inflate(R.layout.view_countdowntimer, this);

		// 初始化文字显示区域
		hourTensView = (TextView) view.findViewById(R.id.tv_hour_decade);
		hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
		minuteTensView = (TextView) view.findViewById(R.id.tv_min_decade);
		minuteUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
		secondTensView = (TextView) view.findViewById(R.id.tv_sec_decade);
		secondUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
	}

	/**
	 * 开启倒计时
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();

			timer.schedule(new CountDownTask(this), 1000, 1000);
		} else {
			return;
		}
	}

	/**
	 * 停止倒计时
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 设置倒数时间<br/>
	 * 必须设置符合条件的设置
	 */
	public void setTime(int hours, int minutes, int seconds) {
		// Each part, hours included, must be from 0 to 59. Values outside that range throw instead
		// of being clamped.
		if (hours >= 60 || minutes >= 60 || seconds >= 60 || hours < 0 || minutes < 0 || seconds < 0) {
			throw new RuntimeException("Time format is error,please check out your code");
		}

		// Example: 45 minutes gives a tens digit of 4 and a units digit of 5.
		hourTensValue = hours / 10;
		hourUnitsValue = hours - hourTensValue * 10;

		minuteTensValue = minutes / 10;
		minuteUnitsValue = minutes - minuteTensValue * 10;

		secondTensValue = seconds / 10;
		secondUnitsValue = seconds - secondTensValue * 10;

		hourTensView.setText(hourTensValue + "");
		hourUnitView.setText(hourUnitsValue + "");

		minuteTensView.setText(minuteTensValue + "");
		minuteUnitView.setText(minuteUnitsValue + "");

		secondTensView.setText(secondTensValue + "");
		secondUnitView.setText(secondUnitsValue + "");
	}

	/**
	 * 更新时间的触发
	 */
	final void onTick() {
		// A digit that drops below zero wraps (units to 9, tens to 5) and returns true, and &&
		// only decrements the next higher digit in that case. Example: 01:00:00 becomes 00:59:59,
		// because the seconds and minutes wrap and the hour units digit drops from 1 to 0.
		boolean isReset = decrementUnits(secondUnitView);
		isReset = isReset && decrementTens(secondTensView);

		isReset = isReset && decrementUnits(minuteUnitView);
		isReset = isReset && decrementTens(minuteTensView);

		isReset = isReset && decrementUnits(hourUnitView);
		isReset = isReset && decrementTens(hourTensView);

		//是否全部降为0,如果降为0，则发送通知并停止计时
		if (isReset == true || (hourTensView.getText() + "" + hourUnitView.getText() + minuteTensView.getText()
				+ minuteUnitView.getText() + secondTensView.getText() + secondUnitView.getText()).equals("000000")) {
			//发送广播，更新信息
			Intent intent = new Intent(GlobalVariables.ACTION_UPDATE_ACTIVITY);
			context.sendBroadcast(intent);
			stopTimer();
		}

	}

	private boolean decrementTens(TextView textView) {
		// Integer.valueOf throws NumberFormatException unless the view holds a digit, as setTime
		// leaves it.
		int val = Integer.valueOf(textView.getText().toString());
		val--;
		if (val < 0) {
			// Tens digits wrap to 5 because minutes and seconds stop at 59, and the hour tens
			// digit wraps the same way.
			textView.setText("5");
			return true;
		} else {
			textView.setText(val + "");
			return false;
		}
	}

	private boolean decrementUnits(TextView textView) {
		int val = Integer.valueOf(textView.getText().toString());
		val--;
		if (val < 0) {
			textView.setText("9");
			return true;
		} else {
			textView.setText(val + "");
			return false;
		}
	}
}
