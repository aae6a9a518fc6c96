// Stands in for the app's backend (the flow bank API): an in-memory HTTP server on loopback, for tests and the start command.
package standin;

import com.bribefen.llh.common.HashUtil;
import com.bribefen.llh.common.Rc4Cipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's server, held in memory. Paths and answer fields follow what the app's callers send and read
 * (RequestManager and UrlParamUtil, VsBizUtil and CoreBusiness, and the screens). Every answer has the
 * strings "code" ("0000" = success) and "msg". The request's "sign" is not checked.
 */
public class StandInServer {

	public static final String DEMO_PHONE = "13800138000";
	public static final String DEMO_PASSWORD = "123456";
	/** The keys the app RC4-encrypts passwords with: RequestManager (current) and VsBizUtil (legacy). */
	private static final String[] RC4_KEYS = { "RC4_KEY_PLACEHOLDER", "YOUR_RC4_KEY" };
	static final int SHARE_BONUS = 100;
	private static final int PAGE = 10;

	/** A prepaid flow card: its password recharges (/acct/recharge), number and password open an account (/acct/openbank). */
	public static final class Card {
		public final String number, password;
		public final int pdata;
		boolean used;

		Card(String number, String password, int pdata) {
			this.number = number;
			this.password = password;
			this.pdata = pdata;
		}
	}

	static final class User {
		String uid, phone, password, sharesign, referrer, acctbanktype, cid = "";
		String bankHolder = "", bankNo = "", bankName = "";
		long pdata, lastbill, totalbill, paidFen, withdrawn;
		final List<JSONObject> tickets = new ArrayList<>(), deposits = new ArrayList<>();
		final List<String> ledger = new ArrayList<>(), pushEvents = new ArrayList<>();
		final Set<String> sharedWins = new HashSet<>();
	}

	static final class Order {
		String orderno, name, ip, sid = "";
		User user;
		Catalog.Goods goods;
		int number, price;
		boolean paid;
	}

	final Random random = new SecureRandom();
	final Catalog catalog = new Catalog();
	final OneBuy oneBuy;
	private final HttpServer http;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final Map<String, User> byPhone = new LinkedHashMap<>(), byUid = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<Card> cards = new ArrayList<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final List<JSONObject> notices = new ArrayList<>();
	private String latestVersion = "", latestContent = "";
	private int nextUid = 10001, nextId = 1;

