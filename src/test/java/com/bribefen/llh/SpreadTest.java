/*
 * Exercises the demo user's spread account: the query figures, setting the withdraw bank card, and
 * withdrawing. spreadMain starts from a stored login, taps the third tab, then the spread row.
 * Each later screen is followed with ShareAndPushTest.next, which skips system notice intents.
 * withdraw enters a sum, taps, and waits for the answer, either a new toast or a new alert dialog
 * that is not a ProgressDialog. The server's figures give 44 yuan that can be withdrawn, and the
 * tests check that sum from several screens.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bribefen.llh.activity.spread.SpreadMainActivity;
import com.bribefen.llh.activity.spread.SpreadQueryActivity;
import com.bribefen.llh.activity.spread.SpreadSettingBankActivity;
import com.bribefen.llh.activity.spread.SpreadWithDrawActivity;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The spread (agent) account of the demo user, who brought in five accounts: query, bank card, withdraw. */
public class SpreadTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs the demo user in and opens My -> my spread, as the user does. */
    private Activity spreadMain() throws Exception {
        Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        Activity tabs = Screens.next(TabMainActivity.class);
        // Child 2 of the indicator is the third tab.
        Screens.tap(((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(2));
        // The spread row is found only once the tab's content exists, so the tap waits for it.
        assertTrue(Screens.await(() -> tabs.findViewById(R.id.my_spread_layout) != null, 5000));
        Screens.tap(tabs.findViewById(R.id.my_spread_layout));
        Activity main = ShareAndPushTest.next(5000);
        assertEquals(SpreadMainActivity.class, main.getClass());
        return main;
    }

    private Activity withdrawScreen() throws Exception {
        Screens.tap(spreadMain().findViewById(R.id.spread_withdraw_layout));
        Activity withdraw = ShareAndPushTest.next(5000);
        assertEquals(SpreadWithDrawActivity.class, withdraw.getClass());
        // The available sum is filled in after a query, so the screen is returned only once it
        // shows text.
        assertTrue(Screens.await(() -> text(withdraw, R.id.spread_withdraw_hasmoney).length() > 0, 8000));
        return withdraw;
    }

    private void withdraw(Activity screen, String sum) throws Exception {
        // The toast count and the latest dialog are taken before the tap, so only an answer to
        // this try ends the wait.
        int toasts = ShadowToast.shownToastCount();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) screen.findViewById(R.id.spread_withdraw_money)).setText(sum);
        Screens.tap(screen.findViewById(R.id.spread_withdraw_btn));
        // A ProgressDialog does not count as an answer; the wait ends on a new toast or another
        // new dialog.
        Screens.await(() -> ShadowToast.shownToastCount() > toasts || (ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)), 5000);
        assertTrue(ShadowToast.shownToastCount() <= toasts + 1); // each try is answered once
    }

    @Test
    public void theQueryScreenShowsTheServersFigures() throws Exception {
        Screens.tap(spreadMain().findViewById(R.id.spread_query_layout));
        Activity query = ShareAndPushTest.next(5000);
        assertEquals(SpreadQueryActivity.class, query.getClass());
        assertTrue(Screens.await(() -> text(query, R.id.spread_summoney_withdraw_tv).length() > 0, 8000));
        // 3 + 1 + 0 accounts opened on three levels (10, 5, 2 yuan each), 80 and 20 yuan paid on two (10 %, 5 %)
        assertEquals("44", text(query, R.id.spread_summoney_withdraw_tv));
        assertTrue(text(query, R.id.spread_onepeople_num_tv).endsWith("3"));
        assertTrue(text(query, R.id.spread_twowithdraw_num_tv).endsWith("5"));
        assertTrue(text(query, R.id.spread_recharge_onemoney_tv).endsWith("80"));
        assertTrue(text(query, R.id.spread_recharge_twowithdraw_tv).endsWith("1"));
        assertTrue(text(query, R.id.spread_nousermoney_num_tv).endsWith("44"));
        // The same 44 is stored as the largest sum a withdraw may ask for.
        assertEquals("44", PrefsUtil.getString(app, "jeky_spread_bank_maxmoney"));
    }

    @Test
    public void theCardSetIsShownOnTheWithdrawScreenWithItsNumberGroupedByFour() throws Exception {
        Activity withdraw = withdrawScreen();
        assertEquals("¥44", text(withdraw, R.id.spread_withdraw_hasmoney));
        Screens.tap(withdraw.findViewById(R.id.bank_setting_tv));
        Activity bank = ShareAndPushTest.next(5000);
        assertEquals(SpreadSettingBankActivity.class, bank.getClass());
        ((EditText) bank.findViewById(R.id.spread_settingbank_name)).setText("张三");
        ((EditText) bank.findViewById(R.id.spread_settingbank_bankname)).setText("工商银行");
        EditText number = bank.findViewById(R.id.spread_settingbank_bankno);
        // Digits are appended one at a time, as typing does, so the field groups them by four: 19
        // digits give "6222 0212 3456 7890 123".
        for (char digit : "6222021234567890123".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("6222 0212 3456 7890 123", number.getText().toString());
        Screens.tap(bank.findViewById(R.id.spread_settingbank_btn));
        assertTrue(Screens.await(bank::isFinishing, 5000));
        assertEquals("银行卡设置成功", ShadowToast.getTextOfLatestToast());

        // Hands the withdraw screen result code 10 for the bank screen's start intent, as a return
        // would, so it shows the card just set.
        shadowOf(withdraw).receiveResult(bank.getIntent(), 10, null);
        assertEquals("张三", text(withdraw, R.id.spread_withdraw_name));
        assertEquals("6222 0212 3456 7890 123", text(withdraw, R.id.spread_withdraw_bankno));
        assertEquals("工商银行", text(withdraw, R.id.spread_withdraw_bankname));
    }

    @Test
    public void withdrawingNeedsACardLowersWhatCanBeWithdrawnAndBadSumsAreRefused() throws Exception {
        Activity withdraw = withdrawScreen();
        withdraw(withdraw, "10");
        assertEquals("请先设置提现银行卡", ShadowToast.getTextOfLatestToast());
        // An array, so the receiver can mark that updateBank's answer has been broadcast.
        boolean[] stored = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stored[0] = true;
            }
        }, new IntentFilter("flow_spread_updatebank_action"));
        // Stores a card directly, so the next tries pass the card check.
        RequestManager.getInstance().updateBank(app, "张三", "工商银行", "6222 0212 3456 7890");
        assertTrue(Screens.await(() -> stored[0], 5000));

        withdraw(withdraw, "");
        assertEquals("提取金额格式错误", ShadowToast.getTextOfLatestToast());
        // 45 is more than the 44 available, so it is refused.
        withdraw(withdraw, "45");
        assertEquals("提取金额不能超过可提取金额44元", ShadowToast.getTextOfLatestToast());
        withdraw(withdraw, "30");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("30元"));
        // Opening the screen again queries anew: 44 − 30 = 14.
        assertEquals("¥14", text(withdrawScreen(), R.id.spread_withdraw_hasmoney));
    }

    @Test
    public void theWithdrawScreensRightButtonShowsTheFiguresItQueried() throws Exception {
        Screens.tap(withdrawScreen().findViewById(R.id.btn_nav_right));
        Activity query = ShareAndPushTest.next(5000);
        assertEquals(SpreadQueryActivity.class, query.getClass());
        // Checked without waiting, because the figures were already queried by the withdraw
        // screen.
        assertEquals("44", text(query, R.id.spread_summoney_withdraw_tv));
    }
}
