package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bribefen.llh.common.HashUtil;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.core.UrlParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

/** The signing rules every request rests on (UrlParamUtil.buildQuery). */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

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
        String query = UrlParamUtil.buildQuery(params(), "flow_acct_query_action", ctx);
        assertEquals("empty=&phone=13800138000&uid=42&sign=" + HashUtil.md5("phone13800138000uid42k3y"), query);

        String login = UrlParamUtil.buildQuery(params(), "flow_user_login_action", ctx);
        assertTrue(login.endsWith("&sign=" + HashUtil.md5("phone13800138000uid42")));
    }
}
