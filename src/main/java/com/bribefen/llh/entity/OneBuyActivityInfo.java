/*
 * Immutable snapshot of one round holding 27 raw strings: round details, the winner's data and the
 * current user's own entry. The getters return the fields unchanged. Several of them are aliases
 * that give the same field a name suited to a screen, such as the winner or "my entry" views.
 */
package com.bribefen.llh.entity;

/**
 * 一元购活动(一期)信息, 字段取自 activity 接口返回的 JSON
 */
public class OneBuyActivityInfo {
	private String aid, name, sid, statusDes, stage, ctime, needUser, leftUser;
	private String num, number, valueA, valueB, uid, phone, ip, province, city;
	private String openTime, leftTime, winImage, goodsId, price, pdata;
	private String myBeginNum, myEndNum, myNumber, lastStage;

	/**
	 * Of the 36 arguments, bid, status, progress, country, myUid, myPhone, myIp, myCtime and did
	 * are dropped; the other 27 are each copied into the field of the same name, and none is
	 * checked for null.
	 */
	public OneBuyActivityInfo(String bid, String aid, String name, String sid, String status, String statusDes,
			String stage, String ctime, String needUser, String leftUser, String progress, String num, String number,
			String valueA, String valueB, String uid, String phone, String ip, String country, String province,
			String city, String openTime, String leftTime, String winImage, String goodsId, String price, String pdata,
			String myUid, String myBeginNum, String myEndNum, String myNumber, String myPhone, String myIp,
			String myCtime, String did, String lastStage) {
		this.aid = aid;
		this.name = name;
		this.sid = sid;
		this.statusDes = statusDes;
		this.stage = stage;
		this.ctime = ctime;
		this.needUser = needUser;
		this.leftUser = leftUser;
		// num and number are separate fields: number is also what getWinnerJoinCount returns,
		// while num has only its own getter.
		this.num = num;
		this.number = number;
		this.valueA = valueA;
		this.valueB = valueB;
		this.uid = uid;
		this.phone = phone;
		this.ip = ip;
		this.province = province;
		this.city = city;
		this.openTime = openTime;
		this.leftTime = leftTime;
		this.winImage = winImage;
		this.goodsId = goodsId;
		this.price = price;
		this.pdata = pdata;
		this.myBeginNum = myBeginNum;
		this.myEndNum = myEndNum;
		this.myNumber = myNumber;
		this.lastStage = lastStage;
	}

	public String getAid() { return aid; }
	public String getName() { return name; }
	public String getSid() { return sid; }
	public String getStatusDes() { return statusDes; }
	public String getStage() { return stage; }
	public String getCtime() { return ctime; }
	public String getNeedUser() { return needUser; }
	public String getLeftUser() { return leftUser; }
	public String getNum() { return num; }
	public String getNumber() { return number; }
	public String getValueA() { return valueA; }
	public String getValueB() { return valueB; }
	public String getUid() { return uid; }
	public String getPhone() { return phone; }
	public String getIp() { return ip; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getOpenTime() { return openTime; }
	public String getLeftTime() { return leftTime; }
	public String getWinImage() { return winImage; }
	/**
	 * Alias of getWinImage; both return winImage.
	 */
	public String getImageUrl() { return winImage; }
	public String getGoodsId() { return goodsId; }
	public String getPrice() { return price; }
	public String getPdata() { return pdata; }

	/** 上一期(中奖信息所属)的期数 */
	public String getLastStage() { return lastStage; }
	/**
	 * Returns the same lastStage value as getLastStage.
	 */
	public String getWinStage() { return lastStage; }

	/** 中奖者信息 (我的夺宝列表) */
	public String getWinnerPhone() { return phone; }
	/**
	 * The winner's uid, phone and count come from the same uid, phone and number fields that
	 * getUid, getPhone and getNumber return.
	 */
	public String getWinnerUid() { return uid; }
	public String getWinnerJoinCount() { return number; }

	/** 我的参与信息 (我的夺宝列表) */
	public String getLuckyNumber() { return myBeginNum; }
	/**
	 * Returns myEndNum, the second value of the pair that getLuckyNumber starts with myBeginNum.
	 */
	public String getLuckyNumberEnd() { return myEndNum; }
	/**
	 * Reads myNumber, the current user's count, not number, which holds the winner's count.
	 */
	public String getJoinCount() { return myNumber; }
}
