/*
 * Binds the product detail activity's views and click handlers. bind looks up each required view
 * in the source by resource id, casts it to the type of the matching field and assigns it to the
 * target's package-visible field. For views with a handler, it also attaches a
 * DebouncingOnClickListener that calls a method on the target. Several ids share one handler: both
 * txt_add_shop and ll_add_shop call go2AddShop, and the fav, custom and call pairs work the same
 * way. unbind sets each of the fields assigned by bind back to null.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * T is bounded by ProductInfoActivity, so this binder can also bind a subclass of it. ButterKnife
 * finds this class by the activity's class name plus the $$ViewBinder suffix.
 */
public class ProductInfoActivity$$ViewBinder<T extends com.mirovio.xboss.module.product.ui.ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the current view only while its field is assigned and its listener attached. Each
    // clickable id below reuses this variable.
    View view;
    view = finder.findRequiredView(source, R.id.txt_add_shop, "field 'txtAddShop' and method 'go2AddShop'");
    // castView casts to the field's declared type, which is inferred from the assignment. A layout
    // whose view has a different class fails here, and the description names the field.
    target.txtAddShop = finder.castView(view, R.id.txt_add_shop, "field 'txtAddShop'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap calls go2AddShop once. The listener
    // captures the final target, so the view keeps a reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2AddShop();
      }
    });
    // ll_add_shop is the second view bound to go2AddShop, so a tap on either the text view or this
    // layout triggers the same add or remove action.
    view = finder.findRequiredView(source, R.id.ll_add_shop, "field 'llAddShop' and method 'go2AddShop'");
    target.llAddShop = finder.castView(view, R.id.ll_add_shop, "field 'llAddShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2AddShop();
      }
    });
    // The favourite text here and the layout in the next group both route to clickFav. clickFav
    // toggles the favourite state on each call, so every tap on either view flips it.
    view = finder.findRequiredView(source, R.id.txt_fav, "field 'txtFav' and method 'clickFav'");
    target.txtFav = finder.castView(view, R.id.txt_fav, "field 'txtFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickFav();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fav, "field 'llFav' and method 'clickFav'");
    target.llFav = finder.castView(view, R.id.ll_fav, "field 'llFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickFav();
      }
    });
    // The add-to-cart and buy buttons each get their own handler. initData may later hide the
    // add-to-cart button or make the buy button non-clickable, and either change stops taps from
    // reaching these listeners.
    view = finder.findRequiredView(source, R.id.btn_product_addshopcar, "field 'btnProductAddshopcar' and method 'clickAddBuyCar'");
    target.btnProductAddshopcar = finder.castView(view, R.id.btn_product_addshopcar, "field 'btnProductAddshopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickAddBuyCar();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_product_buy, "field 'btnProductBuy' and method 'clickBuyProduct'");
    target.btnProductBuy = finder.castView(view, R.id.btn_product_buy, "field 'btnProductBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickBuyProduct();
      }
    });
    // Views without a click handler are found and cast in one nested call. The description passed
    // twice names only the field, because no method is bound.
    target.productImages = finder.castView(finder.findRequiredView(source, R.id.gry_product_image, "field 'productImages'"), R.id.gry_product_image, "field 'productImages'");
    target.llytGuide = finder.castView(finder.findRequiredView(source, R.id.llyt_guide, "field 'llytGuide'"), R.id.llyt_guide, "field 'llytGuide'");
    target.flytGallery = finder.castView(finder.findRequiredView(source, R.id.flyt_gallery, "field 'flytGallery'"), R.id.flyt_gallery, "field 'flytGallery'");
    target.txtProductName = finder.castView(finder.findRequiredView(source, R.id.txt_product_name, "field 'txtProductName'"), R.id.txt_product_name, "field 'txtProductName'");
    target.imgvShare = finder.castView(finder.findRequiredView(source, R.id.imgv_share, "field 'imgvShare'"), R.id.imgv_share, "field 'imgvShare'");
    target.txtShare = finder.castView(finder.findRequiredView(source, R.id.txt_share, "field 'txtShare'"), R.id.txt_share, "field 'txtShare'");
    // Only the share layout triggers go2Share. imgvShare and txtShare above are bound as plain
    // fields with no listener.
    view = finder.findRequiredView(source, R.id.llyt_share, "field 'llytShare' and method 'go2Share'");
    target.llytShare = finder.castView(view, R.id.llyt_share, "field 'llytShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Share();
      }
    });
    target.llytRight = finder.castView(finder.findRequiredView(source, R.id.llyt_right, "field 'llytRight'"), R.id.llyt_right, "field 'llytRight'");
    target.txtProductPrice = finder.castView(finder.findRequiredView(source, R.id.txt_product_price, "field 'txtProductPrice'"), R.id.txt_product_price, "field 'txtProductPrice'");
    target.txtProductMprice = finder.castView(finder.findRequiredView(source, R.id.txt_product_mprice, "field 'txtProductMprice'"), R.id.txt_product_mprice, "field 'txtProductMprice'");
    target.txtMoney = finder.castView(finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'"), R.id.txt_money, "field 'txtMoney'");
    target.productStore = finder.castView(finder.findRequiredView(source, R.id.product_store, "field 'productStore'"), R.id.product_store, "field 'productStore'");
    target.productArea = finder.castView(finder.findRequiredView(source, R.id.product_area, "field 'productArea'"), R.id.product_area, "field 'productArea'");
    target.llytArea = finder.castView(finder.findRequiredView(source, R.id.llyt_area, "field 'llytArea'"), R.id.llyt_area, "field 'llytArea'");
    target.imgvSupport = finder.castView(finder.findRequiredView(source, R.id.imgv_support, "field 'imgvSupport'"), R.id.imgv_support, "field 'imgvSupport'");
    target.txtEnjoy = finder.castView(finder.findRequiredView(source, R.id.txt_enjoy, "field 'txtEnjoy'"), R.id.txt_enjoy, "field 'txtEnjoy'");
    // Tapping the support layout calls clickSuppot, spelt exactly as the activity declares it. The
    // binder calls the method by that name, so renaming it means changing both places.
    view = finder.findRequiredView(source, R.id.llyt_support, "field 'llytSupport' and method 'clickSuppot'");
    target.llytSupport = finder.castView(view, R.id.llyt_support, "field 'llytSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSuppot();
      }
    });
    target.txtFee = finder.castView(finder.findRequiredView(source, R.id.txt_fee, "field 'txtFee'"), R.id.txt_fee, "field 'txtFee'");
    target.llytEvents = finder.castView(finder.findRequiredView(source, R.id.llyt_events, "field 'llytEvents'"), R.id.llyt_events, "field 'llytEvents'");
    // imgb_right is bound to clickLeaguer, which returns early while no product is loaded.
    view = finder.findRequiredView(source, R.id.imgb_right, "field 'imgbRight' and method 'clickLeaguer'");
    target.imgbRight = finder.castView(view, R.id.imgb_right, "field 'imgbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLeaguer();
      }
    });
    // These two dividers are declared as plain View in the activity, so the result of
    // findRequiredView is assigned directly without castView.
    target.viewOriginalLine = finder.findRequiredView(source, R.id.view_original_line, "field 'viewOriginalLine'");
    target.viewEventsLine = finder.findRequiredView(source, R.id.view_events_line, "field 'viewEventsLine'");
    // The fee row is declared as a LinearLayout in the activity despite its rlyt prefix. castView
    // checks against the declared field type, not against the id's naming.
    view = finder.findRequiredView(source, R.id.rlyt_fee, "field 'rlytFee' and method 'go2Fee'");
    target.rlytFee = finder.castView(view, R.id.rlyt_fee, "field 'rlytFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Fee();
      }
    });
    target.llytUrl = finder.castView(finder.findRequiredView(source, R.id.llyt_url, "field 'llytUrl'"), R.id.llyt_url, "field 'llytUrl'");
    // txt_7exchange keeps this listener even when initData later marks the view non-clickable.
    view = finder.findRequiredView(source, R.id.txt_7exchange, "field 'txt7exchange' and method 'clickExchange'");
    target.txt7exchange = finder.castView(view, R.id.txt_7exchange, "field 'txt7exchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickExchange();
      }
    });
    target.imgCompany = finder.castView(finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'"), R.id.img_company, "field 'imgCompany'");
    // txtCompany routes to clickComany. imgCompany, bound just above, only carries a status icon
    // and has no listener.
    view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany' and method 'clickComany'");
    target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickComany();
      }
    });
    target.txtDaofu = finder.castView(finder.findRequiredView(source, R.id.txt_daofu, "field 'txtDaofu'"), R.id.txt_daofu, "field 'txtDaofu'");
    target.imgbtnGenuineUrl = finder.castView(finder.findRequiredView(source, R.id.imgbtn_genuineUrl, "field 'imgbtnGenuineUrl'"), R.id.imgbtn_genuineUrl, "field 'imgbtnGenuineUrl'");
    target.imgbtnShopsImage = finder.castView(finder.findRequiredView(source, R.id.imgbtn_shops_image, "field 'imgbtnShopsImage'"), R.id.imgbtn_shops_image, "field 'imgbtnShopsImage'");
    target.txtShopsName = finder.castView(finder.findRequiredView(source, R.id.txt_shops_name, "field 'txtShopsName'"), R.id.txt_shops_name, "field 'txtShopsName'");
    target.tvArea = finder.castView(finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
    target.llytShops = finder.castView(finder.findRequiredView(source, R.id.llyt_shops, "field 'llytShops'"), R.id.llyt_shops, "field 'llytShops'");
    // Both the custom text view and the custom layout call clickMM.
    view = finder.findRequiredView(source, R.id.txt_custom, "field 'txtCustom' and method 'clickMM'");
    target.txtCustom = finder.castView(view, R.id.txt_custom, "field 'txtCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMM();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_custom, "field 'llCustom' and method 'clickMM'");
    target.llCustom = finder.castView(view, R.id.ll_custom, "field 'llCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMM();
      }
    });
    // Both call views invoke go2Call, which dials a number taken from a string resource.
    view = finder.findRequiredView(source, R.id.txt_call, "field 'txtCall' and method 'go2Call'");
    target.txtCall = finder.castView(view, R.id.txt_call, "field 'txtCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Call();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_telephone, "field 'llytTelephone' and method 'go2Call'");
    target.llytTelephone = finder.castView(view, R.id.llyt_telephone, "field 'llytTelephone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Call();
      }
    });
    target.llytList = finder.castView(finder.findRequiredView(source, R.id.llyt_list, "field 'llytList'"), R.id.llyt_list, "field 'llytList'");
    target.gvwProduct = finder.castView(finder.findRequiredView(source, R.id.gvw_product, "field 'gvwProduct'"), R.id.gvw_product, "field 'gvwProduct'");
    target.txtProductDesc = finder.castView(finder.findRequiredView(source, R.id.txt_product_desc, "field 'txtProductDesc'"), R.id.txt_product_desc, "field 'txtProductDesc'");
    target.sclvDetail = finder.castView(finder.findRequiredView(source, R.id.sclv_detail, "field 'sclvDetail'"), R.id.sclv_detail, "field 'sclvDetail'");
    // The back button's handler, go2Back, only finishes the activity.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    // The cart icon is also the anchor view of the BadgeView that the activity builds in initView
    // to show the cart count.
    view = finder.findRequiredView(source, R.id.imgv_shopCar, "field 'imgvShopCar' and method 'go2ShopCar'");
    target.imgvShopCar = finder.castView(view, R.id.imgv_shopCar, "field 'imgvShopCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2ShopCar();
      }
    });
    target.rlytAll = finder.castView(finder.findRequiredView(source, R.id.rlyt_all, "field 'rlytAll'"), R.id.rlyt_all, "field 'rlytAll'");
    target.imgUrl = finder.castView(finder.findRequiredView(source, R.id.img_url, "field 'imgUrl'"), R.id.img_url, "field 'imgUrl'");
    target.imgBtn = finder.castView(finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'"), R.id.img_btn, "field 'imgBtn'");
    target.flytVideo = finder.castView(finder.findRequiredView(source, R.id.flyt_video, "field 'flytVideo'"), R.id.flyt_video, "field 'flytVideo'");
    target.imgvClose = finder.castView(finder.findRequiredView(source, R.id.imgv_close, "field 'imgvClose'"), R.id.imgv_close, "field 'imgvClose'");
    target.imgvScroll = finder.castView(finder.findRequiredView(source, R.id.imgv_scroll, "field 'imgvScroll'"), R.id.imgv_scroll, "field 'imgvScroll'");
    target.rlytLayout = finder.castView(finder.findRequiredView(source, R.id.rlyt_layout, "field 'rlytLayout'"), R.id.rlyt_layout, "field 'rlytLayout'");
    target.mainFrame = finder.castView(finder.findRequiredView(source, R.id.mainFrame, "field 'mainFrame'"), R.id.mainFrame, "field 'mainFrame'");
    target.coverView = finder.castView(finder.findRequiredView(source, R.id.cover_view, "field 'coverView'"), R.id.cover_view, "field 'coverView'");
    // The last binding: its handler restarts the home screen and then finishes this activity.
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Home();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtAddShop = null;
    target.llAddShop = null;
    target.txtFav = null;
    target.llFav = null;
    target.btnProductAddshopcar = null;
    target.btnProductBuy = null;
    target.productImages = null;
    target.llytGuide = null;
    target.flytGallery = null;
    target.txtProductName = null;
    target.imgvShare = null;
    target.txtShare = null;
    target.llytShare = null;
    target.llytRight = null;
    target.txtProductPrice = null;
    target.txtProductMprice = null;
    target.txtMoney = null;
    target.productStore = null;
    target.productArea = null;
    target.llytArea = null;
    target.imgvSupport = null;
    target.txtEnjoy = null;
    target.llytSupport = null;
    target.txtFee = null;
    target.llytEvents = null;
    target.imgbRight = null;
    target.viewOriginalLine = null;
    target.viewEventsLine = null;
    target.rlytFee = null;
    target.llytUrl = null;
    target.txt7exchange = null;
    target.imgCompany = null;
    target.txtCompany = null;
    target.txtDaofu = null;
    target.imgbtnGenuineUrl = null;
    target.imgbtnShopsImage = null;
    target.txtShopsName = null;
    target.tvArea = null;
    target.llytShops = null;
    target.txtCustom = null;
    target.llCustom = null;
    target.txtCall = null;
    target.llytTelephone = null;
    target.llytList = null;
    target.gvwProduct = null;
    target.txtProductDesc = null;
    target.sclvDetail = null;
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.imgvShopCar = null;
    target.rlytAll = null;
    target.imgUrl = null;
    target.imgBtn = null;
    target.flytVideo = null;
    target.imgvClose = null;
    target.imgvScroll = null;
    target.rlytLayout = null;
    target.mainFrame = null;
    target.coverView = null;
    target.imgvSuspendHome = null;
  }
}
