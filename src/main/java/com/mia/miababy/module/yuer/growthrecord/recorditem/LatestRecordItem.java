/*
 * Header card for a baby's latest growth record. bindData loads the avatar and age text and keeps
 * the optional banner for BannerLinkClickListener. It then checks the record date: a recent record
 * shows height and weight with percentiles, and an older one shows a prompt to add the next record
 * instead. The banner listener is set once in the constructor and reads bannerInfo when clicked,
 * so a later bind with a new banner changes the link target.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthNumericalDetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LatestRecordItem extends LinearLayout {
    private LinearLayout recordStandAddInfo;
    private TextView dateText;
    private YuerGrowthNumericalDetailView heightStandText;
    private TextView dateLinkText;
    private View centerLine;
    private YuerGrowthNumericalDetailView weightStandText;
    private LinearLayout recordStandInfo;
    private SimpleDraweeView headIcon;
    /**
     * Banner from the last bindData call that passed one. A null banner leaves the previous value
     * and link text in place.
     */
    TextBannerInfo bannerInfo;
    private TextView addRecordText;

    public LatestRecordItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_baby_info_item, this);
        this.dateText = (TextView)this.findViewById(R.id.yuer_growth_baby_date_info);
        this.dateLinkText = (TextView)this.findViewById(R.id.yuer_growth_baby_date_link_info);
        this.headIcon = (SimpleDraweeView)this.findViewById(R.id.yuer_growth_baby_head_icon);
        this.heightStandText = (YuerGrowthNumericalDetailView)this.findViewById(R.id.yuer_growth_height_stand_text);
        this.weightStandText = (YuerGrowthNumericalDetailView)this.findViewById(R.id.yuer_growth_weight_stand_text);
        this.centerLine = this.findViewById(R.id.yuer_growth_header_centerline);
        this.recordStandInfo = (LinearLayout)this.findViewById(R.id.yuer_growth_record_stand_info);
        this.recordStandAddInfo = (LinearLayout)this.findViewById(R.id.yuer_growth_record_stand_addinfo);
        this.addRecordText = (TextView)this.findViewById(R.id.yuer_growth_add_record_tv);
        this.dateLinkText.setOnClickListener(new BannerLinkClickListener(this));
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone, so the result is local midnight of that
     * day. On a parse error it prints the stack trace and returns null.
     */
    private static Date parseDate(String dateString) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse(dateString);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public final void bindData(BabyRecord recordInfo, int pageNum, TextBannerInfo bannerInfo, BabyInfo babyInfo) {
        // With no avatar URL, a bundled drawable is used: baby_sex 2 picks the boy_avatar resource
        // and any other value picks the girl_avatar one.
        if (TextUtils.isEmpty(babyInfo.baby_avatar)) {
            ImageLoader.loadImage("res:///" + (babyInfo.baby_sex == 2 ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar), this.headIcon);
        } else {
            ImageLoader.loadImage(babyInfo.baby_avatar, this.headIcon);
        }
        this.dateText.setText(babyInfo.born_days_text);
        if (bannerInfo != null) {
            this.dateLinkText.setText(bannerInfo.text);
            this.bannerInfo = bannerInfo;
        }
        // recordInfo.date must parse as yyyy-MM-dd. Otherwise parseDate returns null and getTime
        // throws.
        long lTime = LatestRecordItem.parseDate(recordInfo.date).getTime();
        // the record is less than two days old
        if (System.currentTimeMillis() - lTime < 172800000L) {
            // 172800000 ms is 48 h counted from local midnight of the record date, so a record
            // dated yesterday takes this branch until today ends. Every view is reset to visible
            // first because the item may be rebound, and each zero value then hides its panel and
            // the center line.
            this.recordStandInfo.setVisibility(View.VISIBLE);
            this.recordStandAddInfo.setVisibility(View.GONE);
            this.heightStandText.setVisibility(View.VISIBLE);
            this.weightStandText.setVisibility(View.VISIBLE);
            this.centerLine.setVisibility(View.VISIBLE);
            if (recordInfo.height == 0.0f) {
                this.heightStandText.setVisibility(View.GONE);
                this.centerLine.setVisibility(View.GONE);
            }
            if (recordInfo.weight == 0.0f) {
                this.weightStandText.setVisibility(View.GONE);
                this.centerLine.setVisibility(View.GONE);
            }
            // Panels are still bound even when hidden. The value is turned into text by string
            // concatenation, e.g. 75.5f gives "75.5".
            this.heightStandText.bindData(recordInfo.height + "", "cm", this.getResources().getString(R.string.yuer_height), recordInfo.height_percent);
            this.weightStandText.bindData(recordInfo.weight + "", "kg", this.getResources().getString(R.string.yuer_weight), recordInfo.weight_percent);
        } else {
            this.recordStandInfo.setVisibility(View.GONE);
            this.recordStandAddInfo.setVisibility(View.VISIBLE);
            // pageNum is zero-based and the prompt shows pageNum + 1, e.g. pageNum 2 shows 3. The
            // listener passes pageNum itself as the record index.
            this.addRecordText.setText(String.format("\u5f00\u542f\u7b2c%d\u6b21\u8bb0\u5f55", pageNum + 1));
            this.addRecordText.setOnClickListener(new AddRecordClickListener(this, babyInfo, pageNum));
        }
    }
}
