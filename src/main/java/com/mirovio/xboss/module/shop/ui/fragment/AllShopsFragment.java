/*
 * Shows the shops of one item as a list sorted by pinyin, with a side letter bar for jumping to a
 * letter. initExtralData reads the item from the activity intent, and accessNetWorkData builds a
 * getAllShops request from its id and name and passes the JSON to the presenter. The reply comes
 * back through getAllShop, which sorts the items, builds a LetterAdapter and swaps the item click
 * listener, then updates the empty-text view in every case. The side bar and click handlers read
 * the list and adapter fields set there.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.shop.LetterAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.AdItemClickListener;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.shop.presenter.IAllShopPresenter;
import com.mirovio.xboss.module.shop.presenter.IAllShopPresenterImpl;
import com.mirovio.xboss.module.shop.view.IAllShopView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.sort.PinyinComparator;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.fragment_shops_all)
public class AllShopsFragment extends BaseFragment<IAllShopPresenter> implements IAllShopView {

    @Bind(R.id.lvw_shops)
    ListView sortListView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.txt_dialog)
    TextView txtDialog;

    /**
     * Created only in getAllShop, and only when the reply holds at least one item.
     */
    private LetterAdapter adapter;
    /**
     * Holds the items of the latest reply that got past the null checks, in sorted order once
     * sorting succeeds.
     */
    private List<Item> list;
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    private Item item;
    private PinyinComparator pinyinComparator;


    @Override
    protected void initView(View view) {
        // The presenter receives this fragment as its IAllShopView.
        mPresenter=new IAllShopPresenterImpl(this);

        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(txtDialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (list != null && list.size() > 0) {
                    // The first character of the touched letter is looked up in the adapter. For
                    // example, touching "B" asks for the row of 'B', and a -1 answer leaves the
                    // list where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }

            }
        });

        // This first listener only toasts the tapped item's name. getAllShop replaces it with an
        // AdItemClickListener once data arrives.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                Toast.makeText(getActivity(), ((Item) adapter.getItem(position)).getName(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initExtralData() {
        // item stays null when the intent carries no extras.
        if (getActivity().getIntent().getExtras() != null) {
            item = (Item) getActivity().getIntent().getExtras().getSerializable("item.key");
        }

    }

    @Override
    public void accessNetWorkData() {

        // A new RequestParams is made on each call. It names the call getAllShops and carries the
        // item's id and name as id and title.
        param = new RequestParams();
        param.setMethod("getAllShops");
        param.setId(item.getId());
        param.setTitle(item.getName());

        jsonObject = ParamsBuilder.buildParams(getActivity(), param);
        mPresenter.getAllShop(jsonObject.toString());
    }

    /**
     * Does nothing once the activity is gone or finishing. With items, a non-empty msg becomes a
     * toast and the empty text is hidden. Without items, a non-empty msg replaces the empty text,
     * which is then shown. An empty msg keeps txtNull's current text.
     */
    private void isNull(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils2.showToast(getActivity(), msg);
                txtNull.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(msg))
                    txtNull.setText(msg);
                txtNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getAllShop(GsonResult result) {
        KLog.e("-----------getAllShop---------------" + new Gson().toJson(result));
        try {
            OprHandler.handleOpr(getActivity(), result, true);

            // Each level is null-checked, so a missing page or datas leaves list at its previous
            // value.
            if (result != null && result.getPage() != null
                    && result.getPage().getDatas() != null) {


                list = result.getPage().getDatas().getItems();
                if (list != null && list.size() > 0) {
                    try {
                        // A failed sort is only logged, and the list is shown in reply order.
                        Collections.sort(list, pinyinComparator);// 根据a-z进行排序源数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    adapter = new LetterAdapter(getActivity(), list);
                    sortListView.setAdapter(adapter);
                    // Replaces the toast listener from initView and hands it the same list the
                    // adapter shows.
                    sortListView.setOnItemClickListener(new AdItemClickListener(getActivity(), list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when handling throws, so the empty view always follows list. The empty
            // message keeps txtNull's own text.
            isNull("");
        }
    }

    @Override
    public void requestError() {

    }
}
