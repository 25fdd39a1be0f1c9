/*
 * Describes one purchasable card from the commodity list, mapped by Gson, and prepares its prices
 * as display strings. formatPrice must run before the formatted-price getters, since they only
 * return what it cached; the adapter calls it while measuring column width. iconUrls and iconRid
 * are two image sources, and the first URL wins when one is present.
 */
package com.norrolor.user.model.entity;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class VipCardInfo implements Serializable {

    @SerializedName("name")
    private String title;

    @SerializedName("payTitle")
    private String desc;

    @SerializedName("id")
    private int id;

    @SerializedName("count")
    private int count;

    @SerializedName("price")
    private int newPrice;

    @SerializedName("originalPrice")
    private int oldPrice;

    @SerializedName("commodityId")
    private String commodityId;

    @SerializedName("images")
    private List<String> iconUrls;

    /**
     * A local drawable resource id with no SerializedName, used by the adapter when getIconUrl
     * yields nothing.
     */
    private int iconRid;

    private String formatNewPrice;

    private String formatOldPrice;

    private static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###.##");

    private static Spanned RMB_UNIT = Html.fromHtml("&yen");

    /**
     * Fills each formatted price only while it is still null or empty, so changing a price after
     * the first call leaves its text as it was. newPrice is treated as hundredths: 1990 becomes
     * 19.9 under the pattern, which then gets the currency prefix.
     */
    public void formatPrice() {
        if (TextUtils.isEmpty(formatNewPrice)) {
            formatNewPrice = RMB_UNIT + DECIMAL_FORMAT.format((float) newPrice / 100);
        }
        if (TextUtils.isEmpty(formatOldPrice)) {
            formatOldPrice = RMB_UNIT + DECIMAL_FORMAT.format(oldPrice);
        }
    }

    public String getCommodityId() {
        return commodityId;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getFormatNewPrice() {
        return formatNewPrice;
    }

    public String getFormatOldPrice() {
        return formatOldPrice;
    }

    public int getIconRid() {
        return iconRid;
    }

    /**
     * Returns the first URL, or null when the list is null or empty, which makes the adapter fall
     * back to iconRid.
     */
    public String getIconUrl() {
        return null != iconUrls && !iconUrls.isEmpty() ? iconUrls.get(0) : null;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public int getId() {
        return id;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconRid(int iconRid) {
        this.iconRid = iconRid;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewPrice(int newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
