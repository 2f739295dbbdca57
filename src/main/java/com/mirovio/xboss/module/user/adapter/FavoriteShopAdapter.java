/*
 * Shows the user's favorite shops as rows in an UltimateRecyclerView list, where each row can open
 * its shop or delete the favorite. onCreateViewHolder inflates a row, and HolderGirdCell looks up
 * its views. onBindViewHolder maps the adapter position to a list index, fills the row and wires
 * both click listeners. A delete click calls deleteShop, which sends a delFavorite request through
 * Retrofit; on an HTTP 200 reply it shows a toast and removes the matching entry from the list the
 * caller handed in, so caller and adapter share the same items.
 */
package com.mirovio.xboss.module.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirovio.xboss.R;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.favorite.FavoriteItem;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.Navigator;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:收藏店铺adapter
 */

public class FavoriteShopAdapter extends UltimateViewAdapter {

    /**
     * Backing data, held by reference rather than copied; deleteShop removes entries from it
     * directly, so a caller holding the same list sees the removal too.
     */
    private List<FavoriteItem> list;
    /**
     * Used for Glide loads, opening a shop, building request params and showing toasts; rows
     * themselves are inflated with the parent's context.
     */
    private Context context;

    public FavoriteShopAdapter(Context context, List<FavoriteItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    public void insert(String data, int position) {
        insert(list, data, position);
    }

    @Override
    public HolderGirdCell onCreateViewHolder(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_shop_item, parent, false);
        HolderGirdCell vh = new HolderGirdCell(context, view, true);
        return vh;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(parent);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // View type 1 goes to the empty header binder and type 0 binds a favorite; any other type
        // leaves the holder untouched.
        if (1 == getItemViewType(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            // With a header shown, adapter position 1 reads list index 0; without one, positions
            // and indices match.
            final int pos = hasHeaderView() ? position - 1 : position;
            final FavoriteItem favoriteItem = list.get(pos);
            HolderGirdCell holderGirdCell = (HolderGirdCell) holder;
            // A null entry skips all binding, so a recycled holder keeps the texts, image and
            // listeners from its previous row.
            if (favoriteItem != null) {
                holderGirdCell.tvShopName.setText(favoriteItem.getName());
                holderGirdCell.tvShopdescription.setText(favoriteItem.getDesc());
                // Loads the shop image into the round view, falling back to the default user logo
                // drawable when the load fails.
                Glide.with(context)
                        .load(favoriteItem.getImage())
                        .error(R.drawable.ic_user_logo)
                        .into(holderGirdCell.civHeadImage);
                // Opens the shop by its entity id, which is a different field from the favorite id
                // used for deletion.
                holderGirdCell.llShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openShopInfo(context, String.valueOf(favoriteItem.getEntityId()), favoriteItem.getName());
                    }
                });
                holderGirdCell.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bind-time position; the removal finds the row again by the
                        // favorite id, so shifted rows do not change which one is removed.
                        deleteShop(favoriteItem.getId(), position, context);
                    }
                });
            }
        }
    }

    /**
     * 删除收藏
     * @param id
     * @param position
     * @param context
     */
    public void deleteShop(final String id, final int position, final Context context){
        // Builds a delFavorite request for this favorite id with type "3"; ParamsBuilder turns it
        // into the JSON whose string form delAllFavorite sends.
        RequestParams params = new RequestParams();
        params.setMethod("delFavorite");
        params.setId(id);
        params.setType(String.valueOf(3));
        JSONObject requestJson = ParamsBuilder.buildParams(context, params);
        Call<BaseData> call = RetrofitManager
                .builder(HostType.HTTP_HOST)
                .delAllFavorite(requestJson.toString());
        call.enqueue(new Callback<BaseData>(){

            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // Only status 200 leads to the toast and removal; any other status ends here
                // without feedback.
                if (response.code() == 200){
                    try {
                        BaseData baseData = response.body();
                        // A Handler built here binds to the looper of the thread running the
                        // callback, so the toast and list change run as a later message on that
                        // thread.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.showToast(context,context.getString(R.string.delete_success));
                                // Looks up the current position by favorite id, so earlier
                                // removals do not shift which row is removed.
                                int current = -1;
                                for (int i = 0; i < list.size(); i++) {
                                    FavoriteItem item = list.get(i);
                                    if (item != null && id != null && id.equals(item.getId())) {
                                        // Converts the list index back to an adapter position:
                                        // with a header, index 0 becomes position 1.
                                        current = hasHeaderView() ? i + 1 : i;
                                        break;
                                    }
                                }
                                // When no entry has this id, for example because it was already
                                // removed or id is null, nothing is removed.
                                if (current >= 0) {
                                    remove(list,current);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                // Network or conversion failures only show the delete-failed toast; the list is
                // left as it was.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context,context.getString(R.string.delete_fail));
                    }
                });

            }
        });
    }

    public class HolderGirdCell extends UltimateRecyclerviewViewHolder {

        View rootView;

        public LinearLayout llShop;
        public CircleImageView civHeadImage;
        public TextView tvShopName;
        public TextView tvShopdescription;
        public TextView deleteButton;

        public HolderGirdCell(Context context, View itemView, boolean showError) {
            super(itemView);
            this.rootView = itemView;
            // Views are looked up only when this flag is true; onCreateViewHolder always passes
            // true, so every holder made there has its fields set.
            if (showError) {
                llShop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
                civHeadImage = (CircleImageView) itemView.findViewById(R.id.civ_head_image);
                tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
                tvShopdescription = (TextView) itemView.findViewById(R.id.txt_shop_description);
                deleteButton = (TextView) itemView.findViewById(R.id.delete);
            }

        }

        @Override
        public void onItemSelected() {
            // Light gray background while the row is selected; onItemClear resets it to color 0,
            // which is fully transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
