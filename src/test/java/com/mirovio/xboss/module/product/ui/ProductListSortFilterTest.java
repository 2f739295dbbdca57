/*
 * Checks a category's product list and the popularize list, each sorted again on demand, and the
 * filter screen's round trip through startActivityForResult. The category list opens with an Item
 * for c2, and each sort click or applied filter reloads the grid's contents. The filter screen is
 * built from the captured request intent. Its result code and intent are then delivered back with
 * receiveResult, because Robolectric does not route results between activities by itself. names
 * reads item names off any ListAdapter.
 */
package com.mirovio.xboss.module.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A category's product list, sorted by price on the server, then narrowed by the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductListSortFilterTest {

    @Before
    public void setUp() {
        AppHost.server();
    }


    @Test
    public void listSortsByPriceAndFiltersByBrand() {
        Item digital = new Item();
        digital.setId("c2");
        digital.setName("数码");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("item.key", digital).putExtra("isFlashMedia", false);
        Activity list = Robolectric.buildActivity(ProductListActivity.class, open).setup().get();
        AppHost.run(3000);
        assertTrue(AppHost.texts(list).contains("数码"));
        GridView grid = (GridView) list.findViewById(R.id.pull_refresh_gridview);
        // This first order is the server's default for the category, before any sort is chosen.
        assertEquals(Arrays.asList("X1 智能手机", "快充数据线", "轻薄笔记本", "机械键盘"), names(grid.getAdapter()));

        list.findViewById(R.id.llyt_price).performClick();
        AppHost.run(3000);
        assertEquals("price, high first", Arrays.asList("轻薄笔记本", "X1 智能手机", "机械键盘", "快充数据线"),
                names(grid.getAdapter()));

        list.findViewById(R.id.imgv_title_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the filter opens", request);
        assertEquals(FilterProductActivity.class.getName(), request.intent.getComponent().getClassName());
        // receiveResult later finds the pending request by its intent, so request.intent is passed
        // back unchanged rather than rebuilt.
        assertEquals(10016, request.requestCode);
        Activity filter = Robolectric.buildActivity(FilterProductActivity.class, request.intent).setup().get();
        AppHost.run(3000);
        ListView brands = (ListView) filter.findViewById(R.id.lvw_brand);
        List<String> brandNames = new ArrayList<>();
        // aurora stays -1 when the brand is missing, but the containsAll check runs first, so the
        // click is never made with -1.
        int aurora = -1;
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            Item b = (Item) brands.getAdapter().getItem(i);
            brandNames.add(b.getName());
            if ("Aurora".equals(b.getName())) {
                aurora = i;
            }
        }
        assertTrue("only the brands of this category: " + brandNames,
                brandNames.containsAll(Arrays.asList("Aurora", "Bamboo", "Ember", "Fjord")) && !brandNames.contains("Cobalt"));
        brands.performItemClick(null, aurora, aurora);
        filter.findViewById(R.id.btn_title_right).performClick();
        // Confirming the filter finishes the screen; the result is read from its shadow only after
        // that.
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppHost.run(3000);
        // After the filter, the grid keeps only Aurora goods, and just one of the four belongs to
        // Aurora.
        assertEquals("Aurora goods only", Arrays.asList("轻薄笔记本"), names(grid.getAdapter()));
    }

    @Test
    public void popularizeListSortsByCommission() {
        Activity pop = Robolectric.buildActivity(PopularizeProductListActivity.class).setup().get();
        AppHost.run(3000);
        ListView products = (ListView) pop.findViewById(R.id.lvw_products);
        List<String> before = names(products.getAdapter());
        assertEquals("纯棉圆领T恤", before.get(0));
        assertTrue("off-shelf goods are not offered", !before.contains("限量手冲壶（已下架）"));

        pop.findViewById(R.id.txt_comm).performClick();
        AppHost.run(3000);
        List<String> after = names(products.getAdapter());
        // Sorting by commission only reorders the list, so its size stays the same.
        assertEquals(before.size(), after.size());
        assertEquals("highest commission first", "轻薄笔记本", after.get(0));
        assertEquals("X1 智能手机", after.get(1));
    }

    private static List<String> names(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Entries that are not Items are skipped, so header or footer rows don't break the
            // name list.
            if (adapter.getItem(i) instanceof Item) {
                out.add(((Item) adapter.getItem(i)).getName());
            }
        }
        return out;
    }
}
