package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bribefen.llh.activity.ActivityFlowConvert;
import com.bribefen.llh.activity.ActivityFlowDonation;
import com.bribefen.llh.activity.ActivityFlowOpenBank;
import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.activity.recharge.ExchangeFlow;
import com.bribefen.llh.activity.userflow.ActivityConvertMain;
import com.bribefen.llh.activity.userflow.ActivityDonationMain;
import com.bribefen.llh.activity.userflow.ActivityFlowJuan;
import com.bribefen.llh.activity.userflow.ActivityFlowJuanInfo;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Convert and donate flow tickets, exchange balance for flow; the other version's convert and donate screens. */
public class TicketsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs the demo user (1000 in balance, two tickets) in and returns the tab screen once its account and goods are stored. */
    private Activity logIn() throws Exception {
        Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        Activity tabs = Screens.next(TabMainActivity.class);
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "jkey_flow_unusejuan").length() > 2
                && PrefsUtil.getString(app, "jkey_goodslist_forus_yd").length() > 2, 8000));
        return tabs;
    }

    /** Taps a menu item (position = menu 100 + position) of the home tab and returns the screen it opens. */
    private static Activity menu(Activity tabs, int position) throws Exception {
        clickRow(tabs, R.id.tab_first_GridView, position, R.id.more_layout);
        return Screens.next(5000);
    }

    /** Clicks the view with this id in a row of a list (or a cell of a grid). */
    private static void clickRow(Activity screen, int listId, int position, int viewId) {
        Screens.tap(Screens.row(screen.findViewById(listId), position).findViewById(viewId));
    }

    /** Types key by key, as a user does, so the field's formatting watcher sees each step. */
    private static void typeKeys(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses OK in the confirm dialog showing now and waits for the toast that answers it. */
    private static String confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(dialog.findViewById(R.id.positiveButton));
        assertTrue(Screens.await(() -> ShadowToast.shownToastCount() > toasts, 8000));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the first ticket of a ticket list and returns its detail screen. */
    private static Activity firstTicket(Activity list) throws Exception {
        assertEquals("您共有 2 张流量券", text(list, R.id.flow_juan_count));
        clickRow(list, R.id.flow_juan_listview, 0, R.id.flow_juan_namelayout);
        Activity info = Screens.next(5000);
        assertEquals(ActivityFlowJuanInfo.class, info.getClass());
        return info;
    }

    private static void ticketLeavesTheList(Activity list, Activity info) throws Exception {
        assertTrue(info.isFinishing());
        assertTrue(Screens.await(() -> text(list, R.id.flow_juan_count).equals("您共有 1 张流量券"), 8000));
        assertEquals(1, ((AdapterView<?>) list.findViewById(R.id.flow_juan_listview)).getAdapter().getCount());
    }

    @Test
    public void convertingATicketUsesItAndItLeavesTheList() throws Exception {
        Activity list = menu(logIn(), 1);
        assertEquals(ActivityConvertMain.class, list.getClass());
        Activity info = firstTicket(list);
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertTrue(confirm().startsWith("领取成功"));
        ticketLeavesTheList(list, info);
    }

    @Test
    public void donatingNeedsAnElevenDigitNumberAndThenWorks() throws Exception {
        Activity list = menu(logIn(), 2);
        assertEquals(ActivityDonationMain.class, list.getClass());
        Activity info = firstTicket(list);
        EditText phone = info.findViewById(R.id.donation_phone);
        Dialog before = ShadowDialog.getLatestDialog();
        phone.setText("1391234567");
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertEquals(before, ShadowDialog.getLatestDialog());
        phone.append("8");
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertTrue(confirm().contains("13912345678"));
        ticketLeavesTheList(list, info);
    }

    @Test
    public void theTicketListFromThePayResultOffersBothAndDonationChecksTheNumber() throws Exception {
        logIn();
        Activity list = Screens.open(new Intent(app, ActivityFlowJuan.class));
        Activity info = firstTicket(list);
        assertEquals(View.VISIBLE, info.findViewById(R.id.juan_info_btn2).getVisibility());
        Screens.tap(info.findViewById(R.id.juan_info_btn2));
        assertEquals(View.VISIBLE, info.findViewById(R.id.juan_info_donationphone).getVisibility());
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertEquals("请输入转赠的手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = info.findViewById(R.id.donation_phone);
        typeKeys(phone, "1391234");
        assertEquals("139 1234", phone.getText().toString());
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        phone.append("5678");
        Screens.tap(info.findViewById(R.id.juan_info_btn));
        assertTrue(confirm().contains("13912345678"));
        ticketLeavesTheList(list, info);
    }

    @Test
    public void exchangeLowersTheBalanceAndIsRefusedWhenItIsTooLow() throws Exception {
        Activity exchange = menu(logIn(), 4);
        assertEquals(ExchangeFlow.class, exchange.getClass());
        assertEquals("1000.0亿豆", text(exchange, R.id.exchange_myyidou));
        assertEquals(3, ((AdapterView<?>) exchange.findViewById(R.id.exchange_girdview)).getAdapter().getCount());
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        assertTrue(confirm().startsWith("兑换成功"));
        assertEquals("850.0亿豆", text(exchange, R.id.exchange_myyidou));
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        assertTrue(confirm().startsWith("兑换成功"));
        assertEquals("700.0亿豆", text(exchange, R.id.exchange_myyidou));

        clickRow(exchange, R.id.exchange_girdview, 2, R.id.convert_layout);
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        assertEquals("余额不足", confirm());
        assertEquals("700.0亿豆", text(exchange, R.id.exchange_myyidou));
    }

    @Test
    public void aCompleteNumberFetchesItsOperatorAndTheExchangeGoesToIt() throws Exception {
        logIn();
        Activity exchange = Screens.open(new Intent(app, ExchangeFlow.class));
        Screens.tap(exchange.findViewById(R.id.exchange_editphone_img));
        EditText phone = exchange.findViewById(R.id.exchange_phone);
        phone.setText("");
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        assertEquals(before, ShadowDialog.getLatestDialog()); // no number, no exchange
        typeKeys(phone, "18612345678");
        assertEquals("186 1234 5678", phone.getText().toString());
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "jkey_flow_mobiletype").equals("2"), 8000));
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        String answer = confirm();
        assertTrue(answer, answer.contains("联通") && answer.endsWith("18612345678"));
    }

    @Test
    public void theOtherVersionsScreensConvertAndDonateThroughTheLegacyRequests() throws Exception {
        logIn();
        Activity convert = Screens.open(new Intent(app, ActivityFlowConvert.class));
        assertTrue(Screens.await(() -> text(convert, R.id.convert_flow_one).length() > 0, 8000));
        assertEquals("30M", text(convert, R.id.convert_flow_one));
        Screens.tap(convert.findViewById(R.id.convert_btn));
        assertTrue(confirm().startsWith("兑换成功"));
        assertTrue(convert.isFinishing());

        Activity donate = Screens.open(new Intent(app, ActivityFlowDonation.class));
        typeKeys(donate.findViewById(R.id.donation_phone), "13012345678");
        assertEquals("130 1234 5678", text(donate, R.id.donation_phone));
        assertTrue(Screens.await(() -> text(donate, R.id.donation_flow_two).length() > 0, 8000));
        Screens.tap(donate.findViewById(R.id.donation_flow_two));
        Screens.tap(donate.findViewById(R.id.donation_btn));
        assertTrue(confirm().endsWith("13012345678"));
        assertTrue(donate.isFinishing());
    }

    @Test
    public void confirmingAnExchangeWithNoGoodsListedLeavesTheScreenFree() throws Exception {
        logIn();
        PrefsUtil.putString(app, "jkey_goodslist_forus_yd", "[]");
        PrefsUtil.putString(app, "jkey_goodslist_forus_yd_2", "[]");
        Activity exchange = Screens.open(new Intent(app, ExchangeFlow.class));
        Screens.tap(exchange.findViewById(R.id.exchange_btn));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void aChoiceBeyondTheNextNumbersShorterListFallsBackToItsFirstPackage() throws Exception {
        logIn();
        ActivityFlowDonation donate = (ActivityFlowDonation) Screens.open(new Intent(app, ActivityFlowDonation.class));
        typeKeys(donate.findViewById(R.id.donation_phone), "13012345678");
        assertTrue(Screens.await(() -> text(donate, R.id.donation_flow_five).length() > 0, 8000));
        Screens.tap(donate.findViewById(R.id.donation_flow_five));
        JSONArray goods = new JSONArray(PrefsUtil.getString(app, "jkey_goodslist_other_forus"));
        PrefsUtil.putString(app, "jkey_goodslist_other_forus", new JSONArray().put(goods.get(0)).put(goods.get(1)).toString());
        donate.setGoodslist(); // as the answer for a number with two packages leaves it
        Screens.tap(donate.findViewById(R.id.donation_btn));
        assertTrue(confirm().endsWith("13012345678"));
    }

    @Test
    public void anExperienceAccountIsToldToOpenTheBankBeforeItConverts() throws Exception {
        Activity register = Screens.open(new Intent(app, ActivityFlowRegister.class));
        ((EditText) register.findViewById(R.id.flowRegisterPhone)).setText("13912345678");
        ((EditText) register.findViewById(R.id.flowRegisterPwd)).setText("secret1");
        Screens.tap(register.findViewById(R.id.flowRegCodeBtn));
        assertTrue(Screens.await(() -> server.lastSmsCode("13912345678") != null, 5000));
        ((EditText) register.findViewById(R.id.flowRegisterCode)).setText(server.lastSmsCode("13912345678"));
        Screens.tap(register.findViewById(R.id.flowRegisterbtn));
        assertEquals(TabMainActivity.class, Screens.next(8000).getClass());
        assertEquals("0", PrefsUtil.getString(app, "JKey_acctbanktype"));

        Activity convert = Screens.open(new Intent(app, ActivityFlowConvert.class));
        assertEquals("体验账户的流量需开通流量银行账户后才能提取", text(convert, R.id.convert_info_tv));
        assertTrue(Screens.await(() -> text(convert, R.id.convert_flow_one).length() > 0, 8000));
        Screens.tap(convert.findViewById(R.id.convert_btn));
        assertEquals("体验账户请先开通流量银行再提取流量", confirm());
        assertFalse(convert.isFinishing());
        Screens.tap(convert.findViewById(R.id.convert_gobank_tv));
        Intent open = shadowOf(convert).getNextStartedActivity();
        assertEquals(ActivityFlowOpenBank.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("experience_open", false));
    }
}
