/*
 * Inspects phone number text laid out as 3-4-4 digits with spaces at indexes 3 and 8, and tells an
 * input handler what to change. getEditAction picks an action code, and getDeleteIndex finds where
 * the bad character is.
 */
package com.bribefen.llh.util;

/**
 * 手机号输入按 3-4-4 加空格（"138 1234 5678"）
 */
public class PhoneFormatter {

	private static final int ACTION_NONE = 0;
	private static final int ACTION_DELETE = 1;
	private static final int ACTION_INSERT_3RD = 2;
	private static final int ACTION_INSERT_4TH = 3;
	private static final int ACTION_DELETE_LAST = 4;
	/**
	 * 11 digits plus two spaces.
	 */
	private static final int MAX_LENGTH = 13;
	private static final PhoneFormatter instance = new PhoneFormatter();

	/**
	 * These are the separator indexes in "138 1234 5678", where the spaces sit at 3 and 8.
	 */
	public final int START3RD = 3;
	public final int START4TH = 8;

	public static PhoneFormatter getInstance() {
		return instance;
	}

	/**
	 * 1 删除 getDeleteIndex 处的字符，2 在第 3 位插空格，3 在第 8 位插空格，4 删除末位，0 不处理
	 */
	public int getEditAction(String text) {
		// The scan stops at the first problem: "1381" gives 2, because a digit sits where the
		// first space belongs, and "13a" gives 1.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (i == START3RD || i == START4TH) {
				if (c != ' ') {
					if (!Character.isDigit(c)) {
						return ACTION_DELETE;
					}
					return i == START3RD ? ACTION_INSERT_3RD : ACTION_INSERT_4TH;
				}
			} else if (!Character.isDigit(c)) {
				return ACTION_DELETE;
			}
		}
		// Reached only when every character is valid, so "138 1234 56789" (14 characters) gives 4,
		// and a valid string of 13 or fewer gives 0.
		return text.length() > MAX_LENGTH ? ACTION_DELETE_LAST : ACTION_NONE;
	}

	/**
	 * 第一个不该出现的字符的位置，没有时返回 -1
	 */
	public int getDeleteIndex(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean separator = i == START3RD || i == START4TH;
			// Unlike getEditAction, a digit at a separator index counts as valid here, so only
			// non-digits and misplaced spaces are reported.
			if (!Character.isDigit(c) && !(separator && c == ' ')) {
				return i;
			}
		}
		return -1;
	}
}
