/*
 * Feeds the seckill list from one flat ArrayList of MYData that mixes header, product,
 * brand/category, reminder-title and banner entries. getItemViewType maps each entry's class to a
 * code from 0 to 4. createItemView and bindItemView switch on that same code: the first builds a
 * holder and stores it as the view's tag, the second fills it from the entry at that position.
 * Three loaders fill the list, and each ends with notifyDataSetChanged. setBrandCategoryData and
 * setSecKillData append to existing entries, while setReminderData clears them first. The header
 * registers itself through onHeaderAttached, which lets refreshCountdown reach its countdown.
 */
package com.mia.miababy.module.secondkill.list;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.model.SecondKillAssembleInfo;
import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;
import com.mia.miababy.model.SecondKillListHeaderInfo;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.model.SecondKillMyReminderTitleInfo;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.module.order.list.OrderBannerHolder;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillBrandCategoryHolder;
import com.mia.miababy.module.secondkill.customview.SecondkillMyReminderTitleItem;

import java.util.ArrayList;

/**
 * 秒杀列表Adapter
 *
 */
public final class SecondKillListAdapter extends OrderListBaseAdapter implements HeaderAttachListener{

    private Context context;

    private ArrayList<MYData> items = new ArrayList<MYData>();

    public SecondKillListAdapter(Context context) {
        this.context = context;
    }

    /**
     * bindItemView casts back the tag stored here, so both switches must use the same codes; for
     * code 3 the view is its own holder.
     */
    @Override
    public View createItemView(int position) {
        View itemView = null;
        switch (this.getItemViewType(position)){
            case 0:
                SecondKillListHeaderView headerView = new SecondKillListHeaderView(context, this);
                itemView = headerView.getmHeaderView();
                itemView.setTag(headerView);
                break;
            case 1:
                SecondKillItemView itemViewHolder = new SecondKillItemView(context);
                itemView = itemViewHolder.getView();
                itemView.setTag(itemViewHolder);
                break;
            case 2:
                SecondKillBrandCategoryHolder brandCategoryHolder = new SecondKillBrandCategoryHolder(context);
                itemView = brandCategoryHolder.getView();
                itemView.setTag(brandCategoryHolder);
                break;
            case 3:
                SecondkillMyReminderTitleItem titleItem = new SecondkillMyReminderTitleItem(context);
                itemView = titleItem;
                itemView.setTag(titleItem);
                break;
            case 4:
                OrderBannerHolder bannerHolder = new OrderBannerHolder(context);
                itemView = bannerHolder.getView();
                itemView.setTag(bannerHolder);
                break;
        }
        return itemView;
    }

    /**
     * Does nothing until a header has been bound once, since headerListener is set only from the
     * header's first setData.
     */
    public void refreshCountdown() {
        if (headerListener != null) {
            headerListener.refreshCountdown();
        }
    }

    /**
     * Each case casts both the tag and the entry to the types its code stands for; activity and
     * isReminderList come from the most recent loader call.
     */
    @Override
    public void bindItemView(int position, View view) {
        switch (this.getItemViewType(position)){
            case 0:
                SecondKillListHeaderView headerView = (SecondKillListHeaderView) view.getTag();
                SecondKillListHeaderInfo headerInfo = (SecondKillListHeaderInfo) items.get(position);
                headerView.setData(headerInfo);
                break;
            case 1:
                SecondKillItemView itemViewHolder = (SecondKillItemView) view.getTag();
                SecondListItemInfo info = (SecondListItemInfo) items.get(position);
                itemViewHolder.bind(info, activity, isReminderList);
                break;
            case 2:
                SecondKillBrandCategoryHolder brandCategoryHolder = (SecondKillBrandCategoryHolder) view.getTag();
                SecondkillBrandCategoryInfo brandCategoryInfo = (SecondkillBrandCategoryInfo) items.get(position);
                brandCategoryHolder.bindData(brandCategoryInfo);
                break;
            case 3:
                SecondkillMyReminderTitleItem titleItem = (SecondkillMyReminderTitleItem) view.getTag();
                SecondKillMyReminderTitleInfo reminderTitleInfo = (SecondKillMyReminderTitleInfo) items.get(position);
                titleItem.setData(reminderTitleInfo);
                break;
            case 4:
                OrderBannerHolder bannerHolder = (OrderBannerHolder) view.getTag();
                bannerHolder.bindBanner((OrderBannerInfo) items.get(position));
                break;
        }
    }

    /**
     * Turns either response type into a header entry holding an absolute end time on the
     * elapsedRealtime clock. Data that is not a SecondKillBrandCategoryDetailInfo is cast to
     * SecondKillListInfo, so only those two types are accepted, and only that second branch copies
     * a rule URL.
     */
    public void addHeader(MYData data) {
        if (data instanceof SecondKillBrandCategoryDetailInfo) {

            SecondKillListHeaderInfo headerInfo = new SecondKillListHeaderInfo();
            headerInfo.isSeckilling = ((SecondKillBrandCategoryDetailInfo) data).is_seckilling;
            headerInfo.remainingSecond = ((SecondKillBrandCategoryDetailInfo) data).remaining_second;
            // Example: remaining_second 90 at elapsedRealtime 5,000,000 ms gives 5,090,000. The
            // header later subtracts the clock at bind time, so a rebind 30 s later counts down
            // from 60,000 ms.
            headerInfo.endCountDownTime = headerInfo.remainingSecond * 1000 + SystemClock.elapsedRealtime();
            items.add(headerInfo);
        } else {
            SecondKillListHeaderInfo headerInfo = new SecondKillListHeaderInfo();
            headerInfo.isSeckilling = ((SecondKillListInfo) data).isSeckilling;
            headerInfo.remainingSecond = ((SecondKillListInfo) data).remainingSecond;
            headerInfo.ruleUrl = ((SecondKillListInfo) data).secKillRuleUrl;

            headerInfo.endCountDownTime = headerInfo.remainingSecond * 1000 + SystemClock.elapsedRealtime();
            items.add(headerInfo);
        }
    }

