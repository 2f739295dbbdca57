/*
 * Opens the festival, shop-window, special, global-home, brand and overseas-goods screens against
 * AppHost's server. Each one gets 3 s of run time, then the test counts its list rows through
 * rows. The routed screens are opened with ProductRouter.openItem and taken from AppHost.next, so
 * this also checks which activity a given Item type or id leads to. The brand grid check looks at
 * where its rows sit after layout.
 */
package com.mirovio.xboss.module.festival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.international.ui.AllBrandActivity;
import com.mirovio.xboss.module.international.ui.GlobalHomeActivity;
import com.mirovio.xboss.module.international.ui.SgintHomeActivity;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.utils.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Festival activities, shop windows, specials; the global buy home, its brands, and a global list. */
@RunWith(RobolectricTestRunner.class)
public class FestivalAndGlobalTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    /**
     * Counts only data rows: it unwraps a HeaderViewListAdapter so headers and footers are not
     * counted, and returns -1 when no adapter is set. For example, three data rows under a
     * pull-to-refresh header give an adapter count of 4, but rows returns 3.
     */
    private static int rows(android.view.View v) {
        android.widget.ListAdapter adapter = ((android.widget.AbsListView) v).getAdapter();
        if (adapter == null) {
            return -1;
        }
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    @Test
    public void festivalWindowsSpecialsAndGlobalBuy() {
        Activity festival = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        AppHost.run(3000);
        assertTrue(AppHost.texts(festival).toString(), AppHost.texts(festival).containsAll(Arrays.asList("10人浏览", "20人浏览", "30人浏览")));
        android.widget.ListView festivalRows = (android.widget.ListView) festival.findViewById(R.id.lvw_theme);
        // Child 0 is the pull-to-refresh header.
        assertEquals("the pull-to-refresh head takes no room at rest", 0, festivalRows.getChildAt(0).getHeight());
        // The position skips the header views, so headers + 2 is the third data row; clicking the
        // view the adapter builds opens that row's screen.
        festivalRows.getAdapter().getView(festivalRows.getHeaderViewsCount() + 2, null, festivalRows).performClick();
        Activity lastRow = AppHost.next();
        AppHost.run(3000);
        assertEquals("the third row lists its shops", 2, rows(lastRow.findViewById(R.id.lvw_theme)));

        Item windows = new Item();
        windows.setId("w");
        windows.setName("橱窗");
        // The type, not the id, is what routes this Item to ShopWindowsActivity.
        windows.setType(ProductRouter.TYPE_SHOP_WINDOWS);
        ProductRouter.openItem(festival, windows);
        Activity shopWindows = AppHost.next();
        AppHost.run(3000);
        assertEquals(ShopWindowsActivity.class, shopWindows.getClass());
        assertEquals(2, rows(shopWindows.findViewById(R.id.lvw_theme)));

        Item special = new Item();
        special.setId("sp");
        special.setName("特卖");
        special.setType(ProductRouter.TYPE_SPECIAL);
        ProductRouter.openItem(festival, special);
        Activity specials = AppHost.next();
        AppHost.run(3000);
        assertEquals(SpecialActivity.class, specials.getClass());
        assertEquals(2, rows(specials.findViewById(R.id.lvw_theme)));

        Item global = new Item();
        // Here the id ProductRouter.ID_GLOBAL routes to the global home, and no type is set.
        global.setId(ProductRouter.ID_GLOBAL);
        global.setName("全球购");
        ProductRouter.openItem(festival, global);
        Activity globalHome = AppHost.next();
        AppHost.run(3000);
        assertEquals(GlobalHomeActivity.class, globalHome.getClass());
        assertEquals(3, rows(globalHome.findViewById(R.id.lv_category)));
        globalHome.findViewById(R.id.llyt_brand).performClick();
        Activity brands = AppHost.next();
        AppHost.run(3000);
        assertEquals(AllBrandActivity.class, brands.getClass());
        assertTrue(rows(brands.findViewById(R.id.gvw_brand)) > 0);
        android.widget.GridView grid = (android.widget.GridView) brands.findViewById(R.id.gvw_brand);
        int columns = grid.getNumColumns();
        // Child index columns is the first cell of the second grid row, and 2 × columns the first
        // cell of the third; with 4 columns, children 4 and 8 are compared.
        assertTrue("the second letter's row lies below the first section's logos", grid.getChildAt(columns).getHeight() > 0
                && grid.getChildAt(2 * columns).getTop() >= grid.getChildAt(columns).getBottom());

        Item sgint = new Item();
        sgint.setId("c2");
        sgint.setName("海外数码");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SgintHomeActivity.class);
        it.putExtra("item.key", sgint);
        // Opened directly with Item c2; its product list must hold four goods, one of them X1
        // 智能手机.
        Activity sgintHome = Robolectric.buildActivity(SgintHomeActivity.class, it).setup().get();
        AppHost.run(3000);
        assertEquals("the goods of 海外数码", 4, rows(sgintHome.findViewById(R.id.lvw_products)));
        assertTrue(AppHost.texts(sgintHome).contains("X1 智能手机"));
    }
}
