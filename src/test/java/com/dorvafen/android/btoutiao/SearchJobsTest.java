/*
 * Drives the search screens under Robolectric against the stub server and checks what each screen
 * and tab shows after a search. tap clicks a view and runs whatever the click queued on the main
 * looper. later moves the looper past the tabs' delayed search before settling. laidOut gives a
 * RecyclerView a fixed size so its rows exist as child views, and find picks the attached fragment
 * of a given class. history reads the history chips back as one string, so the history checks come
 * only after the searches that fill it.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.internal.FlowLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.CoinSearchActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.SearchActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CardFragment;
import com.dorvafen.android.btoutiao.ui.fragment.KuaiXunFragment;
import com.dorvafen.android.btoutiao.ui.fragment.SearchCmnyFragment;
import com.dorvafen.android.btoutiao.ui.fragment.UserFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ZongHeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.server.Db;

/** Search, jobs J55 and J56 of jobs.md. */
public class SearchJobsTest extends JobTest {

    /**
     * Returns the first attached fragment that is an instance of cls, so a subclass also matches;
     * when none is attached it fails the test with the class's simple name instead of returning
     * null.
     */
    private static <F> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static RecyclerView laidOut(View parent, int id) {
        RecyclerView rv = parent.findViewById(id);
        // A RecyclerView under Robolectric has no size of its own, so it is measured at exactly
        // 1080 by 5000 pixels; only rows that fit in that height get bound and become visible to
        // texts() and getChildAt.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // Layout after measure is the step that makes the adapter create and attach the row views.
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static void tap(View v) {
        v.performClick();
        // Draining the main looper makes anything the click posted run before the next assertion
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tabs search 300 ms after they are chosen. */
    private static void later() {
        // 400 ms clears the 300 ms delay with 100 ms to spare, so the tab's search has been
        // started before settle() runs.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        settle();
    }

    private static String history(FlowLayout chips) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Each chip's text is trimmed and followed by one space, and the final trim drops the
            // last space: chips "老" and "以太坊" give "老 以太坊", and no chips give "".
            out.append(texts(chips.getChildAt(i)).trim()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void j55SearchesUsersCommunitiesPostsAndNewsAndKeepsHistory() {
        SearchActivity s = launch(SearchActivity.class, new Intent());
        tap(s.findViewById(R.id.tvSearch));
        // Searching with an empty keyword must only show the prompt toast, before any keyword is
        // typed.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        EditText keyword = s.findViewById(R.id.etSearchContent);
        keyword.setText("以太坊");
        tap(s.findViewById(R.id.tvSearch));
        FragmentManager fm = s.getSupportFragmentManager();
        View all = find(fm, ZongHeFragment.class).getView();
        // The counts arrive from the server later, so the community count is polled; the user and
        // post counts below are then asserted without waiting.
        waitUntil(() -> "相关社区(1)".contentEquals(((TextView) all.findViewById(R.id.tvCommunityAbout)).getText()));
        assertEquals("相关用户(0)", ((TextView) all.findViewById(R.id.tvUserAbout)).getText().toString());
        assertEquals("相关帖子(1)", ((TextView) all.findViewById(R.id.tvTieZi)).getText().toString());
        assertTrue(texts(laidOut(all, R.id.rvKuaiXun)).contains("以太坊 Gas 费降至年内低点"));

        // Tapping the community header switches the tab bar to position 2, and later() lets that
        // tab's delayed search run before its list is read.
        tap(all.findViewById(R.id.tvCommunityAbout));
        later();
        assertEquals(2, ((TabLayout) s.findViewById(R.id.tab)).getSelectedTabPosition());
        waitUntil(() -> texts(laidOut(find(fm, SearchCmnyFragment.class).getView(), R.id.rvCommunity)).contains("以太坊生态"));
        ((TabLayout) s.findViewById(R.id.tab)).getTabAt(3).select();
        later();
        waitUntil(() -> texts(laidOut(find(fm, CardFragment.class).getView(), R.id.rvCard)).contains("质押收益率"));
        ((TabLayout) s.findViewById(R.id.tab)).getTabAt(4).select();
        later();
        waitUntil(() -> texts(laidOut(find(fm, KuaiXunFragment.class).getView(), R.id.rvKuaiXun)).contains("8 gwei"));

        keyword.setText("老");
        // The second keyword is searched through the keyboard's search action instead of the
        // button, then the user tab at position 1 is chosen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((TabLayout) s.findViewById(R.id.tab)).getTabAt(1).select();
        later();
        RecyclerView users = find(fm, UserFragment.class).getView().findViewById(R.id.rvUser);
        waitUntil(() -> texts(laidOut(users, R.id.rvUser)).contains("币圈老司机"));
        // The first laid-out row must be a different user from the one waited for, so the row
        // order is checked too.
        View wang = users.getChildAt(0);
        assertEquals("链上老王", ((TextView) wang.findViewById(R.id.tvTitle)).getText().toString());
        // The fan count is counted from the server's follows rows whose attentionUserId is 2, so
        // the label is compared with the seeded data rather than a fixed number.
        int fans = server.withState(db -> db.count("follows", f -> Db.i(f, "attentionUserId") == 2));
        assertEquals("粉丝 " + fans, ((TextView) wang.findViewById(R.id.tvLikeNumber)).getText().toString());

        keyword.setText("");
        // Emptying the keyword brings the history view back; the newer search "老" is listed before
        // "以太坊".
        assertEquals(View.VISIBLE, s.findViewById(R.id.viewHistory).getVisibility());
        assertEquals("老 以太坊", history(s.findViewById(R.id.flowLayout)));
        tap(s.findViewById(R.id.ivDeleteHistory));
        // After the delete button the flow layout has no chips, so history() returns "".
        assertEquals("", history(s.findViewById(R.id.flowLayout)));
    }

    @Test
    public void j56CoinSearchFiltersTheCachedMarketAndStarsCoins() {
        login("13800000004");
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPointFragment viewPoint = find(main.getSupportFragmentManager(), ViewPointFragment.class);
        ((TabLayout) viewPoint.getView().findViewById(R.id.tab)).getTabAt(2).select();
        settle();
        tap(viewPoint.getView().findViewById(R.id.ivSearch));
        CoinSearchActivity search = (CoinSearchActivity) follow(main);
        EditText keyword = search.findViewById(R.id.etSearchContent);
        keyword.setText("bt");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = laidOut(search.getWindow().getDecorView(), R.id.rvSearchCoin);
        assertEquals(2, rv.getChildCount());
        String shown = texts(rv);
        assertTrue(shown, shown.contains("BTC") && shown.contains("BTT"));
        View btt = texts(rv.getChildAt(0)).contains("BTT") ? rv.getChildAt(0) : rv.getChildAt(1);
        tap(btt.findViewById(R.id.ivCollect));
        waitUntil(() -> "添加自选成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.withState(db -> db.first("coinCollects", x -> Db.i(x, "userId") == 4 && Db.i(x, "coinId") == 4) != null));

        keyword.setText("xyz");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNoSearchCoin).getVisibility());
        keyword.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.viewHistory).getVisibility());
        assertEquals("XYZ BT", history(search.findViewById(R.id.flowLayout)));
    }
}
