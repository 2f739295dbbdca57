/*
 * Shows the user's scan history as a paged list and lets them clear it. initView sets up the title
 * bar, attaches an adapter over the shared list and requests page one through the presenter.
 * scanHistory appends each page it receives, advances currentPage and decides whether the list's
 * load-more hook stays on. Clearing goes through a confirmation dialog and then a delete request,
 * and only a successful reply empties the list. showEmptyView runs after every load and every
 * successful clear to toggle the empty message and the delete icon.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.module.scanner.adapter.ScannerHistoryAdapter;
import com.mirovio.xboss.module.scanner.presenter.IScannerHistoryPresenter;
import com.mirovio.xboss.module.scanner.presenter.IScannerHistoryPresenterImpl;
import com.mirovio.xboss.module.scanner.view.IScannerHistoryView;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ClassName ScannerHistoryActivity
 * <p/>
 * 扫描记录
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_scanner_history,
        toolbarTitle = R.string.txt_scanner_history,
        leftBtnVisible = true, rightBtnVisible = false,
        rightBtnImage = R.drawable.btn_del)
public class ScannerHistoryActivity extends BaseActivity<IScannerHistoryPresenter> implements IScannerHistoryView {

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.lvw_history)
    CustomListView lvwHistory;
    @Bind(R.id.txt_null)
    TextView txtNull;

    private ScannerHistoryAdapter adapter;
    /**
     * This is the one backing collection shared by the adapter and image recycling. It grows page
     * by page and is emptied only by a successful delete.
     */
    private ArrayList<Item> list = new ArrayList<Item>();

    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * This is the 1-based number of the next page to request. It goes up only after a non-empty
     * page arrives.
     */
    private int currentPage = 1;
    /**
     * The page count is derived from the server's total size. It is 0 until the first result
     * arrives.
     */
    private int totalPage = 0;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void onDestroy() {
        // The images held by the list rows are released before the base teardown runs.
        ImageRecycler.recycleImages(lvwHistory,list);
        super.onDestroy();

    }

    @Override
    protected void initView() {
        initToorBar();
        // The delete action uses this image view, not btnTitleRight, which the annotation hides
        // through rightBtnVisible = false.
        imgvTitleRight.setImageResource(rightBtnImage);
        imgvTitleRight.setVisibility(View.VISIBLE);
        mPresenter = new IScannerHistoryPresenterImpl(this);
        adapter = new ScannerHistoryAdapter(this);
        // The adapter shares list, so later addAll calls appear on notifyDataSetChanged.
        adapter.setList(list);
        lvwHistory.setAdapter(adapter);
        // param must exist before loadScannerHistory sets its page. Its method name stays the same
        // for every later page request.
        param = new RequestParams();
        param.setMethod("getScanHistory");
        loadScannerHistory();
    }

    public void initToorBar() {
        // -1 marks an unset resource ID in these inherited toolbar settings, and in that case the
        // layout's default is kept.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }

        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void clickDelete(){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The positive button dismisses the dialog and sends the delete request, while the
        // negative button only dismisses it. The list is not touched until the reply arrives.
        builder.setMessage("确定清空扫码记录？")
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        delAllScanHistory();
                    }
                })
                .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * This listener is attached to the list only once a result shows that more pages remain.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadScannerHistory();
        }
    };

    private void delAllScanHistory() {
        RequestParams delParams = new RequestParams();
        delParams.setMethod("delScanHistory");
        // This uses buildParams rather than buildListParams because the delete request carries no
        // page.
        String json = ParamsBuilder.buildParams(this, delParams).toString();
        mPresenter.delScanHistory(this, json);
    }

    private void loadScannerHistory() {
        // The same param object is reused with only its page changed, so each call asks for
        // currentPage.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.scanHistory(this, jsonObject.toString());
    }

    @Override
    public void delScanHistory(BaseData result) {
        // Only state "0" clears the local list. The server message is toasted either way, so a
        // failed delete leaves the records visible and still tells the user.
        if (result.getState().equals("0")){
            list.clear();
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            showEmptyView();
        }
        toast(result.getMessage());
    }

    @Override
    public void scanHistory(GsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                Page page = result.getPage();
                // This is ceiling division. For example, totalSize 25 with a page size of 10 gives
                // (25 + 9) / 10 = 3 pages.
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();

                List<Item> dataList = page.getDatas().getItems();
                if (dataList != null && dataList.size() > 0) {
                    // The counter goes up only after a non-empty page. After page 3 of 3,
                    // currentPage is 4, and since 4 > 3, load-more turns off.
                    currentPage++;
                    list.addAll(dataList);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    if (currentPage > totalPage) {
                        lvwHistory.setCanLoadMore(false);
                    } else {
                        lvwHistory.setOnLoadListener(onLoadMoreListener);
                        lvwHistory.setCanLoadMore(true);
                    }
                } else {
                    // An empty page also ends paging, even when totalPage suggests that more pages
                    // remain.
                    lvwHistory.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even when the result is null or an exception was caught, so the empty
            // message and delete icon always match the list.
            showEmptyView();
        }
    }

    private void showEmptyView() {
        if (list.size() > 0) {//如果有扫码记录
            txtNull.setVisibility(View.GONE);
            imgvTitleRight.setImageResource(R.drawable.btn_del_selector);
            // The delete icon is clickable only when records exist, so the confirmation dialog
            // cannot open over an empty list.
            imgvTitleRight.setClickable(true);
        } else {//如果没有扫码记录
            txtNull.setVisibility(View.VISIBLE);
            imgvTitleRight.setImageResource(R.drawable.btn_del);
            imgvTitleRight.setClickable(false);
        }
    }

}
