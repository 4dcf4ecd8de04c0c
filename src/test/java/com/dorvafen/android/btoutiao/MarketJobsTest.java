/*
 * Runs the coin market screens as seed user 4 would and checks both what the lists show and the
 * watchlist rows the server stored. marketTab reaches the market page through MainActivity and its
 * ViewPoint tab, and find picks a fragment by type. laidOut forces a layout so RecyclerView
 * creates row views, names reads their coin names top to bottom, and row returns a row by name.
 * tap clicks and idles the main looper. watchlist reads user 4's coinCollects from server state as
 * coin ids in their sort order. Most tests log in first, and each action is followed by checks on
 * the screen and on the watchlist.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.ui.activity.CoinDetailsActivity;
import com.dorvafen.android.btoutiao.ui.activity.EditOptionalActivity;
import com.dorvafen.android.btoutiao.ui.activity.InvestmentActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MarketActivity;
import com.dorvafen.android.btoutiao.ui.activity.MarketListActivity;
import com.dorvafen.android.btoutiao.ui.activity.NavigationAvtivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CoinMarketFragment;
import com.dorvafen.android.btoutiao.ui.fragment.CollectionCoinFragment;
import com.dorvafen.android.btoutiao.ui.fragment.MarketFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.Db;

/**
 * The coin market, jobs J80-J84 of jobs.md (user 4 watches BTC and ETH). MarketActivity,
 * MarketListActivity, InvestmentActivity and NavigationAvtivity are started by nothing in the app,
 * so their tests launch them by their intents directly.
 */
public class MarketJobsTest extends JobTest {

    /**
     * This phone number's seed account is user id 4, which watchlist() hard-codes, so the two must
     * change together.
     */
    private static final String ME = "13800000004";

    /** From the start: MainActivity, its ViewPoint tab, the market page. */
    private static MarketFragment marketTab() {
        // Tab index 2 of ViewPoint's TabLayout is the market page, and settle lets its child
        // fragment attach before find looks for it.
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPointFragment viewPoint = find(main.getSupportFragmentManager(), ViewPointFragment.class);
        ((TabLayout) viewPoint.getView().findViewById(R.id.tab)).getTabAt(2).select();
        settle();
        return find(viewPoint.getChildFragmentManager(), MarketFragment.class);
    }

