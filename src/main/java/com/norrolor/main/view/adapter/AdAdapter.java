/*
 * Feeds a looping list of ads. The item count is the ad count times 400, and each position maps
 * back onto an ad by remainder, so the ads repeat as the list scrolls. Each view carries its
 * AdInfo as its tag, and a click acts on that ad's action code by opening a URI, a link or a
 * parsed intent.
 */
package com.norrolor.main.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.main.R;
import com.norrolor.main.model.entity.AdInfo;
import com.norrolor.main.view.AdItemView;
import com.norrolor.base.util.PermissionUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private final Context context;
    private LayoutInflater inflater;
    private List<AdInfo> ads = new ArrayList<>();

    public AdAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        AdItemView view = (AdItemView) inflater.inflate(R.layout.main_ad_item_layout, parent, false);
        view.setOnClickListener(this);
        return new AdViewHolder(view);
    }

    public void bindAdViewHolder(AdViewHolder holder, int position) {

        // With 3 ads, position 7 binds ads[1]. When ads is empty the count is 0, so no bind
        // reaches this line.
        int realPosition = position % ads.size();
        AdInfo item = ads.get(realPosition);
        AdItemView adView = holder.adView;
        adView.setAdInfo(item);
        adView.setTag(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdViewHolder((AdViewHolder)holder, position);
    }

    public void setAds(List<AdInfo> as) {
        // A list equal to the current one causes no redraw; otherwise the contents are replaced,
        // with null treated as empty.
        if (!ads.equals(as)) {
            ads.clear();
            if (as != null && as.size() > 0) {
                ads.addAll(as);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // the ads repeat, positions wrap around in bindAdViewHolder
        return ads.size() * 400;
    }

    @Override
    public void onClick(View v) {
        AdInfo adInfo = (AdInfo) v.getTag();
        if (adInfo == null) {
            return;
        }
        // Action codes other than 1, 2 and 3 do nothing.
        switch (adInfo.getAction()) {
            case 1:
                PermissionUtil.openUri(this.context, Uri.parse(adInfo.getIntent()));
                break;
            case 2:
                PermissionUtil.openLink(this.context, adInfo.getIntent());
                break;
            case 3:
                try {
                    // An intent string that fails to parse is only logged. The transition call
                    // after starting the intent casts the context to Activity, so action 3 needs
                    // an Activity context.
                    Intent intent = Intent.parseUri(adInfo.getIntent(), 0);
                    PermissionUtil.startIntent(this.context, intent, 0);
                    ((Activity)this.context).overridePendingTransition(R.anim.common_open_in_from_right, R.anim.common_open_out_to_left);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }
    static class AdViewHolder extends RecyclerView.ViewHolder {

        private AdItemView adView;
        public AdViewHolder(AdItemView itemView) {
            super(itemView);
            adView = itemView;
        }
    }
}
