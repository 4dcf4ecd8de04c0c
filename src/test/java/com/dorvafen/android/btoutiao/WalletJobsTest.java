/*
 * Exercises user 4's wallet under Robolectric: balances, withdrawals and their records, the
 * statement, transfers and recharge. Each test drives the screens and then reads the stub server's
 * state to confirm what changed or stayed the same. tap clicks and drains the main looper, and
 * text fills an EditText. choose and typePayPassword act on whichever dialog ShadowDialog reports
 * as latest, so they must run right after the step that opens it. Data a test needs is written
 * with server.withState before the screen that reads it is launched, and screens opened by a tap
 * are reached with follow().
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.AccountJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShiMingRenZhengActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShouZhiMingXiActivity;
import com.dorvafen.android.btoutiao.ui.activity.TiBiActivity;
import com.dorvafen.android.btoutiao.ui.activity.TiBiJiLuActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.BtwRechargeDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.HuaZhuanDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Db;

/** The wallet, jobs J74-J79 of jobs.md (user 4 holds 0.05 BTC, 1.2 ETH, 500 BTT). */
public class WalletJobsTest extends JobTest {

    /**
     * The mobile number the tests log in with; balance() and the server queries hard-code userId
     * 4, so they only match this account.
     */
    private static final String ME = "13800000004";

    private MyWalletActivity wallet(String mobile) {
        login(mobile);
        // Logging in before launching makes the wallet load that account's assets on start.
        return launch(MyWalletActivity.class, new Intent());
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-enables clicks there). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void shows(View v, String... parts) {
        String shown = texts(v);
        for (String part : parts) {
            // Every part must appear in the view's joined text; the failure message carries the
            // whole text so a mismatch is visible.
            assertTrue(part + " not in: " + shown, shown.contains(part));
        }
    }

    /**
     * Looks up user 4's asset row for coinId and returns the amount as the server stores it, a
     * string, or "0" when there is no row; for example coin 1 reads "0.05" before any withdrawal.
     */
    private String balance(int coinId) {
        return server.withState(db -> {
            JsonObject a = db.first("assets", x -> Db.i(x, "userId") == 4 && Db.i(x, "coinId") == coinId);
            return a == null ? "0" : Db.s(a, "amount");
        });
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Taps the row's button and picks an entry of the list dialog it opens. */
    private static void choose(int which) {
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list entry is clicked with a null view, passing which as both position and id; entry
        // 0 opens the transfer dialog and entry 1 the recharge dialog.
        list.getListView().performItemClick(null, which, which);
        settle();
    }

    /** Types the pay password on the payment sheet's own key board. */
    private static void typePayPassword(String password) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        View board = sheet.findViewById(R.id.keyBoardView);
        for (char c : password.toCharArray()) {
            // Each character is matched to a key by its tag, so every character of the password
            // needs a key tagged with that same character.
            tap(board.findViewWithTag(String.valueOf(c)));
        }
        settle();
    }

