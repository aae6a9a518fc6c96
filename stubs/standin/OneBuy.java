// Stands in for the app's backend: the one-yuan-buy activities, their stages, the numbers sold and the draws.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.with;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class OneBuy {

	static final int FIRST_NUMBER = 10000001;
	/** aid, name, numbers per stage, price of a number (fen), prize (MB). */
	private static final String[][] ACTIVITIES = { { "1", "1G全国流量", "10", "100", "1024" } };

	static final class Stage {
		int sid, stage, need, price, pdata, lucky;
		long revealAt; // when a drawn stage's countdown (lefttime) ends
		String aid, name, ctime, opentime = "";
		long valueA;
		Part winner;
		final List<Part> parts = new ArrayList<>();

		int left() {
			int sold = 0;
			for (Part p : parts) {
				sold += p.count;
			}
			return need - sold;
		}
	}

	/** One paid order's numbers in a stage: FIRST_NUMBER + begin ... + count - 1. */
	static final class Part {
		int did, begin, count;
		long millis;
		String ctime, ip;
		StandInServer.User user;
		Stage stage;
	}

	private final StandInServer server;
	private final List<Stage> stages = new ArrayList<>();
	private final List<Part> parts = new ArrayList<>();
	/** How long a filled stage counts down before its draw is shown (StandInServer.revealAfter). */
	long revealMillis;
	private int nextSid = 1001, nextDid = 1;

	OneBuy(StandInServer server) {
		this.server = server;
		for (String[] a : ACTIVITIES) {
			current(a[0]);
		}
	}

	/** The open stage of an activity, opening the next one when the last is drawn; null for an unknown activity. */
	Stage current(String aid) {
		Stage last = null;
		for (Stage s : stages) {
			if (s.aid.equals(aid)) {
				last = s;
			}
		}
		if (last != null && last.winner == null) {
			return last;
		}
		for (String[] a : ACTIVITIES) {
			if (a[0].equals(aid)) {
				Stage s = new Stage();
				s.sid = nextSid++;
				s.stage = last == null ? 1 : last.stage + 1;
				s.aid = aid;
				s.name = a[1];
				s.need = Integer.parseInt(a[2]);
				s.price = Integer.parseInt(a[3]);
				s.pdata = Integer.parseInt(a[4]);
				s.ctime = StandInServer.now();
				stages.add(s);
				return s;
			}
		}
		return null;
	}

	Stage stage(String sid) {
		for (Stage s : stages) {
			if (String.valueOf(s.sid).equals(sid)) {
				return s;
			}
		}
		return null;
	}

	/** Hands out numbers for a paid order; what the stage cannot take goes to the next one. */
	void take(StandInServer.User user, String sid, int count, String ip) {
		Stage s = stage(sid);
		while (count > 0) {
			if (s.winner != null) {
				s = current(s.aid);
			}
			Part p = new Part();
			p.did = nextDid++;
			p.user = user;
			p.stage = s;
			p.begin = s.need - s.left();
			p.count = Math.min(count, s.left());
			p.millis = System.currentTimeMillis();
			p.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(p.millis));
			p.ip = ip;
			s.parts.add(p);
			parts.add(p);
			count -= p.count;
			if (s.left() == 0) {
				draw(s);
			}
		}
	}

	/** Lucky number = FIRST_NUMBER + (sum of the last 20 participation times as HHmmssSSS) mod the stage's size. */
	private void draw(Stage s) {
		long a = 0;
		for (int i = Math.max(0, parts.size() - 20); i < parts.size(); i++) {
			a += Long.parseLong(new SimpleDateFormat("HHmmssSSS", Locale.US).format(new Date(parts.get(i).millis)));
		}
		int index = (int) (a % s.need);
		for (Part p : s.parts) {
			if (index >= p.begin && index < p.begin + p.count) {
				s.winner = p;
			}
		}
		s.valueA = a;
		s.lucky = FIRST_NUMBER + index;
		s.opentime = StandInServer.now();
		s.revealAt = System.currentTimeMillis() + revealMillis;
		server.earn(s.winner.user, s.pdata, "一元购第" + s.stage + "期中奖");
		current(s.aid);
	}

	private JSONObject act(Stage s) {
		Part w = s.winner;
		int bought = 0;
		for (Part p : s.parts) {
			bought += w != null && p.user == w.user ? p.count : 0;
		}
		String phone = w == null ? "" : w.user.phone.substring(0, 3) + "****" + w.user.phone.substring(7);
		return obj("bid", s.aid, "aid", s.aid, "name", s.name, "sid", s.sid, "status", w == null ? "1" : "2",
				"statusdes", w == null ? "进行中" : "已揭晓", "stage", s.stage, "ctime", s.ctime, "needuser", s.need,
				"leftuser", s.left(), "progress", (s.need - s.left()) * 100 / s.need, "num", w == null ? "" : s.lucky,
				"number", w == null ? "" : bought, "valuea", w == null ? "" : s.valueA, "valueb", w == null ? "" : s.need,
				"uid", w == null ? "" : w.user.uid, "phone", phone, "ip", w == null ? "" : w.ip, "country", "", "province", "",
				"city", "", "opentime", s.opentime, "lefttime", Math.max(0, (s.revealAt - System.currentTimeMillis() + 999) / 1000),
				"winimage", server.baseUrl() + "/img/onebuy" + s.aid + ".png",
				"goodsid", "9000" + s.aid, "price", s.price, "pdata", s.pdata, // what ForSid's share button passes on:
				"share", "我在流量银行一元购中获得了" + s.name + ", 快来试试手气!", "shareurl", server.baseUrl() + "/h5/invite",
				"shareimageurl", server.baseUrl() + "/img/onebuy" + s.aid + ".png");
	}

	JSONObject select(String aid, String sid) {
		if (!sid.isEmpty()) {
			Stage s = stage(sid);
			return s == null ? fail("0009", "该期不存在") : with(ok("查询成功"), "appointactivity", act(s));
		}
		Stage current = current(aid);
		if (current == null) {
			return fail("0009", "活动不存在");
		}
		JSONObject o = with(ok("查询成功"), "currentactivity", act(current));
		for (int i = stages.size() - 1; i >= 0; i--) {
			if (stages.get(i).aid.equals(aid) && stages.get(i).winner != null) {
				return with(o, "lastactivity", act(stages.get(i)));
			}
		}
		return o;
	}

	JSONObject listStage(String aid, String cursor) {
		List<Stage> drawn = new ArrayList<>();
		for (Stage s : stages) {
			if (s.aid.equals(aid) && s.winner != null) {
				drawn.add(s);
			}
		}
		JSONArray list = new JSONArray();
		for (Stage s : StandInServer.page(drawn, s -> s.sid, cursor)) {
			list.put(act(s));
		}
		return with(ok("查询成功"), "stagelist", list);
	}

	JSONObject listDetail(String aid, String sid, String cursor) {
		Stage s = sid.isEmpty() ? current(aid) : stage(sid);
		if (s == null) {
			return fail("0009", "该期不存在");
		}
		JSONArray list = new JSONArray();
		for (Part p : StandInServer.page(s.parts, p -> p.did, cursor)) {
			list.put(obj("bid", s.aid, "sid", s.sid, "status", s.winner == null ? "1" : "2", "number", p.count,
					"beginnum", FIRST_NUMBER + p.begin, "endnum", FIRST_NUMBER + p.begin + p.count - 1, "ctime", p.ctime,
					"uid", p.user.uid, "phone", p.user.phone, "ip", p.ip, "country", "", "province", "", "city", "", "id", p.did));
		}
		return with(ok("查询成功"), "stagedetaillist", list);
	}

	/** The user's participations: over "1" in open stages, "2" in stages the user won, "3" in drawn stages. */
	JSONObject myList(StandInServer.User user, String aid, String over, String cursor) {
		List<Part> mine = new ArrayList<>();
		for (Part p : parts) {
			Part w = p.stage.winner;
			if (p.user == user && p.stage.aid.equals(aid)
					&& (over.equals("1") ? w == null : w != null && (!over.equals("2") || w.user == user))) {
				mine.add(p);
			}
		}
		JSONArray list = new JSONArray();
		for (Part p : StandInServer.page(mine, p -> p.did, cursor)) {
			list.put(with(act(p.stage), "myuid", user.uid, "mybeginnum", FIRST_NUMBER + p.begin,
					"myendnum", FIRST_NUMBER + p.begin + p.count - 1, "mynumber", p.count, "myphone", user.phone,
					"myip", p.ip, "myctime", p.ctime, "did", p.did));
		}
		return with(ok("查询成功"), "mylist", list);
	}

	/** The user's newest win not yet shared. */
	JSONObject winRecord(StandInServer.User user) {
		for (int i = stages.size() - 1; i >= 0; i--) {
			Stage s = stages.get(i);
			if (s.winner != null && s.winner.user == user && !user.sharedWins.contains(String.valueOf(s.sid))) {
				return with(ok("查询成功"), "tips", "恭喜您在一元购第" + s.stage + "期获得" + s.name + "! 分享喜讯再得"
						+ StandInServer.SHARE_BONUS + "M流量", "share", "我在流量银行一元购中获得了" + s.name + ", 快来试试手气!",
						"shareurl", server.baseUrl() + "/h5/invite", "shareimageurl", server.baseUrl() + "/img/onebuy" + s.aid + ".png",
						"winrecord", obj("", s.sid, "sid", s.sid));
			}
		}
		return fail("0009", "暂无中奖记录");
	}

	/** Credits the share bonus once per win. */
	JSONObject shareWin(StandInServer.User user, String sid) {
		Stage s = stage(sid);
		if (s == null || s.winner == null || s.winner.user != user) {
			return fail("0010", "没有该中奖记录");
		}
		if (!user.sharedWins.add(sid)) {
			return fail("0010", "该中奖记录已分享过");
		}
		server.earn(user, StandInServer.SHARE_BONUS, "中奖分享奖励");
		return ok("分享成功, 获得" + StandInServer.SHARE_BONUS + "M流量");
	}
}
