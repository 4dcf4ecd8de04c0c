package com.dorvafen.android.btoutiao;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.commonlib.utils.SP;

import org.greenrobot.eventbus.EventBus;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Base of the job tests: the API server stand-in runs in this JVM and the app is pointed at it
 * through the api.host / socket.host settings; each test starts from the seed state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** One server for the whole run: the app keeps its API and socket addresses in statics. */
    private static StubServer shared;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        if (shared == null) {
            shared = new StubServer().start().useAsAppHost();
        }
        server = shared;
        server.reset();
        // ButterKnife's click debouncing is static: a click of an earlier test whose re-enable
        // was never run would swallow this test's first click.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Robolectric never destroys the screens of a test: they would keep their EventBus
     * subscriptions and the app's static IM socket into the next test. Each test gets a fresh bus,
     * and the socket is closed as a logout closes it.
     */
    @After
    public void endApp() throws Exception {
        if (IMWebSocket.state == IMWebSocket.STATE.OPENED) {
            IMWebSocket.close();
            waitUntil(() -> IMWebSocket.state != IMWebSocket.STATE.OPENED);
        }
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders of the first test that used it; each test has new ones.
        java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Logs in through the app's own service (seed users: 13800000001..5, password abc123456). */
    public static void login(String mobile) {
        SP.removeAll(new String[]{"isLogin", "token", "userInfo", "userAccount"});
        new UserInfoService().loginPwd("86", mobile, "abc123456", null, null, null);
        waitUntil(() -> SP.getboolean("isLogin"));
        new UserInfoService().getUserInfo();
        waitUntil(() -> SP.getObj("userInfo", UserInfo.class) != null && SP.getObj("userAccount", UserAccount.class) != null);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits past the app's 5 s socket retry and checks that the app tried no socket meanwhile. */
    public void assertNoSocketAttempt() {
        int refused = server.refusedSockets();
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(refused, server.refusedSockets());
    }

    /** Lets pending network calls finish and the main looper run what they posted. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the view tree shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
