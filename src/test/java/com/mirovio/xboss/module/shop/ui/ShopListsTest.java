/*
 * Runs the shop browsing screens against the seeded server. The shop list, opened with a shops
 * item, shows this week's shops and, after the all button, every shop. ProductRouter opens a
 * theme's shop list or its shops-with-goods list by the item's type. Finally one logged-in owner's
 * shop is visited by a second logged-in user. The visited id and name come from the BossShop the
 * owner's screen passes to its editor, so the visit does not rely on a fixed id.
 */
package com.mirovio.xboss.module.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The weekly and all shop lists, a theme's shops, and another boss's shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopListsTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void shopListsThemeShopsAndAnotherBossShop() {
        Item shops = new Item();
        shops.setId("shops");
        shops.setName("淘铺");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ShopsFragementActivity.class);
        // The list screen is given its Item under the item.key extra.
        it.putExtra("item.key", shops);
        Activity list = Robolectric.buildActivity(ShopsFragementActivity.class, it).setup().get();
        AppHost.run(3000);
        List<String> week = AppHost.texts(list);
        assertTrue(week.toString(), week.contains("Aurora 旗舰店") && week.contains("Cobalt 数码"));
        // A seeded shop that the weekly list leaves out must appear once the all list is shown.
        assertFalse("a shop not of this week is left out", week.contains("Ember 食品铺"));
        list.findViewById(R.id.btn_all).performClick();
        AppHost.run(3000);
        List<String> all = AppHost.texts(list);
        assertTrue(all.toString(), all.contains("Aurora 旗舰店") && all.contains("Ember 食品铺"));

        // a theme's shops, and the theme's shops with their goods
        Item theme = new Item();
        theme.setId("t1");
        theme.setName("双旦狂欢");
        theme.setType(ProductRouter.TYPE_THEME_SHOPS);
        // The same Item is routed twice with only its type changed, so both theme screens load the
        // same theme id.
        ProductRouter.openItem(list, theme);
        Activity themeShops = AppHost.next();
        assertEquals(ThemeShopsActivity.class, themeShops.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(themeShops).contains("活动时间：2026-12-01 -- 2027-01-03"));
        // rows counts adapter data, not visible children, so two means the reply held two entries.
        assertEquals(2, rows((ListView) themeShops.findViewById(R.id.lvw_theme)));
        theme.setType(ProductRouter.TYPE_THEME_SHOP_PRODUCTS);
        ProductRouter.openItem(list, theme);
        Activity themeProducts = AppHost.next();
        assertEquals(ThemeShopsProductActivity.class, themeProducts.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(themeProducts).contains("Aurora 旗舰店"));
        assertEquals(2, rows((ListView) themeProducts.findViewById(R.id.lvw_theme)));

        // another boss's shop: one boss opens his shop, another visits it
        Activity owner = AppHost.login("13800000001");
        Navigator.openMyShopInfoOrLogin(owner);
        Activity ownShop = AppHost.next();
        AppHost.run(3000);
        ownShop.findViewById(R.id.iv_myshop_head).performClick();
        // get takes the editor's intent off the queue without opening the editor; only its
        // BossShop extra is used.
        BossShop bossShop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("bossShop");
        // A second login gives the visitor, who opens the owner's shop by id and name.
        Activity visitor = AppHost.login("13800000003");
        Navigator.openShopInfo(visitor, String.valueOf(bossShop.getId()), bossShop.getName());
        Activity shopInfo = AppHost.next();
        assertEquals(ShopInfoActivity.class, shopInfo.getClass());
        AppHost.run(3000);
        List<String> seen = AppHost.texts(shopInfo);
        assertTrue(seen.toString(), seen.contains(bossShop.getName()));
        assertEquals("an empty shop shows its tip", View.VISIBLE, shopInfo.findViewById(R.id.tv_shop_tip).getVisibility());
    }

    /**
     * A list with header or footer views wraps its adapter in HeaderViewListAdapter, whose count
     * includes them; unwrapping counts data rows only, e.g. 2 rows plus a footer give 3 on the
     * wrapper but 2 here.
     */
    private static int rows(ListView view) {
        ListAdapter adapter = view.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

}
