/*
 * Checks two rules that requests depend on: the sign that UrlParamUtil.buildQuery appends, and
 * fetching the token again after an expired answer. The first test stores a user and a sign key,
 * then compares whole query strings. The second points the app at a local HttpServer through the
 * llh.server system property and counts the requests the app sends there.
 */
package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bribefen.llh.common.HashUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.core.UrlParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules every request rests on: signing (UrlParamUtil.buildQuery) and the token refresh on an expired answer. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * TreeMap keeps the keys sorted; the empty value shows a pair that stays in the query but is
     * left out of the sign.
     */
    private static TreeMap<String, String> params() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", "42");
        params.put("phone", "13800138000");
        params.put("empty", "");
        return params;
    }

    @Test
    public void signIsMd5OfSortedNonEmptyPairsWithTheSignKeyOnceLoggedInButNotForLogin() throws Exception {
        PrefsUtil.putString(ctx, "flow_user", "42");
        PrefsUtil.putString(ctx, PrefsUtil.KEY_SIGN_KEY, "k3y");
        // Keys sort as empty, phone, uid; the sign text joins each key and value of the non-empty
        // pairs, "phone13800138000" + "uid42", then appends the sign key "k3y".
        String query = UrlParamUtil.buildQuery(params(), "flow_acct_query_action", ctx);
        assertEquals("empty=&phone=13800138000&uid=42&sign=" + HashUtil.md5("phone13800138000uid42k3y"), query);

        // For the login action the stored sign key is not appended, so the same pairs sign as
        // "phone13800138000uid42".
        String login = UrlParamUtil.buildQuery(params(), "flow_user_login_action", ctx);
        assertTrue(login.endsWith("&sign=" + HashUtil.md5("phone13800138000uid42")));
    }

    @Test
    public void anExpiredTokenIsFetchedAgainAfterARequestWentThrough() throws Exception {
        AtomicInteger requests = new AtomicInteger(), tokenRequests = new AtomicInteger();
        // An array, so the handler lambda reads the answer each round sets.
        String[] code = { "0006" }; // what this server answers every request but /user/gettoken (which fails)
        // Port 0 lets the system choose a free port, which is read back for the property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            boolean token = exchange.getRequestURI().getPath().equals("/user/gettoken");
            requests.incrementAndGet();
            tokenRequests.addAndGet(token ? 1 : 0);
            byte[] body = ("{\"code\":\"" + (token ? "0001" : code[0]) + "\",\"msg\":\"\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("llh.server", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            // Three rounds of answers; each round's queryAccount may set off further requests,
            // including token fetches.
            for (String answer : new String[] { "0006", "0000", "0006" }) {
                code[0] = answer;
                RequestManager.getInstance().queryAccount(ctx);
                // Repeats 1.5 s waits until one passes with no new request, so a round ends only
                // after its follow-up requests are done.
                for (int seen = -1; seen != requests.get();) { // until the requests it sets off are done
                    seen = requests.get();
                    Screens.await(() -> false, 1500);
                }
                // Resets the token count after the 0000 round, so the assertion counts only the
                // token requests set off by the last 0006 answer.
                if (answer.equals("0000")) {
                    tokenRequests.set(0);
                }
            }
            assertTrue(tokenRequests.get() > 0); // the answer that went through started the count again
        } finally {
            // Stops the server even when an assertion fails.
            http.stop(0);
        }
    }
}
