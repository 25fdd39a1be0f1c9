/*
 * Feeds the all-games grid with one cell per AcceleItemInfo plus a single trailing footer row.
 * setItems replaces the whole list, and updateItems swaps in newer copies of rows already shown,
 * matched by package name. Tapping a cell passes the info stored in that view's tag to the
 * listener. Each cell first shows a placeholder, then the Picasso-loaded icon, a flag when the
 * item's status is accelerating, and the app name.
 */
package com.norrolor.main.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrolor.base.util.Utility;
import com.norrolor.base.baseclass.ResultCallback;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.main.R;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.model.entity.AcceleItemInfo;

import java.util.ArrayList;
import java.util.List;

public class AcceleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private final Context context;
    private ResultCallback<AcceleItemInfo> listener;
    private final LayoutInflater inflater;

    /**
     * The adapter owns this list; setItems copies entries into it, so later changes to the
     * caller's list do not reach the grid.
     */
    private List<AcceleItemInfo> items = new ArrayList<>();

    public AcceleItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ResultCallback<AcceleItemInfo> l) {
        listener = l;
    }

    public void setItems(List<AcceleItemInfo> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * True only for the footer position, which equals items.size() because getItemCount adds one;
     * with 5 items, position 5 is the footer.
     */
    public boolean isNoMore(int position) {
        return position >= items.size();
    }


    /**
     * Items whose package is not already shown are ignored. Each match is replaced, and only its
     * own row is redrawn.
     */
    public void updateItems(List<AcceleItemInfo> acceleList) {
        if (acceleList != null) {
            for (AcceleItemInfo info : acceleList) {
                if (info != null) {
                    int index = indexOf(info.getPackageName());
                    if (index != -1) {
                        items.set(index, info);
                        notifyItemChanged(index);
                    }
                }
            }
        }
    }

    // by package alone: the posted item's status differs from the row's when a game stops
    private int indexOf(String packageName) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // one extra row for the "no more" footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a game cell and 2 is the footer; onCreateViewHolder relies on these same numbers.
        return isNoMore(position) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is skipped, so items.get is only called for positions below
        // items.size().
        if (holder instanceof AcceleItemViewHolder) {
            AcceleItemViewHolder vh = (AcceleItemViewHolder) holder;
            AcceleItemInfo info = items.get(position);
            vh.bind(context, info);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set in bind, so a view that has no tag yet is ignored.
        if (listener != null && v.getTag() != null) {
            listener.onResult((AcceleItemInfo) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.main_all_games_item_layout, null);
            itemView.setOnClickListener(this);
            vh = new AcceleItemViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.main_all_games_nomore_layout, null);
            vh = new NoMoreViewHolder(itemView);
        }
        return vh;
    }

    /*package*/ static class AcceleItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView descView;
        ImageView flagView;
        View rootView;
        /**
         * Picasso holds targets only weakly, so this field keeps the current one reachable while
         * its load runs; each bind replaces it.
         */
        Target imageTarget;

        public AcceleItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.icon);
            flagView = itemView.findViewById(R.id.flag);
            descView = itemView.findViewById(R.id.desc);
        }

        public void bind(Context context, final AcceleItemInfo info) {
            // The icon is reset to the placeholder first so a recycled cell never shows the
            // previous item's icon while the new one loads.
            this.iconView.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.app_placeholder_icon));
            imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    iconView.setImageDrawable(new BitmapDrawable(bitmap));
                    // Bitmaps that did not come from disk go into BitmapCache under the icon URL,
                    // while NO_STORE keeps them out of Picasso's own memory cache.
                    if (from != Picasso.LoadedFrom.DISK) {
                        BitmapCache.getInstance().put(info.getIconUrl(), bitmap, CacheType.CacheKind.IMAGE);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Utility.client.load(info.getIconUrl())
                    .resize(MainConstant.iconSize, MainConstant.iconSize)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .centerCrop()
                    .into(imageTarget);
            // The flag is cleared with null for any other status, so a recycled cell does not keep
            // a previous item's flag.
            flagView.setImageDrawable(info.getStatus() == AccelerateStatus.STATUS_ACCELEING ?
                    ContextCompat.getDrawable(context, R.drawable.main_footer_allgame) : null);
            descView.setText(info.getAppName());
            // onClick reads this tag back to find the tapped item.
            rootView.setTag(info);
        }
    }


    /*package*/ static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