    /**
     * Appends without clearing: the banner if present, then a header, then every product, each
     * stamped with the response's seckill state and the given promotion id. mProductList is
     * iterated without a null check, so it must be non-null.
     */
    public void setBrandCategoryData(SecondKillBrandCategoryDetailInfo result, String promotion_id, Activity activity) {
        this.activity = activity;
        isReminderList = false;

        if(result.seckill_banner_info != null){
            items.add(result.seckill_banner_info);
        }
        addHeader(result);

        for (SecondListItemInfo itemInfo : result.mProductList) {
            itemInfo.isSecondKilling = result.is_seckilling;
            itemInfo.promotion_id = promotion_id;
            items.add(itemInfo);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends only product and brand/category entries and adds no header. A null or empty list
     * still calls notifyDataSetChanged, and entries typed other than 1 to 4 are skipped.
     */
    public void setSecKillData(SecondKillListInfo result, SecondKillTimeLineInfo timeLineInfo, Activity activity) {
        this.activity = activity;
        isReminderList = false;

        if (result.mProductList != null && !result.mProductList.isEmpty()) {

            for (SecondKillAssembleInfo assembleInfo : result.mProductList) {

                // types 1 and 4 carry a product, types 2 and 3 a brand or category entry
                if (assembleInfo.type == 1 || assembleInfo.type == 4) {
                    assembleInfo.mProductInfo.isSecondKilling = result.isSeckilling;
                    // Without a timeline the product keeps its own start time and promotion id.
                    if(timeLineInfo != null){
                        assembleInfo.mProductInfo.start_time = timeLineInfo.startTime;
                        assembleInfo.mProductInfo.promotion_id = timeLineInfo.promotionId;
                    }
                    items.add(assembleInfo.mProductInfo);
                } else if (assembleInfo.type == 2 || assembleInfo.type == 3) {
                    SecondkillBrandCategoryInfo brandCategoryInfo = assembleInfo.mBrandCategoryInfo;
                    // Copies the entry's type, 2 or 3, onto the brand/category info itself.
                    brandCategoryInfo.type = assembleInfo.type;
                    items.add(brandCategoryInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set by every loader and passed to each product row on bind.
     */
    private boolean isReminderList;
    /**
     * The header that last registered itself; null until a header has been bound.
     */
    private SecondKillListHeaderView headerListener;

    @Override
    public void onHeaderAttached(SecondKillListHeaderView headerView) {
        headerListener = headerView;
    }

    private Activity activity;

    /**
     * Rebuilds the list from scratch, putting a title entry before each non-empty group. Started
     * items are forced to isSecondKilling 1 and upcoming ones to 0, which decides each row's price
     * layout. A null or empty group adds neither title nor items.
     */
    public void setReminderData(ArrayList<SecondListItemInfo> startedList, ArrayList<SecondListItemInfo> upcomingList, Activity activity) {
        this.isReminderList = true;
        this.activity = activity;

        items.clear();
        if (startedList != null && !startedList.isEmpty()) {
            SecondKillMyReminderTitleInfo titleInfo = new SecondKillMyReminderTitleInfo();
            titleInfo.title = "\u5b9d\u8d1d\u5df2\u5f00\u62a2";
            items.add(titleInfo);

            for (SecondListItemInfo itemInfo : startedList) {
                itemInfo.isSecondKilling = 1;
                items.add(itemInfo);
            }
        }

        if (upcomingList != null && !upcomingList.isEmpty()) {
            SecondKillMyReminderTitleInfo titleInfo = new SecondKillMyReminderTitleInfo();
            titleInfo.title = "\u5b9d\u8d1d\u672a\u5f00\u62a2 \u8bf7\u7a0d\u540e";
            items.add(titleInfo);

            for (SecondListItemInfo itemInfo : upcomingList) {
                itemInfo.isSecondKilling = 0;
                items.add(itemInfo);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, so changes made through it bypass notifyDataSetChanged.
     */
    public ArrayList<MYData> getItems(){

        return this.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Must match the codes getItemViewType can return, 0 through 4.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Classes are checked in order, and an entry matching none falls back to 0, the header code.
     */
    @Override
    public int getItemViewType(int position) {

        MYData data = items.get(position);
        if(data instanceof SecondKillListHeaderInfo){
            return 0;
        }else if(data instanceof SecondListItemInfo){
            return 1;
        }else if(data instanceof SecondkillBrandCategoryInfo){
            return 2;
        }else if(data instanceof SecondKillMyReminderTitleInfo){
            return 3;
        }else if(data instanceof OrderBannerInfo){
            return 4;
        }
        return 0;
    }
}