	private StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		int[] sizes = { 100, 200, 500, 1024 };
		for (int i = 0; i < 8; i++) {
			cards.add(new Card(digits(16), digits(8), sizes[i % sizes.length]));
		}
		notices.add(obj("id", "1", "name", "系统公告", "ok", "去看看", "cancel", "关闭", "itemlist", new JSONArray().put(
				obj("content", "欢迎使用流量银行! 存流量赚收益, 一元购抢流量。", "link", "1013", "linktype", "3"))));
		oneBuy = new OneBuy(this);
		// the demo user and the accounts it brought in, which its spread account is computed from
		User demo = addUser(DEMO_PHONE, DEMO_PASSWORD, "1", "");
		credit(demo, 1000, "开户转入");
		for (int i = 0; i < 2; i++) { // two flow tickets it bought
			demo.tickets.add(ticket(catalog.first("onlinepaygoodslist", 1), "购买获得"));
		}
		String[][] downline = { { "13900000001", "1", "3000" }, { "13900000002", "1", "0" }, { "13900000003", "2", "5000" },
				{ "13900000004", "-100", "0" } };
		for (String[] d : downline) {
			addUser(d[0], DEMO_PASSWORD, d[1], demo.uid).paidFen = Long.parseLong(d[2]);
		}
		addUser("13900000011", DEMO_PASSWORD, "1", byPhone.get("13900000001").uid).paidFen = 2000;
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port) and prints its address, its cards and the demo user. */
	public static StandInServer start(int port) throws IOException {
		StandInServer server = new StandInServer(port);
		server.http.start();
		System.out.println("Stand-in server on " + server.baseUrl());
		for (Card c : server.cards) {
			System.out.println("Card " + c.number + " password " + c.password + " pdata " + c.pdata);
		}
		System.out.println("Demo user " + DEMO_PHONE + " password " + DEMO_PASSWORD);
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The value for the app's "llh.server" setting. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public synchronized String lastSmsCode(String phone) {
		String code = smsCodes.get("reg:" + phone);
		return code != null ? code : smsCodes.get("pwd:" + phone);
	}

	public synchronized List<Card> unusedCards() {
		List<Card> unused = new ArrayList<>();
		for (Card c : cards) {
			if (!c.used) {
				unused.add(c);
			}
		}
		return unused;
	}

	/** The newest order of the user with this phone, or null. */
	public synchronized String lastOrder(String phone) {
		String last = null;
		for (Order o : orders.values()) {
			if (o.user.phone.equals(phone)) {
				last = o.orderno;
			}
		}
		return last;
	}

	/** Pays an unpaid order (what the payment provider's notice does); false if unknown or already paid. */
	public synchronized boolean payOrder(String orderNo) {
		Order o = orders.get(orderNo);
		if (o == null || o.paid) {
			return false;
		}
		o.paid = true;
		User u = o.user;
		u.paidFen += o.price;
		u.ledger.add(now() + " 支付订单" + o.orderno + " " + o.name + " ¥" + String.format(Locale.US, "%.2f", o.price / 100.0));
		if (!o.sid.isEmpty()) {
			oneBuy.take(u, o.sid, o.number, o.ip);
			return true;
		}
		Catalog.Goods g = o.goods;
		switch (g.list) {
		case "onlinepaygoodslist":
			for (int i = 0; i < o.number; i++) {
				u.tickets.add(ticket(g, "购买获得"));
			}
			break;
		case "openbankgoodslist":
			u.acctbanktype = "2";
			credit(u, g.pdata, "升级金卡赠送");
			break;
		case "goodslist":
			credit(u, (long) g.pdata * o.number, "购买" + g.name);
			break;
		default: // deposits and flow packages
			u.deposits.add(obj("id", nextId++, "price", o.price, "name", g.name, "timelimit", g.qixian, "time", now(),
					"lixi", g.lixi, "statusdes", "存储中", "pdata", g.pdata * o.number));
		}
		return true;
	}

	/** What /push/uptoken, /push/receive and /push/click recorded for this user: "uptoken:cid", "receive:id", "click:id". */
	public synchronized List<String> pushEvents(String phone) {
		User u = byPhone.get(phone);
		return u == null ? new ArrayList<>() : new ArrayList<>(u.pushEvents);
	}

	/** Lets a one-buy stage that fills count down this many seconds (its lefttime) before its draw is shown; 0 = at once. */
	public synchronized void revealAfter(int seconds) {
		oneBuy.revealMillis = seconds * 1000L;
	}

	/** Publishes a new app version for /config/upgradeforv. */
	public synchronized void release(String version, String content) {
		latestVersion = version;
		latestContent = content;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> p = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), p);
		if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		}
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			synchronized (this) {
				if (path.startsWith("/img/")) {
					type = "image/png";
					body = Catalog.png(path);
				} else if (path.startsWith("/download/")) {
					type = "application/vnd.android.package-archive";
					body = ("flow bank package " + latestVersion).getBytes(StandardCharsets.UTF_8);
				} else if (path.startsWith("/h5/")) {
					type = "text/html; charset=utf-8";
					body = page(path.substring(4), p).getBytes(StandardCharsets.UTF_8);
				} else {
					body = answer(path, p, exchange.getRemoteAddress().getAddress().getHostAddress()).toString()
							.getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 500;
			body = fail("9999", "服务器异常: " + e).toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String path, Map<String, String> p, String ip) {
		String phone = arg(p, "phone", "");
		switch (path) {
		case "/user/sendregcode":
			if (!isPhone(phone)) {
				return fail("0001", "手机号码格式不正确");
			}
			if (byPhone.containsKey(phone)) {
				return fail("0002", "该手机号已注册,请直接登录");
			}
			return sendSms("reg:", phone);
		case "/user/sendpwdcode":
			return byPhone.containsKey(phone) ? sendSms("pwd:", phone) : fail("0009", "该手机号尚未注册");
		case "/user/regwithcode":
			return register(p, phone);
		case "/user/changepwd":
			return changePwd(p, phone);
		case "/user/login2":
			return login(p);
		case "/acct/isp":
			return isPhone(phone) ? with(ok("查询成功"), "", isp(phone), "isp", isp(phone)) : fail("0001", "手机号码格式不正确");
		case "/config/static":
			return catalog.staticConfig(ok("获取成功"), baseUrl());
		case "/config/goodslist3": {
			JSONObject o = with(ok("查询成功"), "flag", Catalog.FLAG);
			for (int tier = 1; tier <= 2; tier++) {
				with(o, String.valueOf(tier), with(new JSONObject(), "1", catalog.lists(tier, 1),
						"2", catalog.lists(tier, 2), "3", catalog.lists(tier, 3)));
			}
			return o;
		}
		case "/config/goodslist": { // legacy: the lists of one operator for the user's account type
			User u = byUid.get(arg(p, "uid", ""));
			int tier = u != null && u.acctbanktype.equals("2") ? 2 : 1, isp = Integer.parseInt(isp(phone));
			return with(ok("查询成功"), "flag", Catalog.FLAG, "goodslist", catalog.array(tier, isp, "goodslist"),
					"openbankgoodslist", catalog.array(tier, isp, "openbankgoodslist"),
					"onlinepaygoodslist", catalog.array(tier, isp, "onlinepaygoodslist"));
		}
		case "/config/notice": {
			JSONArray list = new JSONArray();
			for (int i = notices.size() - 1; i >= 0; i--) {
				list.put(notices.get(i));
			}
			return with(ok("查询成功"), "flag", notices.size(), "list", list);
		}
		case "/config/upgradeforv":
			if (latestVersion.isEmpty() || compareVersions(latestVersion, arg(p, "v", "0")) <= 0) {
				return fail("0001", "当前已是最新版本");
			}
			return with(ok("发现新版本"), "v", latestVersion, "content", latestContent,
					"downurl", baseUrl() + "/download/llh-" + latestVersion + ".apk", "type", "0");
		case "/pay/notify": // the payment provider's notice (Alipay names the order out_trade_no)
			return payOrder(arg(p, "out_trade_no", arg(p, "orderno", ""))) ? ok("支付成功") : fail("0009", "订单不存在或已支付");
		default:
			break;
		}
		User u = byUid.get(arg(p, "uid", ""));
		if (u == null) {
			return fail("0009", "用户不存在,请重新登录");
		}
		switch (path) {
		case "/user/gettoken":
			return fail("0011", "令牌服务不可用: 替身服务器没有RSA私钥");
		case "/acct/query2":
			return account(u, ok("查询成功"));
		case "/acct/openbank":
			return openBank(u, p);
		case "/acct/recharge":
			return recharge(u, p, ip);
		case "/acct/queryorderstatus": {
			Order o = orders.get(arg(p, "orderno", ""));
			if (o == null || o.user != u) {
				return fail("0009", "订单不存在");
			}
			return account(u, with(o.paid ? ok("订单已支付") : fail("1040", "订单尚未支付"), "orderno", o.orderno, "status", o.paid ? "1" : "0"));
		}
		case "/acct/gainpdata":
			return gainData(u, p, phone);
		case "/acct/gainticketpdata":
			return gainTicket(u, arg(p, "tid", ""), phone);
		case "/acct/licairecords": {
			long total = 0;
			for (JSONObject d : u.deposits) {
				total += Long.parseLong(d.optString("price"));
			}
			JSONArray list = new JSONArray();
			for (JSONObject d : page(u.deposits, d -> Integer.parseInt(d.optString("id")), p.get("maxorminid"))) {
				list.put(d);
			}
			return with(ok("查询成功"), "totalprice", total, "list", list);
		}
		case "/activity/select":
			return oneBuy.select(arg(p, "aid", "1"), arg(p, "sid", ""));
		case "/activity/liststage":
			return oneBuy.listStage(arg(p, "aid", "1"), p.get("maxorminsid"));
		case "/activity/liststagedetail":
			return oneBuy.listDetail(arg(p, "aid", "1"), arg(p, "sid", ""), p.get("maxormindid"));
		case "/activity/mylist":
			return oneBuy.myList(u, arg(p, "aid", "1"), arg(p, "over", "1"), p.get("maxormindid"));
		case "/activity/selectwinrecord":
			return oneBuy.winRecord(u);
		case "/activity/sharewinrecord":
			return oneBuy.shareWin(u, arg(p, "sid", ""));
		case "/push/uptoken":
			u.cid = arg(p, "cid", "");
			u.pushEvents.add("uptoken:" + u.cid);
			return ok("已记录");
		case "/push/receive":
		case "/push/click":
			u.pushEvents.add(path.substring(6) + ":" + arg(p, "id", ""));
			return ok("已记录");
		case "/agent/acct/all":
			return spread(u);
		case "/agent/acct/updatebank":
			if (arg(p, "name", "").isEmpty() || arg(p, "bankno", "").isEmpty() || arg(p, "bankname", "").isEmpty()) {
				return fail("0001", "请填写完整的银行卡信息");
			}
			u.bankHolder = p.get("name");
			u.bankNo = p.get("bankno");
			u.bankName = p.get("bankname");
			return ok("银行卡设置成功");
		case "/agent/acct/fetch": {
			long max = Long.parseLong(spread(u).optString("maxjsje"));
			long sum = parseInt(p.get("jsje"), -1);
			if (u.bankNo.isEmpty()) {
				return fail("0010", "请先设置提现银行卡");
			}
			if (sum <= 0) {
				return fail("0001", "请输入正确的提取金额");
			}
			if (sum > max) {
				return fail("0010", "提取金额不能超过可提取金额" + max + "元");
			}
			u.withdrawn += sum;
			return ok("提取申请已提交, " + sum + "元将转入您的银行卡 " + u.bankNo);
		}
		default:
			return fail("0404", "未知接口 " + path);
		}
	}

	private JSONObject sendSms(String purpose, String phone) {
		StringBuilder code = new StringBuilder().append(1 + random.nextInt(9));
		for (int n = 3 + random.nextInt(3); n > 0; n--) {
			code.append(random.nextInt(10));
		}
		smsCodes.put(purpose + phone, code.toString());
		// No text message is sent: the code is only printed to standard output and kept in
		// smsCodes, where lastSmsCode lets a test read it back.
		System.out.println("SMS code for " + phone + ": " + code);
		return ok("验证码已发送,请注意查收");
	}

	private boolean takeCode(String purpose, String phone, String code) {
		return !code.isEmpty() && code.equals(smsCodes.get(purpose + phone)) && smsCodes.remove(purpose + phone) != null;
	}

	private JSONObject register(Map<String, String> p, String phone) {
		if (!isPhone(phone)) {
			return fail("0001", "手机号码格式不正确");
		}
		if (byPhone.containsKey(phone)) {
			return fail("0002", "该手机号已注册,请直接登录");
		}
		String pwd = decryptPassword(arg(p, "pwd", ""));
		if (pwd == null) {
			return fail("0001", "密码格式不正确");
		}
		if (!takeCode("reg:", phone, arg(p, "code", ""))) {
			return fail("0005", "验证码错误");
		}
		// with the award the new user gets an experience account, the experience flow and a flow ticket
		boolean award = "true".equals(p.get("award"));
		User u = addUser(phone, pwd, award ? "0" : "-100", "");
		if (award) {
			earn(u, 100, "注册赠送体验流量");
			u.tickets.add(ticket(catalog.first("onlinepaygoodslist", Integer.parseInt(isp(phone))), "注册赠送"));
		}
		return with(ok("注册成功"), "uid", u.uid);
	}

	private JSONObject changePwd(Map<String, String> p, String phone) {
		User u = byPhone.get(phone);
		if (u == null) {
			return fail("0009", "该手机号尚未注册");
		}
		String pwd = decryptPassword(arg(p, "pwd", ""));
		if (pwd == null) {
			return fail("0001", "密码格式不正确");
		}
		if (!takeCode("pwd:", phone, arg(p, "code", ""))) {
			return fail("0005", "验证码错误");
		}
		u.password = pwd;
		return ok("密码修改成功");
	}

	private JSONObject login(Map<String, String> p) {
		User u = byPhone.get(arg(p, "account", ""));
		if (u == null) {
			return fail("0003", "账号不存在");
		}
		if (!HashUtil.md5(u.password).equalsIgnoreCase(arg(p, "pwd", ""))) {
			return fail("0004", "密码错误");
		}
		return with(account(u, ok("登录成功")), "uid", u.uid, "phone", u.phone, "sharesign", u.sharesign, "", isp(u.phone), "isp", isp(u.phone));
	}

	private JSONObject account(User u, JSONObject o) {
		long deposited = 0;
		for (JSONObject d : u.deposits) {
			deposited += Long.parseLong(d.optString("pdata"));
		}
		JSONArray tickets = new JSONArray();
		for (JSONObject t : u.tickets) {
			tickets.put(t);
		}
		boolean gold = u.acctbanktype.equals("2");
		return with(o, "pdata", u.pdata, "totalpdata", u.pdata + deposited, "lastbill", u.lastbill, "totalbill", u.totalbill,
				"rate", gold ? "0.02%" : "0.01%", "ratemsg", gold ? "金卡年化收益7.30%" : "年化收益3.65%",
				"acctbanktype", u.acctbanktype, "validateticketlist", tickets);
	}

	private static boolean opened(User u) {
		return u.acctbanktype.equals("1") || u.acctbanktype.equals("2");
	}

	private JSONObject openBank(User u, Map<String, String> p) {
		if (opened(u)) {
			return fail("0010", "您已开通流量银行账户");
		}
		String number = arg(p, "cardno", "").replace(" ", "");
		for (Card c : cards) {
			if (!c.used && c.number.equals(number) && HashUtil.md5(c.password).equalsIgnoreCase(arg(p, "cardpwd", ""))) {
				c.used = true;
				u.acctbanktype = "1";
				credit(u, c.pdata, "开通流量银行,卡内流量转入");
				return ok("开通成功, 卡内" + c.pdata + "M流量已转入您的账户");
			}
		}
		return fail("0010", "卡号或密码错误,或该卡已使用");
	}

	private JSONObject recharge(User u, Map<String, String> p, String ip) {
		String payType = arg(p, "paytype", "");
		if (payType.equals("pdata_card")) {
			if (!opened(u)) {
				return fail("1036", "您还没有开通流量银行账户,请先开通");
			}
			for (Card c : cards) {
				if (!c.used && c.password.equals(arg(p, "cardpwd", ""))) {
					c.used = true;
					credit(u, c.pdata, "充值卡充值");
					return ok("充值成功, 获得" + c.pdata + "M流量");
				}
			}
			return fail("0010", "充值卡密码错误或已使用");
		}
		if (!payType.equals("alipay_mobile_quick") && !payType.equals("weixin_app")) {
			return fail("0001", "不支持的支付方式");
		}
		Order o = new Order();
		o.user = u;
		o.ip = ip;
		o.number = Math.max(1, parseInt(p.get("number"), 1));
		String sid = arg(p, "sid", "");
		if (!sid.isEmpty()) {
			OneBuy.Stage s = oneBuy.stage(sid);
			if (s == null || s.winner != null) {
				return fail("0010", "本期已结束,请参与新一期");
			}
			if (o.number > s.left()) {
				return fail("0010", "本期剩余" + s.left() + "人次,请减少购买数量");
			}
			o.sid = sid;
			o.name = s.name;
			o.price = s.price * o.number;
		} else {
			Catalog.Goods g = catalog.get(p.get("goodsid"));
			if (g == null) {
				return fail("0009", "商品不存在");
			}
			if (!opened(u) && !g.list.equals("openbankgoodslist")) {
				return fail("1036", "您还没有开通流量银行账户,请先开通");
			}
			o.goods = g;
			o.name = g.name;
			o.price = g.price * o.number;
		}
		o.orderno = "LLH" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + nextId++;
		orders.put(o.orderno, o);
		String notifyUrl = baseUrl() + "/pay/notify";
		String info = "partner=\"standin\"&out_trade_no=\"" + o.orderno + "\"&subject=\"" + o.name + "\"&total_fee=\""
				+ String.format(Locale.US, "%.2f", o.price / 100.0) + "\"&notify_url=\"" + notifyUrl + "\"";
		return with(ok("订单已生成"), "orderno", o.orderno, "price", o.price, "orderinfo", info, "notify_url", notifyUrl);
	}

	private JSONObject gainData(User u, Map<String, String> p, String phone) {
		Catalog.Goods g = catalog.get(p.get("goodsid"));
		if (g == null) {
			return fail("0009", "商品不存在");
		}
		if (!opened(u)) {
			return fail("1036", "体验账户请先开通流量银行再提取流量");
		}
		if (!isPhone(phone)) {
			return fail("0001", "手机号码格式不正确");
		}
		if (u.pdata < g.pdata) {
			return fail("0008", "余额不足");
		}
		credit(u, -g.pdata, "兑换" + g.name + "流量到" + phone);
		return ok("兑换成功, " + Catalog.ISP_NAMES[g.isp] + g.name + "流量将充入" + phone);
	}

	private JSONObject gainTicket(User u, String tid, String phone) {
		JSONObject ticket = null;
		for (JSONObject t : u.tickets) {
			if (t.optString("id").equals(tid)) {
				ticket = t;
			}
		}
		if (ticket == null) {
			return fail("0010", "流量券不存在或已使用");
		}
		if (!isPhone(phone)) {
			return fail("0001", "手机号码格式不正确");
		}
		u.tickets.remove(ticket);
		u.ledger.add(now() + " 流量券" + ticket.optString("goodsname") + "充入" + phone);
		return ok("领取成功, " + ticket.optString("goodsname") + "流量将充入" + phone);
	}

	/** Commissions from the users this user brought in: per account opened (3 levels) and on what they paid (2 levels). */
	private JSONObject spread(User u) {
		List<List<User>> levels = new ArrayList<>();
		List<User> level = List.of(u);
		for (int k = 0; k < 3; k++) {
			List<User> next = new ArrayList<>();
			for (User d : byPhone.values()) {
				if (level.stream().anyMatch(up -> up.uid.equals(d.referrer))) {
					next.add(d);
				}
			}
			levels.add(level = next);
		}
		int[] openFee = { 10, 5, 2 }, percent = { 10, 5 };
		long total = 0;
		JSONObject o = ok("查询成功");
		for (int k = 0; k < 3; k++) {
			long count = levels.get(k).stream().filter(StandInServer::opened).count();
			with(o, "khrs_" + (k + 1), count, "khjsje_" + (k + 1), count * openFee[k]);
			total += count * openFee[k];
		}
		for (int k = 0; k < 2; k++) {
			long payers = levels.get(k).stream().filter(d -> d.paidFen > 0).count();
			long yuan = levels.get(k).stream().mapToLong(d -> d.paidFen).sum() / 100;
			with(o, "czrs_" + (k + 1), payers, "czje_" + (k + 1), yuan, "czjsje_" + (k + 1), yuan * percent[k] / 100);
			total += yuan * percent[k] / 100;
		}
		return with(o, "totaljsje", total, "totalyjsje", u.withdrawn, "totalwjsje", total - u.withdrawn, "maxjsje", total - u.withdrawn,
				"name", u.bankHolder, "bankno", u.bankNo, "bankname", u.bankName);
	}

	private String page(String name, Map<String, String> p) {
		User u = null;
		for (User x : byPhone.values()) {
			if (x.sharesign.equals(p.get("sign"))) {
				u = x;
			}
		}
		String[] page = Catalog.page(name);
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(page[0])
				.append("</title></head><body><h3>").append(page[0]).append("</h3><p>").append(page[1]).append("</p>");
		if (u != null && (name.equals("records") || name.equals("yidou"))) {
			b.append("<p>").append(u.phone).append(" 余额: ").append(u.pdata).append("M</p>");
			for (int i = u.ledger.size() - 1; i >= 0 && name.equals("records"); i--) {
				b.append("<p>").append(u.ledger.get(i)).append("</p>");
			}
		}
		return b.append("</body></html>").toString();
	}

	User addUser(String phone, String password, String acctbanktype, String referrer) {
		User u = new User();
		u.uid = String.valueOf(nextUid++);
		u.phone = phone;
		u.password = password;
		u.acctbanktype = acctbanktype;
		u.referrer = referrer;
		u.sharesign = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
		byPhone.put(phone, u);
		byUid.put(u.uid, u);
		return u;
	}

	void credit(User u, long pdata, String what) {
		u.pdata += pdata;
		u.ledger.add(now() + " " + what + " " + (pdata >= 0 ? "+" : "") + pdata + "M");
	}

	/** Income other than the user's own top-ups (gifts, prizes, share bonuses): the account's lastbill and totalbill. */
	void earn(User u, long pdata, String what) {
		credit(u, pdata, what);
		u.lastbill = pdata;
		u.totalbill += pdata;
	}

	private JSONObject ticket(Catalog.Goods g, String des) {
		return obj("id", nextId++, "des", des, "goodsid", g.goodsid, "goodsname", g.name, "buytime", now(),
				"ispDes", Catalog.ISP_NAMES[g.isp] + "全国流量", "src", "");
	}

	private static String decryptPassword(String hex) {
		for (String key : RC4_KEYS) {
			try {
				String pwd = Rc4Cipher.decrypt(hex, key);
				if (!pwd.isEmpty() && pwd.chars().allMatch(c -> c >= 0x20 && c < 0x7f)) {
					return pwd;
				}
			} catch (RuntimeException e) {
				// not hex, or not this key: try the next one
			}
		}
		return null;
	}

	/** The operator of a mobile number: "1" China Mobile, "2" China Unicom, "3" China Telecom. */
	static String isp(String phone) {
		String prefix = phone.length() >= 3 ? phone.substring(0, 3) : "";
		if ("130 131 132 145 155 156 166 171 175 176 185 186".contains(prefix) && !prefix.isEmpty()) {
			return "2";
		}
		if ("133 149 153 173 177 180 181 189 191 199".contains(prefix) && !prefix.isEmpty()) {
			return "3";
		}
		return "1";
	}

	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** Up to a page of items with an id below the cursor (all when the cursor is empty), newest first. */
	static <T> List<T> page(List<T> ascending, ToIntFunction<T> id, String cursor) {
		int below = parseInt(cursor, Integer.MAX_VALUE);
		List<T> out = new ArrayList<>();
		for (int i = ascending.size() - 1; i >= 0 && out.size() < PAGE; i--) {
			if (id.applyAsInt(ascending.get(i)) < below) {
				out.add(ascending.get(i));
			}
		}
		return out;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = parseInt(i < x.length ? x[i] : "0", 0) - parseInt(i < y.length ? y[i] : "0", 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	static int parseInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private String digits(int n) {
		StringBuilder b = new StringBuilder().append(1 + random.nextInt(9));
		while (b.length() < n) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	private static String arg(Map<String, String> p, String key, String otherwise) {
		String v = p.get(key);
		return v == null || v.isEmpty() ? otherwise : v;
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s; // the legacy stack does not encode its values
		}
	}

	static JSONObject ok(String msg) {
		return obj("code", "0000", "msg", msg);
	}

	static JSONObject fail(String code, String msg) {
		return obj("code", code, "msg", msg);
	}

	static JSONObject obj(Object... keysAndValues) {
		return with(new JSONObject(), keysAndValues);
	}

	/** Puts key/value pairs; numbers go in as strings, as the app reads every field with getString. */
	static JSONObject with(JSONObject o, Object... keysAndValues) {
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				Object v = keysAndValues[i + 1];
				o.put((String) keysAndValues[i], v == null ? "" : v instanceof Number ? v.toString() : v);
			}
			return o;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
