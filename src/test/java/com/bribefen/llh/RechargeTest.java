/*
 * Drives the recharge flows through the app's own screens under Robolectric: card recharge, online
 * payment, the pay result screen, opening or upgrading the bank account, and the goods list each
 * account type sees. Each test starts at the home tabs through fromHome, which logs a stored user
 * in and taps the first menu row into ActivityRechargeMain. Each later screen is followed with
 * Screens.next. Results are read from toasts, view texts, stored preferences and the base class's
 * server, whose unusedCards list shows which cards were spent. The home controller stays in a
 * field so a test can pause, resume and read it after a recharge.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bribefen.llh.activity.ActivityFlowCard;
import com.bribefen.llh.activity.ActivityFlowOpenBank;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.activity.recharge.ActivityRechargeMain;
import com.bribefen.llh.activity.userflow.ActivityFlowJuan;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Recharge by card, online pay, the pay result, the bank account. */
public class RechargeTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each fromHome call, so a second call replaces it; tests use it to read home views and
     * to rerun its resume path.
     */
    private ActivityController<TabMainActivity> home;

    /**
     * Runs after every test so a test that set the paid flag to true does not make a later test's
     * first pay succeed, since onlinePay expects unpaid by default.
     */
    @After
    public void unpay() {
        PayTask.setPaid(false);
    }

    /** Starts the app with a stored user, waits for the goods lists, then taps the home menu item 100 (recharge). */
    private Activity fromHome(String phone) throws Exception {
        // Stores phone and password as a previous login leaves them, so the splash screen logs in
        // without the login form.
        Screens.launchAs(phone, StandInServer.DEMO_PASSWORD);
        // Screens.started waits up to 8 s for the TabMainActivity intent and skips any other
        // started screen; setup then creates, starts and resumes the screen with that intent.
        home = Robolectric.buildActivity(TabMainActivity.class, Screens.started(TabMainActivity.class)).setup();
        // A non-empty GOODS_FLAG marks the goods lists as stored, so the menu is tapped only after
        // they have arrived.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, PrefsUtil.GOODS_FLAG).length() > 0, 8000));
        GridView menu = home.get().findViewById(R.id.tab_first_GridView);
        // Row 0 of the grid is the recharge item; the tap goes to its more_layout child.
        Screens.tap(Screens.row(menu, 0).findViewById(R.id.more_layout));
        return Screens.next(ActivityRechargeMain.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * text2 is tapped before the form is used; Screens.tap asserts that each tapped view is shown
     * and has a size, so flowCardbtn must be visible by then.
     */
    private static void cardRecharge(Activity screen, String password) {
        Screens.tap(screen.findViewById(R.id.text2));
        type(screen, R.id.flowCardPwd, password);
        Screens.tap(screen.findViewById(R.id.flowCardbtn));
    }

    /**
     * Screens.row scrolls the list to the position first, so the row's view exists before the tap.
     */
    private static void tapGoods(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.charge_package_listview);
        Screens.tap(Screens.row(list, position));
    }

    /**
     * The latest toast text is null until a toast has been shown, so it is checked before contains
     * is called.
     */
    private static boolean toasted(String part) {
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part);
    }

    @Test
    public void cardRechargeRaisesTheBalanceShownAtHome() throws Exception {
        Activity recharge = fromHome(StandInServer.DEMO_PHONE);
        StandInServer.Card card = server.unusedCards().get(0);
        cardRecharge(recharge, card.password);
        // A successful card recharge closes the recharge screen; waiting for that also lets the
        // request finish before the toast is checked.
        assertTrue(Screens.await(recharge::isFinishing, 8000));
        assertTrue(toasted("充值成功"));
        // Pausing and resuming runs the home screen's resume path again, so it can show the new
        // balance.
        home.pause().resume();
        TextView balance = home.get().findViewById(R.id.tab_frist_mymoney);
        assertTrue(Screens.await(() -> balance.getText().toString().contains(1000 + card.pdata + "M"), 8000));
    }

    @Test
    public void cardRechargeWithoutABankAccountLeadsToOpeningOneWhichChangesTheAccountType() throws Exception {
        // This phone number is the user that, in this test, has no bank account yet, so a card
        // recharge sends the user to ActivityFlowOpenBank.
        Activity recharge = fromHome("13900000004");
        cardRecharge(recharge, server.unusedCards().get(0).password);
        Activity openBank = Screens.next(ActivityFlowOpenBank.class);
        assertTrue(toasted("开通"));
        Screens.tap(openBank.findViewById(R.id.my_tv_recharge_bangbangfs_layout));
        Activity card = Screens.next(ActivityFlowCard.class);
        // Index 1 is the card used for the opening; the last assertion checks that this same card
        // has left the unused list.
        StandInServer.Card c = server.unusedCards().get(1);
        type(card, R.id.flowCardPhone, c.number);
        type(card, R.id.flowCardPwd, c.password);
        Screens.tap(card.findViewById(R.id.flowCardbtn));
        Screens.next(TabMainActivity.class);
        assertTrue(toasted("开通成功"));
        // Opening with a card sets the stored account type to "1"; the gold upgrade below sets it
        // to "2".
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "JKey_acctbanktype").equals("1"), 8000));
        assertFalse(server.unusedCards().contains(c));
    }

    @Test
    public void onlinePayEndsUnpaidByDefaultAndPaidWhenTheStandInPays() throws Exception {
        Activity recharge = fromHome(StandInServer.DEMO_PHONE);
        tapGoods(recharge, 0);
        Activity way = Screens.next(RechargeWay.class);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        // With the default unpaid flag, the first tap only shows the unpaid toast and the pay
        // screen stays open.
        assertTrue(Screens.await(() -> toasted("支付未完成"), 8000));
        assertFalse(way.isFinishing());

        // After the flag is set, the same button leads to WXPayEntryActivity instead of a toast.
        PayTask.setPaid(true);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        Activity result = Screens.next(WXPayEntryActivity.class);
        TextView text = result.findViewById(R.id.weixin_message);
        assertTrue(Screens.await(() -> text.getText().toString().equals("订单已支付"), 8000));
        Screens.tap(result.findViewById(R.id.panicbuy_btn));
        Activity tickets = Screens.next(ActivityFlowJuan.class);
        // Screens.describe joins each visible non-empty text in brackets, so the ticket count
        // sentence must appear as shown text.
        assertTrue(Screens.describe(tickets).contains("您共有 3 张流量券"));
    }

    @Test
    public void weixinPayShowsTheUnpaidResultWhoseButtonOnlyCloses() throws Exception {
        Activity recharge = fromHome(StandInServer.DEMO_PHONE);
        tapGoods(recharge, 1);
        Activity way = Screens.next(RechargeWay.class);
        ListView types = way.findViewById(R.id.charge_package_listview);
        // Row 1 of the pay-type list is chosen before paying; with this type the result screen
        // opens even while unpaid.
        Screens.tap(Screens.row(types, 1));
        Screens.tap(way.findViewById(R.id.recharge_btn));
        Activity result = Screens.next(WXPayEntryActivity.class);
        TextView text = result.findViewById(R.id.weixin_message);
        assertTrue(Screens.await(() -> text.getText().toString().equals("订单尚未支付"), 8000));
        assertTrue(way.isFinishing());
        // Drains the started intents that are still queued, so the null check after the tap sees
        // only what the button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before
        }
        Screens.tap(result.findViewById(R.id.panicbuy_btn));
        assertTrue(result.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void goldUpgradeBoughtFromTheOpenBankListMakesAGoldAccount() throws Exception {
        fromHome(StandInServer.DEMO_PHONE);
        Screens.tap(home.get().findViewById(R.id.update_gold)); // "升级金卡"
        Activity openBank = Screens.next(ActivityFlowOpenBank.class);
        tapGoods(openBank, 0);
        Activity way = Screens.next(RechargeWay.class);
        // The flag is set before the tap, so this pay succeeds at once.
        PayTask.setPaid(true);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        Activity result = Screens.next(WXPayEntryActivity.class);
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "JKey_acctbanktype").equals("2"), 8000));
        // A result screen for the upgrade leaves no tag on its button, unlike the ticket case
        // above.
        assertNull(result.findViewById(R.id.panicbuy_btn).getTag());
    }

    @Test
    public void cardRechargeRefusesAnEmptyOrUnknownPasswordAndStays() throws Exception {
        Activity recharge = fromHome(StandInServer.DEMO_PHONE);
        cardRecharge(recharge, "");
        // The empty password is refused before any request, so the toast is checked without
        // waiting.
        assertEquals("充值卡密码不能为空", ShadowToast.getTextOfLatestToast());
        // An unknown password goes to the server, so its refusal toast is awaited.
        cardRecharge(recharge, "00000000");
        assertTrue(Screens.await(() -> toasted("充值卡密码错误"), 8000));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void theAccountTypePicksTheGoodsList() throws Exception {
        // Each fromHome launches again; the demo account sees 10M at 3 yuan, and the account
        // 13900000003 sees the same goods at 2.7.
        assertTrue(Screens.describe(fromHome(StandInServer.DEMO_PHONE)).contains("[10M] [¥3元]"));
        assertTrue(Screens.describe(fromHome("13900000003")).contains("[10M] [¥2.7元]")); // a gold account: gold prices
    }
}
