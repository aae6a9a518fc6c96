/*
 * Holds one record's seven display strings, set once by the constructor; the fields are private
 * and only getters are exposed, so an item cannot change after construction.
 */
package com.bribefen.llh.entity;

/**
 * 存流量(理财)记录
 */
public class DepositAccountItem {
	private String price, name, timeLimit, time, interest, totalPrice, statusDes;

	public DepositAccountItem(String price, String name, String timeLimit, String time, String interest,
			String totalPrice, String statusDes) {
		this.price = price;
		this.name = name;
		this.timeLimit = timeLimit;
		this.time = time;
		this.interest = interest;
		this.totalPrice = totalPrice;
		this.statusDes = statusDes;
	}

	public String getPrice() { return price; }
	public String getName() { return name; }
	public String getTimeLimit() { return timeLimit; }
	public String getTime() { return time; }
	public String getInterest() { return interest; }
	public String getTotalPrice() { return totalPrice; }
	public String getStatusDes() { return statusDes; }
}
