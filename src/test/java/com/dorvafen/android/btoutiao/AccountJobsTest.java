/*
 * Drives the account and settings screens end to end under Robolectric, each test starting from
 * the main screen and checking both what the UI shows and what the test server stored. Small
 * static helpers tap views, fill fields, answer dialogs and walk from a tapped view to the
 * activity it started; several are static so other job tests can reuse them. Server state is read
 * and changed only through server.withState, so assertions compare screen text with the server's
 * records. The Settings tests share the mine field, which settings() sets before any test reads
 * it.
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.CommunityJobsTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.activity.BindWxActivity;
import com.dorvafen.android.btoutiao.ui.activity.CountryCodeActivity;
import com.dorvafen.android.btoutiao.ui.activity.FeedbackSubmitActivity;
import com.dorvafen.android.btoutiao.ui.activity.ForgetPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyFollowActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.RegisterActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CollectFragment;
import com.dorvafen.android.btoutiao.ui.fragment.DongTaiFragment;
import com.dorvafen.android.btoutiao.ui.fragment.MineFragment;
import com.dorvafen.android.btoutiao.ui.fragment.MyCommunityFragment;
import com.dorvafen.android.btoutiao.ui.widget.MyFragmentTabHost;
import com.dorvafen.android.commonlib.utils.SP;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Db;

/** Account and settings, jobs J57-J72 of jobs.md, each from the app's start. */
public class AccountJobsTest extends JobTest {

    // ------------------------------------------------------------------ helpers

    static void tap(View v) {
        // A click only queues work on the main looper, so idling it here runs that work before the
        // caller asserts anything.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name an EditText on the activity, or the cast fails.
     */
    static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Reads what a TextView shows now; it works for any TextView subclass, including buttons and
     * EditTexts.
     */
    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a button of the dialog shown last. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The click may post a request or start an activity, so the queued work is run before the
        // test goes on.
        settle();
    }

    /** The Mine tab of the main screen, as the user reaches it. */
    static View mineTab() {
        // Each call launches a new MainActivity, so a test that calls this twice gets two separate
        // Mine views.
        MainActivity main = launch(MainActivity.class, new Intent());
        ((MyFragmentTabHost) main.findViewById(R.id.myTabHost)).setCurrentTab(3);
        // Switching tabs adds the fragment through a transaction, which only takes effect once the
        // queue is drained.
        settle();
        // The tab host gives no typed access to its fragments, so the fragment manager is searched
        // for the MineFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Reached only when switching to tab index 3 attached no MineFragment.
        throw new AssertionError("no Mine tab");
    }

    /** Starts the activity that the view's tap started. */
    static Activity open(View v) {
        // The view's context must be an Activity, because the new activity is looked up from the
        // one that started it.
        tap(v);
        return follow((Activity) v.getContext());
    }

    /**
     * Returns null when no user record has this mobile number. It also returns null when the user
     * has no such field, so a cleared field can be checked with assertNull.
     */
    private String user(String mobile, String key) {
        return server.withState(db -> {
            // Users are matched by their mobile string, not by id, and the first match wins.
            JsonObject u = db.first("users", x -> mobile.equals(Db.s(x, "mobile")));
            return u == null ? null : Db.s(u, key);
        });
    }

