/*
 * Exercises the product detail page, the favourites list and the footprint history, with either a
 * logged-in number from AppHost.login or a guest. Pages are opened through openProduct, which puts
 * an Item with only an id into the "item.key" extra and waits 3000 ms. The tests then click views
 * by id and read toasts, view tags and started intents. Started intents queue up on the
 * application shadow, and drain empties that queue before any click whose intent must be the next
 * one read. hasText and text are small view readers for the assertions.
 */
package com.mirovio.xboss.module.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.dao.impl.ChatHistoryDao;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.module.start.ui.ImagesActivity;
import com.mirovio.xboss.module.user.ui.FavoriteFragmentActivity;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.PageGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The product page; like, favourite and my-shop toggles reach the server; fees, images; footprints. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() {
        AppHost.server();
    }


    @Test
    public void likeFavouriteAndMyShopReachTheServer() {
        // Like, favourite and my-shop all need a session; the guest test below shows that without
        // one they open the login screen.
        AppHost.login("13800000003");
        Activity page = openProduct("p2");
        List<String> texts = AppHost.texts(page);
        assertTrue(texts.toString(), texts.contains("商务长袖衬衫"));
        assertTrue(texts.contains("¥129.00"));
        assertTrue(texts.contains("佣金12.90"));
        // The like count is taken from the page rather than fixed, so the test holds whatever
        // count the seed gives p2.
        int likes = Integer.parseInt(text(page, R.id.txt_enjoy));

        page.findViewById(R.id.llyt_support).performClick();
        AppHost.run(2000);
        assertEquals(String.valueOf(likes + 1), text(page, R.id.txt_enjoy));

        page.findViewById(R.id.ll_fav).performClick();
        AppHost.run(2000);
        assertEquals(page.getString(R.string.fav_success), ShadowToast.getTextOfLatestToast());
        // The favourite state is kept as a string tag on txt_fav: "1" after favouriting, "0" after
        // cancelling, as the next test checks.
        assertEquals("1", page.findViewById(R.id.txt_fav).getTag());

        page.findViewById(R.id.ll_add_shop).performClick();
        AppHost.run(2000);
        assertEquals("商品加入小店成功", ShadowToast.getTextOfLatestToast());
        // A second click on the same toggle reverses it, so the removal toast shows the page knew
        // the product was in the shop.
        page.findViewById(R.id.ll_add_shop).performClick();
        AppHost.run(2000);
        assertEquals("the server had it in my shop", "商品从小店移除成功", ShadowToast.getTextOfLatestToast());

        // getNextStartedActivity returns the earliest unread intent, so any screen started earlier
        // would otherwise be read in place of the fee sheet.
        drain();
        page.findViewById(R.id.rlyt_fee).performClick();
        Intent fee = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the fee sheet opens", fee);
        // The fee intent is replayed by hand, since Robolectric records started activities but
        // does not create them.
        Activity fees = Robolectric.buildActivity(FeeActivity.class, fee).setup().get();
        assertTrue(AppHost.texts(fees).toString(), AppHost.texts(fees).containsAll(Arrays.asList("全场包邮", "1.全场商品包邮，偏远地区除外")));

        page.findViewById(R.id.ll_custom).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the brand chat opens", chat);
        // The chat is keyed by the product's brand id, which is "b2" for p2, and not by the
        // product id.
        assertEquals("its brand's customer service", "b2", chat.getStringExtra("entId"));

        AdapterView<?> gallery = (AdapterView<?>) page.findViewById(R.id.gry_product_image);
        // Clicking position 1, the second image, must carry that position as "index" along with
        // the product's two image URLs.
        gallery.performItemClick(null, 1, 1);
        Intent images = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the big images open", images);
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("index", -1));
        assertEquals(2, images.getStringArrayExtra("imageUrls").length);

        // the server kept the like: a second visit counts it and a second like sends nothing
        Activity again = openProduct("p2");
        assertEquals(String.valueOf(likes + 1), text(again, R.id.txt_enjoy));
        again.findViewById(R.id.llyt_support).performClick();
        AppHost.run(1500);
        assertEquals(String.valueOf(likes + 1), text(again, R.id.txt_enjoy));
    }

    @Test
    public void favouriteToggledOffLeavesTheFavouritesList() {
        AppHost.login("13800000001");
        Activity page = openProduct("p4");
        page.findViewById(R.id.ll_fav).performClick();
        AppHost.run(2000);
        // A new favourites screen is built each time so that it reloads the list rather than
        // showing one it already holds.
        Activity favourites = Robolectric.buildActivity(FavoriteFragmentActivity.class).setup().get();
        AppHost.run(2500);
        assertTrue(AppHost.texts(favourites).toString(), AppHost.texts(favourites).contains("百褶半身裙"));

        page.findViewById(R.id.ll_fav).performClick();
        AppHost.run(2000);
        assertEquals(page.getString(R.string.cancel_fav_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0", page.findViewById(R.id.txt_fav).getTag());
        favourites = Robolectric.buildActivity(FavoriteFragmentActivity.class).setup().get();
        AppHost.run(2500);
        // txt_null is the empty-list marker, shown only when the reloaded favourites hold nothing.
        assertEquals("the server forgot it", View.VISIBLE, favourites.findViewById(R.id.txt_null).getVisibility());
    }

    @Test
    public void favouriteTappedOnAReopenedPageCancelsIt() {
        AppHost.login("13800000000");
        Activity first = openProduct("p5");
        first.findViewById(R.id.ll_fav).performClick();
        AppHost.run(2000);
        assertEquals(first.getString(R.string.fav_success), ShadowToast.getTextOfLatestToast());

        // The reopened page has its own views, so it can cancel only if it learned the favourite
        // state from the server on opening.
        Activity again = openProduct("p5");
        again.findViewById(R.id.ll_fav).performClick();
        AppHost.run(2000);
        assertEquals(again.getString(R.string.cancel_fav_success), ShadowToast.getTextOfLatestToast());
        Activity favourites = Robolectric.buildActivity(FavoriteFragmentActivity.class).setup().get();
        AppHost.run(2500);
        assertFalse("the server forgot it", AppHost.texts(favourites).contains("X1 智能手机"));
    }

    @Test
    public void offShelfProductCannotBeBoughtAndGuestsAreSentToLogin() {
        // No login here: the off-shelf checks and the guest checks share one anonymous session.
        Activity page = openProduct("p13");
        Button buy = (Button) page.findViewById(R.id.btn_product_buy);
        assertEquals(page.getString(R.string.product_up), buy.getText().toString());
        // The buy button both reads product_up and ignores clicks, so neither the label nor the
        // click alone is trusted.
        assertFalse(buy.isClickable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the off-shelf notice", dialog);
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), "商品已下架"));

        Activity guest = openProduct("p3");
        // Opening both pages may have started screens; they are dropped so the next intent read
        // comes from the like click.
        drain();
        guest.findViewById(R.id.llyt_support).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("liking needs a login", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppHost.run(200);
        guest.findViewById(R.id.ll_fav).performClick();
        login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a favourite needs a login", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void footprintsShowNewestFirstAndClear() {
        // Footprints come from the local ChatHistoryDao store, not the server; p1 goes in before
        // p9, so newest first puts p9 at position 0.
        ChatHistoryDao dao = ChatHistoryDao.getInstance(RuntimeEnvironment.getApplication());
        dao.insert(product("p1", "纯棉圆领T恤"));
        dao.insert(product("p9", "每日坚果"));
        Activity history = Robolectric.buildActivity(ProductHistoryActivity.class).setup().get();
        assertTrue(AppHost.texts(history).contains("我的足迹"));
        GridView grid = ((PageGridView) history.findViewById(R.id.pull_gridview_history)).getGridView();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("每日坚果", ((ProductItem) grid.getAdapter().getItem(0)).getName());

        // Clearing takes two steps: the title button opens a confirm popup, and only its confirm
        // view clears.
        history.findViewById(R.id.imgv_title_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.txt_clean_confirm).performClick();
        AppHost.run(500);
        assertEquals(View.VISIBLE, history.findViewById(R.id.txt_null).getVisibility());
        assertEquals(0, grid.getAdapter().getCount());
        // The check reaches the store as well as the adapter, so clearing must delete the saved
        // rows and not just empty the grid.
        assertEquals(0, ChatHistoryDao.getInstance(history).getHistoryList().size());
    }

    /**
     * isFlashMedia is set to false for every page this helper opens.
     */
    private static Activity openProduct(String id) {
        Item item = new Item();
        item.setId(id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("item.key", item).putExtra("isFlashMedia", false);
        Activity page = Robolectric.buildActivity(ProductInfoActivity.class, open).setup().get();
        AppHost.run(3000);
        return page;
    }

    /**
     * Builds a minimal ProductItem with only an id, a name and a price, enough for a footprint
     * row.
     */
    private static ProductItem product(String id, String name) {
        ProductItem p = new ProductItem();
        p.setId(id);
        p.setName(name);
        p.setPrice("1.00");
        return p;
    }


    /**
     * The empty loop body is intended: each condition check removes one queued intent, and the
     * loop ends when none remain.
     */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget screens started before this point
        }
    }

    /**
     * contentEquals compares characters, so styled or spanned text still matches; the search stops
     * at the first match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
