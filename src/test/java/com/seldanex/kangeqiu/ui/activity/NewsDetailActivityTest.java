/*
 * Tests the news detail screen and its comment sheets in Robolectric against a StubServer,
 * checking both views and the server's store. logIn writes a token into the first members row and
 * saves the same token, member id and name with SPHelper, so the client and the server agree. open
 * builds the activity and waits until tv_provenance has text, which marks the article as loaded.
 * The tests cover liking an article once, pages for articles inserted after start, posting
 * comments and replies, commenting while logged out, and the comment sheet's order, likes and
 * refresh. Every store access holds the store's lock, because the server thread uses the same
 * store.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.bean.NewsCommentItemBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // The Robolectric application, used for preferences, intents and the HTTP base URL.
        app = org.robolectric.RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a login leaves behind: the member's token and id stored, the server knowing the token. */
    private void logIn() {
        synchronized (server.store) {
            // The token goes on the first members row so the server can match the token saved
            // below.
            server.store.table("members").get(0).getAsJsonObject().addProperty("token", "tk-news");
        }
        SPHelper.saveString(app, "token", "tk-news");
        SPHelper.saveString(app, "memberID", "10001");
        SPHelper.saveString(app, "name", "球迷小王");
    }

    private NewsDetailActivity open(String id) {
        // An empty title extra; the screen takes what it shows from the loaded article.
        return open(new Intent(app, NewsDetailActivity.class).putExtra("id", id).putExtra("title", ""));
    }

    private NewsDetailActivity open(Intent intent) {
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity activity = controller.get();
        // Setup returns before the network reply, so the provenance label filling is used as the
        // loaded signal.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_provenance)).getText().length() > 0);
        return activity;
    }

    /**
     * Idles the main looper 20 ms and sleeps 10 ms per round for up to 10 seconds, then idles once
     * more so work posted by the last reply runs. InterruptedException is wrapped, so callers need
     * no throws clause, and a timeout never fails here.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts newsLikes rows for one news id under the store's lock.
     */
    private long likes(String newsId) {
        synchronized (server.store) {
            return server.store.where("newsLikes", l -> l.get("news_id").getAsString().equals(newsId)).size();
        }
    }

    @Test
    public void anArticleLoadsAndItsLikeCountRisesOnce() {
        logIn();
        NewsDetailActivity activity = open("101");
        // The WebView shadow records the last URL loaded; it must end in the page path for article
        // 101.
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/api/news/page/101.html"));
        TextView likeCount = activity.findViewById(R.id.tv_footer_awesome);
        assertEquals("1", likeCount.getText().toString());

        // The first like raises the shown count from 1 to 2.
        activity.findViewById(R.id.ll_footer_awesome).performClick();
        waitFor(() -> likeCount.getText().toString().equals("2"));
        assertEquals("2", likeCount.getText().toString());

        activity.findViewById(R.id.ll_footer_awesome).performClick();
        // A condition that is never true makes waitFor run its full 10 seconds, giving a second
        // like request time to return. The count stays 2 on screen, and the store holds 2 rows.
        waitFor(() -> false);
        assertEquals("2", likeCount.getText().toString());
        assertEquals(2, likes("101"));
    }

    @Test
    public void anArticleAddedAfterTheServerStartedShowsItsPage() throws Exception {
        String id;
        synchronized (server.store) {
            // Copies the first news row and drops its id so the insert assigns a new one, then
            // gives it its own title.
            JsonObject later = server.store.table("news").get(0).getAsJsonObject().deepCopy();
            later.remove("id");
            later.addProperty("title", "后来的新闻");
            // insert returns the stored row, which now carries the assigned id.
            id = server.store.insert("news", later).get("id").getAsString();
        }
        NewsDetailActivity activity = open(id);
        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Fetches the loaded URL straight from the server. The title element must hold the new
        // title, so the page is built from rows inserted after start.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>后来的新闻</title>"));
        }
    }

    @Test
    public void aCommentPostedWhileLoggedInAppearsFirst() {
        logIn();
        NewsDetailActivity activity = open("101");
        // the article's first page of comments is shown before the user writes one
        RecyclerView comments = activity.findViewById(R.id.rv_news_comment);
        // The adapter may not be set before the reply, hence the null check; article 101 starts
        // with one comment.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.tv_footer_input).performClick();
        // The comment input opens as a dialog, so it is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("主队踢得真好");
        dialog.findViewById(R.id.tv_send).performClick();

        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(2, comments.getAdapter().getItemCount());
        // measure(0, 0) uses UNSPECIFIED for both sides, and the layout then gives position 0 a
        // view to read.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        TextView first = comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment_content);
        assertEquals("主队踢得真好", first.getText().toString());
        synchronized (server.store) {
            JsonObject stored = server.store.first("newsComments", c -> c.get("content").getAsString().equals("主队踢得真好"));
            // The comment's user id must match the member id that logIn saved.
            assertEquals("10001", stored.getAsJsonObject("user").get("id").getAsString());
        }

        // the sent text is no draft: the input opens without it
        activity.findViewById(R.id.tv_footer_input).performClick();
        // The reopened input must not hold the text that was just sent.
        assertFalse(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).getText().toString().contains("主队踢得真好"));
    }

    @Test
    public void loggedOutCommentingOpensLogin() {
        // Without logIn, tapping the input records a start of LoginActivity instead of showing the
        // dialog.
        NewsDetailActivity activity = open("101");
        activity.findViewById(R.id.tv_footer_input).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCommentSheetListsNewestFirstAndLikesACommentOnce() {
        logIn();
        synchronized (server.store) {
            // A top-level comment on 101 (parent and target "0") that borrows the first comment's
            // user, so the sheet has two rows.
            JsonObject newer = new JsonObject();
            newer.addProperty("news_id", "101");
            newer.addProperty("parent_id", "0");
            newer.addProperty("target_id", "0");
            newer.addProperty("content", "后来的评论");
            newer.addProperty("time", "2026-12-11 09:00");
            newer.add("user", server.store.table("newsComments").get(0).getAsJsonObject().get("user"));
            server.store.insert("newsComments", newer);
        }
        NewsDetailActivity activity = open(new Intent(app, NewsDetailActivity.class).putExtra("id", "101").putExtra("title", "").putExtra("disNum", 3));
        activity.findViewById(R.id.tv_comment_list).performClick();
        // Idling lets the sheet's fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("commentListFragment");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_comment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        // Newest first puts the inserted comment at position 0.
        assertEquals("后来的评论", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());

        TextView like = row.findViewById(R.id.tv_comment_awesome);
        like.performClick();
        // Row 0 is looked up again each round, because rebinding after the like may replace the
        // view.
        waitFor(() -> {
            android.view.View r = list.getLayoutManager().findViewByPosition(0);
            return r != null && "1".equals(((TextView) r.findViewById(R.id.tv_comment_awesome)).getText().toString());
        });
        synchronized (server.store) {
            // Exactly one like row exists for comment "3", the id the test expects the comment
            // inserted above to get.
            assertEquals(1, server.store.where("commentLikes", l -> l.get("comment_id").getAsString().equals("3")).size());
            // A third comment, copied from the first with its id removed, is added before the
            // refresh.
            JsonObject third = server.store.table("newsComments").get(0).getAsJsonObject().deepCopy();
            third.remove("id");
            server.store.insert("newsComments", third);
        }
        // a pull to refresh lists the page anew, not below the rows already shown
        ((com.seldanex.kangeqiu.ui.fragment.news.CommentListFragment) sheet).onRefresh(sheet.getView().findViewById(R.id.refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aReplyPostedInTheCommentDetailComesFirst() {
        logIn();
        NewsDetailActivity activity = open(new Intent(app, NewsDetailActivity.class).putExtra("id", "101").putExtra("title", "")
                .putExtra("commentId", "1").putExtra("disNum", 2).putExtra("open_comment_detail", true));
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("commentListFragment");
        // The detail fragment lives in the sheet's child fragment manager, not the activity's.
        androidx.fragment.app.Fragment detail = sheet.getChildFragmentManager().findFragmentByTag("commentDetailFragment");
        TextView all = detail.getView().findViewById(R.id.tv_all_reply);
        // The reply total in tv_all_reply must reach 1 before a reply is sent; afterwards it must
        // reach 2.
        waitFor(() -> all.getText().toString().contains("1"));

        detail.getView().findViewById(R.id.tv_footer_input).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("回复一下");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor(() -> all.getText().toString().contains("2"));
        assertTrue(all.getText().toString().contains("2"));
        synchronized (server.store) {
            JsonObject reply = server.store.first("newsComments", c -> c.get("content").getAsString().equals("回复一下"));
            // The stored reply's parent_id is the opened comment's id.
            assertEquals("1", reply.get("parent_id").getAsString());
        }
        // a reply from the footer answers the comment itself: no reply target
        RecyclerView replies = detail.getView().findViewById(R.id.rv_comment);
        // The newest reply comes first and is marked as answering the comment itself.
        assertTrue(((NewsCommentItemBean) ((BaseQuickAdapter) replies.getAdapter()).getItem(0)).isMainReply());
    }
}
