/*
 * Drives the app's data sources (UserInfoSourceImpl, SplashSourceImpl) against the stub server and
 * checks which HttpCallBack hooks fire, in what order, and which toasts and login flags the base
 * callback leaves behind. Rec records each hook name in call order and still delegates errors to
 * the base class, so its toasts and logout take effect. onHost points api.host at another address
 * and clears the static RetrofitHelper.SERVICE before and after the calls. The cases cover
 * success, an empty token, a stale session, a server fault, an unknown path, no network and a
 * refused connection.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TabHost;

import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.source.impl.SplashSourceImpl;
import com.dorvafen.android.btoutiao.source.impl.UserInfoSourceImpl;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RetrofitHelper;
import com.dorvafen.android.commonlib.utils.SP;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** N1: each answer of the server stand-in reaches the matching branch of the app's HttpCallBack. */
public class HttpLayerTest extends JobTest {

    /** Notes what reaches the callback, then does what the base class does (its toasts). */
    static class Rec<E> extends HttpCallBack<E> {
        /**
         * Hook names in call order; the tests compare its toString, such as "[complete, success]",
         * as one string.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Payload of the last onSuccess; it stays null when only errors arrive.
         */
        E data;

        @Override protected void oncomplete() { seen.add("complete"); }
        @Override protected void onSuccess(String msg, E d) { data = d; seen.add("success"); }
        /**
         * Both onError overloads record the code before calling super, and the toast and logout
         * assertions depend on that call.
         */
        @Override protected void onError(int code, String msg, boolean show) { seen.add("error " + code); super.onError(code, msg, show); }
        @Override protected void onError(int code, int msg, boolean show) { seen.add("error " + code); super.onError(code, msg, show); }
    }

    private static Rec<UserInfo> userInfo() {
        Rec<UserInfo> rec = new Rec<>();
        new UserInfoSourceImpl().getUserInfo(rec);
        // waitUntil returns at the first recorded hook, and settle then lets the rest of the
        // callback's main-looper work run before the recorder is read.
        waitUntil(() -> !rec.seen.isEmpty());
        settle();
        return rec;
    }

    /** Runs the calls against another API host through a fresh RetrofitHelper, then puts it back. */
    private static void onHost(String host, Runnable calls) {
        String was = System.getProperty("api.host");
        System.setProperty("api.host", host);
        // Clearing SERVICE keeps the next call from reusing a client that was set up for the
        // previous api.host.
        RetrofitHelper.SERVICE = null;
        try {
            calls.run();
        } finally {
            System.setProperty("api.host", was);
            // Cleared again, so later calls in the run do not keep the temporary host.
            RetrofitHelper.SERVICE = null;
        }
    }

    @Test
    public void loggedInCallSucceedsAndNoTokenGives5003() {
        // Seed user 13800000002 is id 2, which the assertion on getId checks.
        login("13800000002");
        Rec<UserInfo> rec = userInfo();
        assertEquals("[complete, success]", rec.seen.toString());
        assertEquals(2, rec.data.getId());

        // An empty token makes the server answer 5003: a toast appears, but unlike the 401 case
        // isLogin stays true.
        SP.put("token", "");
        rec = userInfo();
        assertEquals("[complete, error 5003]", rec.seen.toString());
        assertEquals("未登录或登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(SP.getboolean("isLogin"));
    }

    @Test
    public void staleTokenLogsTheMainScreenOut() throws Exception {
        login("13800000005");
        MainActivity main = launch(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.myTabHost)).setCurrentTab(3); // Mine
        settle();
        View loginButton = main.findViewById(R.id.btnLoginOrRegister);
        // GONE confirms that Mine shows the logged-in layout before the session ends.
        assertEquals(View.GONE, loginButton.getVisibility());
        server.reset(); // the session ends: its token answers 401 from now on
        Rec<UserInfo> rec = userInfo();
        assertEquals("[complete, error 401]", rec.seen.toString());
        assertTrue(ShadowToast.showedToast(MyApp.instance.getString(R.string.token_guoqi)));
        assertFalse(SP.getboolean("isLogin"));
        assertEquals("", SP.getString("token"));
        assertEquals(View.VISIBLE, loginButton.getVisibility()); // Mine shows the logged-out layout
    }

    @Test
    public void serverFaultsShowMaintenance() throws Exception {
        // a broken record makes the splash route throw: HTTP 500, reported as 502
        server.withState(db -> {
            // A bare number among the image entries is the broken record.
            db.config.getAsJsonObject("splash").getAsJsonArray("images").add(1);
            return null;
        });
        Rec<Object> rec = new Rec<>();
        new SplashSourceImpl().splashInfo(rec);
        waitUntil(() -> !rec.seen.isEmpty());
        assertEquals("[complete, error 502]", rec.seen.toString());
        assertEquals("服务器维护中...", ShadowToast.getTextOfLatestToast());

        // an unknown path: HTTP 404 reaches only oncomplete and the toast
        onHost(server.url() + "gone/", () -> {
            Rec<UserInfo> lost = userInfo();
            // A 404 produces no error entry, only oncomplete and the maintenance toast.
            assertEquals("[complete]", lost.seen.toString());
            assertEquals(MyApp.instance.getString(R.string.service_wei_hu), ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void offlineAndUnreachable() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo was = cm.getActiveNetworkInfo();
        // With no active network the call fails before any request is made, so there is no
        // oncomplete and no wait: code 10000 is recorded synchronously.
        shadowOf(cm).setActiveNetworkInfo(null);
        Rec<UserInfo> rec = new Rec<>();
        new UserInfoSourceImpl().getUserInfo(rec);
        assertEquals("[error 10000]", rec.seen.toString());
        assertEquals(MyApp.instance.getString(R.string.net_network_unconnected), ShadowToast.getTextOfLatestToast());
        // The previous network is put back so that the refused-connection case gets as far as a
        // real connect.
        shadowOf(cm).setActiveNetworkInfo(was);

        // Nothing listens on loopback port 1, so the connect is refused: oncomplete runs, then
        // error 10000 with the connect-fail toast instead of the offline one.
        onHost("http://127.0.0.1:1/app/", () -> {
            Rec<UserInfo> refused = userInfo();
            assertEquals("[complete, error 10000]", refused.seen.toString());
            assertEquals(MyApp.instance.getString(R.string.net_connect_fail), ShadowToast.getTextOfLatestToast());
        });
    }
}
