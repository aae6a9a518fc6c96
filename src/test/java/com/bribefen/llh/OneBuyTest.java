/*
 * Exercises the one-yuan buy as the demo user: start() logs in, flow() opens the current stage and
 * waits for its remaining count, and buy() walks from the stage through the quantity screen and
 * the payment choice to the pay result. PayTask.setPaid(true) makes payment report success, and
 * unpay() resets it after each test. Stage counts, lucky numbers and winners come from the
 * inherited server, whose first stage needs 10 purchases. After a purchase, refreshed() pulls the
 * stage list down and waits for a new value, so later reads see the server's updated stage.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlow;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlowForSid;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyMyList;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyPanicBuy;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyPastList;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyRules;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.widgets.CustomDialogActivity;
import com.bribefen.llh.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The one-yuan buy and its win record, driven by the logged-in demo user against the stand-in. */
public class OneBuyTest extends AppTest {

    /**
     * Application context for intents of screens opened without going through the tabs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpay() {
        // Reset after every test so the paid state set by buy() cannot carry into the next test.
        PayTask.setPaid(false);
    }

    /** Starts the app with the stored demo user (auto-login) and waits for the tabs. */
    private void start() throws Exception {
        Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        Screens.next(TabMainActivity.class);
    }

    private Activity flow() throws Exception {
        Activity flow = Screens.open(new Intent(app, ActivityOneBuyFlow.class));
        // The remaining count is written once the stage query answers, so text starting with the
        // remaining label marks the screen as loaded.
        assertTrue(Screens.await(() -> text(flow, R.id.onebuy_leftuser).startsWith("剩余"), 8000));
        return flow;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.content_view);
        // Positions skip the list's header views, so position 0 is the first data row.
        return Screens.row(list, list.getHeaderViewsCount() + position);
    }

    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.content_view);
        // Counts data rows only; a list showing nothing but its headers gives 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static String rowText(Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /** Pulls the list down past the threshold, as a user refreshes it. */
    private static void pull(Activity screen) {
        View layout = screen.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // Down at y 100, moves to 400 and 700, up at 700: a 600-pixel downward drag spread over
        // 150 ms at 50 ms per event.
        float[] ys = { 100, 400, 700, 700 };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < ys.length; i++) {
            // x stays 50 throughout; each event goes back to the pool with recycle() once
            // dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** From the current stage: buy n numbers (0 = all that is left) and pay; returns the pay result screen. */
    private Activity buy(Activity flow, int n) throws Exception {
        Screens.tap(flow.findViewById(R.id.paincbuy_btn));
        Activity panic = Screens.next(ActivityOneBuyPanicBuy.class);
        // n of 0 taps buy-all, which fills in everything left; any other n is typed into the count
        // field.
        if (n == 0) {
            Screens.tap(panic.findViewById(R.id.onebuy_panic_buyall));
        } else {
            type(panic, R.id.onebuy_panic_num, String.valueOf(n));
        }
        Screens.tap(panic.findViewById(R.id.panicbuy_btn));
        Activity way = Screens.next(RechargeWay.class);
        // Set before the pay button is tapped, so this payment reports success.
        PayTask.setPaid(true);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        Activity result = Screens.next(WXPayEntryActivity.class);
        assertTrue(Screens.await(() -> text(result, R.id.weixin_message).contains("参与成功"), 8000));
        return result;
    }

    /** Pulls to refresh until the view with this id shows the text. */
    private Activity refreshed(Activity flow, int id, String shows) throws Exception {
        pull(flow);
        // Exact equality, so a screen still showing the old value keeps the wait going for up to
        // 8000 ms.
        assertTrue(Screens.await(() -> text(flow, id).equals(shows), 8000));
        return flow;
    }

    @Test
    public void theCurrentStageShowsItsProgress() throws Exception {
        start();
        Activity flow = flow();
        // A fresh first stage: 10 needed, 10 left, progress maximum 10, no winner panel and no
        // participation rows.
        assertEquals("剩余10", text(flow, R.id.onebuy_leftuser));
        assertEquals("第1期", text(flow, R.id.onebuy_stage));
        assertEquals("总需10人次", text(flow, R.id.onebuy_needuser));
        assertEquals(10, ((ProgressBar) flow.findViewById(R.id.progress_horizontal)).getMax());
        assertEquals(View.GONE, flow.findViewById(R.id.onebuy_winner_relayout).getVisibility());
        assertEquals(0, rows(flow));
    }

    @Test
    public void buyingNumbersLowersWhatIsLeftAndMyListShowsThem() throws Exception {
        start();
        Activity flow = flow();
        Screens.tap(flow.findViewById(R.id.paincbuy_btn));
        Activity panic = Screens.next(ActivityOneBuyPanicBuy.class);
        // Shown as total needed / still left, here 10 and 10.
        assertEquals("总需10/10", text(panic, R.id.onebuy_panic_leftnum));
        Screens.tap(panic.findViewById(R.id.onebuy_panic_num_jia));
        Screens.tap(panic.findViewById(R.id.onebuy_panic_num_jia));
        // The count starts at 1 and two plus taps make 3; at 1 yuan each the price line reads 3
        // yuan, and its second figure is ten times that, 30.
        assertEquals("共需 3 元或30亿豆", text(panic, R.id.panic_price));
        Screens.tap(panic.findViewById(R.id.panicbuy_btn));
        Activity way = Screens.next(RechargeWay.class);
        assertEquals("3元", text(way, R.id.recharge_goods_money));
        PayTask.setPaid(true);
        Screens.tap(way.findViewById(R.id.recharge_btn));
        Activity result = Screens.next(WXPayEntryActivity.class);
        assertTrue(Screens.await(() -> text(result, R.id.weixin_message).contains("参与成功"), 8000));

        Screens.tap(result.findViewById(R.id.panicbuy_btn)); // 查看抢购记录
        Activity mine = Screens.next(ActivityOneBuyMyList.class);
        assertTrue(Screens.await(() -> rows(mine) == 1, 8000));
        assertEquals("本次参与:3", rowText(mine, 0, R.id.mylist_item_number));
        // The stage's numbers start at 10000001, so the first 3 bought are 10000001 to 10000003,
        // leaving 10 - 3 = 7.
        assertEquals("幸运号: 10000001—10000003", rowText(mine, 0, R.id.mylist_item_searchnumber));
        assertEquals("剩余7", rowText(mine, 0, R.id.mylist_item_leftuser));
        Screens.tap(row(mine, 0).findViewById(R.id.mylist_item_gobuy)); // buy more in the same stage
        // Buying again from my list carries the stage's remaining 7 to the quantity screen.
        assertEquals("总需10/7", text(Screens.next(ActivityOneBuyPanicBuy.class), R.id.onebuy_panic_leftnum));

        refreshed(flow, R.id.onebuy_leftuser, "剩余7");
        // Progress counts sold numbers: 10 needed minus 7 left gives 3.
        assertEquals(3, ((ProgressBar) flow.findViewById(R.id.progress_horizontal)).getProgress());
        assertTrue(Screens.await(() -> rows(flow) == 1, 8000));
        assertTrue(rowText(flow, 0, R.id.onebuy_stage_num).startsWith("参与了3人次"));
    }

    @Test
    public void theCountCannotPassWhatIsLeft() throws Exception {
        start();
        Activity flow = flow();
        buy(flow, 7);
        // After buying 7 the stage has 3 left, which becomes the quantity screen's upper bound.
        Screens.tap(refreshed(flow, R.id.onebuy_leftuser, "剩余3").findViewById(R.id.paincbuy_btn));
        Activity panic = Screens.next(ActivityOneBuyPanicBuy.class);
        for (int i = 0; i < 5; i++) {
            Screens.tap(panic.findViewById(R.id.onebuy_panic_num_jia));
        }
        // Five plus taps from 1 stop at the remaining 3; five minus taps then stop at 1, and
        // buy-all sets 3 again.
        assertEquals("3", text(panic, R.id.onebuy_panic_num));
        for (int i = 0; i < 5; i++) {
            Screens.tap(panic.findViewById(R.id.onebuy_panic_num_jian));
        }
        assertEquals("1", text(panic, R.id.onebuy_panic_num));
        Screens.tap(panic.findViewById(R.id.onebuy_panic_buyall));
        assertEquals("3", text(panic, R.id.onebuy_panic_num));
        // A typed 0 is refused on the quantity screen with a toast, before any payment screen
        // opens.
        type(panic, R.id.onebuy_panic_num, "0");
        Screens.tap(panic.findViewById(R.id.panicbuy_btn));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());

        type(panic, R.id.onebuy_panic_num, "5"); // typed past the limit: the server refuses the order
        Screens.tap(panic.findViewById(R.id.panicbuy_btn));
        Screens.tap(Screens.next(RechargeWay.class).findViewById(R.id.recharge_btn));
        // The server's refusal arrives as a toast naming the 3 still left; String.valueOf keeps a
        // missing toast from failing on null.
        assertTrue(Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("剩余3人次"), 8000));
    }

    @Test
    public void aFullStageShowsItsWinnerInThePastListAndForSid() throws Exception {
        start();
        Activity flow = flow();
        buy(flow, 0);
        // Buying all 10 fills stage 1, so the refresh shows stage 2 with 10 left and stage 1's
        // winner panel.
        refreshed(flow, R.id.onebuy_stage, "第2期");
        assertEquals("剩余10", text(flow, R.id.onebuy_leftuser));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.onebuy_winner_relayout).getVisibility());
        assertEquals("第1期中奖信息:", text(flow, R.id.last_activity_info));
        assertTrue(text(flow, R.id.onebuy_winner_phone).endsWith("138****8000"));
        // Kept to check that the drawn stage's own screen shows the same lucky number.
        String lucky = text(flow, R.id.onebuy_winner_buyid);

        Screens.tap(flow.findViewById(R.id.onebuy_past_layout));
        Activity past = Screens.next(ActivityOneBuyPastList.class);
        assertTrue(Screens.await(() -> rows(past) == 1, 8000));
        assertEquals("第1期", rowText(past, 0, R.id.onebuy_past_stage));
        assertTrue(rowText(past, 0, R.id.onebuy_past_phone).endsWith("138****8000"));
        assertEquals("参与 10 人次", rowText(past, 0, R.id.onebuy_past_num));
        Screens.tap(row(past, 0).findViewById(R.id.onebuy_past_relayout));

        Activity stage = Screens.next(ActivityOneBuyFlowForSid.class);
        assertTrue(Screens.await(() -> text(stage, R.id.onebuy_leftuser).equals("剩余0"), 8000));
        assertEquals("已揭晓", text(stage, R.id.onebuy_statustv));
        assertEquals(lucky, text(stage, R.id.onebuy_winner_buyid));
        assertTrue(Screens.await(() -> rows(stage) == 1, 8000));
        assertEquals("分享", text(stage, R.id.btn_nav_right_tv)); // the user won it (its share: ShareAndPushTest)
    }

    @Test
    public void theRulesShowHowTheLastStageWasDrawn() throws Exception {
        start();
        Activity flow = flow();
        buy(flow, 0);
        Screens.tap(refreshed(flow, R.id.onebuy_stage, "第2期").findViewById(R.id.onebuy_winner_promit));
        Activity rules = Screens.next(ActivityOneBuyRules.class);
        // The A value is whatever follows the last '=' in its text; (?s) lets .* cross line
        // breaks, so a multi-line text is stripped as well.
        long valueA = Long.parseLong(text(rules, R.id.value_ainfo).replaceAll("(?s).*=", ""));
        assertTrue(text(rules, R.id.value_binfo).endsWith("=10"));
        // The lucky number is 10000001 plus A modulo 10, 10 being the B value the line above
        // checks; for example A of 1234 gives 10000001 + 4 = 10000005.
        assertEquals("幸运号码:" + (10000001 + valueA % 10), text(rules, R.id.winning_num));
        // substring(5) drops the five-character label before the number, so the rules and the
        // stage screen must agree on the winner.
        assertEquals(text(flow, R.id.onebuy_winner_buyid), text(rules, R.id.winning_num).substring(5));
    }

    @Test
    public void myListShowsEachParticipationOnceInItsTabAndOpensItsStage() throws Exception {
        start();
        Activity flow = flow();
        // Buying 4 and then the remaining 6 fills stage 1, giving two participations, both in a
        // drawn stage.
        buy(flow, 4);
        buy(refreshed(flow, R.id.onebuy_leftuser, "剩余6"), 0);
        Activity mine = Screens.open(new Intent(app, ActivityOneBuyMyList.class));
        // A fixed 1.5 s wait, since the condition is never true, lets late answers arrive, so an
        // empty open-stage tab is not merely a list still loading.
        Screens.await(() -> false, 1500);
        assertEquals(0, rows(mine)); // nothing in an open stage any more
        Screens.tap(mine.findViewById(R.id.mylist_title2)); // my wins
        assertTrue(Screens.await(() -> rows(mine) == 2, 8000));
        Screens.tap(mine.findViewById(R.id.mylist_title3)); // drawn stages
        assertTrue(Screens.await(() -> rows(mine) == 2, 8000));
        // Waiting again means a duplicated answer would show as more than 2 rows.
        Screens.await(() -> false, 1500);
        assertEquals(2, rows(mine));
        // The later participation comes first: 6 numbers following the 4 already sold, 10000005 to
        // 10000010.
        assertEquals("本次参与:6", rowText(mine, 0, R.id.mylist_item_number));
        assertEquals("幸运号: 10000005—10000010", rowText(mine, 0, R.id.mylist_item_searchnumber));
        Screens.tap(row(mine, 0).findViewById(R.id.onebuy_mylist_realyout));
        Activity stage = Screens.next(ActivityOneBuyFlowForSid.class);
        // The drawn stage is handed to the stage screen as sid 1001.
        assertEquals("1001", stage.getIntent().getStringExtra("sid"));
    }

    @Test
    public void aFilledStageCountsDownThenShowsItsWinner() throws Exception {
        // Makes the server hold back the draw of a filled stage, so the countdown panel can be
        // seen first.
        server.revealAfter(3);
        start();
        buy(flow(), 0);
        // Reopening the stage after buying all shows stage 1 still counting down, with no winner
        // yet.
        Activity flow = flow();
        assertEquals(View.VISIBLE, flow.findViewById(R.id.onebuy_countdown_relayout).getVisibility());
        assertEquals(View.GONE, flow.findViewById(R.id.onebuy_winner_relayout).getVisibility());
        assertEquals("第1期", text(flow, R.id.onebuy_stage));
        // when the countdown ends the view broadcasts ACTION_UPDATE_ACTIVITY and the screen asks again
        assertTrue(Screens.await(() -> text(flow, R.id.onebuy_stage).equals("第2期"), 10000));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.onebuy_winner_relayout).getVisibility());
        assertEquals(View.GONE, flow.findViewById(R.id.onebuy_countdown_relayout).getVisibility());
        // The seconds digit reads 0 once the countdown has run out.
        assertEquals("0", text(flow, R.id.tv_sec_unit)); // the countdown stops at 00:00:00
    }

    @Test
    public void theBuyButtonDoesNothingBeforeAStageIsShown() throws Exception {
        Activity flow = Screens.open(new Intent(app, ActivityOneBuyFlow.class)); // no user: the server refuses the stage
        assertTrue(Screens.await(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
        Screens.tap(flow.findViewById(R.id.paincbuy_btn));
        // No activity within 1000 ms: with no stage loaded the buy button opens nothing.
        assertNull(Screens.next(1000));
    }

    @Test
    public void aPriceWithAZeroInItsFractionIsShownAndPassedOnWhole() throws Exception {
        // The price extra is in cents, so 201 is shown as 2.01 yuan and 20.1 in the second figure,
        // keeping the zero in the fraction.
        Activity panic = Screens.open(new Intent(app, ActivityOneBuyPanicBuy.class).putExtra("price", "201").putExtra("leftuser", "10"));
        assertEquals("共需 2.01 元或20.1亿豆", text(panic, R.id.panic_price));
        type(panic, R.id.onebuy_panic_num, "5");
        // 5 × 2.01 = 10.05, and the second figure is ten times it, 100.5.
        assertEquals("共需 10.05 元或100.5亿豆", text(panic, R.id.panic_price));
        Screens.tap(panic.findViewById(R.id.panicbuy_btn));
        // The payment screen receives the whole amount 10.05, not a rounded one.
        assertEquals("10.05元", text(Screens.next(RechargeWay.class), R.id.recharge_goods_money));
    }

    @Test
    public void theWinRecordOffersToShareTheWinOrToBuyAgain() throws Exception {
        start();
        buy(flow(), 0);
        // Querying the win record after the win brings up a dialog screen offering the share.
        RequestManager.getInstance().selectWinRecord(app, true);
        Activity dialog = Screens.next(CustomDialogActivity.class);
        while (!text(dialog, R.id.message).contains("恭喜")) { // pass over the home notice
            dialog = Screens.next(CustomDialogActivity.class);
        }
        Screens.tap(dialog.findViewById(R.id.positiveButton));
        // The positive button opens the share screen with winshare set and the won stage's sid.
        Intent share = Screens.next(VsMakeMoneyActivity.class).getIntent();
        assertTrue(share.getBooleanExtra("winshare", false));
        assertEquals("1001", share.getStringExtra("sid"));

        RequestManager.getInstance().selectWinRecord(app, true);
        Activity again = Screens.next(CustomDialogActivity.class);
        // The negative button of the second win dialog leads back to the one-yuan buy screen
        // instead.
        Screens.tap(again.findViewById(R.id.negativeButton));
        Screens.next(ActivityOneBuyFlow.class);
    }
}
