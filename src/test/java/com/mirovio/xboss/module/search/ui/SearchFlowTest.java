/*
 * Walks the search screen in goods mode from an empty history, through typed suggestions, to the
 * result grid. It then returns to the search screen to check that the keyword was kept, and
 * finishes with shop mode. SearchActivity is always built from search(type), which sets the mode
 * and an empty key. Started intents are read from each activity's shadow and replayed into the
 * next activity, since Robolectric creates none by itself. firstItem asserts that an adapter has
 * entries before reading its first.
 */
package com.mirovio.xboss.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.PageGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Goods search with server suggestions, its result list and the kept history; shop search. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {

    @Before
    public void setUp() {
        AppHost.server();
    }


    @Test
    public void suggestionsOpenResultsAndHistoryIsKept() {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class, search(AppConfig.MODE_ONE)).setup();
        SearchActivity search = first.get();
        TextView none = (TextView) search.findViewById(R.id.txt_msg_no_result);
        // With no history yet, the no-result message shows the goods wording for this mode.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(search.getString(R.string.msg_no_search_goods_record), none.getText().toString());

        ((EditText) search.findViewById(R.id.edt_search_content)).setText("手机");
        AppHost.run(3000);
        ListView suggestions = (ListView) search.findViewById(R.id.lv_search_result);
        List<String> words = new ArrayList<>();
        // Footer rows are left out of the count, because only the rows before them hold Items.
        for (int i = 0; i < suggestions.getAdapter().getCount() - suggestions.getFooterViewsCount(); i++) {
            words.add(((Item) suggestions.getAdapter().getItem(i)).getKeyword());
        }
        assertTrue(words.toString(), words.contains("手机") && words.contains("X1 智能手机"));

        int phone = words.indexOf("X1 智能手机");
        suggestions.performItemClick(null, phone, phone);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertNotNull("a suggestion opens the goods results", goods);
        assertEquals(SearchGoodsResultActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("X1 智能手机", goods.getStringExtra("key"));
        // Choosing a suggestion also closes the search screen.
        assertTrue(search.isFinishing());
        first.pause().stop().destroy();

        Activity result = Robolectric.buildActivity(SearchGoodsResultActivity.class, goods).setup().get();
        AppHost.run(3000);
        GridView grid = ((PageGridView) result.findViewById(R.id.pull_refresh_gridview)).getGridView();
        assertEquals("X1 智能手机", ((ProductItem) firstItem(grid.getAdapter())).getName());

        // A new search screen lists the keyword chosen earlier, so history outlives the screen
        // that made it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, search(AppConfig.MODE_ONE)).setup().get();
        assertTrue(AppHost.texts(again).toString(), AppHost.texts(again).contains("X1 智能手机"));
        // Clearing history shows the empty message at once, with no wait before the check.
        again.findViewById(R.id.btn_clear_search_result).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_msg_no_result).getVisibility());

        SearchActivity shops = Robolectric.buildActivity(SearchActivity.class, search(AppConfig.MODE_TWO)).setup().get();
        ((EditText) shops.findViewById(R.id.edt_search_content)).setText("Aurora");
        AppHost.run(1500);
        // With text entered, this same button acts as search and opens the shop results.
        shops.findViewById(R.id.btn_search_cancel).performClick();
        Intent store = shadowOf(shops).getNextStartedActivity();
        assertNotNull("the search button opens the shop results", store);
        assertEquals(SearchStoreResultActivity.class.getName(), store.getComponent().getClassName());
        Activity stores = Robolectric.buildActivity(SearchStoreResultActivity.class, store).setup().get();
        AppHost.run(3000);
        assertTrue(AppHost.texts(stores).toString(), AppHost.texts(stores).contains("Aurora 旗舰店"));
        // ln_no_record_store is the shop list's empty marker; it stays gone when shops are found.
        assertEquals(View.GONE, stores.findViewById(R.id.ln_no_record_store).getVisibility());
    }

    /**
     * The type extra picks goods or shop mode; the key starts empty.
     */
    private static Intent search(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", type).putExtra("key", "");
    }

    /**
     * The assertion fails with "results shown" rather than letting getItem(0) throw on an empty
     * grid.
     */
    private static Object firstItem(ListAdapter adapter) {
        assertTrue("results shown", adapter.getCount() > 0);
        return adapter.getItem(0);
    }
}
