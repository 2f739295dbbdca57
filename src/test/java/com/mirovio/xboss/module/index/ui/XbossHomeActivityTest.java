/*
 * Drives the home screen under Robolectric and checks what each header section holds once the
 * index answers have arrived. Both tests build the activity and call AppHost.run before any check.
 * They then read the activity's headViewHolder, homeGoodsAdapter and ultimateRecyclerView fields
 * directly rather than searching by id. The paging test scrolls the goods grid to its end twice.
 * texts and collect walk a view tree depth first to gather the non-empty TextView strings that the
 * trade checks search.
 */
package com.mirovio.xboss.module.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home page fills every section from the server's index, and the latest goods page on. */
@RunWith(RobolectricTestRunner.class)
public class XbossHomeActivityTest {

    @Before
    public void setUp() {
        // Runs before every test; the counts asserted below (3 ads, 3 trades, 4 popular goods, 13
        // latest goods) all come from the seed it sets up.
        AppHost.server();
    }

    @Test
    public void homeShowsAdsTradesPopularGoodsCategoriesTeamsAndLatestGoods() {
        XbossHomeActivity home = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
        AppHost.run(3000);
        XbossHomeActivity.ViewHolder head = home.headViewHolder;

        // three seed ads: the banner gallery and one guide dot each
        assertEquals(View.VISIBLE, head.framelayout.getVisibility());
        // The gallery adapter count and the number of guide dots under it must match, one dot per
        // ad.
        assertEquals(3, head.gallery.getAdapter().getCount());
        assertEquals(3, head.llytGuide.getChildCount());

        // three trades: an odd list is doubled, two trades a card, so three cards
        assertEquals(3, head.viewflipperOrder.getChildCount());
        // texts gathers the labels of every card in the flipper, so a trade passes whichever card
        // holds it and in whatever order.
        List<String> trades = texts(head.viewflipperOrder);
        assertTrue(trades.toString(), trades.contains("神码881001"));
        assertTrue(trades.toString(), trades.contains("纯棉圆领T恤"));
        assertTrue(trades.toString(), trades.contains("佣金5.90"));

        // popular goods (the seed tags four products "pop") and the team match ranking
        assertEquals(4, head.applyUltimateRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, head.llTeamLayout.getVisibility());
        assertEquals(3, head.teamUltimateRecyclerView.getAdapter().getItemCount());

        // category tiles are clickable once their entries arrive
        assertTrue(head.sgSpecialOne.hasOnClickListeners());
        assertTrue(head.sgSpecialSix.hasOnClickListeners());

        // latest goods: the seed's 13 products, fewer than a page of 20
        assertEquals(13, home.homeGoodsAdapter.getAdapterItemCount());

        // the first banner lists its theme's shops
        head.gallery.performItemClick(null, 0, 0);
        // The theme screen is taken right after the click and only then given time, so its shop
        // list has to come from its own request.
        Activity theme = AppHost.next();
        AppHost.run(3000);
        assertTrue(AppHost.texts(theme).toString(), AppHost.texts(theme).contains("Aurora 旗舰店"));
    }

    /** Paging rule: a further page is asked for at the end of the grid; an empty page ends loading more. */
    @Test
    public void emptyNextPageStopsLoadingMoreAndKeepsTheGrid() {
        XbossHomeActivity home = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
        AppHost.run(3000);
        RecyclerView grid = home.ultimateRecyclerView.mRecyclerView;
        // The first scroll to the last position asks for the second page of goods.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.run(3000);
        // The second scroll, made after that page's answer, checks that nothing more is asked for
        // or added once a page came back empty.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.run(1000);

        assertEquals(13, home.homeGoodsAdapter.getAdapterItemCount());
        // header + 13 goods, no load-more row left at the end
        assertEquals(14, grid.getAdapter().getItemCount());
    }

    /**
     * Strings come back in depth-first order, parent before children, which is also the order
     * shown in a failure message.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty labels are skipped so blank placeholder views do not crowd the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
