/*
 * Shows brand stores as a list sorted by PinyinComparator, with a letter side bar that jumps to
 * the first row for the touched letter. initExtralData creates the presenter and builds the
 * "getBrandStore" request once. accessNetWorkData then sends it, and it needs both to be set first
 * or it fails on null. getBrandStore takes the result, replaces the shared list, builds a
 * LetterAdapter and swaps in a new click listener. isNull shows the empty-state text whenever list
 * is null or empty.
 */
package com.mirovio.xboss.module.category.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.shop.LetterAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.AdItemClickListener;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.category.presenter.IBrandPresenter;
import com.mirovio.xboss.module.category.presenter.IBrandPresenterImpl;
import com.mirovio.xboss.module.category.view.IBrandView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.sort.PinyinComparator;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.fragment_category_brand)
public class BrandFragment extends BaseFragment<IBrandPresenter> implements IBrandView {
    @Bind(R.id.lvw_shops)
    ListView sortListView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.txt_dialog)
    TextView txtDialog;

    private LetterAdapter adapter;

    /**
     * Null until the first result arrives. The side bar listener and isNull both read it, and
     * adapter is only built when it is non-empty.
     */
    private List<Item> list;


    private PinyinComparator pinyinComparator;


    private RequestParams param = null;
    private JSONObject jsonObject = null;

    @Override
    protected void initView(View view) {
        pinyinComparator = new PinyinComparator();
        sidrbar.setTextView(txtDialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Keeps the listener from touching adapter before data arrives, because adapter is
                // created only in the branch where list is non-empty.
                if (list != null && list.size() > 0) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // -1 means no row starts with that letter, so the list stays where it is.
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }

            }
        });

        // Placeholder listener; getBrandStore replaces it with AdItemClickListener once rows load.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                Toast.makeText(getActivity(), ((Item) adapter.getItem(position)).getName(), Toast.LENGTH_SHORT).show();
            }
        });

        // With no network and list still null, isNull shows txtNull with whatever text it already
        // has.
        if (!NetworkState.isNetworkAvailable(getActivity(), true)) {
            isNull("");
        }
    }

    /**
     * When rows exist, a non-empty message goes to a toast; when there are none, it goes into
     * txtNull. isNull("") only toggles visibility.
     */
    private void isNull(String message) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.showToast(getActivity(), message);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                txtNull.setText(message);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initExtralData() {
        mPresenter = new IBrandPresenterImpl(this);
        param = new RequestParams();

        param.setMethod("getBrandStore");

        // Built once and reused for every accessNetWorkData call.
        jsonObject = ParamsBuilder.buildParams(getActivity(), param);
    }

    @Override
    public void accessNetWorkData() {

        mPresenter.getBrandStore(jsonObject.toString());
    }

    @Override
    public void requestError() {

    }

    @Override
    public void getBrandStore(GsonResult gsonResult) {

        try{
            OprHandler.handleOpr(getActivity(), gsonResult, true);
            // If any level of the result is missing, list keeps its previous value and the old
            // adapter stays.
            if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                list = gsonResult.getPage().getDatas().getItems();
                if (list != null && list.size() > 0) {

                    // A failing comparator only logs the error, and the rows are still shown
                    // unsorted.
                    try {
                        Collections.sort(list, pinyinComparator);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    adapter = new LetterAdapter(getActivity(), list);
                    sortListView.setAdapter(adapter);
                    sortListView.setOnItemClickListener(new AdItemClickListener(getActivity(), list));
                }

            }
        }catch(Exception e){
            e.printStackTrace();

        }finally {
            // Runs even after an exception, so the empty-state view always matches list.
            isNull("");
        }

    }
}
