package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.server.Db;

/** Issue 8: posts and comments, jobs J16-J33 of jobs.md. */
public class PostJobsTest extends JobTest {

    private int newPost(int author, int postsType, String title, String content, String... images) {
        return server.withState(db -> Db.i(db.insert("posts", Db.obj("userId", author, "postsType", postsType,
                "title", title, "content", content, "contentType", 1, "imageUrl", postsType == 2 ? "post/c.png" : null,
                "imageUrls", Db.el(java.util.Arrays.asList(images)), "sectionId", 1,
                "createTime", System.currentTimeMillis() - 60000)), "id"));
    }

    private static TieZiDetailActivity detail(int id) {
        return launch(TieZiDetailActivity.class, new Intent().putExtra("id", id));
    }

    @Test
    public void j16ReadsShortAndLongPosts() {
        int shortId = newPost(2, 1, "", "短帖正文 https://x.example", "post/a.png", "post/b.png");
        TieZiDetailActivity a = detail(shortId);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("短帖正文"));
        assertTrue(shown, shown.contains("链上老王"));
        GridView grid = a.findViewById(R.id.gvPic);
        assertEquals(2, grid.getAdapter().getCount());
        int longId = newPost(3, 2, "长文标题", "<p>长文<img src=\"https://x.example/i.png\"></p>");
        TieZiDetailActivity b = detail(longId);
        assertEquals(View.VISIBLE, b.findViewById(R.id.webContent).getVisibility());
        assertEquals("长文标题", ((TextView) b.findViewById(R.id.tvTitle)).getText().toString());
    }
}