    /**
     * Searches only this manager's own fragments, not nested ones, and returns the first instance
     * of the class or a subclass; a missing screen fails with the class name.
     */
    private static <F> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /**
     * Without measure and layout a RecyclerView under Robolectric has no child rows. A fixed 1080
     * by 5000 px area is used, and only rows that fit inside it become children.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** The coin names of the rows, top to bottom. */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        laidOut(rv);
        // Each child must hold tvCoinName, and children are read in layout order, which is top to
        // bottom.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvCoinName)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView rv, String name) {
        List<String> shown = names(rv);
        // The index in names equals the child index, because both walk the same children with no
        // layout in between; with duplicate names the first one wins.
        int at = shown.indexOf(name);
        if (at < 0) {
            throw new AssertionError(name + " not in " + shown);
        }
        return rv.getChildAt(at);
    }

    private static void tap(View v) {
        // performClick runs the listener synchronously, and idle runs what it posted; answers from
        // the server still need waitUntil.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> watchlist() {
        return server.withState(db -> {
            List<Integer> ids = new ArrayList<>();
            List<JsonObject> rows = db.where("coinCollects", x -> Db.i(x, "userId") == 4);
            // Sorting by the stored sort field, not insertion order, makes reordering visible:
            // after the drag in j81 the ids read [2, 1].
            rows.sort((a, b) -> Integer.compare(Db.i(a, "sort"), Db.i(b, "sort")));
            for (JsonObject x : rows) {
                ids.add(Db.i(x, "coinId"));
            }
            return ids;
        });
    }

    @Test
    public void j80MarketListSortsStarsAndOpensDetails() {
        login(ME);
        MarketFragment market = marketTab();
        RecyclerView rv = market.getView().findViewById(R.id.rvMarketAll);
        waitUntil(() -> names(rv).size() == 5);
        // The initial order; the later assertions pin the result of each header sort.
        assertEquals(Arrays.asList("BTC", "ETH", "USDT", "EOS", "BTT"), names(rv));
        String btc = texts(row(rv, "BTC"));
        assertTrue(btc, btc.contains("￥48万") && btc.contains("+3.2%"));
        tap(market.getView().findViewById(R.id.viewPrice));
        // Two taps on the price header leave exactly the reverse of the initial order.
        tap(market.getView().findViewById(R.id.viewPrice));
        assertEquals(Arrays.asList("BTT", "EOS", "USDT", "ETH", "BTC"), names(rv));
        tap(market.getView().findViewById(R.id.viewZhangDie));
        assertEquals(Arrays.asList("BTT", "BTC", "EOS", "USDT", "ETH"), names(rv));
        tap(market.getView().findViewById(R.id.viewShiZhiBang));
        assertEquals(Arrays.asList("BTT", "EOS", "USDT", "ETH", "BTC"), names(rv));

        // BTT is not starred, so the tap adds it: [1, 2] becomes [1, 2, 4], which shows that BTT
        // is coin 4 and is placed last.
        tap(row(rv, "BTT").findViewById(R.id.ivCollect));
        waitUntil(() -> "添加自选成功".equals(toast()));
        assertEquals(Arrays.asList(1, 2, 4), watchlist());
        // BTC is starred, so the same icon removes it, leaving [2, 4].
        tap(row(rv, "BTC").findViewById(R.id.ivCollect));
        waitUntil(() -> "已取消自选".equals(toast()));
        assertEquals(Arrays.asList(2, 4), watchlist());

        // Tapping the row body rather than the star opens the details screen with the coin as a
        // serializable extra; ETH's id is 2.
        tap(row(rv, "ETH"));
        Intent details = shadowOf(market.getActivity()).getNextStartedActivity();
        assertEquals(CoinDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, ((CoinResult) details.getSerializableExtra("coin")).getId());
    }

    @Test
    public void j81WatchlistCancelsStarsAndOpensOnlyRankedCoins() {
        // Adds BTT (coin 4) to user 4's watchlist before login; its sort value 2 puts it after BTC
        // and ETH in the list.
        server.withState(db -> db.insert("coinCollects", Db.obj("userId", 4, "coinId", 4, "sort", 2)));
        login(ME);
        MarketFragment market = marketTab();
        tap(market.getView().findViewById(R.id.tvOptional));
        settle();
        RecyclerView rv = market.getView().findViewById(R.id.rvOptional);
        waitUntil(() -> names(rv).equals(Arrays.asList("BTC", "ETH", "BTT")));
        Activity main = market.getActivity();
        tap(row(rv, "BTT"));
        // BTT opens no screen here, while BTC opens the details screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(row(rv, "BTC"));
        assertEquals(CoinDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Unstarring inside the watchlist also drops the row from the list, not just the server
        // entry.
        tap(row(rv, "ETH").findViewById(R.id.ivCollect));
        waitUntil(() -> names(rv).equals(Arrays.asList("BTC", "BTT")));
        assertEquals(Arrays.asList(1, 4), watchlist());
        tap(market.getView().findViewById(R.id.ivDelete));
        assertEquals(EditOptionalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A long press on the row, then a move down over the next row and a release, as a finger would. */
    private static void drag(RecyclerView rv, View from, View over) {
        // All events share one down time. Idling 1 s after DOWN passes the long-press timeout so
        // the drag starts. Ten even moves then go to 5 px below the bottom of the other row: with
        // y 50 and target 205, the first move is at 65.5.
        long down = SystemClock.uptimeMillis();
        float x = from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float target = over.getBottom() + 5;
        for (int step = 1; step <= 10; step++) {
            float at = y + (target - y) * step / 10;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Re-laying out after each move lets rows take their new places before the next move,
            // as a frame would.
            laidOut(rv);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target, 0));
        // The idle lets the drop finish, and settle gives the reorder request time to reach the
        // server.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
    }

    @Test
    public void j81EditingReordersSelectsAndDeletesCoins() {
        login(ME);
        MarketFragment market = marketTab();
        tap(market.getView().findViewById(R.id.tvOptional));
        settle();
        tap(market.getView().findViewById(R.id.ivDelete));
        EditOptionalActivity edit = (EditOptionalActivity) follow(market.getActivity());
        RecyclerView rv = edit.findViewById(R.id.rvEditCoin);
        waitUntil(() -> names(rv).size() == 2);
        // Dragging BTC below ETH stores the order [2, 1].
        drag(rv, row(rv, "BTC"), row(rv, "ETH"));
        waitUntil(() -> "排序成功".equals(toast()));
        assertEquals(Arrays.asList(2, 1), watchlist());

        View all = edit.findViewById(R.id.cbAllChoose);
        tap(all);
        // Two taps on select-all leave nothing chosen, so delete answers with the choose-first
        // toast.
        tap(all);
        tap(edit.findViewById(R.id.tvDeleteCoin));
        assertEquals("请先选择要删除的币种", toast());
        tap(row(rv, "ETH").findViewById(R.id.cbChoose));
        // With only ETH chosen, select-all shows unchecked.
        assertFalse(((CheckBox) all).isChecked());
        tap(edit.findViewById(R.id.tvDeleteCoin));
        // Confirming the dialog deletes ETH, leaving only BTC both on screen and on the server.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> names(rv).equals(Arrays.asList("BTC")));
        assertEquals(Arrays.asList(1), watchlist());
    }

    @Test
    public void j82CoinDetailsChartRangesAndStarBothWays() {
        login(ME);
        // collect true means the star starts on, so the first tap on it removes the coin.
        CoinResult btc = new Gson().fromJson("{\"id\":1,\"enName\":\"BTC\",\"rmbPrice\":480000.5,\"oneDayRiseFall\":3.2,"
                + "\"circulationNum\":19600000,\"collect\":true}", CoinResult.class);
        CoinDetailsActivity d = launch(CoinDetailsActivity.class, new Intent().putExtra("coin", btc));
        // The price comes straight from the extra and is shown as given, unlike the list's 万
        // format.
        assertEquals("￥480000.5", ((TextView) d.findViewById(R.id.tvCoinPrice)).getText().toString());
        // The full name and rank arrive later from a request, hence the waits.
        waitUntil(() -> "Bitcoin".contentEquals(((TextView) d.findViewById(R.id.tvFullname)).getText()));
        assertEquals("1", ((TextView) d.findViewById(R.id.tvRanking)).getText().toString());
        LineChart chart = d.findViewById(R.id.lineChart);
        // The default range shows 9 points, tab 0 shows 2 and tab 1 shows 8.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getValues().size() == 9);
        TabLayout ranges = d.findViewById(R.id.tabtime);
        ranges.getTabAt(0).select();
        waitUntil(() -> chart.getData().getDataSetByIndex(0).getValues().size() == 2);
        ranges.getTabAt(1).select();
        waitUntil(() -> chart.getData().getDataSetByIndex(0).getValues().size() == 8);

        tap(d.findViewById(R.id.ivCollection));
        waitUntil(() -> "取消收藏".equals(toast()));
        assertEquals(Arrays.asList(2), watchlist());
        tap(d.findViewById(R.id.ivCollection));
        waitUntil(() -> "收藏成功".equals(toast()));
        // Starring again puts coin 1 after ETH: [2, 1].
        assertEquals(Arrays.asList(2, 1), watchlist());
    }

    @Test
    public void j83LegacyMarketScreensListSearchAndShowTheWatchlist() {
        login(ME);
        MarketActivity market = launch(MarketActivity.class, new Intent());
        waitUntil(() -> names(market.findViewById(R.id.recyclerview)).size() == 5);

        MarketListActivity list = launch(MarketListActivity.class, new Intent());
        CollectionCoinFragment collected = find(list.getSupportFragmentManager(), CollectionCoinFragment.class);
        RecyclerView mine = collected.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> names(mine).equals(Arrays.asList("BTC", "ETH")));
        RecyclerView all = find(list.getSupportFragmentManager(), CoinMarketFragment.class).getView().findViewById(R.id.recyclerview);
        waitUntil(() -> names(all).size() == 5);
        EditText search = list.findViewById(R.id.editSearch);
        // A search runs on Enter, and "ET" matches only ETH among the five coins.
        search.setText("ET");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(all).equals(Arrays.asList("ETH")));
        // a search that finds nothing leaves no coin of the last one
        search.setText("XYZ");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(all).isEmpty());
    }

    @Test
    public void j83CollectedCoinsAskForLoginWhenLoggedOut() {
        MarketListActivity list = launch(MarketListActivity.class, new Intent());
        CollectionCoinFragment collected = find(list.getSupportFragmentManager(), CollectionCoinFragment.class);
        // With no login, the collected tab shows its go-login view and no rows.
        assertEquals(View.VISIBLE, collected.getView().findViewById(R.id.viewGoLogin).getVisibility());
        assertTrue(names(collected.getView().findViewById(R.id.recyclerview)).isEmpty());
    }

    @Test
    public void j84InvestmentIntrosAndNavigationCardsOpenTheirPages() {
        InvestmentActivity invest = launch(InvestmentActivity.class, new Intent());
        RecyclerView intros = laidOut(invest.findViewById(R.id.recyclerView));
        assertTrue(texts(intros), texts(intros).contains("定投入门"));
        // The first intro row opens WebViewActivity, passing its address in the weburl extra.
        tap(intros.getChildAt(0));
        Intent web = shadowOf(invest).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.btoutiao.example/invest/1", web.getStringExtra("weburl"));

        NavigationAvtivity nav = launch(NavigationAvtivity.class, new Intent());
        // The tabs are laid out once, while the cards are laid out again in each check because
        // their content changes after loading.
        RecyclerView tabs = laidOut(nav.findViewById(R.id.tabRecyclerView));
        RecyclerView cards = nav.findViewById(R.id.recyclerview);
        waitUntil(() -> texts(laidOut(cards)).contains("示例交易所"));
        // Choosing the second tab replaces the first tab's cards.
        tap(tabs.getChildAt(1).findViewById(R.id.tabText));
        waitUntil(() -> texts(laidOut(cards)).contains("BTW 钱包"));
        // The first card's site button passes both weburl and webtitle.
        tap(cards.getChildAt(0).findViewById(R.id.guanwang));
        web = shadowOf(nav).getNextStartedActivity();
        assertEquals("https://www.btw.example", web.getStringExtra("weburl"));
        assertEquals("BTW 钱包官网", web.getStringExtra("webtitle"));
    }
}
