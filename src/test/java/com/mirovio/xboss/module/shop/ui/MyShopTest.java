/*
 * Exercises the shop screens against the local test server. Editing uploads a new background image
 * and a new name. Product management adds products through the picker, has a repeat add refused,
 * and removes one. Every result is checked by reading the shop back over HTTP through shop() and
 * get(), so the assertions see the server's state, not the screens'. The second test covers the
 * editor's name rules and sends a logged-out user to the login screen.
 */
package com.mirovio.xboss.module.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;
import com.soundcloud.android.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** My shop, edited with a new background uploaded, then products added (a repeat is refused) and one removed. */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {

    @Before
    public void setUp() {
        // Brings up the test server for each test; the value is not kept.
        AppHost.server();
    }

    @Test
    public void editShopWithLogoThenAddAndRemoveProducts() throws Exception {
        Activity login = AppHost.login("13800000000");
        Navigator.openMyShopInfoOrLogin(login);
        Activity myShop = AppHost.next();
        assertEquals(MyShopInfoActivity.class, myShop.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(myShop).contains("小明的小店"));

        // edit: a new background (the crop result) is uploaded, then the name saved
        myShop.findViewById(R.id.iv_myshop_head).performClick();
        // peek, unlike get, leaves the intent on Robolectric's queue. Its BossShop extra gives the
        // shop id used for every server read below.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String shopId = String.valueOf(((BossShop) editIntent.getParcelableExtra("bossShop")).getId());
        MyShopEditActivity edit = (MyShopEditActivity) AppHost.next();
        AppHost.run(500);
        // The red PNG is written to the crop file, then a successful crop is reported directly.
        // Because the data intent is null, the editor has to take the image from that file.
        Bitmap bitmap = Bitmap.createBitmap(75, 22, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFile("crop"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, null);
        AppHost.run(3000);
        ((EditText) edit.findViewById(R.id.et_shop_name)).setText("小明的新店");
        edit.findViewById(R.id.btn_complete).performClick();
        // Three seconds for the upload and the save before the editor and the server are checked.
        AppHost.run(3000);
        assertTrue("a saved edit closes the editor", edit.isFinishing());
        JsonObject shop = shop(shopId);
        assertEquals("小明的新店", shop.get("name").getAsString());
        String backImg = shop.get("backImg").getAsString();
        // backImg must be a full URL under /upload/, because get() opens it as is and expects a
        // non-empty body.
        assertTrue(backImg, backImg.contains("/upload/"));
        assertTrue("the uploaded image is served back", get(backImg).length() > 0);

        // manage products: empty at first, add all shown from the "all" tab
        myShop.findViewById(R.id.ll_manager).performClick();
        Activity products = AppHost.next();
        assertEquals(StoreProductListActivity.class, products.getClass());
        AppHost.run(3000);
        products.findViewById(R.id.btn_title_right).performClick();
        Activity add = AppHost.next();
        assertEquals(StoreAddFragmentActivity.class, add.getClass());
        AppHost.run(3000);
        add.findViewById(R.id.imgv_image).performClick();
        add.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(3000);
        assertTrue(add.isFinishing());
        // The server's product count after the add; the removal below must leave exactly one
        // fewer.
        int added = shop(shopId).get("totalProduct").getAsInt();
        assertTrue(added > 0);
        // the same products again: the server refuses, and the picker says so and stays open
        products.findViewById(R.id.btn_title_right).performClick();
        add = AppHost.next();
        AppHost.run(3000);
        add.findViewById(R.id.imgv_image).performClick();
        add.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(3000);
        // The server refuses the repeat, the picker shows a failure toast, and it stays open.
        assertEquals("添加商品失败", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // remove the first one
        Navigator.openStoreProducts(myShop, shopId);
        // A fresh list opened by shop id, so the grid shows the products just added.
        products = AppHost.next();
        AppHost.run(3000);
        GridView grid = (GridView) products.findViewById(R.id.gv_data);
        // The first grid cell must already be laid out, or getChildAt(0) returns null.
        grid.getChildAt(0).findViewById(R.id.imgv_check).performClick();
        products.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(3000);
        assertEquals(added - 1, shop(shopId).get("totalProduct").getAsInt());
    }

    /**
     * An editor opened with no login and no shop refuses an empty name and an over-long name, each
     * with a toast, and stays open. Reaching the shop while logged out then starts LoginActivity.
     */
    @Test
    public void loggedOutOpensLoginAndShopNameIsChecked() {
        Activity edit = Robolectric.buildActivity(MyShopEditActivity.class).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.et_shop_name);
        name.setText("");
        edit.findViewById(R.id.btn_complete).performClick();
        AppHost.run(300);
        assertEquals("店名不能为空！", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one more than the message allows.
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        edit.findViewById(R.id.btn_complete).performClick();
        AppHost.run(300);
        assertEquals("店名长度1-20字符！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        Navigator.openMyShopInfoOrLogin(edit);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the bossShop object from the server's JSON reply. A reply without one gives null,
     * and any later get on it throws.
     */
    private static JsonObject shop(String id) throws Exception {
        String reply = get(AppHost.server().baseUrl() + "/mirovio/rest/xboss/bossShop/getBossShopInfoById?bossShopId=" + id);
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("bossShop");
    }

    /**
     * The \A delimiter makes the whole body a single token, so next() returns all of it. An empty
     * body gives "", and an error status makes getInputStream throw.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

}
