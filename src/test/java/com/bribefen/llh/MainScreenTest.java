/*
 * Drives the app after login with Robolectric, as the demo user that tabs() logs in against the
 * inherited server, and walks through the home, earn and My tabs, the system notice, the upgrade
 * prompt, the message list and the flow vault screen. Most tests call notice() right after tabs()
 * so the seeded notice dialog is taken off before any later screen is awaited. Assertions read
 * widget text through Screens.describe, stored values through PrefsUtil or shared preferences, and
 * the Robolectric shadows of dialogs, toasts, notifications and web views.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribefen.llh.activity.ActivityFlowAbout;
import com.bribefen.llh.activity.ActivityFlowMain;
import com.bribefen.llh.activity.ActivityFlowOpenBank;
import com.bribefen.llh.activity.HtmlActivity;
import com.bribefen.llh.activity.KcUpgradeActivity;
import com.bribefen.llh.activity.NoticeMsgActivity;
import com.bribefen.llh.activity.earnflow.ActivityDepositFlow;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlow;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.activity.spread.SpreadMainActivity;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.widgets.CustomDialogActivity;
import com.bribefen.llh.widgets.NumberRunView;
import com.umeng.fb.ConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The tabs after login, the system notice, the upgrade prompt, messages, the My tab, the flow vault. */
public class MainScreenTest extends AppTest {

    /**
     * Robolectric's application context, used to build intents for screens opened directly and to
     * read what the app stored through PrefsUtil.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app with the demo user stored; it logs in and lands on the tabs. */
    private Activity tabs() throws Exception {
        Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        // The 8000 ms wait covers the login round trip before the tab screen must be the next
        // activity.
        Activity tabs = Screens.next(8000);
        assertEquals(TabMainActivity.class, tabs.getClass());
        return tabs;
    }

    /** The seeded system notice, which a first start shows. */
    private static Activity notice() throws Exception {
        // Must follow tabs() on the test's first start, because a later start does not show the
        // same notice again, as aNewNoticeIsShownOnceAndStored asserts.
        Activity dialog = Screens.next(8000);
        assertEquals(CustomDialogActivity.class, dialog.getClass());
        return dialog;
    }

    private static void click(View view) throws InterruptedException {
        Screens.tap(view);
    }

