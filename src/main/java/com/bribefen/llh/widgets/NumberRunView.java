/*
 * Shows a number that counts up to the value of its text. start parses the text as the target,
 * then NumberRunHandler calls advance repeatedly. Each call shows the current value and adds a
 * step equal to target divided by divisor, rounded up to scale decimals. Shown values are rounded
 * half-up to scale places. The animation state (running, step, current, target, delay) is shared
 * with the handler through package-private fields.
 */
package com.bribefen.llh.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字滚动
 * 
 */
public class NumberRunView extends TextView {

	/**
	 * Set from the handler's result, and start ignores calls while it is true.
	 */
	boolean running;
	private final int defaultDelay = 20;// 每次跳动的间隔

	/** 小数位数 */
	private final int defaultScale = 2;
	final int runMessage = 101;
	private final int stopMessage = 102;
	/** 跳动段数 */
	private final int defaultDivisor = 30;

	float step;// 目标和当前值之间每步的数字
	private int scale = defaultScale;
	private int divisor = defaultDivisor;
	int delay = defaultDelay;
	float current;
	float target;
	private Handler handler = new NumberRunHandler(this);

	public NumberRunView(Context context) {
		super(context);
	}

	public NumberRunView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberRunView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 跳动一次，到达目标值时返回true
	 */
	final boolean advance() {
		setText(toDecimal(current + "") + "");
		current += step;/* 跳动一次 */
		// An overshoot is corrected by showing the exact target on the final step.
		if (current >= target) {// 如果当前值大于或等于目标数字，则结束计数
			setText(toDecimal(target + "") + "");
			return true;
		}
		return false;
	}

	final float computeStep() {
		// Example: target 100, divisor 30 and scale 2 give 3.333..., which rounds up to 3.34, so
		// 30 steps reach 100. Rounding up keeps each step at or above the exact share.
		BigDecimal result = new BigDecimal(target / divisor + "").setScale(scale, BigDecimal.ROUND_UP);

		return result.floatValue();
	}

	private boolean isNumeric(String str) {
		if ("".equals(str) || str == null) {
			return false;
		}
		// Accepts only unsigned digits with an optional fractional part, so signs, negatives and
		// exponents are rejected, and setNumber and start ignore such text.
		Pattern pattern = Pattern.compile("^\\d+$|^\\d+\\.\\d+$");
		Matcher isNum = pattern.matcher(str);
		if (isNum.find()) {
			return true;
		} else {
			return false;
		}
	}

	private BigDecimal toDecimal(String str) {
		return new BigDecimal(str).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 设置数字
	 * 
	 * @param number
	 *            数字
	 */
	public void setNumber(String number) {
		setNumber(number, defaultScale);
	}

	/**
	 * 设置数字
	 * @param number 数字
	 * @param scale 小数位
	 */
	public void setNumber(String number, int scale) {
		// Non-numeric input leaves both the text and the scale unchanged. setScale runs after
		// setText so the new text is reformatted to the scale.
		if (isNumeric(number)) {
			setText(number);
			setScale(scale);
		}
	}

	/**
	 * 开始滚动数字
	 */
	public void start() {
		if (!running && isNumeric(getText().toString())) {
			this.target = toDecimal(getText().toString()).floatValue();
			handler.sendEmptyMessage(runMessage);
		}
	}

	/**
	 * @return the scale
	 */
	public int getScale() {
		return scale;
	}

	/**
	 * @param scale
	 *            the scale to set（修改小数位数）
	 */
	public void setScale(int scale) {
		// A negative scale is ignored, but the text is still reformatted. toDecimal throws
		// NumberFormatException when the text is not a number.
		if (scale >= 0) {
			this.scale = scale;
		}
		setText(toDecimal(getText().toString()) + "");
	}

	/**
	 * @return the divisor
	 */
	public int getDivisor() {
		return divisor;
	}

	/**
	 * @param divisor
	 *            the divisor to set（修改跳动的段数）
	 */
	public void setDivisor(int divisor) {
		if (divisor > 0) {
			this.divisor = divisor;
		}
	}

	/**
	 * @return the delay
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * @param delay
	 *            the delay to set（修改每次跳动的时间间隔）
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

}
