/*
 * Checks my zone and the favourites screens against the local test server. Favourites are created
 * through FavoriteImageHelper.addFavorite, using a throwaway activity and image view, each
 * followed by a two-second run. The favourite-shop list is then read from a freshly built
 * FavoriteFragmentActivity. bossShop logs in as each shop's owner, so a test logs in as its own
 * user only after collecting shops. The queue of started activities is drained after login, so
 * later lookups see only screens started by the step under test.
 */
package com.mirovio.xboss.module.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.component.FavoriteImageHelper;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * My zone shows the profile, money and order counters from the server; favourites list the goods; one
 * favourite shop deleted leaves the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MyZoneFavoritesTest {

    @Before
    public void setUp() {
        // Brings up the test server for each test; the value is not kept.
        AppHost.server();
    }


    /**
     * Profile, balances and order counters of account 13800000000, then a product favourite on the
     * goods tab and an empty shop tab.
     */
    @Test
    public void myZoneShowsProfileCountersAndFavouriteGoods() {
        login("13800000000");
        // a favourite made the way the theme-shop list makes one
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        // A MODE_ONE favourite for product id p6; the throwaway Activity and ImageView satisfy the
        // helper's parameters.
        FavoriteImageHelper.addFavorite(any, new ImageView(any), R.drawable.ic_fav, AppConfig.MODE_ONE, "p6", false);
        AppHost.run(2000);

        Activity mine = Robolectric.buildActivity(MineFragmentActivity.class).setup().get();
        AppHost.run(3000);
        List<String> texts = AppHost.texts(mine);
        assertTrue(texts.toString(), texts.contains("小明"));
        assertTrue(texts.contains("13800000000"));
        assertTrue(texts.contains("神码:880001"));
        // 80.00 plus 153.05 makes 233.05, the third figure checked.
        assertTrue(texts.contains("80.00"));
        assertTrue(texts.contains("153.05"));
        assertTrue(texts.contains("233.05"));
        assertEquals("1", text(mine, R.id.txt_pay_number));
        assertEquals("2", text(mine, R.id.txt_receiving_number));
        // The send counter is expected to be hidden rather than show a number.
        assertEquals(View.GONE, mine.findViewById(R.id.txt_send_number).getVisibility());

        // Discards the starts queued while my zone loaded, so the next screen taken is the one the
        // favourites button opens.
        drain();
        mine.findViewById(R.id.btn_my_fav).performClick();
        Activity favorites = AppHost.next();
        assertNotNull("my favourites opens", favorites);
        assertEquals(FavoriteFragmentActivity.class, favorites.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(favorites).toString(), AppHost.texts(favorites).contains("快充数据线"));
        assertEquals(View.GONE, favorites.findViewById(R.id.txt_null).getVisibility());

        // The shop tab on the same screen shows the empty-list text and no longer shows the goods
        // row.
        favorites.findViewById(R.id.btn_store).performClick();
        AppHost.run(3000);
        View empty = favorites.findViewById(R.id.txt_null);
        assertEquals("no favourite shops yet", View.VISIBLE, empty.getVisibility());
        assertFalse(AppHost.texts(favorites).contains("快充数据线"));
    }

    /**
     * Two shop favourites: deleting the newest leaves the first, and a pull-to-refresh keeps the
     * count at one.
     */
    @Test
    public void deletingOneOfTwoFavouriteShopsLeavesTheOther() {
        // Each bossShop call logs in as that mobile, so this test's own login has to come after
        // both calls.
        BossShop first = bossShop("13800000001");
        BossShop second = bossShop("13800000003");
        login("13800000001"); // not the user whose shop favourites the other test finds empty
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        for (BossShop shop : new BossShop[]{first, second}) {
            // MODE_THREE with a shop id makes a shop favourite. Added in turn, the second is the
            // newest and is listed first.
            FavoriteImageHelper.addFavorite(any, new ImageView(any), R.drawable.ic_fav_hover, AppConfig.MODE_THREE, String.valueOf(shop.getId()), false);
            AppHost.run(2000);
        }

        RecyclerView rows = shopFavourites();
        assertEquals(2, ((UltimateViewAdapter) rows.getAdapter()).getAdapterItemCount());
        rows.getChildAt(0).findViewById(R.id.delete).performClick(); // the newest: the second
        AppHost.run(2000);

        rows = shopFavourites();
        assertEquals(1, ((UltimateViewAdapter) rows.getAdapter()).getAdapterItemCount());
        assertEquals(first.getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());

        // a pull-to-refresh reloads the list, and its spinner stops once the answer is in
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rows.getParent();
        // setRefreshing alone never calls the listener. So the private mListener is read by
        // reflection and triggered the way a pull would trigger it.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppHost.run(2000);
        assertFalse(swipe.isRefreshing());
        assertEquals(1, ((UltimateViewAdapter) rows.getAdapter()).getAdapterItemCount());
    }

    /**
     * Three shop favourites; the two newest are deleted in turn from the top row of the same list.
     */
    @Test
    public void deletingTwoOfThreeFavouriteShopsRemovesTheClickedOnes() {
        BossShop[] shops = {bossShop("13800000000"), bossShop("13800000001"), bossShop("13800000003")};
        login("13800000003");
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        for (BossShop shop : shops) {
            FavoriteImageHelper.addFavorite(any, new ImageView(any), R.drawable.ic_fav_hover, AppConfig.MODE_THREE, String.valueOf(shop.getId()), false);
            AppHost.run(2000);
        }

        RecyclerView rows = shopFavourites(); // newest first: shops[2], shops[1], shops[0]
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        AppHost.run(2000);
        // Without any reload, the same RecyclerView already shows the next shop at the top after
        // the first delete.
        assertEquals(shops[1].getName(), shopName(rows, 0));
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        AppHost.run(2000);
        assertEquals(1, ((UltimateViewAdapter) rows.getAdapter()).getAdapterItemCount());
        assertEquals(shops[0].getName(), shopName(rows, 0));
        // A freshly built list confirms the server kept only shops[0].
        assertEquals(shops[0].getName(), shopName(shopFavourites(), 0));
    }

    /**
     * getChildAt returns null for a row that is not laid out, so the row must be on screen.
     */
    private static String shopName(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_shop_name)).getText().toString();
    }

    /** The seeded user's own shop, opened once so that it exists. */
    private static BossShop bossShop(String mobile) {
        // Logs in as the given mobile and opens that user's shop. The header click queues the
        // editor intent, which is taken off the queue and its BossShop extra returned.
        Navigator.openMyShopInfoOrLogin(AppHost.login(mobile));
        Activity myShop = AppHost.next();
        AppHost.run(3000);
        myShop.findViewById(R.id.iv_myshop_head).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("bossShop");
    }

    /**
     * Each call builds a new favourites screen, so the list is loaded from the server again. It
     * switches to the shop tab and returns the UltimateRecyclerView's inner RecyclerView.
     */
    private static RecyclerView shopFavourites() {
        Activity favorites = Robolectric.buildActivity(FavoriteFragmentActivity.class).setup().get();
        favorites.findViewById(R.id.btn_store).performClick();
        AppHost.run(3000);
        return ((UltimateRecyclerView) favorites.findViewById(R.id.urv_shop)).mRecyclerView;
    }

    /**
     * A guest opening my zone is sent to LoginActivity. Pause then resume plays the return while
     * still logged out, which must finish my zone.
     */
    @Test
    public void myZoneWhileLoggedOutAsksForLoginOnceThenCloses() {
        org.robolectric.android.controller.ActivityController<MineFragmentActivity> mine =
                Robolectric.buildActivity(MineFragmentActivity.class).setup();
        Activity login = AppHost.next();
        assertNotNull("my zone asks a guest to log in", login);
        assertEquals(LoginActivity.class, login.getClass());
        mine.pause().resume();
        assertTrue("coming back still logged out closes my zone", mine.get().isFinishing());
    }

    /**
     * Draining right after AppHost.login keeps screens started by logging in from being taken for
     * later ones.
     */
    static void login(String mobile) {
        AppHost.login(mobile);
        drain();
    }

    /**
     * Each getNextStartedActivity call removes one intent, so the empty loop runs until the queue
     * is empty.
     */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget screens started before this point
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
