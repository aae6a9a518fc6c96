/*
 * Tests the share screen and push messages on a logged-in demo user. logIn goes through the login
 * form and waits until a share URL is stored, because the link checks compare against it. The
 * local next follows started screens and skips intents flagged sysmsg, so a system notice from the
 * tabs cannot be taken for the screen under test; a null result means nothing started in time.
 * Share tests decode the QR bitmap with ZXing and count the credits. Push tests broadcast a
 * payload on PushManager.ACTION and check the notification, the opened page and the events the
 * server records.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlow;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlowForSid;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.service.YifuService;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.widgets.CustomDialogActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.igexin.sdk.PushManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Share (menu 106, ForSid's win share) and push (client id, message, notification, tap, pop-up). */
public class ShareAndPushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity logIn() throws Exception {
        Screens.logIn(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        Activity tabs = Screens.next(TabMainActivity.class);
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, PrefsUtil.KEY_SHARE_URL).length() > 0, 8000));
        return tabs;
    }

    /** The next screen started, passing over the system notice the tabs may pop up meanwhile. */
    static Activity next(long millis) throws Exception {
        // One slot, so the lambda can store the intent it finds; the loop drains queued intents,
        // drops those with sysmsg true, and stops at the first other one.
        Intent[] found = new Intent[1];
        Screens.await(() -> {
            Application app = RuntimeEnvironment.getApplication();
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = i.getBooleanExtra("sysmsg", false) ? null : i;
            }
            return found[0] != null;
        }, millis);
        // null means no screen started within the given time, which tests use to assert that a tap
        // opened nothing.
        return found[0] == null ? null : Screens.open(found[0]);
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        Screens.tap(screen.findViewById(id));
    }

    private static String decodeQr(ImageView view) throws Exception {
        // The cast needs the view's drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies every pixel as ARGB ints, the form RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // QRCodeReader throws when it finds no code, so a missing or broken QR fails the test
        // here.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private void sendPush(String json) throws Exception {
        Bundle extras = new Bundle();
        // The push payload goes under "payload" as the UTF-8 bytes of the URL-encoded JSON, with
        // action 10001.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", URLEncoder.encode(json, "utf-8").getBytes("utf-8"));
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName()).putExtras(extras));
    }

    @Test
    public void theShareScreenShowsTheLinkAsQrCodeAndAPlainShareRecordsNothing() throws Exception {
        Activity tabs = logIn();
        GridView menu = tabs.findViewById(R.id.tab_first_GridView);
        // Row 6 of the home grid is menu item 106, the share screen.
        Screens.tap(Screens.row(menu, 6).findViewById(R.id.more_layout)); // menu 106
        Activity share = next(5000);
        assertEquals(VsMakeMoneyActivity.class, share.getClass());
        ImageView qr = share.findViewById(R.id.vs_qrcode_imageview);
        assertTrue(Screens.await(() -> qr.getDrawable() != null, 8000));
        String link = decodeQr(qr);
        // The link is the stored share URL followed by a query.
        assertTrue(link, link.startsWith(PrefsUtil.getString(app, PrefsUtil.KEY_SHARE_URL) + "?"));
        // The link's query must carry the stored share sign, pv=android and bid=llh, and end with
        // stype=qr-code for this QR form.
        assertTrue(link, link.contains("sign=" + PrefsUtil.getString(app, "jkey_share_sign")) && link.contains("pv=android")
                && link.contains("bid=llh") && link.endsWith("&stype=qr-code"));

        tap(share, R.id.share_weixin);
        // A plain share records nothing, so no screen, and so no reward dialog, starts within 1.5
        // s.
        assertNull(next(1500));
    }

    @Test
    public void aWinSharedFromItsStageIsCreditedOnce() throws Exception {
        logIn();
        RequestManager.getInstance().recharge(app, "", "test_buy", "", "alipay_mobile_quick", "10", "1001"); // all 10 numbers
        // The order is placed in the background, so the test waits for the server to list it
        // before paying it.
        assertTrue(Screens.await(() -> server.lastOrder(StandInServer.DEMO_PHONE) != null, 5000));
        server.payOrder(server.lastOrder(StandInServer.DEMO_PHONE));
        // The stage screen opens directly with sid 1001, the stage bought above, and aid 1.
        Activity stage = Screens.open(new Intent(app, ActivityOneBuyFlowForSid.class).putExtra("sid", "1001").putExtra("aid", "1"));
        // The right button's text shows only once the stage has loaded, so the tap waits for it.
        assertTrue(Screens.await(() -> stage.findViewById(R.id.btn_nav_right_tv).getVisibility() == TextView.VISIBLE, 8000));
        Screens.tap(stage.findViewById(R.id.btn_nav_right));
        Activity share = next(5000);
        assertEquals(VsMakeMoneyActivity.class, share.getClass());

        tap(share, R.id.share_qq);
        Activity dialog = next(5000);
        assertEquals(CustomDialogActivity.class, dialog.getClass());
        assertEquals("分享成功, 获得100M流量", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // A second share of the same win must not be credited, so no dialog starts within 2 s.
        tap(share, R.id.share_weixin);
        assertNull(next(2000));
        RequestManager.getInstance().queryAccount(app);
        // Worked total: the prize of 1024 plus the 100 from the one credited share gives 1124.
        assertTrue(Screens.await(() -> PrefsUtil.getString(app, "JKey_totalbill").equals("1124"), 5000)); // prize 1024 + 100
    }

    @Test
    public void theClientIdIsUploadedWhenTheAppStarts() throws Exception {
        logIn();
        // A second launch after login; the server must then record an uptoken event with 32 hex
        // digits.
        Screens.launch();
        assertTrue(Screens.await(() -> server.pushEvents(StandInServer.DEMO_PHONE).size() > 0, 5000));
        assertTrue(server.pushEvents(StandInServer.DEMO_PHONE).get(0).matches("uptoken:[0-9a-f]{32}"));
    }

    @Test
    public void aPushMessageBecomesANotificationWhoseTapOpensItsPageAndReportsTheClick() throws Exception {
        logIn();
        sendPush("{\"id\":7,\"infotype\":\"1\",\"jumptype\":\"3\",\"topage\":\"1013\",\"showtype\":\"1\",\"title\":\"一元购\","
                + "\"content\":\"新一期开始了\",\"logo\":\"\",\"ok\":\"\",\"cancel\":\"\",\"ext\":{}}");
        assertTrue(Screens.await(() -> server.pushEvents(StandInServer.DEMO_PHONE).contains("receive:7"), 5000));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification id is the message's id, 7.
        Notification notice = shadowOf(manager).getNotification(7);
        assertEquals("新一期开始了", shadowOf(notice).getContentText().toString());

        // Sending the content intent acts as the user's tap.
        notice.contentIntent.send();
        assertEquals(ActivityOneBuyFlow.class, next(5000).getClass());
        // Robolectric only records a started service, so YifuService is created and given the
        // start command here.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(YifuService.class, service).create().startCommand(0, 1);
        assertTrue(Screens.await(() -> server.pushEvents(StandInServer.DEMO_PHONE).contains("click:7"), 5000));
    }

    @Test
    public void aPopUpPushOpensItsPageAndReportsTheClickFromItsButton() throws Exception {
        logIn();
        // showtype 2 shows a pop-up instead of a notification, with the ok and cancel texts as its
        // buttons.
        sendPush("{\"id\":8,\"infotype\":\"1\",\"jumptype\":\"3\",\"topage\":\"1013\",\"showtype\":\"2\",\"title\":\"一元购\","
                + "\"content\":\"新一期开始了\",\"logo\":\"\",\"ok\":\"去看看\",\"cancel\":\"关闭\",\"ext\":{}}");
        Activity dialog = next(5000);
        assertEquals(CustomDialogActivity.class, dialog.getClass());
        assertEquals("去看看", ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());
        tap(dialog, R.id.positiveButton);
        assertEquals(ActivityOneBuyFlow.class, next(5000).getClass());
        assertTrue(Screens.await(() -> server.pushEvents(StandInServer.DEMO_PHONE).contains("click:8"), 5000));
    }
}