    /** Puts the WeChat app on the device (the sign-in code asks for it before calling the SDK). */
    static void installWeChat() {
        // Only the package name is set, with a matching ApplicationInfo. That is enough for a
        // package-manager lookup of the app to find it installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /**
     * Changes the server's user record in place, so the next request the app makes sees the new
     * value. Any value is stored as a string property.
     */
    private void setUser(int id, String key, String value) {
        server.withState(db -> {
            db.first("users", u -> Db.i(u, "id") == id).addProperty(key, value);
            return null;
        });
    }

    // ------------------------------------------------------------------ J57-J62

    @Test
    public void j57LogsInWithSmsCodeFromTheMineTab() {
        // The view is kept so the test can later check that the Mine tab refreshes after login
        // without being reopened.
        View mine = mineTab();
        LoginActivity login = (LoginActivity) open(mine.findViewById(R.id.btnLoginOrRegister));
        text(login, R.id.etAccount, "13800000003");
        tap(login.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码已发送".equals(toast()));
        // After the code is sent the button shows a countdown, so its text ends in "s"; the text
        // is passed as the message so a failure shows it.
        assertTrue(shown(login, R.id.tvGetCode), shown(login, R.id.tvGetCode).endsWith("s"));
        String code = server.lastSmsCode("13800000003");
        // Picks a code that cannot match the real one. If the server sent "000000" the test types
        // "111111", otherwise "000000".
        text(login, R.id.etPwdOrCode, code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.btnLogin));
        waitUntil(() -> "验证码错误或已过期".equals(toast()));
        // The wrong code must leave the login flag unset, which proves the server checks the code
        // before the app stores a session.
        assertFalse(SP.getboolean("isLogin"));
        text(login, R.id.etPwdOrCode, code);
        tap(login.findViewById(R.id.btnLogin));
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(SP.getboolean("isLogin"));
        // The login also opens one socket to the server for user 3, and the test waits until
        // exactly one is counted.
        waitUntil(() -> server.socketCount(3) == 1);
        // the Mine tab reloads with the token the login stored
        waitUntil(() -> "币圈老司机".equals(((TextView) mine.findViewById(R.id.tvUserName)).getText().toString()));
        assertEquals(View.GONE, mine.findViewById(R.id.btnLoginOrRegister).getVisibility());
    }

    /**
     * Tapping the collections entry while logged out shows a gate dialog instead of opening the
     * list; its positive button leads to the login screen.
     */
    @Test
    public void j58LogsInWithPasswordFromTheLoginDialogOfAGatedEntry() {
        View mine = mineTab();
        tap(mine.findViewById(R.id.viewCollect));
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        LoginActivity login = (LoginActivity) follow((Activity) mine.getContext());
        // Switches the screen to password mode, which hides the get-code button checked on the
        // next line.
        tap(login.findViewById(R.id.tvPwdCodeLogin));
        assertEquals(View.GONE, login.findViewById(R.id.tvGetCode).getVisibility());
        text(login, R.id.etAccount, "13800000002");
        text(login, R.id.etPwdOrCode, "abc1234567");
        tap(login.findViewById(R.id.btnLogin));
        // The password typed first has an extra trailing digit, so the server must reject it; the
        // correct one follows.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(SP.getboolean("isLogin"));
        text(login, R.id.etPwdOrCode, "abc123456");
        tap(login.findViewById(R.id.btnLogin));
        waitUntil(login::isFinishing);
        assertTrue(SP.getboolean("isLogin"));
        waitUntil(() -> "链上老王".equals(((TextView) mine.findViewById(R.id.tvUserName)).getText().toString()));
    }

    /**
     * With no WeChat package on the device the app refuses at once with a toast and never reaches
     * the SDK.
     */
    @Test
    public void j59WeChatLoginEndsInTheStandInsErrorAndTheScreenStaysUsable() {
        View mine = mineTab();
        LoginActivity login = (LoginActivity) open(mine.findViewById(R.id.btnLoginOrRegister));
        tap(login.findViewById(R.id.ivLogin));
        assertEquals("您还没有安装微信客户端", toast());
        installWeChat();
        tap(login.findViewById(R.id.ivLogin));
        // After WeChat is installed, the tap's queued work is run so any dialog or finish it
        // causes is in place before the checks.
        settle();
        Dialog last = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or it is already closed; both mean no progress dialog
        // was left hanging.
        assertTrue(last == null || !last.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(SP.getboolean("isLogin"));
        text(login, R.id.etAccount, "13800000003");
        text(login, R.id.etPwdOrCode, "123456");
        // The screen must still accept a normal login afterwards, which is why the fields are
        // filled and the button's state is read.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
    }

    /**
     * The number is unknown to the server, so asking for a code brings up an offer to register
     * instead of sending one.
     */
    @Test
    public void j60RegistersFromTheNotRegisteredDialogOfTheLoginScreen() {
        View mine = mineTab();
        LoginActivity login = (LoginActivity) open(mine.findViewById(R.id.btnLoginOrRegister));
        text(login, R.id.etAccount, "13900000009");
        tap(login.findViewById(R.id.tvGetCode));
        settle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        // The register screen must be prefilled with the number typed on the login screen.
        RegisterActivity register = (RegisterActivity) follow(login);
        assertEquals("13900000009", shown(register, R.id.etAccount));
        tap(register.findViewById(R.id.tvProtocol));
        // Tapping the agreement link starts a web screen; only the URL passed in its weburl extra
        // is checked.
        assertEquals("https://www.btoutiao.example/protocol.html", shadowOf(register).getNextStartedActivity().getStringExtra("weburl"));
        tap(register.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码已发送".equals(toast()));
        text(register, R.id.etCode, server.lastSmsCode("13900000009"));
        text(register, R.id.etPwd, "newpass88");
        text(register, R.id.etSurePwd, "newpass88");
        // Even with every field filled, registering stays disabled until the agreement box is
        // checked.
        assertFalse(register.findViewById(R.id.btnRegister).isEnabled());
        tap(register.findViewById(R.id.cbProtocol));
        assertTrue(register.findViewById(R.id.btnRegister).isEnabled());
        tap(register.findViewById(R.id.btnRegister));
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        // The server stores the password as typed, so the stored value can be compared directly.
        assertEquals("newpass88", user("13900000009", "pass"));
        // the new account logs in with its password on the login screen
        tap(login.findViewById(R.id.tvPwdCodeLogin));
        text(login, R.id.etPwdOrCode, "newpass88");
        tap(login.findViewById(R.id.btnLogin));
        waitUntil(login::isFinishing);
        // The new account's default nickname ends with the last four digits of its number, 0009
        // here.
        waitUntil(() -> "用户0009".equals(((TextView) mine.findViewById(R.id.tvUserName)).getText().toString()));
    }

    @Test
    public void j61ResetsTheForgottenPasswordFromTheLoginScreen() {
        // The forgot-password link sits on the login screen, so it is reached by way of the Mine
        // tab and login.
        LoginActivity login = (LoginActivity) open(mineTab().findViewById(R.id.btnLoginOrRegister));
        ForgetPwdActivity forget = (ForgetPwdActivity) open(login.findViewById(R.id.tvForgetPwd));
        text(forget, R.id.etAccount, "13800000005");
        tap(forget.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码已发送".equals(toast()));
        text(forget, R.id.etCode, server.lastSmsCode("13800000005"));
        text(forget, R.id.etPwd, "reset2020");
        text(forget, R.id.etSurePwd, "reset2020");
        tap(forget.findViewById(R.id.btnSubmit));
        waitUntil(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        // The reset is checked on the server record, not only on the toast.
        assertEquals("reset2020", user("13800000005", "pass"));
    }

    @Test
    public void j62PicksACountryCodeForTheLoginScreen() {
        LoginActivity login = (LoginActivity) open(mineTab().findViewById(R.id.btnLoginOrRegister));
        tap(login.findViewById(R.id.viewCountryCode));
        // The picker is started for a result, so its Intent is taken from the shadow and launched
        // by hand.
        Intent toPicker = shadowOf(login).getNextStartedActivityForResult().intent;
        CountryCodeActivity picker = launch(CountryCodeActivity.class, toPicker);
        RecyclerView rv = picker.findViewById(R.id.rvCountryCode);
        // A RecyclerView creates rows only when laid out, so it is measured 1080 by 3000 to make
        // the rows that are checked exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        String list = texts(rv);
        assertTrue(list, list.contains("中国香港") && list.contains("日本"));
        View hk = null;
        // The loop keeps the last row whose text contains the Hong Kong entry, if several match.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("中国香港")) hk = rv.getChildAt(i);
        }
        tap(hk);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker hands back the chosen code with result code 39, and the test checks that
        // exact value.
        assertEquals(39, shadowOf(picker).getResultCode());
        // Feeds the picker's result back to the login screen as if it had returned, so the login
        // screen's result handling runs.
        shadowOf(login).receiveResult(toPicker, shadowOf(picker).getResultCode(), result);
        assertEquals("+852", shown(login, R.id.tvCountryCode));
    }

    // ------------------------------------------------------------------ J63-J65, J70-J72: from Settings

    /** Logs the user in and opens Settings from the Mine tab; the Mine tab view is kept in mine. */
    private View mine;

    /**
     * Logs in first so Settings and the Mine tab load the account; the Mine view is kept in the
     * field for later checks and re-entry.
     */
    private Activity settings(String mobile) {
        login(mobile);
        mine = mineTab();
        return open(mine.findViewById(R.id.ivSet));
    }

    /** Types digits one by one into the pay password boxes. */
    static void typePay(Activity a, String digits) {
        // The pay box's visible cells are not inputs; its EditText child takes the typing. The
        // last EditText child found is used, so the box must hold one.
        ViewGroup box = a.findViewById(R.id.codeView);
        EditText input = null;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) input = (EditText) box.getChildAt(i);
        }
        // Appending one character at a time makes every text listener see each digit as its own
        // change, as it would when a user types.
        for (char c : digits.toCharArray()) {
            input.append(String.valueOf(c));
        }
        // Lets the screen react to the full code, for example by sending it to the server or
        // moving to the next step, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j63ChangesTheLoginPasswordWithTheOldOne() {
        // When the account already has a login password, the change screen asks for the old one,
        // so that field must be visible.
        Activity set = open(settings("13800000003").findViewById(R.id.viewSetPwd));
        assertEquals(View.VISIBLE, set.findViewById(R.id.etOldPwd).getVisibility());
        text(set, R.id.etOldPwd, "abc000000");
        text(set, R.id.etNewPwd, "changed99");
        text(set, R.id.etNewPwd2, "changed99");
        tap(set.findViewById(R.id.acbSure));
        // The old password typed here has different digits from the account's real one, so the
        // server refuses it.
        waitUntil(() -> "原密码错误".equals(toast()));
        text(set, R.id.etOldPwd, "abc123456");
        tap(set.findViewById(R.id.acbSure));
        waitUntil(set::isFinishing);
        assertEquals("登录密码修改成功", toast());
        assertEquals("changed99", user("13800000003", "pass"));
        // its forgot link opens the reset screen with the account's number
        Activity again = open(open(open(mine.findViewById(R.id.ivSet)).findViewById(R.id.viewSetPwd)).findViewById(R.id.tvForgetPwd));
        assertEquals("13800000003", shown(again, R.id.etAccount));
    }

    @Test
    public void j63SetsTheLoginPasswordWithAnSmsCodeWhenTheAccountHasNone() {
        // Logs in before clearing the password so the session is valid; the Mine tab then reloads
        // the account flags from the server.
        login("13800000003");
        setUser(3, "pass", "");
        mine = mineTab();
        // Waits until the stored account says no login password is set, because the password
        // screen picks its mode from that stored flag.
        waitUntil(() -> !((UserAccount) SP.getObj("userAccount", UserAccount.class)).isSetLoginPass());
        Activity set = open(open(mine.findViewById(R.id.ivSet)).findViewById(R.id.viewSetPwd));
        // Without an old password the screen asks for an SMS code instead of the old one.
        assertEquals(View.VISIBLE, set.findViewById(R.id.etCode).getVisibility());
        tap(set.findViewById(R.id.tvGetCode));
        // Both the recorded code and the toast are awaited, so the code read next is the one just
        // sent.
        waitUntil(() -> server.lastSmsCode("13800000003") != null && "验证码已发送".equals(toast()));
        text(set, R.id.etCode, server.lastSmsCode("13800000003"));
        text(set, R.id.etNewPwd, "first2020");
        text(set, R.id.etNewPwd2, "first2020");
        tap(set.findViewById(R.id.acbSure));
        waitUntil(set::isFinishing);
        assertEquals("first2020", user("13800000003", "pass"));
    }

    @Test
    public void j64UnbindsWeChatFromSettings() {
        // The union id is set before login so the account loads as already bound; WeChat must be
        // installed for the binding screen to open.
        setUser(3, "wxUnionid", "wx-union-3");
        installWeChat();
        Activity settings = settings("13800000003");
        assertEquals("已绑定", shown(settings, R.id.tvIsBind));
        Activity bind = open(settings.findViewById(R.id.viewWx));
        // The unbind screen shows the logged-in number, and the code is sent to that number.
        assertEquals("13800000003", shown(bind, R.id.tvAccount));
        tap(bind.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        text(bind, R.id.etCode, server.lastSmsCode("13800000003"));
        tap(bind.findViewById(R.id.btnBind));
        waitUntil(bind::isFinishing);
        assertEquals("解绑成功", toast());
        // Unbinding removes the union id field, so the read returns null.
        assertNull(user("13800000003", "wxUnionid"));
        // Settings refreshes its binding label after the unbind screen closes, so the test waits
        // for the change instead of asserting at once.
        waitUntil(() -> "未绑定".equals(shown(settings, R.id.tvIsBind)));
    }

    @Test
    public void j64BindsWeChatThroughTheStandInPath() {
        Activity settings = settings("13800000003");
        assertEquals("未绑定", shown(settings, R.id.tvIsBind));
        installWeChat();
        // the sign-in stand-in never authorises: its error ends the flow and Settings stays usable
        tap(settings.findViewById(R.id.viewWx));
        // Runs the sign-in attempt's queued work so any error it ends in is handled before the
        // checks.
        settle();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == null || !last.isShowing());
        // No binding screen is started from Settings by that attempt.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // what Settings opens when the server answers 5013 for an authorised WeChat account
        Intent toBind = new Intent(settings, BindWxActivity.class)
                .putExtra("isBind", false).putExtra("unionid", "wx-union-new");
        // Launching the binding screen directly with these extras follows the route described
        // above, from the bind step onward.
        Activity bind = launch(BindWxActivity.class, toBind);
        tap(bind.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        text(bind, R.id.etCode, server.lastSmsCode("13800000003"));
        tap(bind.findViewById(R.id.btnBind));
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // Binding stores the union id that came in the Intent on the logged-in user's record.
        assertEquals("wx-union-new", user("13800000003", "wxUnionid"));
        waitUntil(() -> "已绑定".equals(shown(settings, R.id.tvIsBind)));
    }

    @Test
    public void j65SetsThePayPasswordFromSettings() {
        Activity settings = settings("13800000003");
        // The row's label shows that this account has no pay password yet.
        assertEquals("设置支付密码", shown(settings, R.id.tvPayPwd));
        Activity pay = open(settings.findViewById(R.id.viewPaymentPwd));
        assertEquals("设置支付密码", shown(pay, R.id.tvTips));
        typePay(pay, "246810");
        // After six digits the screen asks for the same code again instead of sending it.
        assertEquals("请再次输入支付密码", shown(pay, R.id.tvTips));
        typePay(pay, "246810");
        waitUntil(pay::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals("246810", user("13800000003", "payPass"));
        // The stored account flag is updated too, which is what the Settings label reads.
        assertTrue(((UserAccount) SP.getObj("userAccount", UserAccount.class)).isSetPayPass());
        assertEquals("修改支付密码", shown(settings, R.id.tvPayPwd));
    }

    @Test
    public void j65ChangesThePayPasswordAfterAWrongOldOne() {
        Activity pay = open(settings("13800000004").findViewById(R.id.viewPaymentPwd));
        // This account already has a pay password, so the screen starts by asking for the old one.
        assertEquals("请输入原支付密码", shown(pay, R.id.tvTips));
        typePay(pay, "999999");
        // A wrong old code shows how many attempts were used today, 1 after this try.
        waitUntil(() -> pay.findViewById(R.id.tvInputNumber).getVisibility() == View.VISIBLE);
        assertEquals("今日已输入1次", shown(pay, R.id.tvInputNumber));
        // After the failed try the screen still accepts the old code; once it matches, the screen
        // asks for the new one.
        typePay(pay, "123456");
        waitUntil(() -> "设置新支付密码".equals(shown(pay, R.id.tvTips)));
        typePay(pay, "654321");
        waitUntil(pay::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertEquals("654321", user("13800000004", "payPass"));
    }

    @Test
    public void j65RecoversAForgottenPayPasswordWithAnSmsCode() {
        // an account outside China: the code must go to its own +852 number
        setUser(4, "countryCode", "852");
        // The country code is changed before login so the account loaded by Settings carries it.
        Activity pay = open(settings("13800000004").findViewById(R.id.viewPaymentPwd));
        Activity forget = open(pay.findViewById(R.id.tvForgetPwd));
        // Opening the forgot screen also closes the pay screen behind it.
        assertTrue(pay.isFinishing());
        assertEquals("+852", shown(forget, R.id.tvCountryCode));
        assertEquals("13800000004", shown(forget, R.id.etAccount));
        tap(forget.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码已发送".equals(toast()));
        text(forget, R.id.etCode, server.lastSmsCode("13800000004"));
        tap(forget.findViewById(R.id.btnSure));
        waitUntil(forget::isFinishing);
        // Once the code is accepted, the forgot screen opens the pay screen in reset mode, marked
        // by the type extra read next.
        Activity reset = follow(forget);
        assertEquals("forgetPwd", reset.getIntent().getStringExtra("type"));
        // In reset mode a single entry of six digits is enough to finish; no confirmation or old
        // code is asked for.
        typePay(reset, "135790");
        waitUntil(reset::isFinishing);
        assertEquals("135790", user("13800000004", "payPass"));
    }

    @Test
    public void j70SendsFeedbackFromSettings() {
        Activity feedback = open(settings("13800000003").findViewById(R.id.viewFeedbackMsg));
        // Submitting is disabled while the feedback text is empty.
        assertFalse(feedback.findViewById(R.id.btnSubmit).isEnabled());
        // The text mixes spaces and an ampersand, so the server must store it unchanged after
        // transport.
        text(feedback, R.id.etFeedback, "夜间模式 请加上 & 谢谢");
        text(feedback, R.id.etPhone, "13800000003");
        tap(feedback.findViewById(R.id.btnSubmit));
        waitUntil(feedback::isFinishing);
        Activity thanks = follow(feedback);
        assertTrue(thanks instanceof FeedbackSubmitActivity);
        // Only the first stored feedback is read, which assumes the server starts with none.
        assertEquals("夜间模式 请加上 & 谢谢", server.withState(db -> Db.s(db.all("feedbacks").get(0), "content")));
        tap(thanks.findViewById(R.id.tvFinish));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void j71ShowsAboutFromSettings() {
        Activity about = open(settings("13800000003").findViewById(R.id.viewAboutUs));
        // The About screen's texts are compared word for word with what the server or app
        // supplies.
        assertEquals("https://www.btoutiao.example", shown(about, R.id.tvOfficeweb));
        assertEquals("btoutiao_kefu", shown(about, R.id.tvWX));
        // Only the presence of a "v" is checked, so the test holds for any version number.
        assertTrue(shown(about, R.id.tvVersion), shown(about, R.id.tvVersion).contains("v"));
    }

    @Test
    public void j72LogsOutFromSettings() {
        Activity settings = settings("13800000003");
        // Waits until the Mine tab shows the logged-in state, so the later visibility checks prove
        // a real change back.
        waitUntil(() -> mine.findViewById(R.id.btnLoginOrRegister).getVisibility() == View.GONE);
        // The token is read before logout, because logout clears it and the server's sessions are
        // searched for it afterwards.
        String token = SP.getString("token");
        tap(settings.findViewById(R.id.btnLoginOut));
        waitUntil(settings::isFinishing);
        assertEquals("退出登录成功", toast());
        assertFalse(SP.getboolean("isLogin"));
        assertNull(SP.getObj("userInfo", UserInfo.class));
        // Logout must delete the server session for that token, not just the local flags.
        assertEquals(0, (int) server.withState(db -> db.count("sessions", s -> token.equals(Db.s(s, "token")))));
        // The socket opened at login must close, and no new connection may be attempted
        // afterwards.
        waitUntil(() -> server.socketCount(3) == 0);
        assertNoSocketAttempt();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btnLoginOrRegister).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tvUserName).getVisibility());
        // The status line is emptied rather than hidden.
        assertEquals("", ((TextView) mine.findViewById(R.id.tvUserStatus)).getText().toString());
        // back on Mine: no user info call without a token, so no login-expired toast
        Activity main = (Activity) mine.getContext();
        // Pausing and resuming the main screen runs its resume logic, which reloads the Mine tab
        // the way returning from Settings does.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        // The last toast is still the logout one, which shows the resume did not cause a new
        // toast.
        assertEquals("退出登录成功", toast());
    }

    // ------------------------------------------------------------------ J66-J69: profile, follows

    /** Types into the one-line dialog that the view opens and confirms it. */
    static void editInDialog(View v, String value) {
        // The dialog is found as the latest one shown, so nothing else may open a dialog between
        // the tap and the lookup.
        tap(v);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNickOrSignName)).setText(value);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Lays the list out and returns the row that shows the text. */
    static View row(RecyclerView rv, String text) {
        // Measuring 1080 by 5000 makes the list lay out enough rows to include the searched one;
        // rows off that area cannot be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // Returns the first row, in child order, whose texts contain the text, even when the text
        // is only part of a longer line.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The message lists every laid-out row's text so a failure shows what the list held.
        throw new AssertionError(text + " not in: " + texts(rv));
    }

    @Test
    public void j66EditsTheProfileFromTheMineTab() throws Exception {
        login("13800000005");
        View mine = mineTab();
        Activity edit = open(mine.findViewById(R.id.ivUserInfo));
        assertEquals("新手小白", shown(edit, R.id.tvNick));
        // The screen's texts are split into lines and one line must be exactly the signature
        // label, not merely contain it.
        assertTrue(java.util.Arrays.asList(texts(edit.findViewById(android.R.id.content)).split("\n")).contains("个性签名"));
        editInDialog(edit.findViewById(R.id.tvNick), "小白进阶");
        tap(edit.findViewById(R.id.tvSex));
        // The sex picker is a dialog; tapping its woman option closes it and updates the field.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvWoMan));
        assertEquals("女", shown(edit, R.id.tvSex));
        editInDialog(edit.findViewById(R.id.tvSignName), "每天学一点");
        // The picked picture comes from the community tests' helper; it becomes the avatar
        // uploaded on save.
        pickPicture(edit, R.id.ivUserHead);
        tap(edit.findViewById(R.id.tvToolbarRight));
        waitUntil(edit::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("小白进阶", user("13800000005", "nickName"));
        // The woman option is stored by the server as "2".
        assertEquals("2", user("13800000005", "sex"));
        assertEquals("每天学一点", user("13800000005", "selfdomSign"));
        String head = user("13800000005", "headImage");
        // The stored head image must name a file the server actually received.
        assertNotNull(server.uploaded(head));
        // a later read shows the change: the own profile page
        Activity profile = open(mine.findViewById(R.id.ivUserHead));
        assertEquals("小白进阶", shown(profile, R.id.tvNick));
        assertEquals("每天学一点", shown(profile, R.id.tvSignName));
    }

    @Test
    public void j67AppliesForRealNameVerificationFromTheMineTab() throws Exception {
        login("13800000005");
        View mine = mineTab();
        Activity form = open(mine.findViewById(R.id.viewShiMing));
        assertEquals(View.VISIBLE, form.findViewById(R.id.svShiMing).getVisibility());
        assertTrue(texts(form.findViewById(R.id.svShiMing)).contains("身份证反面"));
        text(form, R.id.etRealName, "赵新手");
        // The id number is 18 characters and ends in X, which the form accepts as typed.
        text(form, R.id.etCardId, "11010120000101123X");
        pickPicture(form, R.id.ivIdZheng);
        pickPicture(form, R.id.ivIdFan);
        // With only the two id card pictures the submit stays disabled; the handheld photo is also
        // required.
        assertFalse(form.findViewById(R.id.btnSubmit).isEnabled());
        pickPicture(form, R.id.ivRenId);
        assertTrue(form.findViewById(R.id.btnSubmit).isEnabled());
        tap(form.findViewById(R.id.btnSubmit));
        waitUntil(form::isFinishing);
        assertEquals("提交成功", toast());
        // A new application is stored with check status "0", shown next as under review.
        assertEquals("0", user("13800000005", "checkStatus"));
        Activity waiting = open(mine.findViewById(R.id.viewShiMing));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.viewState).getVisibility());
        assertEquals("审核中", shown(waiting, R.id.tvStateValue));
        // The real name is masked by hiding its first character.
        assertEquals("*新手", shown(waiting, R.id.tvStateRealName));
        // The id number keeps its first six and last four characters, with eight stars for the
        // middle eight of the eighteen.
        assertEquals("110101********123X", shown(waiting, R.id.tvStateIdNumber));
        // The server marks user 5's application as passed, so a fresh open of the screen shows the
        // new state.
        server.reviewRealName(5, true);
        Activity passed = open(mine.findViewById(R.id.viewShiMing));
        assertEquals("已通过", shown(passed, R.id.tvStateValue));
        ((TabLayout) passed.findViewById(R.id.tab)).getTabAt(1).select();
        assertEquals(View.VISIBLE, passed.findViewById(R.id.viewSendEmail).getVisibility());
        assertEquals(passed.getString(R.string.personal_send_email), shown(passed, R.id.tvSendEmail));
    }

    /** The page of the profile's pager that holds the fragment class, laid out tall enough for its rows. */
    static View page(Activity profile, Class<? extends Fragment> cls) {
        // Fragments are matched by class among those the manager holds. The first match is laid
        // out 1080 by 5000 so its list creates the rows the caller reads.
        for (Fragment f : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                View v = f.getView();
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1080, 5000);
                return v;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void j68OwnProfileShowsPostsCollectionsAndCommunities() {
        login("13800000004");
        View mine = mineTab();
        Activity profile = open(mine.findViewById(R.id.ivUserHead));
        assertEquals("小明", shown(profile, R.id.tvNick));
        // On the own profile the follow button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.btnFollow).getVisibility());
        assertEquals("关注 2", shown(profile, R.id.tvUserFollow));
        String posts = texts(page(profile, DongTaiFragment.class));
        // The post's content is read from the server so the check does not depend on its text.
        String post5 = server.withState(db -> Db.s(db.get("posts", 5), "content"));
        assertTrue(posts, posts.contains(post5));
        String collected = texts(page(profile, CollectFragment.class));
        assertTrue(collected, collected.contains("比特币减半前瞻"));
        ((ViewPager) profile.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        String communities = texts(page(profile, MyCommunityFragment.class));
        assertTrue(communities, communities.contains("比特币") && communities.contains("以太坊"));
        // the own counts lead to the follow and fan lists
        assertTrue(open(profile.findViewById(R.id.tvUserFollow)) instanceof MyFollowActivity);
    }

    @Test
    public void j68OtherProfileFiltersPostsAndUnfollows() {
        login("13800000004");
        // Another user's profile is opened directly with that user's id in the id extra.
        Activity profile = launch(NewPersonalActivity.class, new Intent().putExtra("id", 2));
        assertEquals("链上老王", shown(profile, R.id.tvNick));
        assertEquals("已关注", shown(profile, R.id.btnFollow));
        assertEquals("粉丝 3", shown(profile, R.id.tvUserLike));
        String all = texts(page(profile, DongTaiFragment.class));
        String shortPost = server.withState(db -> Db.s(db.get("posts", 2), "content"));
        assertTrue(all, all.contains("一文读懂 Layer2") && all.contains(shortPost));
        // tapping the selected posts tab again offers all / long / short
        ((TabLayout) profile.findViewById(R.id.tab)).getTabAt(0).select();
        settle();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second list item keeps only long posts, so the short post must drop out.
        shadowOf(filter.getListView()).performItemClick(1);
        settle();
        String longOnly = texts(page(profile, DongTaiFragment.class));
        assertTrue(longOnly, longOnly.contains("一文读懂 Layer2") && !longOnly.contains(shortPost));
        ((ViewPager) profile.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        String communities = texts(page(profile, MyCommunityFragment.class));
        assertTrue(communities, communities.contains("以太坊") && communities.contains("行情分析"));
        tap(profile.findViewById(R.id.btnFollow));
        // Unfollowing lowers the fan count from 3 to 2; the second tap follows again and brings it
        // back to 3.
        waitUntil(() -> "粉丝 2".equals(shown(profile, R.id.tvUserLike)));
        assertEquals("已取消关注", toast());
        assertEquals("+ 关注", shown(profile, R.id.btnFollow));
        tap(profile.findViewById(R.id.btnFollow));
        waitUntil(() -> "粉丝 3".equals(shown(profile, R.id.tvUserLike)));
        assertEquals("已关注", shown(profile, R.id.btnFollow));
    }

    @Test
    public void j69FollowListUnfollowsAfterConfirmingAndOpensProfiles() {
        login("13800000004");
        View mine = mineTab();
        Activity follows = open(mine.findViewById(R.id.tvFollow));
        RecyclerView rv = follows.findViewById(R.id.rvFollowList);
        // Tapping a row's follow button asks for confirmation before unfollowing.
        tap(row(rv, "链上老王").findViewById(R.id.tvFollow));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "已取消关注".equals(toast()));
        String left = texts(rv);
        assertTrue(left, !left.contains("链上老王") && left.contains("益登官方"));
        // The follow record from user 4 to user 2 must be gone on the server.
        assertEquals(0, (int) server.withState(db -> db.count("follows", f -> Db.i(f, "userId") == 4 && Db.i(f, "attentionUserId") == 2)));
        tap(row(rv, "益登官方"));
        // Tapping a row opens that user's profile with the user's id in the id extra, 1 for this
        // row.
        assertEquals(1, shadowOf(follows).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** The shown view whose text is the given one. */
    static View withText(View root, String text) {
        // Hidden or gone views are skipped with all their children, so only text the user can see
        // is found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly, and the first match in depth-first child order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j69EmptyFollowListLeadsToTheCommunityTab() {
        login("13800000005");
        View mine = mineTab();
        Activity follows = open(mine.findViewById(R.id.tvFollow));
        View root = follows.getWindow().getDecorView();
        assertNotNull(texts(root), withText(root, "您还没有任何关注哦~"));
        // The empty-list link closes the follow list and switches the main screen to tab 1, the
        // community tab.
        tap(withText(root, "快去社区逛逛吧！》"));
        assertTrue(follows.isFinishing());
        // The tab is read from the same MainActivity whose Mine tab opened the list.
        assertEquals(1, ((MyFragmentTabHost) ((Activity) mine.getContext()).findViewById(R.id.myTabHost)).getCurrentTab());
    }

    @Test
    public void j69FanListFollowsBack() {
        login("13800000002");
        View mine = mineTab();
        Activity fans = open(mine.findViewById(R.id.tvLike));
        RecyclerView rv = fans.findViewById(R.id.rvLikeList);
        // A fan this user already follows shows the mutual label instead of a follow button.
        assertTrue(texts(row(rv, "益登官方")).contains("互相关注"));
        View driver = row(rv, "币圈老司机");
        assertTrue(texts(driver).contains("+ 关注"));
        // a second follow tapped before the first one is answered is not taken
        driver.findViewById(R.id.tvFollow).performClick();
        row(rv, "小明").findViewById(R.id.tvFollow).performClick();
        waitUntil(() -> "关注成功".equals(toast()));
        // Runs the list refresh that follows the success toast before the rows are read again.
        settle();
        assertTrue(texts(row(rv, "币圈老司机")).contains("互相关注"));
        assertTrue(texts(row(rv, "小明")).contains("+ 关注"));
        // The server holds exactly one follow from user 2 to user 3 and none to user 4, which
        // shows the second tap was ignored.
        assertEquals(1, (int) server.withState(db -> db.count("follows", f -> Db.i(f, "userId") == 2 && Db.i(f, "attentionUserId") == 3)));
        assertEquals(0, (int) server.withState(db -> db.count("follows", f -> Db.i(f, "userId") == 2 && Db.i(f, "attentionUserId") == 4)));
    }
}
