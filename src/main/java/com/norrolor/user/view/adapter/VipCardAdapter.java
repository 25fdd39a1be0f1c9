/*
 * Shows the card list in a RecyclerView, one LinearItemView row per card, and reports taps as the
 * tapped card. setCards copies the list, formats every price, sizes the shared price column to the
 * longest new price and then rebinds all rows. Each holder writes the title, description and both
 * prices into its row, loads the icon from a URL or a resource, and stores the card as the row's
 * tag for onItemClick.
 */
package com.norrolor.user.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrolor.base.baseclass.ResultCallback;
import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.TextMeasure;
import com.norrolor.base.util.Utility;
import com.norrolor.user.AppResources;
import com.norrolor.user.model.entity.VipCardInfo;

import java.util.ArrayList;
import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter implements LinearItemView.OnItemClickListener {

    /**
     * The adapter owns this copy, and setCards replaces its contents instead of keeping the
     * caller's list.
     */
    private List<VipCardInfo> cards = new ArrayList<>();

    private final Context context;

    private final LayoutInflater inflater;

    private static final int cardImageWidth = DensityUtils.dimenToPx(AppResources.dimen.user_vip_card_img_width);

    private static final int cardImageHeight = DensityUtils.dimenToPx(AppResources.dimen.user_vip_card_img_height);

    /**
     * One params object is given to every row's price view, so the width set in setCards is shared
     * by all rows.
     */
    private FrameLayout.LayoutParams cardLayoutParams;

    private ResultCallback<VipCardInfo> itemClickListener;

    /**
     * Measures price text at the same 18 sp size that the price views are given.
     */
    public static final TextPaint pricePaint = new TextPaint();

    static {
        pricePaint.setTextSize(DensityUtils.sp2px(18.0F));
    }

    public VipCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cardLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        cardLayoutParams.rightMargin = DensityUtils.dp2px(16.0F);
    }

    /**
     * Also calls formatPrice on each card, which bind depends on. Picks the longest string by
     * character count, not by drawn width, and measures only that one: 19.9 beats 199 by one
     * character. An empty list measures an empty string.
     */
    private int measureMaxPriceWidth() {
        String maxPrice = "";
        for (VipCardInfo vipCardInfo : cards) {
            vipCardInfo.formatPrice();
            String newPrice = vipCardInfo.getFormatNewPrice();
            if (!TextUtils.isEmpty(newPrice) && newPrice.length() > maxPrice.length()) {
                maxPrice = newPrice;
            }
        }
        return TextMeasure.measureTextWidth(pricePaint, maxPrice);
    }

    public VipCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout attributes from the XML are not applied
        // here.
        LinearItemView item = (LinearItemView) inflater.inflate(AppResources.layout.user_vip_card_item_view, null);
        // The value slot shows the old price, so it is struck through.
        item.setValuePaintFlags(item.getValuePaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView customView = new TextView(context);
        customView.setTextColor(ContextCompat.getColor(context, AppResources.color.linearitem_title));
        customView.setTextSize(18);
        customView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The custom view holds the new price, right-aligned 16 dp from the row's edge.
        item.addCustomView(customView, cardLayoutParams);

        item.setOnLiearItemClickListener(this);
        return new VipCardViewHolder(item);
    }

    public void setItemClickListener(ResultCallback<VipCardInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemClick(LinearItemView view) {
        // The tag is the card stored by bind, and untagged rows or a missing listener are ignored.
        if (null != itemClickListener && null != view.getTag()) {
            itemClickListener.onResult((VipCardInfo) view.getTag());
        }
    }

    public void bindViewHolder(VipCardViewHolder holder, int position) {
        final VipCardInfo info = cards.get(position);
        holder.bind(context, info);
    }

    public void setCards(List<VipCardInfo> cards) {
        this.cards.clear();
        if (null != cards && cards.size() > 0) {
            this.cards.addAll(cards);
        }
        // Must follow the copy, because measuring also formats the prices that bind reads.
        cardLayoutParams.width = measureMaxPriceWidth();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VipCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    static class VipCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept as a field because Picasso holds a Target only weakly, and because bind needs it to
         * cancel the request when the holder is reused.
         */
        Target imageTarget;

        LinearItemView cardView;

        public VipCardViewHolder(LinearItemView itemView) {
            super(itemView);
            cardView = itemView;
        }

        void bind(Context context, VipCardInfo info) {
            cardView.setDesc(info.getDesc());
            cardView.setTitle(info.getTitle());
            cardView.setCustomViewValue(info.getFormatNewPrice());
            cardView.setValue(info.getFormatOldPrice());
            // The previous card's request is cancelled, so its late image can't land on this card.
            if (imageTarget != null) {
                Utility.client.cancelRequest(imageTarget);
            }

            if (TextUtils.isEmpty(info.getIconUrl())) {
                // iconRid is used as a drawable resource id, so it must be a valid one whenever no
                // URL is given.
                cardView.setDrawable(ContextCompat.getDrawable(context, info.getIconRid()));
            } else {
                imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        cardView.setDrawable(new BitmapDrawable(bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        cardView.setDrawable(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        cardView.setDrawable(placeHolderDrawable);
                    }
                };
                // Placeholder and error share one drawable, and the bitmap is resized to the card
                // image dimensions; the Target callbacks put each loading stage into the row.
                Utility.client.load(info.getIconUrl()).centerInside().placeholder(AppResources.drawable.user_vip_card_placeholder).error(AppResources.drawable.user_vip_card_placeholder)
                        .resize(cardImageWidth, cardImageHeight).into(imageTarget);
            }
            // Set last, so that onItemClick reports the card now bound to this row.
            cardView.setTag(info);
        }
    }
}