    /**
     * Position indexes the children of the tab indicator in order: 0 is the home tab, 1 the earn
     * tab and 2 the My tab, the order the landing test reads as three bracketed labels.
     */
    private static void tab(Activity tabs, int position) {
        Screens.tap(((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(position));
    }

    /**
     * Taps the view with this id and fails unless the next activity started within 5000 ms is
     * exactly the expected class; returns it so the caller can read its intent or views.
     */
    private static Activity open(Activity screen, int id, Class<?> expected) throws Exception {
        click(screen.findViewById(id));
        Activity next = Screens.next(5000);
        assertEquals(expected, next.getClass());
        return next;
    }

    /**
     * Polls the described text of the whole screen, so the text may sit in any view; returns false
     * instead of failing when time runs out, leaving the assertion to the caller.
     */
    private static boolean shows(Activity screen, String text, long millis) throws InterruptedException {
        return Screens.await(() -> Screens.describe(screen).contains(text), millis);
    }

    private static Dialog shownDialog() throws InterruptedException {
        // A dialog counts only while it is showing, so one that was created and already dismissed
        // does not satisfy this wait.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void landsOnTheTabsWithThePhoneAndBalance() throws Exception {
        Activity tabs = tabs();
        // The balance comes from the account answer after login, so it is awaited before the other
        // texts are read once.
        assertTrue(shows(tabs, "我的流量：1000M", 8000));
        String texts = Screens.describe(tabs);
        assertTrue(texts, texts.contains(StandInServer.DEMO_PHONE) && texts.contains("[首页] [赚流量] [我的]"));
    }

    @Test
    public void aNewNoticeIsShownOnceAndStored() throws Exception {
        tabs();
        Activity dialog = notice();
        assertTrue(Screens.describe(dialog).contains("[系统公告] [欢迎使用流量银行!"));
        // The notice is persisted under the push-message key, the same key that is later expected
        // to hold an empty array once the message list deletes it.
        assertTrue(PrefsUtil.getString(app, "jkey_push_messages").contains("欢迎使用流量银行!"));
        open(dialog, R.id.positiveButton, ActivityOneBuyFlow.class); // its link "1013"

        // Reopening the tabs must not bring the notice back: no activity within 4000 ms shows the
        // stored notice was recognised as already seen.
        Screens.open(new Intent(app, TabMainActivity.class));
        assertNull(Screens.next(4000));
    }

    @Test
    public void anUpgradeNewerThanTheAppShowsTheDialogAndDownloads() throws Exception {
        // Publishing a version above the app's own before the start makes the check after login
        // find an upgrade, and its message is then compared exactly.
        server.release("9.9.9", "新版本: 更快更稳");
        tabs();
        Dialog dialog = shownDialog();
        assertEquals("新版本: 更快更稳", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.positiveButton));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download counts as done when there is one notification and its content text is the
        // download-finished prompt; both are rechecked on each poll for up to 8000 ms.
        assertTrue(Screens.await(() -> shadowOf(notices).getAllNotifications().size() == 1 && "下载完成，点击安装".equals(
                shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText()), 8000));
        Screens.launch(); // the next start offers the downloaded package
        Screens.next(KcUpgradeActivity.class);
    }

    @Test
    public void theUpgradeScreenShowsTheStoredAnswerOrSaysUpToDate() throws Exception {
        Activity tabs = tabs();
        notice();
        tab(tabs, 2);
        Activity upgrade = open(tabs, R.id.my_update_layout, KcUpgradeActivity.class);
        // With no release published the check answers with an up-to-date toast; String.valueOf
        // keeps the check from failing on a null while no toast has appeared.
        click(upgrade.findViewById(R.id.check_upgrade));
        assertTrue(Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已是最新版本"), 5000));

        server.release("9.9.9", "新版本: 更快更稳");
        Screens.open(new Intent(app, TabMainActivity.class)); // the home page asks again
        // The stored upgrade URL becoming non-empty marks that the home page's query has answered;
        // the upgrade screen opened earlier must then show the release message in an AlertDialog.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, PrefsUtil.KEY_UPGRADE_URL).length() > 0, 8000));
        click(upgrade.findViewById(R.id.check_upgrade));
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("更快更稳"), 5000));
    }

    @Test
    public void theMessageListShowsAndDeletesAMessage() throws Exception {
        Activity tabs = tabs();
        notice();
        Activity messages = open(tabs, R.id.btn_nav_right, NoticeMsgActivity.class);
        ListView list = messages.findViewById(R.id.message_listView);
        assertEquals(1, list.getAdapter().getCount());
        View row = Screens.row(list, 0);
        assertTrue(Screens.describe(messages), ((TextView) row.findViewById(R.id.message_title_textview)).getText()
                .toString().startsWith("欢迎使用流量银行!"));
        // A long press offers choices in a list dialog, and item 0 deletes the message, after
        // which both the adapter and the stored key are empty.
        row.performLongClick();
        AlertDialog choose = (AlertDialog) shownDialog();
        shadowOf(choose).clickOnItem(0);
        assertTrue(Screens.await(() -> list.getAdapter().getCount() == 0, 3000));
        // An empty JSON array, not an empty string, remains once the only message is removed.
        assertEquals("[]", PrefsUtil.getString(app, "jkey_push_messages"));
    }

