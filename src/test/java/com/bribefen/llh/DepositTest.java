/*
 * Each test starts from a logged-in home screen and waits for the lists that login stores. It then
 * walks menus, tabs and list rows, matching Screens.describe output as bracketed texts. Orders go
 * through the real payment screen and are then paid directly on the server with payOrder, so each
 * test decides which orders count as paid. The records test drives pull-to-refresh with
 * synthesized touch events.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.activity.earnflow.ActivityDepositAccountList;
import com.bribefen.llh.activity.earnflow.ActivityDepositFlow;
import com.bribefen.llh.activity.earnflow.ActivityFlowPackage;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.DepositAccountItem;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Flow packages, deposits and deposit records: from a logged-in user's home screen against the stand-in. */
public class DepositTest extends AppTest {

    private static final String GOLD_PHONE = "13900000003"; // a gold account the stand-in seeds
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in and waits for the configuration and goods lists the login fetches. */
    private Activity home(String phone) throws Exception {
        // Both accounts used here share DEMO_PASSWORD.
        Screens.launchAs(phone, StandInServer.DEMO_PASSWORD);
        Activity home = Screens.next(TabMainActivity.class);
        // Waits until login has stored the deposit prompt and the goods list.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "jeky_licai_prompt").length() > 0
                && PrefsUtil.getString(app, "jkey_goodslist_licai_yd").length() > 0, 8000));
        return home;
    }

    private static Activity menu(Activity home, String title) throws Exception {
        GridView grid = home.findViewById(R.id.tab_first_GridView);
        // Taps each grid item whose label equals title; the wait afterwards expects
        // ActivityFlowPackage, so title must name the package item.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = Screens.row(grid, i);
            if (title.contentEquals(((TextView) item.findViewById(R.id.more_textview)).getText())) {
                Screens.tap(item.findViewById(R.id.more_layout));
            }
        }
        return Screens.next(ActivityFlowPackage.class);
    }

    /** The first recommendation on the home screen links to the deposits ("1011"). */
    private static Activity deposits(Activity home) throws Exception {
        Screens.tap(home.findViewById(R.id.tab_frist_recommend_img1));
        return Screens.next(ActivityDepositFlow.class);
    }

    private static Activity buy(Activity deposit, int row) throws Exception {
        // getChildAt counts only visible rows, so row must be on screen. Tapping the row selects
        // the goods before the buy button is pressed.
        Screens.tap(((ListView) deposit.findViewById(R.id.deposit_flow_list)).getChildAt(row).findViewById(R.id.deposit_layout));
        Screens.tap(deposit.findViewById(R.id.deposit_goodsbtn));
        return Screens.next(RechargeWay.class);
    }

    /** Places an order on the payment screen (Alipay answers unpaid) and returns its number. */
    private String order(Activity way) throws Exception {
        // A new order is detected as a change in the server's last order for the demo phone, so
        // this works only on screens opened by that user.
        String before = server.lastOrder(StandInServer.DEMO_PHONE);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        // A one-element array lets the polling lambda store the order it saw.
        String[] now = { null };
        assertTrue(Screens.await(() -> (now[0] = server.lastOrder(StandInServer.DEMO_PHONE)) != null && !now[0].equals(before), 5000));
        return now[0];
    }

    private static void pull(View layout, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Starts from the view's centre. A negative dy drags up to load more; a positive dy drags
        // down to refresh.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy further: for dy -400 the finger passes
            // y-40, y-80 and so on up to y-400, then lifts at 200 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void packageListShowsTheOperatorsPackagesAndAChoiceReachesRechargeWay() throws Exception {
        Activity packages = menu(home(StandInServer.DEMO_PHONE), "流量套餐");
        String shown = Screens.describe(packages);
        assertTrue(shown, shown.contains("[半年套餐] [100M/月] [¥18原价] [¥15现价]"));
        assertTrue(shown, shown.contains("[包年套餐] [100M/月] [¥36原价] [¥26现价] [300M/月] [¥108原价] [¥78现价]"));

        // Row 6 should be the yearly 300M package, whose name, description and pdata reach
        // RechargeWay as extras.
        Screens.tap(((ListView) packages.findViewById(R.id.flow_package_list)).getChildAt(6).findViewById(R.id.flow_packageList_layout));
        Activity way = Screens.next(RechargeWay.class);
        assertEquals("包年300M", way.getIntent().getStringExtra("name"));
        assertEquals("移动每月300M", way.getIntent().getStringExtra("expiration"));
        assertEquals("3600", way.getIntent().getStringExtra("pdata"));
        assertTrue(Screens.describe(way).contains("[包年300M] [78元]"));

        // The title bar's right button opens the deposit records.
        Screens.tap(packages.findViewById(R.id.btn_nav_right));
        assertNotNull(Screens.next(ActivityDepositAccountList.class));
    }

    @Test
    public void depositScreenListsItsGoodsAndItsTabsSwitch() throws Exception {
        Activity deposit = deposits(home(StandInServer.DEMO_PHONE));
        String shown = Screens.describe(deposit);
        assertTrue(shown, shown.contains("[普通用户] [金卡用户] [流量] [期限] [收益] [1G] [12个月] [102M] [2G] [12个月] [204M] [5G] [12个月] [512M] [价格：30]"));
        // The prompt web view is expected to load a path under the test server's base URL.
        assertEquals(server.baseUrl() + "/h5/licai", shadowOf((WebView) deposit.findViewById(R.id.deposit_prompt_webview)).getLastLoadedUrl());

        // Switching to the second account tab changes the price from 30 to 27, and switching back
        // restores 30.
        Screens.tap(deposit.findViewById(R.id.licai_account_type2));
        assertTrue(Screens.describe(deposit).contains("[价格：27]"));
        Screens.tap(deposit.findViewById(R.id.licai_account_type1));
        assertTrue(Screens.describe(deposit).contains("[价格：30]"));

        // Row 3 is the 5G goods, which costs 120 on the payment screen.
        Activity way = buy(deposit, 3);
        assertTrue(Screens.describe(way).contains("[5G] [120元]"));
    }

    @Test
    public void recordsShowTheUsersDepositsRefreshAndLoadTheNextPage() throws Exception {
        Activity deposit = deposits(home(StandInServer.DEMO_PHONE));
        Activity way = buy(deposit, 3);
        // Eleven paid orders of 120 each: the first page shows ten rows, and the total reads 11 ×
        // 120 = 1320.
        for (int i = 0; i < 11; i++) {
            assertTrue(server.payOrder(order(way)));
        }
        Screens.tap(deposit.findViewById(R.id.btn_nav_right));
        Activity records = Screens.next(ActivityDepositAccountList.class);
        ListView list = records.findViewById(R.id.content_view);
        assertTrue(Screens.await(() -> list.getCount() == 10, 5000));
        String shown = Screens.describe(records);
        assertTrue(shown, shown.contains("[总消费:¥1320] [存储:12个月] [月返：512M] [5G] [存储中] [¥120]"));

        View layout = records.findViewById(R.id.refresh_view);
        // Scrolls to the last of ten rows and lets the list settle, so that pulling up loads the
        // next page with the eleventh row.
        list.setSelection(9);
        Screens.await(() -> false, 300);
        pull(layout, -400);
        assertTrue(Screens.await(() -> list.getCount() == 11, 5000));

        // Pays a new 1G order, then pulls down at the top. The refresh returns to a single page of
        // ten rows, with the newest deposit, 1G, first.
        assertTrue(server.payOrder(order(buy(deposit, 1))));
        list.setSelection(0);
        Screens.await(() -> false, 300);
        pull(layout, 400);
        assertTrue(Screens.await(() -> list.getCount() == 10 && "1G".equals(((DepositAccountItem) list.getItemAtPosition(0)).getName()), 5000));
    }

    @Test
    public void goldGoodsAreForGoldAccountsWhoSeeNoTabs() throws Exception {
        Activity deposit = deposits(home(StandInServer.DEMO_PHONE));
        // For a normal user, the gold tab's buy button is refused with a toast, and no screen
        // started within 500 ms is RechargeWay.
        Screens.tap(deposit.findViewById(R.id.licai_account_type2));
        Screens.tap(deposit.findViewById(R.id.deposit_goodsbtn));
        assertEquals("您还不是金卡用户，请先升级金卡", ShadowToast.getTextOfLatestToast());
        for (Activity screen; (screen = Screens.next(500)) != null; ) {
            assertFalse(screen instanceof RechargeWay);
        }

        // A gold account sees no account tabs and gets the gold price, 27, directly.
        Activity gold = deposits(home(GOLD_PHONE));
        assertEquals(View.GONE, gold.findViewById(R.id.licai_accouttype_relayout).getVisibility());
        assertTrue(Screens.describe(gold).contains("[价格：27]"));
        assertTrue(Screens.describe(buy(gold, 1)).contains("[1G] [27元]"));
    }

    @Test
    public void onlyAPaidOrderBecomesADeposit() throws Exception {
        Activity deposit = deposits(home(StandInServer.DEMO_PHONE));
        // The unpaid order shows a toast and leaves the records screen with its list hidden.
        String orderNo = order(buy(deposit, 2));
        assertTrue(Screens.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Screens.tap(deposit.findViewById(R.id.btn_nav_right));
        Activity empty = Screens.next(ActivityDepositAccountList.class);
        Screens.await(() -> false, 1000);
        assertEquals(View.GONE, empty.findViewById(R.id.refresh_view).getVisibility());

        // Once the server marks the order paid, reopening the records shows that single 2G
        // deposit.
        assertTrue(server.payOrder(orderNo));
        Screens.tap(deposit.findViewById(R.id.btn_nav_right));
        ListView list = Screens.next(ActivityDepositAccountList.class).findViewById(R.id.content_view);
        assertTrue(Screens.await(() -> list.getCount() == 1, 5000));
        assertEquals("2G", ((DepositAccountItem) list.getItemAtPosition(0)).getName());
    }

    @Test
    public void packageScreenFetchesTheGoodsListWhenNoneIsStored() throws Exception {
        Activity home = home(StandInServer.DEMO_PHONE);
        // Clearing the stored half-year list makes the packages screen fetch it, after which eight
        // rows show.
        PrefsUtil.putString(app, "jkey_goodlist_flowpackage_halfyear_yd", "");
        Activity packages = menu(home, "流量套餐");
        assertTrue(Screens.await(() -> ((ListView) packages.findViewById(R.id.flow_package_list)).getCount() == 8, 5000));
    }
}
