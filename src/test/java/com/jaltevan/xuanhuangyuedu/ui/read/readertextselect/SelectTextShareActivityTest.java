/*
 * Runs SelectTextShareActivity under Robolectric, each test opening it with a fixed passage, book
 * 101 and chapter 0, and faking which share apps are installed through the shadow package manager.
 * The tests check the share options listed, the texts on the card fragment, and what follows a tap
 * on the first option. The reward path has an order: a login token is stored through ShareUitls
 * and a book record through ObjectBoxUtils before the screen opens, and the card bitmap must be
 * cached before sharing. The last test points Constant.BASE_URL at its own local server to answer
 * every request with empty data.
 */
package com.jaltevan.xuanhuangyuedu.ui.read.readertextselect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.constant.Constant;
import com.jaltevan.xuanhuangyuedu.eventbus.RefreshMine;
import com.jaltevan.xuanhuangyuedu.model.BookDetailBeen;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.utils.ObjectBoxUtils;
import com.jaltevan.xuanhuangyuedu.utils.ShareUitls;
import com.jaltevan.xuanhuangyuedu.utils.cache.BitmapCache;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SelectTextShareActivityTest extends AppTest {
    private static final String PASSAGE = "The sword sang once, and the mountain answered.";
    /**
     * Registers a PackageInfo carrying only the package name, which is enough for getPackageInfo
     * lookups such as the one in the ShareAction stub to succeed.
     */
    private static void install(String app) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Every call builds a new activity and runs it through setup, so package changes made between
     * calls show up in the next option list; the ids go in as long extras.
     */
    private static SelectTextShareActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTextShareActivity.class)
                .putExtra("selectText", PASSAGE).putExtra("book_id", 101L).putExtra("chapter_id", 0L);
        return Robolectric.buildActivity(SelectTextShareActivity.class, intent).setup().get();
    }

    //the share options' names, in order
    private static List<String> options(SelectTextShareActivity activity) {
        // The count comes from the adapter but the names come from the laid-out children, so every
        // option must have a child view at index n.
        List<String> names = new ArrayList<>();
        for (int n = 0; n < activity.recyclerView.getAdapter().getItemCount(); n++) {
            names.add(((TextView) activity.recyclerView.getChildAt(n).findViewById(R.id.item_share_option_name)).getText().toString());
        }
        return names;
    }

    /**
     * Each caller installs com.tencent.mm first, so position 0 is WeChat, the first option in the
     * order checked below; with no options the holder is null and the click throws.
     */
    private static void shareFirstOption(SelectTextShareActivity activity) {
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void sharesTheCardAndShowsTheReward() throws InterruptedException {
        install("com.tencent.mm");
        // The callback stores the "token" field of the answer; Backend's user() rejects a share
        // reward whose token it did not hand out.
        HttpUtils.getInstance().sendRequestRequestParams(null, "user/login", "{}", new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                ShareUitls.putString(RuntimeEnvironment.getApplication(), "token", HttpUtils.getGson().fromJson(response, JsonObject.class).get("token").getAsString());
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
        // The login answers asynchronously, so the test waits for a non-empty stored token before
        // going on.
        waitFor(() -> !ShareUitls.getString(RuntimeEnvironment.getApplication(), "token", "").isEmpty());
        // The book must be stored before open(), because the card's book name is checked against
        // this title.
        ObjectBoxUtils.addData(HttpUtils.getGson().fromJson("{\"book_id\":101,\"book_title\":\"Sword Emperor\",\"author_name\":\"Li Wei\"}", BookDetailBeen.class));

        SelectTextShareActivity activity = open();
        SelectTextShareFragment card = (SelectTextShareFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(PASSAGE, card.fragment_select_text_share_book_text.getText().toString());
        assertEquals("Sword Emperor", card.fragment_select_text_share_top_book_name.getText().toString());
        // The ShareAction stub fails a share whose image has no bitmap, so the test waits for the
        // card bitmap cached under "select_text" plus the book id.
        waitFor(() -> BitmapCache.getInstance().getBitmapFromCache("select_text101") != null);

        shareFirstOption(activity);
        // The toast follows the reward answer, which arrives later, so the test waits for any
        // toast before checking its text; the text fits Backend's tip, a reward of 10 on a balance
        // of 100.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Shared: +10 coins, 110 in all", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertEquals(3, ((RefreshMine) events.get(0)).type);
    }

    @Test
    public void aRecreatedScreenKeepsItsCardsAndShares() throws InterruptedException {
        install("com.tencent.mm");
        // recreate() destroys and rebuilds the activity as on a configuration change; the rebuilt
        // screen must still hold the card with the passage and still share.
        SelectTextShareActivity activity = Robolectric.buildActivity(SelectTextShareActivity.class, open().getIntent()).setup().recreate().get();
        SelectTextShareFragment card = (SelectTextShareFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(PASSAGE, card.fragment_select_text_share_book_text.getText().toString());
        shareFirstOption(activity);
        waitFor(activity::isFinishing);
    }

    @Test
    public void theInstalledAppsGiveTheShareOptions() {
        // With nothing installed the list is empty. com.tencent.tim alone gives QQ and QZone,
        // com.tencent.mm puts WeChat and Moments ahead of them, and deleting tim drops the QQ pair
        // again.
        assertEquals(List.of(), options(open()));
        install("com.tencent.tim");
        assertEquals(List.of("QQ", "QZone"), options(open()));
        install("com.tencent.mm");
        assertEquals(List.of("WeChat", "Moments", "QQ", "QZone"), options(open()));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.tim");
        assertEquals(List.of("WeChat", "Moments"), options(open()));
    }

    @Test
    public void aRewardAnswerWithoutTipShowsNothing() throws Exception {
        AtomicBoolean rewarded = new AtomicBoolean();
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // compareAndSet(false, …) latches true on the first share-reward request, and no later
            // request to another path can reset it.
            rewarded.compareAndSet(false, exchange.getRequestURI().getPath().equals("/user/share-reward"));
            // Every path gets code 0 with an empty data object, so the reward answer carries no
            // tip.
            byte[] body = "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before open() so that the screen's requests go to this server.
        Constant.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
        install("com.tencent.mm");
        SelectTextShareActivity activity = open();
        shadowOf(getMainLooper()).idle();

        shareFirstOption(activity);
        waitFor(rewarded::get);
        // Nothing is expected to happen, so there is no event to wait for; the main looper is
        // pumped twenty times, 25 ms apart (about half a second), so a late toast or event would
        // appear before the checks.
        for (int n = 0; n < 20; n++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        server.stop(0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), events);
    }
}
