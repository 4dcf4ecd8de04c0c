/*
 * Drives the account screens through their views and checks each input rule by the toast or text
 * shown, then by the stub server's stored state. Activities come from launch, boxes are filled and
 * tapped with the helpers imported from AccountJobsTest, and server.withState reads or edits the
 * server's tables. Refusal tests end by reading that state to prove a refused input never changed
 * it.
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.AccountJobsTest.editInDialog;
import static com.dorvafen.android.btoutiao.AccountJobsTest.press;
import static com.dorvafen.android.btoutiao.AccountJobsTest.shown;
import static com.dorvafen.android.btoutiao.AccountJobsTest.tap;
import static com.dorvafen.android.btoutiao.AccountJobsTest.text;
import static com.dorvafen.android.btoutiao.AccountJobsTest.typePay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.FeedbackActivity;
import com.dorvafen.android.btoutiao.ui.activity.ForgetPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.FrozenPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.LoginActivity;
import com.dorvafen.android.btoutiao.ui.activity.RegisterActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPaymentPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPersonalInfoActivity;
import com.dorvafen.android.btoutiao.ui.activity.SetPwdActivity;
import com.dorvafen.android.btoutiao.utils.net.RetrofitHelper;
import com.dorvafen.android.commonlib.utils.SP;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okio.Buffer;
import stub.server.Db;

/** The input checks of the account screens, one test per rule. */
public class AccountChecksTest extends JobTest {

    /**
     * Reads one field of a user row from the stub server, e.g. pass(5, "pass") gives user 5's
     * stored login password, compared below with its seeded value abc123456.
     */
    private String pass(int userId, String key) {
        return server.withState(db -> Db.s(db.get("users", userId), key));
    }