    @Test
    public void j74WalletShowsBalancesNoticeAndMenu() {
        MyWalletActivity w = wallet(ME);
        RecyclerView rv = w.findViewById(R.id.rvMyWallet);
        shows(row(rv, "BTC"), "0.05");
        shows(row(rv, "BTT"), "500");
        assertEquals("提币将在1个工作日内处理", ((TextView) w.findViewById(R.id.tvHint)).getText().toString());
        ShadowActivity shadow = shadowOf(w);
        // getNextStartedActivity consumes each started intent, so the second menu click is checked
        // against its own start and not the first one.
        shadow.clickMenuItem(R.id.itemShouZhi);
        assertEquals(ShouZhiMingXiActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.itemTiBiRecord);
        assertEquals(TiBiJiLuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j75WithdrawsWithSmsCodeAndOpensTheRecords() {
        MyWalletActivity w = wallet(ME);
        tap(row(w.findViewById(R.id.rvMyWallet), "BTC").findViewById(R.id.tvTiBi));
        TiBiActivity t = (TiBiActivity) follow(w);
        assertEquals("手续费：0.1%", ((TextView) t.findViewById(R.id.tvCost)).getText().toString());
        assertEquals("单笔最少提币：0.001", ((TextView) t.findViewById(R.id.tvMinMoney)).getText().toString());
        text(t, R.id.etCount, "0.01");
        // The 0.1% fee on 0.01 is 0.00001, leaving 0.00999 to arrive.
        assertEquals("0.00999", ((TextView) t.findViewById(R.id.tvShijidaozhang)).getText().toString());
        text(t, R.id.etAddress, "bc1qexampleaddress");
        // With amount and address filled but no SMS code, the commit button stays disabled.
        assertFalse(t.findViewById(R.id.tvCommit).isEnabled());
        tap(t.findViewById(R.id.tvGetCode));
        waitUntil(() -> "短信验证码发送成功".equals(toast()));
        // The code is the last one the stub server sent to this number, so it matches what the
        // screen requested.
        text(t, R.id.etSmsCode, server.lastSmsCode(ME));
        assertTrue(t.findViewById(R.id.tvCommit).isEnabled());
        tap(t.findViewById(R.id.tvCommit));
        waitUntil(() -> "提币成功".equals(toast()));
        // The full typed amount is taken from the balance, fee included: 0.05 - 0.01 = 0.04.
        assertEquals("0.04", balance(1));
        // A successful withdrawal opens the records screen, which must list the new address and
        // the received amount.
        Activity records = follow(t);
        assertTrue(records instanceof TiBiJiLuActivity);
        String shown = texts(records.findViewById(R.id.recyclerview));
        assertTrue(shown, shown.contains("bc1qexampleaddress") && shown.contains("0.00999"));
    }

    @Test
    public void j75WithdrawChecksBalanceLimitsMemoAndCodeInputs() {
        // Gives user 4 a coin 3 balance of 50000 so an EOS row exists and its limits, not the
        // balance, decide the checks below.
        server.withState(db -> db.insert("assets", Db.obj("userId", 4, "coinId", 3, "amount", "50000")));
        MyWalletActivity w = wallet(ME);
        RecyclerView rv = w.findViewById(R.id.rvMyWallet);
        tap(row(rv, "BTC").findViewById(R.id.tvTiBi));
        TiBiActivity btc = (TiBiActivity) follow(w);
        tap(btc.findViewById(R.id.tvGetCode));
        // Asking for a code checks the amount first and then the address, one toast per missing
        // field.
        assertEquals("请输入提币数量", toast());
        text(btc, R.id.etCount, "0.01");
        tap(btc.findViewById(R.id.tvGetCode));
        assertEquals("请输入提币地址", toast());
        text(btc, R.id.etAddress, "bc1qexampleaddress");
        // The SMS field is filled so that the commit checks run: 1 BTC is over the 0.05 balance,
        // and 0.0001 is under the 0.001 minimum.
        text(btc, R.id.etSmsCode, "000000");
        text(btc, R.id.etCount, "1");
        tap(btc.findViewById(R.id.tvCommit));
        assertEquals("余额不足", toast());
        text(btc, R.id.etCount, "0.0001");
        tap(btc.findViewById(R.id.tvCommit));
        assertEquals("最少提币0.001", toast());

        tap(row(rv, "EOS").findViewById(R.id.tvTiBi));
        TiBiActivity eos = (TiBiActivity) follow(w);
        assertEquals(View.VISIBLE, eos.findViewById(R.id.rlMemo).getVisibility());
        text(eos, R.id.etAddress, "eosaccount11");
        text(eos, R.id.etSmsCode, "000000");
        text(eos, R.id.etCount, "20000");
        tap(eos.findViewById(R.id.tvCommit));
        // 20000 is under the 50000 balance but over the per-withdrawal maximum of 10000, so the
        // maximum is checked on its own.
        assertEquals("最多提币10000", toast());
        text(eos, R.id.etCount, "5");
        tap(eos.findViewById(R.id.tvCommit));
        // An amount of 5 passes the limits, so the empty memo is what stops it.
        assertEquals("当前币种提币需输入备注信息", toast());
        // None of the refused attempts changes the stored balance.
        assertEquals("50000", balance(3));
    }

    @Test
    public void j75WithdrawsACoinWithoutLimitsAndKeepsEveryTypedDigit() {
        server.withState(db -> {
            // Coin 2 loses both its minimum and maximum; the second remove's return value serves
            // as the lambda's result.
            JsonObject out = db.get("coins", 2).getAsJsonObject("coinOut");
            out.remove("everyMinOutNum");
            return out.remove("everyMaxOutNum");
        });
        MyWalletActivity w = wallet(ME);
        tap(row(w.findViewById(R.id.rvMyWallet), "ETH").findViewById(R.id.tvTiBi));
        TiBiActivity t = (TiBiActivity) follow(w);
        text(t, R.id.etCount, "012");
        // A leading zero typed into the amount is dropped: "012" becomes "12".
        assertEquals("12", ((EditText) t.findViewById(R.id.etCount)).getText().toString());
        text(t, R.id.etCount, "1");
        text(t, R.id.etAddress, "0xexampleaddress");
        tap(t.findViewById(R.id.tvGetCode));
        waitUntil(() -> "短信验证码发送成功".equals(toast()));
        text(t, R.id.etSmsCode, server.lastSmsCode(ME));
        tap(t.findViewById(R.id.tvCommit));
        waitUntil(() -> "提币成功".equals(toast()));
        // With no limits set, withdrawing 1 of 1.2 ETH goes through and leaves 0.2.
        assertEquals("0.2", balance(2));
    }

    @Test
    public void j75WithoutRealNameOffersVerificationInstead() {
        // User 5 gets a BTC asset so the wallet shows a BTC row to tap.
        server.withState(db -> db.insert("assets", Db.obj("userId", 5, "coinId", 1, "amount", "1")));
        MyWalletActivity w = wallet("13800000005");
        tap(row(w.findViewById(R.id.rvMyWallet), "BTC").findViewById(R.id.tvTiBi));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Instead of the withdrawal screen, the tap opens a dialog whose positive button starts
        // ShiMingRenZhengActivity.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(ShiMingRenZhengActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j76RecordsShowEachWithdrawalAndItsRefusal() {
        // The record is inserted as disposeStatus 0 and its generated id read back, so it can be
        // refused with a reason before the records screen loads.
        int id = server.withState(db -> Db.i(db.insert("coinOuts", Db.obj("userId", 4, "coinId", 2, "coinOutAddress", "0xabc",
                "amount", "0.5", "practicalIntoAccount", "0.495", "disposeStatus", 0, "createTime", System.currentTimeMillis())), "id"));
        server.disposeWithdrawal(id, false, "地址格式错误");
        login(ME);
        TiBiJiLuActivity records = launch(TiBiJiLuActivity.class, new Intent());
        View r = row(records.findViewById(R.id.recyclerview), "0xabc");
        String shown = texts(r);
        assertTrue(shown, shown.contains("ETH") && shown.contains("0.495") && shown.contains("地址格式错误"));
        // A refused record shows its reason block.
        assertEquals(View.VISIBLE, r.findViewById(R.id.llRefuseReason).getVisibility());
    }

    @Test
    public void j77StatementListsEveryChangeWithItsSign() {
        login(ME);
        ShouZhiMingXiActivity bills = launch(ShouZhiMingXiActivity.class, new Intent());
        RecyclerView rv = bills.findViewById(R.id.rvShouZhiMingXi);
        shows(row(rv, "注册奖励"), "+500BTT");
        // Rows are found by one text and checked for another, so the signed amount must sit on the
        // same row as its explanation.
        shows(row(rv, "+0.05BTC"), "BTW钱包转入");
    }

    @Test
    public void j77StatementPagesUntilTheServerHasNoMoreAndPullReloads() {
        login(ME);
        server.withState(db -> {
            // Twelve bills are added to the seeded ones, 15 in all: page 1 holds 10 and the next
            // page the remaining 5.
            for (int i = 0; i < 12; i++) db.insert("bills", bill("收入" + i));
            return null;
        });
        ShouZhiMingXiActivity screen = launch(ShouZhiMingXiActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rvShouZhiMingXi);
        View refresh = screen.findViewById(R.id.smartRefresh);
        assertEquals(10, rv.getAdapter().getItemCount()); // autoRefresh: page 1 of 15

        rv.scrollBy(0, 100000); // to the end: load more
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        server.withState(db -> db.insert("bills", bill("新收入")));
        rv.scrollBy(0, -50);
        // Moving back up and down to the end again must not fetch anything once the server has
        // said there is no more, even though a new bill now exists.
        rv.scrollBy(0, 100000); // the server said there is no more: nothing is asked
        settle();
        assertEquals(15, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0); // pull down at the top: page 1 again, with the new row first
        settle();
        pullDown(refresh);
        // A pull refresh reloads page 1 only, 10 rows, newest first.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollBy(0, 100000); // paging starts over
        // Paging restarts after the refresh: the next page brings the count to all 16 bills.
        waitUntil(() -> rv.getAdapter().getItemCount() == 16);
    }

    private static JsonObject bill(String explain) {
        // Each bill is a +1 change on coin 1 for user 4, stamped with the current time.
        return Db.obj("userId", 4, "coinId", 1, "availableVariation", "+1", "billExplain", explain, "createTime", System.currentTimeMillis());
    }

    /** A finger pulls the refresh layout down and lets go. */
    static void pullDown(View refresh) {
        // Presses at y 100, makes a short move, drags to y 600 and lifts there, 500 pixels down in
        // total.
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 140);
        touch(refresh, MotionEvent.ACTION_MOVE, 600);
        touch(refresh, MotionEvent.ACTION_UP, 600);
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Each event is dispatched at the horizontal centre of the view, with its down and event
        // times set to now.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    @Test
    public void j78TransfersToABtwAccountWithThePayPassword() {
        MyWalletActivity w = wallet(ME);
        tap(row(w.findViewById(R.id.rvMyWallet), "BTC").findViewById(R.id.tvHuaZhuan));
        choose(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HuaZhuanDialog);
        ((EditText) d.findViewById(R.id.etAccount)).setText("13900000000");
        ((EditText) d.findViewById(R.id.etCoinCount)).setText("0.01");
        tap(d.findViewById(R.id.tvSure));
        // Settling after the tap lets the payment sheet appear before its keys are pressed.
        settle();
        // This pay password is expected to be accepted for ME, and the 0.01 transfer leaves 0.04
        // BTC.
        typePayPassword("123456");
        waitUntil(() -> "划转成功".equals(toast()));
        assertEquals("0.04", balance(1));
        // The wallet list has to refresh to show the new BTC balance, so it is polled.
        waitUntil(() -> texts(row(w.findViewById(R.id.rvMyWallet), "BTC")).contains("0.04"));
    }

    @Test
    public void j78TransferChecksAccountAmountAndPayPassword() {
        MyWalletActivity w = wallet(ME);
        tap(row(w.findViewById(R.id.rvMyWallet), "BTC").findViewById(R.id.tvHuaZhuan));
        choose(0);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText account = d.findViewById(R.id.etAccount), count = d.findViewById(R.id.etCoinCount);
        View sure = d.findViewById(R.id.tvSure);
        tap(sure);
        // The checks run one at a time in this order: empty phone, unknown account, empty amount,
        // zero amount, amount over the balance.
        assertEquals("请输入手机号", toast());
        account.setText("13700000000");
        tap(sure);
        settle();
        // An unknown account is reported in the dialog's own text view instead of a toast.
        assertEquals("该账号不存在，请检查后重新输入", ((TextView) d.findViewById(R.id.tvAccountUse)).getText().toString());
        account.setText("13900000000");
        tap(sure);
        settle();
        assertEquals("请输入划转数量", toast());
        count.setText("0");
        tap(sure);
        settle();
        assertEquals("请输入大于0的数量", toast());
        count.setText("1");
        tap(sure);
        settle();
        // 1 BTC is over the 0.05 available.
        assertEquals("可用数量不足", toast());
        count.setText("0.01");
        tap(sure);
        settle();
        typePayPassword("654321");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With a wrong pay password the sheet stays open with its input-number view shown, and the
        // balance is still 0.05.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tvInputNumber).getVisibility());
        assertEquals("0.05", balance(1));
    }

    @Test
    public void j79RechargeGoesThroughTheBtwAppAndEndsUnpaid() {
        MyWalletActivity w = wallet(ME);
        tap(row(w.findViewById(R.id.rvMyWallet), "ETH").findViewById(R.id.tvHuaZhuan));
        choose(1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BtwRechargeDialog);
        tap(d.findViewById(R.id.tvSure));
        // An empty recharge amount is refused with a toast before anything is started.
        assertEquals("请输入充值数量", toast());
        ((EditText) d.findViewById(R.id.etCoinCount)).setText("0.5");
        tap(d.findViewById(R.id.tvSure));
        // The app to pay with is started for a result, and that start is polled for.
        waitUntil(() -> shadowOf(w).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(39, pay.requestCode);
        // The started activity is built from its intent's class and set up, then its result code
        // and intent are delivered back to the wallet as an activity result.
        Activity btw = Robolectric.buildActivity(payClass(pay.intent), pay.intent).setup().get();
        shadowOf(w).receiveResult(pay.intent, shadowOf(btw).getResultCode(), shadowOf(btw).getResultIntent());
        assertEquals("未安装BTW钱包，支付未完成", toast());
        // The unpaid recharge leaves ETH at 1.2 while the order is stored with amount 0.5 and
        // status unpaid.
        assertEquals("1.2", balance(2));
        JsonObject order = server.withState(db -> db.first("btwOrders", o -> "recharge".equals(Db.s(o, "type"))));
        assertEquals("0.5", Db.s(order, "amount"));
        assertEquals("unpaid", Db.s(order, "status"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> payClass(Intent intent) {
        try {
            // Loads the component's class by name; if it cannot be found the test fails with an
            // AssertionError wrapping the cause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