    @Test
    public void flowMainShowsTheServersBalanceAndItsNoticeButtonClearsMessages() throws Exception {
        tabs();
        notice();
        PrefsUtil.putString(app, "JKey_pdata", ""); // shown only once the screen's own query answers
        PrefsUtil.putString(app, "JKey_ratemsg", "");
        Activity flowMain = Screens.open(new Intent(app, ActivityFlowMain.class));
        // The demo balance is shown with two decimals, 1000.00, and the yearly rate text must
        // appear beside it.
        assertTrue(shows(flowMain, "[1000.00]", 8000));
        assertTrue(Screens.describe(flowMain).contains("[年化收益3.65%]"));
        // Yesterday's count opens the records web page, whose URL carries a sign parameter.
        Activity page = open(flowMain, R.id.main_yesterday_count_id, HtmlActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/h5/records?sign="));

        Activity messages = open(flowMain, R.id.btn_nav_right, NoticeMsgActivity.class);
        click(messages.findViewById(R.id.btn_nav_right)); // 清空
        // Clearing only happens on the positive button of the confirmation dialog, after which the
        // list must empty.
        Screens.tap(((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ListView list = messages.findViewById(R.id.message_listView);
        assertTrue(Screens.await(() -> list.getAdapter().getCount() == 0, 3000));
    }

    @Test
    public void theYesterdayCountTakesOnlyANumberAndRunsUpToASmallOne() throws Exception {
        // Built on the application context without any activity, so only the view's own parsing
        // and run-up are exercised.
        NumberRunView count = new NumberRunView(app);
        count.setNumber("¥1.5"); // no number: nothing is shown
        assertEquals("", count.getText().toString());
        count.setNumber("0.1");
        count.start();
        // start() runs the shown text up to the set number, and the final text has two decimals,
        // so 0.1 ends as 0.10; contentEquals compares the CharSequence directly.
        assertTrue(Screens.await(() -> "0.10".contentEquals(count.getText()), 3000));
    }

    @Test
    public void logoutClearsTheUserAndExits() throws Exception {
        Activity tabs = tabs();
        notice();
        tab(tabs, 2);
        click(tabs.findViewById(R.id.my_exit_layout));
        // The exit row asks for confirmation; its positive button logs out and finishes the tab
        // screen.
        Screens.tap(shownDialog().findViewById(R.id.positiveButton));
        assertTrue(tabs.isFinishing());
        // Joining the three stored values checks in one assertion that the user, phone and
        // password are all empty.
        assertEquals("", PrefsUtil.getString(app, "flow_user") + PrefsUtil.getString(app, "PREFS_PHONE_NUMBER")
                + PrefsUtil.getString(app, "PREFS_PASSWORD_OF_KC"));
    }

    @Test
    public void theMyTabOpensHelpRecordsAboutSpreadAndFeedbackWithTheUsersContact() throws Exception {
        Activity tabs = tabs();
        notice();
        tab(tabs, 2);
        Activity help = open(tabs, R.id.my_help_layout, HtmlActivity.class);
        assertTrue(help.getIntent().getStringExtra("url").endsWith("/h5/help"));
        WebView web = help.findViewById(R.id.webview);
        String link = help.getIntent().getStringExtra("url") + "?q=50%"; // a link with a bare percent sign
        // The web view's client must take over the link, returning true, and load it unchanged
        // with the bare percent sign, since the last loaded URL is compared with the exact link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        Activity records = open(tabs, R.id.my_account_layout, HtmlActivity.class);
        assertTrue(records.getIntent().getStringExtra("url").contains("/h5/records?sign="));
        String about = Screens.describe(open(tabs, R.id.my_about_layout, ActivityFlowAbout.class));
        // The about screen must show both contact numbers and the about page's address.
        assertTrue(about, about.contains("[400-000-0000]") && about.contains("[800000000]") && about.contains("/h5/about]"));
        open(tabs, R.id.my_spread_layout, SpreadMainActivity.class);
        open(tabs, R.id.my_fankui_layout, ConversationActivity.class);
        // Opening feedback must store the user's contact in the feedback library's own preferences
        // as JSON holding the demo phone; it is polled for up to 3000 ms.
        assertTrue(Screens.await(() -> app.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE).getString("user_contact", "")
                .contains("\"phone\":\"" + StandInServer.DEMO_PHONE + "\""), 3000));
    }

    @Test
    public void storedHomeEntriesOpenWithTheirOwnAidAndAnUnknownEarnEntryStillLists() throws Exception {
        tabs();
        notice();
        // Waits until the home recommendation config is stored as more than an empty two-character
        // array before the earn-page config is replaced.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "jkey_flow_homepage_recommend").length() > 2, 8000));
        // The earn-page config becomes a single entry whose link is 1015, which the test name
        // calls unknown; its row must still list and open VsMakeMoneyActivity.
        PrefsUtil.putString(app, "jkey_flow_winpage", "[{\"name\":\"game\",\"url\":\"" + server.baseUrl()
                + "/img/win_game.png\",\"children_urls\":\"\",\"link\":\"1015\"}]");
        Activity tabs = Screens.open(new Intent(app, TabMainActivity.class));
        // Each home entry passes its own aid extra, an empty string for the first and 1 for the
        // second, taken from the stored recommendation config.
        assertEquals("", open(tabs, R.id.tab_frist_recommend_img1, ActivityDepositFlow.class).getIntent().getStringExtra("aid"));
        assertEquals("1", open(tabs, R.id.tab_frist_recommend_img2, ActivityOneBuyFlow.class).getIntent().getStringExtra("aid"));
        tab(tabs, 1);
        ListView list = tabs.findViewById(R.id.tab_second_list);
        View image = Screens.row(list, 0).findViewById(R.id.tab_makeflow_img);
        // A height above zero is awaited so the tap lands on a laid-out image.
        assertTrue(Screens.await(() -> image.getHeight() > 0, 5000));
        click(image);
        assertEquals(VsMakeMoneyActivity.class, Screens.next(5000).getClass());
    }

    @Test
    public void theHomePageStillHearsTheAccountAnswerAfterItsViewIsRebuilt() throws Exception {
        FragmentManager fragments = ((FragmentActivity) tabs()).getSupportFragmentManager();
        notice();
        // FragmentPagerAdapter tags each page it adds as android:switcher: plus the pager id and
        // position, so position 0 finds the home page.
        Fragment home = fragments.findFragmentByTag("android:switcher:" + R.id.tabmain_viewPager + ":0");
        fragments.beginTransaction().detach(home).commit(); // as a pager does with a page it leaves
        fragments.executePendingTransactions();
        PrefsUtil.putString(app, "JKey_pdata", ""); // shown only once the page's own query answers
        fragments.beginTransaction().attach(home).commit();
        fragments.executePendingTransactions();
        // The balance must reappear in the rebuilt view, showing the account answer still reaches
        // the page after its view was detached and reattached.
        assertTrue(shows(home.getActivity(), "我的流量：1000M", 8000));
    }

    @Test
    public void homeLinksOpenTheirScreensWithDefaultsAndTheBackKeyExits() throws Exception {
        tabs();
        notice();
        PrefsUtil.putString(app, "jkey_flow_homepage_recommend", ""); // no static config yet
        PrefsUtil.putString(app, "jkey_flow_winpage", "");
        Activity tabs = Screens.open(new Intent(app, TabMainActivity.class));
        open(tabs, R.id.tab_frist_recommend_img1, ActivityDepositFlow.class);
        open(tabs, R.id.tab_frist_recommend_img2, ActivityOneBuyFlow.class);
        open(tabs, R.id.update_gold, ActivityFlowOpenBank.class); // the demo user's account is not gold
        // The bean entry opens a web page whose URL carries a sign parameter.
        assertTrue(open(tabs, R.id.tab_yidou_layout, HtmlActivity.class).getIntent().getStringExtra("url")
                .contains("/h5/yidou?sign="));
        tab(tabs, 1);
        ListView list = tabs.findViewById(R.id.tab_second_list);
        // With no stored earn config the earn tab lists default entries in this order, each row
        // opening the screen at the same index.
        Class<?>[] screens = { ActivityDepositFlow.class, ActivityOneBuyFlow.class, VsMakeMoneyActivity.class };
        for (int i = 0; i < screens.length; i++) {
            click(Screens.row(list, i).findViewById(R.id.tab_makeflow_img));
            assertEquals(screens[i], Screens.next(5000).getClass());
        }
        assertFalse(tabs.isFinishing());
        // The back key finishes the tab screen with no confirmation step, as the next assertion
        // checks.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tabs.isFinishing());
    }
}