    @Test
    public void loginAsksForAnElevenDigitPhoneBeforeACodeOrALogin() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // With the phone box still empty, the code button gives the enter-phone toast.
        tap(login.findViewById(R.id.tvGetCode));
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of eleven, so both the code button and the login button get the
        // wrong-number toast.
        text(login, R.id.etAccount, "1380000000");
        tap(login.findViewById(R.id.tvGetCode));
        assertEquals("请输入正确的手机号", toast());
        text(login, R.id.etPwdOrCode, "123456");
        tap(login.findViewById(R.id.btnLogin));
        assertEquals("请输入正确的手机号", toast());
        settle();
        // No dialog and isLogin still false show that the login never started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SP.getboolean("isLogin"));
    }

    @Test
    public void passwordLoginsSendThePasswordInTheBodyNotInTheUrl() throws Exception {
        // Both the older and the V2 password login requests are built from the Retrofit service
        // without being sent, then inspected.
        for (Request login : new Request[]{RetrofitHelper.getDefault().loginPwd("86", "13800000002", "abc123456").request(),
                RetrofitHelper.getDefault().loginByPwdV2("86", "13800000002", "abc123456", "s", "c", "v").request()}) {
            // The URL is the assertion message so a failure shows where the password leaked.
            assertFalse(login.url().toString(), login.url().toString().contains("abc123456"));
            Buffer body = new Buffer();
            login.body().writeTo(body);
            // The password must travel as the form field pass in the body.
            assertTrue(body.readUtf8().contains("pass=abc123456"));
        }
    }

    @Test
    public void passwordLoginRefusesABadPasswordFormat() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tvPwdCodeLogin));
        text(login, R.id.etAccount, "13800000002");
        // Each sample breaks one part of the 6-16 letters-or-digits rule: abc12 has 5 characters,
        // abc_123456 holds an underscore, abcdefghij1234567 has 17.
        for (String bad : new String[]{"abc12", "abc_123456", "abcdefghij1234567"}) {
            text(login, R.id.etPwdOrCode, bad);
            tap(login.findViewById(R.id.btnLogin));
            // The sample is the assertion message, naming which one slipped through.
            assertEquals(bad, "请输入6-16位密码", toast());
        }
        settle();
        assertFalse(SP.getboolean("isLogin"));
    }

    @Test
    public void registerRefusesAKnownPhoneAWrongLengthDifferentPasswordsAndABadFormat() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("type", "register"));
        text(register, R.id.etAccount, "13800000001");
        tap(register.findViewById(R.id.tvGetCode));
        // 13800000001 already belongs to a user, so the server refuses the code; waitUntil is used
        // because this toast follows the server's answer.
        waitUntil(() -> "该手机号已注册，请直接登录".equals(toast()));
        text(register, R.id.etAccount, "1390000000");
        text(register, R.id.etCode, "123456");
        text(register, R.id.etPwd, "abc123456");
        text(register, R.id.etSurePwd, "abc123457");
        // The protocol box is ticked so that rule is not the one that fires.
        tap(register.findViewById(R.id.cbProtocol));
        tap(register.findViewById(R.id.btnRegister));
        // The checks fire one at a time: phone length first, then password match, then format,
        // each input fixed before the next tap.
        assertEquals("请输入正确的手机号", toast());
        text(register, R.id.etAccount, "13900000009");
        tap(register.findViewById(R.id.btnRegister));
        assertEquals("两次输入的密码不一致", toast());
        text(register, R.id.etPwd, "abc");
        text(register, R.id.etSurePwd, "abc");
        tap(register.findViewById(R.id.btnRegister));
        assertEquals("请输入6-16位密码", toast());
        settle();
        // Five users remain, so none of the refused registrations created an account.
        assertEquals(5, (int) server.withState(db -> db.all("users").size()));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhoneDifferentPasswordsAndABadFormat() {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent().putExtra("from", "login"));
        text(forget, R.id.etAccount, "13900000009");
        tap(forget.findViewById(R.id.tvGetCode));
        // The forgot-password screen refuses the reverse case, a phone no user has.
        waitUntil(() -> "该手机号还没有注册".equals(toast()));
        text(forget, R.id.etAccount, "13800000005");
        text(forget, R.id.etCode, "123456");
        text(forget, R.id.etPwd, "reset2020");
        text(forget, R.id.etSurePwd, "reset2021");
        tap(forget.findViewById(R.id.btnSubmit));
        // Mismatch and format are checked as on the register screen.
        assertEquals("两次输入的密码不一致", toast());
        text(forget, R.id.etPwd, "re");
        text(forget, R.id.etSurePwd, "re");
        tap(forget.findViewById(R.id.btnSubmit));
        assertEquals("请输入6-16位密码", toast());
        settle();
        // User 5's login password keeps its seeded value.
        assertEquals("abc123456", pass(5, "pass"));
    }

    @Test
    public void forgotPasswordSendsTheCodeForANumberOfAnotherCountry() {
        // User 5 gets country code 852 and an eight-digit mobile, so the code must be sent even
        // though the number is not eleven digits.
        server.withState(db -> {
            db.get("users", 5).addProperty("countryCode", "852");
            db.get("users", 5).addProperty("mobile", "91234567");
            return null;
        });
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent().putExtra("from", "login"));
        tap(forget.findViewById(R.id.viewCountryCode));
        // The country picker is answered by feeding its started intent back with RESULT_OK and
        // countryCode 852.
        shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("countryCode", "852"));
        text(forget, R.id.etAccount, "91234567");
        tap(forget.findViewById(R.id.tvGetCode));
        waitUntil(() -> "验证码已发送".equals(toast()));
    }

    @Test
    public void changeLoginPasswordRefusesDifferentNewPasswordsAndABadFormat() {
        // User 3 is logged in first, since this screen changes the current user's password.
        login("13800000003");
        SetPwdActivity set = launch(SetPwdActivity.class, new Intent());
        text(set, R.id.etOldPwd, "abc123456");
        text(set, R.id.etNewPwd, "changed99");
        text(set, R.id.etNewPwd2, "changed98");
        tap(set.findViewById(R.id.acbSure));
        assertEquals("两次输入的密码不一致", toast());
        text(set, R.id.etNewPwd, "ch");
        text(set, R.id.etNewPwd2, "ch");
        tap(set.findViewById(R.id.acbSure));
        assertEquals("请输入6-16位密码", toast());
        settle();
        // The refused changes leave user 3's password as seeded.
        assertEquals("abc123456", pass(3, "pass"));
    }

    @Test
    public void newPayPasswordMustBeEnteredTheSameTwice() {
        login("13800000003");
        SetPaymentPwdActivity pay = launch(SetPaymentPwdActivity.class,
                new Intent().putExtra("type", "setPwd").putExtra("isSetPayPwd", false));
        // A first entry and a different confirmation: the mismatch toast sends the prompt back to
        // the first-entry text.
        typePay(pay, "111111");
        typePay(pay, "222222");
        assertEquals("两次输入的支付密码不一致", toast());
        assertEquals("设置支付密码", shown(pay, R.id.tvTips));
        // A new first entry moves the prompt to confirmation again.
        typePay(pay, "333333");
        assertEquals("请再次输入支付密码", shown(pay, R.id.tvTips));
        settle();
        // No pair ever matched, so user 3 still has no pay password.
        assertNull(pass(3, "payPass"));
    }

    @Test
    public void fifthWrongOldPayPasswordFreezesIt() {
        login("13800000004");
        SetPaymentPwdActivity pay = launch(SetPaymentPwdActivity.class,
                new Intent().putExtra("type", "setPwd").putExtra("isSetPayPwd", true));
        // Four wrong old pay passwords; after each, the counter text must show that attempt's
        // number before the next entry.
        for (int i = 1; i <= 4; i++) {
            String count = "今日已输入" + i + "次";
            typePay(pay, "999999");
            waitUntil(() -> count.equals(shown(pay, R.id.tvInputNumber)));
        }
        // the server's message shows for the first three wrong entries only
        assertEquals("支付密码错误，今日还可输入2次", toast());
        // The fifth wrong entry finishes the screen and opens FrozenPayPwdActivity with the
        // frozen-pay-password dialog.
        typePay(pay, "999999");
        waitUntil(pay::isFinishing);
        Activity frozen = follow(pay);
        assertTrue(frozen instanceof FrozenPayPwdActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误次数过多，已被冻结，请明日再试或找回支付密码",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming that dialog closes the frozen screen too.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(frozen.isFinishing());
    }

    @Test
    public void nicknameMustNotBeEmpty() {
        login("13800000005");
        SetPersonalInfoActivity edit = launch(SetPersonalInfoActivity.class, new Intent());
        // A name of only spaces counts as empty: the set-nickname toast shows and the seeded
        // nickname stays.
        editInDialog(edit.findViewById(R.id.tvNick), "   ");
        assertEquals("设置昵称", toast());
        assertEquals("新手小白", shown(edit, R.id.tvNick));
    }

    @Test
    public void feedbackWarnsAtTwoHundredCharactersWithoutCuttingIt() {
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        StringBuilder long200 = new StringBuilder();
        // 200 copies of one character reach the limit and give the warning toast.
        for (int i = 0; i < 200; i++) long200.append('字');
        text(feedback, R.id.etFeedback, long200.toString());
        assertEquals("反馈内容已达字数上限", toast());
        text(feedback, R.id.etFeedback, long200 + "多");
        // A 201st character is still accepted, so the warning does not cut the text.
        assertEquals(201, ((EditText) feedback.findViewById(R.id.etFeedback)).getText().length());
    }
}
