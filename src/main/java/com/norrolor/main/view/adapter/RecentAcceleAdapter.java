/*
 * Feeds the recent-acceleration list with one RecentAcceleItemView per AcceleItemInfo. Whenever
 * new items are added, the list is re-sorted newest first by latest acceleration time. Every bound
 * view gets this adapter as both of its click listeners and its info as its tag. Tapping the row
 * opens the item's screen with false, and tapping its custom view opens it with true. setItems
 * replaces the list, upsertItems updates or appends, and removeItem and removeItems drop rows with
 * matching notifications.
 */
package com.norrolor.main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.main.R;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.view.RecentAcceleItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentAcceleAdapter extends RecyclerView.Adapter
        implements LinearItemView.OnLinearItemClickListener, LinearItemView.OnCustomViewClickListener {

    private final Context context;
    private final Comparator<AcceleItemInfo> comparator;
    private List<AcceleItemInfo> items = new ArrayList<>();

    public RecentAcceleAdapter(Context context) {
        this.context = context;
        // Sorts by descending time, so an item at 200 comes before one at 100, and equal times
        // compare as 0.
        comparator = (lhs, rhs) -> lhs.getLatestAcceleTime() == rhs.getLatestAcceleTime() ?
                0 : lhs.getLatestAcceleTime() > rhs.getLatestAcceleTime() ? -1 : 1;
    }


    public class RecentAcceleViewHolder extends RecyclerView.ViewHolder {

        public RecentAcceleItemView recentView;
        public AcceleItemInfo info;

        private RecentAcceleViewHolder(RecentAcceleItemView itemView) {
            super(itemView);
            recentView = itemView;
        }

        public void setInfo(AcceleItemInfo info) {
            this.info = info;
        }
    }

    @Override
    public void onLinearItemClick(LinearItemView itemView) {
        AcceleItemInfo info = (AcceleItemInfo) itemView.getTag();
        if (info != null) {
            MainConstant.openAcceleActivity(context, info, false);
        }
    }

    @Override
    public void onCustomViewClick(LinearItemView itemView, Object custom) {
        AcceleItemInfo info = (AcceleItemInfo) itemView.getTag();
        if (info != null) {
            MainConstant.openAcceleActivity(context, info, true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecentViewHolder(parent, viewType);
    }


    public RecentAcceleViewHolder createRecentViewHolder(ViewGroup parent, int viewType) {
        RecentAcceleItemView view = (RecentAcceleItemView) LayoutInflater.from(context)
                .inflate(R.layout.main_recent_accele_item_layout, parent, false);
        return new RecentAcceleViewHolder(view);
    }

    public void bindRecentViewHolder(RecentAcceleViewHolder holder, int position) {
        AcceleItemInfo item = items.get(position);
        RecentAcceleItemView recentAcceleView = holder.recentView;
        recentAcceleView.bind(item);
        // The listeners are set on every bind, so recycled views always report to this adapter.
        recentAcceleView.setOnLiearItemClickListener(this);
        recentAcceleView.setOnCustomViewClickListener(this);
        holder.setInfo(item);
        recentAcceleView.setTag(item);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecentViewHolder((RecentAcceleViewHolder) holder, position);
    }

    public void setItems(List<AcceleItemInfo> list) {
        // A list equal to the current one causes no redraw; otherwise the contents are replaced,
        // with null treated as empty.
        if (!items.equals(list)) {
            items.clear();
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    public void upsertItems(List<AcceleItemInfo> list) {
        if(list != null) {
            boolean changed = false;
            for(AcceleItemInfo info:list) {
                if (info != null) {
                    // indexOf matches by AcceleItemInfo.equals. A match replaces its row in place
                    // without re-sorting, while any new item triggers one sort and a full redraw
                    // after the loop.
                    int index = items.indexOf(info);
                    if(index != -1) {
                        items.set(index, info);
                        notifyItemChanged(index);
                    } else {
                        items.add(info);
                        changed = true;
                    }
                }
            }
            if(changed) {
                Collections.sort(items, comparator);
                notifyDataSetChanged();
            }
        }
    }

    public AcceleItemInfo removeItem(int index) {
        // The index must be within range; the removed item is returned to the caller.
        AcceleItemInfo info = items.remove(index);
        notifyItemRemoved(index);
        return info;
    }

    public void removeItems(List<AcceleItemInfo> list) {
        for(AcceleItemInfo info:list) {
            if (info != null) {
                // The index is read before removal so the notification names the row that
                // disappeared; remove(Object) takes the same first match that indexOf found.
                int index = items.indexOf(info);
                if (items.remove(info)) {
                    notifyItemRemoved(index);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // This list has no footer row, unlike AcceleItemAdapter.
        return items.size();
    }



}
