/*
 * Immutable record of one entry in a round, keeping only the fields needed to show who joined,
 * when and from where.
 */
package com.bribefen.llh.entity;

/**
 * 一元购某一期的参与记录
 */
public class StageDetailInfo {
	private String number, ctime, phone, ip, province, city;

	/**
	 * Only six of the 13 arguments are kept; bid, sid, status, beginNum, endNum, uid and country
	 * are discarded.
	 */
	public StageDetailInfo(String bid, String sid, String status, String number, String beginNum, String endNum,
			String ctime, String uid, String phone, String ip, String country, String province, String city) {
		this.number = number;
		this.ctime = ctime;
		this.phone = phone;
		this.ip = ip;
		this.province = province;
		this.city = city;
	}

	public String getNumber() { return number; }
	public String getCtime() { return ctime; }
	public String getPhone() { return phone; }
	public String getIp() { return ip; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
}
