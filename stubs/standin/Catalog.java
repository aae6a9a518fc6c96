// Stands in for the app's backend: the goods it sells, its static configuration and its web pages.
package standin;

import static standin.StandInServer.obj;
import static standin.StandInServer.with;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class Catalog {

	static final String FLAG = "1";
	static final String[] ISP_NAMES = { "", "移动", "联通", "电信" };
	/** The goods lists as UrlParamUtil.handleGoodsList reads them: exchange, gold upgrade, recharge (tickets), deposits, half-year and year packages. */
	static final String[] LISTS = { "goodslist", "openbankgoodslist", "onlinepaygoodslist", "licaigoodslist",
			"licaionlyachygoodslist", "licaionlyacaygoodslist" };

	/** Prices in fen, pdata (flow) in MB; tier 1 = experience/normal accounts, tier 2 = gold accounts. */
	static final class Goods {
		String goodsid, bid, list, name, subname, lixi, qixian;
		int tier, isp, price, original, pdata;
	}

	private final List<Goods> goods = new ArrayList<>();
	private final Map<String, Goods> byId = new HashMap<>();

	Catalog() {
		for (int tier = 1; tier <= 2; tier++) {
			int pct = tier == 1 ? 100 : 90; // gold accounts pay 10% less
			for (int isp = 1; isp <= 3; isp++) {
				String op = ISP_NAMES[isp];
				for (int mb : new int[] { 30, 70, 150, 500, 1024 }) {
					add(tier, isp, 0, size(mb), op + "全国流量,当月有效", mb * 10, mb * 10, mb, "", "");
				}
				add(tier, isp, 1, "金卡会员", "收益翻倍,开通即送100M", 1000, 1000, 100, "", "");
				for (int[] r : new int[][] { { 10, 300 }, { 30, 500 }, { 100, 1000 }, { 300, 2000 }, { 500, 3000 } }) {
					add(tier, isp, 2, size(r[0]), op + "流量券", r[1] * pct / 100, r[1], r[0], "", "");
				}
				for (int[] r : new int[][] { { 1024, 3000 }, { 2048, 5500 }, { 5120, 12000 } }) {
					add(tier, isp, 3, size(r[0]), "存" + size(r[0]) + "流量", r[1] * pct / 100, r[1], r[0], r[0] / 10 + "M", "12个月");
				}
				for (int mb : new int[] { 100, 300, 500 }) {
					add(tier, isp, 4, "半年包" + size(mb), op + "每月" + size(mb), mb * 15 * pct / 100, mb * 18, mb * 6, size(mb) + "/月", "6个月");
					add(tier, isp, 5, "包年" + size(mb), op + "每月" + size(mb), mb * 26 * pct / 100, mb * 36, mb * 12, size(mb) + "/月", "12个月");
				}
			}
		}
	}

	private void add(int tier, int isp, int list, String name, String subname, int price, int original, int pdata, String lixi, String qixian) {
		Goods g = new Goods();
		g.goodsid = String.valueOf(20001 + goods.size());
		g.bid = String.valueOf(50001 + goods.size());
		g.tier = tier;
		g.isp = isp;
		g.list = LISTS[list];
		g.name = name;
		g.subname = subname;
		g.price = price;
		g.original = original;
		g.pdata = pdata;
		g.lixi = lixi;
		g.qixian = qixian;
		goods.add(g);
		byId.put(g.goodsid, g);
		byId.put(g.bid, g);
	}

	private static String size(int mb) {
		return mb % 1024 == 0 ? mb / 1024 + "G" : mb + "M";
	}

	/** By goodsid or bid (ExchangeFlow sends the bid as goodsid). */
	Goods get(String id) {
		return id == null ? null : byId.get(id);
	}

	Goods first(String list, int isp) {
		for (Goods g : goods) {
			if (g.list.equals(list) && g.isp == isp) {
				return g;
			}
		}
		return null;
	}

	JSONArray array(int tier, int isp, String list) {
		JSONArray a = new JSONArray();
		for (Goods g : goods) {
			if (g.tier == tier && g.isp == isp && g.list.equals(list)) {
				a.put(obj("bid", g.bid, "goodsid", g.goodsid, "name", g.name, "subname", g.subname, "price", g.price, "pdata", g.pdata,
						"ext", obj("licai_lixi", g.lixi, "licai_qixian", g.qixian, "original_price", g.original)));
			}
		}
		return a;
	}

	JSONObject lists(int tier, int isp) {
		JSONObject o = new JSONObject();
		for (String list : LISTS) {
			with(o, list, array(tier, isp, list));
		}
		return o;
	}

	/** /config/static as UrlParamUtil.saveAccountInfo, HomeFragment and SecondTabFragment read it; links "1011" deposits, "1013" one-buy, "1015" share. */
	JSONObject staticConfig(JSONObject o, String base) {
		String img = base + "/img/", h5 = base + "/h5/";
		JSONArray morepic = new JSONArray().put(obj("link", "1013", "des", "一元购, 1元赢1G流量", "url", img + "banner1.png"))
				.put(obj("link", "1011", "des", "存流量, 月月返流量", "url", img + "banner2.png"))
				.put(obj("link", "1015", "des", "邀请好友赚流量", "url", img + "banner3.png"));
		JSONArray acctpic = new JSONArray();
		String[] types = { "体验账户", "普通账户", "金卡账户" }; // index = acctbanktype
		for (int i = 0; i < types.length; i++) {
			acctpic.put(obj("type", types[i], "url", img + "acct" + i + ".png"));
		}
		JSONObject about = obj("kfphone", "400-000-0000", "zsphone", "400-000-0001", "kfqq", "800000000", "wxgzh", "流量银行",
				"gwurl", h5 + "about", "why_share", h5 + "why_share", "how_share", h5 + "how_share");
		JSONObject share = obj("content", "流量银行: 存流量赚收益, 流量不清零!", "shareinfo", "邀请好友注册开户, 双方都得流量",
				"smcontent", "我在用流量银行存流量赚收益, 注册就送流量: ", "title", "流量银行", "link", h5 + "invite", "picurl", img + "share.png");
		JSONObject shareGold = obj("content", "流量银行金卡: 收益翻倍, 专享折扣!", "shareinfo", "邀请好友注册开户, 双方都得流量",
				"smcontent", "我是流量银行金卡用户, 注册就送流量: ", "title", "流量银行金卡", "link", h5 + "invite?gold=1", "picurl", img + "share_jk.png");
		JSONArray recommend = new JSONArray()
				.put(obj("url", img + "recommend1.png", "link", "1011", "linktype", "3", "des", "存流量", "children_urls", img + "licai_top.png", "aid", ""))
				.put(obj("url", img + "recommend2.png", "link", "1013", "linktype", "3", "des", "一元购", "children_urls", img + "onebuy_top.png", "aid", "1"));
		JSONArray winpage = new JSONArray()
				.put(obj("name", "licai", "url", img + "win_licai.png", "children_urls", img + "licai_top.png", "link", "1011", "linktype", "3", "aid", ""))
				.put(obj("name", "oneyuanactivity", "url", img + "win_onebuy.png", "children_urls", img + "onebuy_top.png", "link", "1013", "linktype", "3", "aid", "1"))
				.put(obj("name", "share", "url", img + "win_share.png", "children_urls", img + "share_top.png", "link", "1015", "linktype", "3", "aid", ""));
		return with(o, "morepic", morepic, "acctpic", acctpic, "aboatus", about, "flag", FLAG, "help", h5 + "help",
				"acctrecordurl", h5 + "records", "share", share, "share_jk", shareGold, "yidoubaodian", h5 + "yidou",
				"homepage_recommend", recommend, "winpage", winpage, "downapps", new JSONArray(),
				"licaijieshao", h5 + "licai", "jinkatequan", h5 + "gold");
	}

	/** Title and text of a web page under /h5/. */
	static String[] page(String name) {
		switch (name) {
		case "help":
			return new String[] { "帮助", "注册送体验流量; 用充值卡开通流量银行后可充值、兑换、存流量。" };
		case "records":
			return new String[] { "账户记录", "您的流量收支记录:" };
		case "yidou":
			return new String[] { "亿豆宝典", "亿豆即账户中的流量余额, 可兑换流量、参与一元购。" };
		case "licai":
			return new String[] { "存流量说明", "存入流量按月返还, 期满后本金流量返还到账户。" };
		case "gold":
			return new String[] { "金卡特权", "金卡用户收益翻倍, 购买流量享九折。" };
		case "why_share":
			return new String[] { "为什么要邀请", "好友通过你的分享注册开户, 你可获得推广佣金。" };
		case "how_share":
			return new String[] { "怎么赚钱", "把邀请链接或二维码分享给好友即可。" };
		case "invite":
			return new String[] { "邀请好友", "注册流量银行, 注册就送体验流量。" };
		default:
			return new String[] { "流量银行", "存流量, 赚收益。" };
		}
	}

	/** A plain image whose colour comes from its path, for the image URLs above. */
	static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
