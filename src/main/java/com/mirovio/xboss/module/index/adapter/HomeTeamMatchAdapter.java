/*
 * Lists the season's teams in a RecyclerView, each row showing a trimmed name, a round logo and,
 * for ranks 1 to 10, a rank badge. The badge is found at runtime as a drawable named from the
 * matchs array. The logo is loaded with Glide and cropped into a circle. Each holder records its
 * bound position and forwards clicks and long presses to an optional OnRecyclerViewListener.
 */
package com.mirovio.xboss.module.index.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.index.TeamMatch;
import com.mirovio.xboss.widget.SGImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * description:当季战队
 */
public class HomeTeamMatchAdapter extends RecyclerView.Adapter {

    private static final String TAG = HomeTeamMatchAdapter.class.getSimpleName();
    /**
     * Ten words that index into drawable names; rank r uses entry r - 1, so the array must keep
     * ten entries in order.
     */
    private String[] matchs = new String[]{"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
    protected Context context;
    private List<TeamMatch> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public HomeTeamMatchAdapter(Context context, List<TeamMatch> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater ignores the width and height set on the item layout's
        // root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_team_item, null);
        HolderGirdCell holder = new HolderGirdCell(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HolderGirdCell holder = (HolderGirdCell) viewHolder;
        // Stored for the holder's click handlers, which report this position to the listener.
        holder.position = position;
        TeamMatch notice = list.get(position);
        // The team name must not be null, because trim is called on it directly.
        holder.tvTeamName.setText(notice.getName().trim());

        // Shows shop_user_head while loading and on failure; the center-cropped bitmap is then
        // handed to the overridden setResource instead of being set as is.
        Glide.with(context).load(notice.getImage()).asBitmap().error(R.drawable.shop_user_head).placeholder(R.drawable.shop_user_head).centerCrop().into(new BitmapImageViewTarget(holder.ivTeamLogo) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // A circular drawable clips the square crop to a circle before it replaces the
                // logo.
                circularBitmapDrawable.setCircular(true);
                holder.ivTeamLogo.setImageDrawable(circularBitmapDrawable);
            }
        });
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        int rank = notice.getRanking();
        // 前十名显示对应的名次图标
        if(rank >= 1 && rank<= 10) {
            // Example: rank 3 reads matchs[2], "three", and looks up the drawable team_three;
            // getIdentifier returns 0 if no drawable has that name.
            int resId = res.getIdentifier("team_" + matchs[rank-1], "drawable", packageName);
            holder.ivTeamRank.setImageResource(resId);
        } else {
            // Rows are recycled, so an unranked team clears the badge a previous row may have
            // left.
            holder.ivTeamRank.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HolderGirdCell extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Bind(R.id.iv_team_rank)
        SGImageView ivTeamRank;
        @Bind(R.id.iv_team_logo)
        CircleImageView ivTeamLogo;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.rl_shop_good)
        RelativeLayout rlShopGood;
        View rootView;
        public int position;

        public HolderGirdCell(View convertView) {
            super(convertView);
            rootView = convertView;
            ButterKnife.bind(this, convertView);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike HomeApplyGoodsAdapter, binding here keeps this handler, so a click reaches
            // onItemClick with the stored position.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Reports whether the listener consumed the long press; with no listener it stays
            // unconsumed.
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
