/*
 * Opens category and brand screens directly with intents and gives each 3 s of run time to load
 * from AppHost's server. It then checks both the screen texts and the adapters behind the lists.
 * Clicks are checked through Robolectric's queue of started activities; drain empties that queue
 * before each click, so the next poll returns exactly what the click opened. find and clickable
 * locate a label by its text and climb to the view that handles the click.
 */
package com.mirovio.xboss.module.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.product.ui.ProductListActivity;
import com.mirovio.xboss.module.webpage.ui.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A home category shows its sub-categories and opens a product list; the brand and category tabs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest {

    @Before
    public void setUp() {
        AppHost.server();
    }


    @Test
    public void categoriesAndBrandsBrowseToListsAndPages() {
        Item clothes = new Item();
        clothes.setId("c1");
        clothes.setName("服装");
        // The category goes in as a serialized Item under "item.key"; its id c1 decides which
        // sub-categories load.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeCategoryActivity.class)
                .putExtra("item.key", clothes);
        Activity home = Robolectric.buildActivity(HomeCategoryActivity.class, open).setup().get();
        AppHost.run(3000);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("服装"));
        assertTrue(texts.toString(), texts.contains("男装") && texts.contains("T恤") && texts.contains("衬衫"));
        ListView rows = (ListView) home.findViewById(R.id.lvw_two_category);
        // Two second-level rows, and the row at index 1 is 女装.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("女装", ((Item) rows.getAdapter().getItem(1)).getName());

        drain();
        // The label itself may have no listener, so the click goes to the nearest ancestor that
        // has one.
        clickable(find(home.getWindow().getDecorView(), "T恤")).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a third-level category opens its product list", list);
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        // The list is opened with the third-level category's own Item, id c111.
        assertEquals("c111", ((Item) list.getSerializableExtra("item.key")).getId());

        Intent brandTab = new Intent(RuntimeEnvironment.getApplication(), BrandCategoryFragmentActivity.class)
                .putExtra("tabIndex", "brand");
        Activity brands = Robolectric.buildActivity(BrandCategoryFragmentActivity.class, brandTab).setup().get();
        AppHost.run(3000);
        texts = AppHost.texts(brands);
        assertTrue(texts.toString(), texts.contains("Aurora") && texts.contains("Bamboo"));
        ListView brandList = (ListView) brands.findViewById(R.id.lvw_shops);
        // Six brands; the loop keeps the last index named Cobalt, and stays at -1 if there is
        // none.
        assertEquals(6, brandList.getAdapter().getCount());
        int cobalt = -1;
        for (int i = 0; i < brandList.getAdapter().getCount(); i++) {
            if ("Cobalt".equals(((Item) brandList.getAdapter().getItem(i)).getName())) {
                cobalt = i;
            }
        }
        drain();
        // The row view is passed as null; the position and the id are both Cobalt's index.
        brandList.performItemClick(null, cobalt, cobalt);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a brand opens its page", page);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("entId=b3"));

        brands.findViewById(R.id.btn_category).performClick();
        AppHost.run(3000);
        texts = AppHost.texts(brands);
        assertTrue(texts.toString(), texts.contains("服装") && texts.contains("数码") && texts.contains("男装"));
        ListView first = (ListView) brands.findViewById(R.id.lvw_one_category);
        // The category tab's first level has four rows, and 大牌 is the last of them at index 3.
        assertEquals(4, first.getAdapter().getCount());
        assertEquals("大牌", ((Item) first.getAdapter().getItem(3)).getName());
        ListView second = (ListView) brands.findViewById(R.id.lvw_two_category);
        assertEquals("女装", ((Item) second.getAdapter().getItem(1)).getName());
        // Clicking 大牌 shows the special area, which fills a grid with the same six brands,
        // starting with Aurora.
        first.performItemClick(first.getChildAt(3), 3, 3);
        AppHost.run(3000);
        assertEquals(View.VISIBLE, brands.findViewById(R.id.rlyt_sp_category).getVisibility());
        android.widget.GridView big = (android.widget.GridView) brands.findViewById(R.id.gvw_sp_three_category);
        assertEquals("the big-brand area lists the brands", 6, big.getAdapter().getCount());
        assertEquals("Aurora", ((Item) big.getAdapter().getItem(0)).getName());
    }

    /**
     * The empty body is on purpose: each call of the condition removes one recorded start.
     */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget screens started before this point
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too; the search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        assertNotNull(view);
        // Has no stop at the root, so the view or one of its ancestors must have a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
