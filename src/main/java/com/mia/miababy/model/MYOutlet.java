/*
 * Models a sale event read from JSON and derives display choices from it: whether it has started
 * or ended by the device clock, a localized start time, which countdown state to show, and what to
 * share. Time checks go through DateTimeUtils on the start_time and end_time strings, and
 * isShowRemainTime is built on getRemainTimeState.
 */
package com.mia.miababy.model;

import android.text.TextUtils;
import android.text.format.Time;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.ArrayList;

public class MYOutlet extends MYData {

	private static final long serialVersionUID = 1L;

	public static final int REMAIN_TIME_SHOW = 0;//显示倒计时
	public static final int REMAIN_TIME_HIDE = 1;//隐藏倒计时
	public static final int REMAIN_TIME_OVER = 2;//隐藏倒计时，展示结束文案


	@SerializedName("outlet_items")
	public ArrayList<MYProductInfo> products; // 商品列表
    public int special_system_type;//0正常跳转地址，1 h5地址
    public String title;// 专场标题
    public String image_logo;
    public MYImage image_index;//专场图片
	public String start_time; // 开始时间
	public String end_time; // 结束时间
	public String discount_desc;//折扣描述

	public String text;//文案
	public String orank;//新专场参数 优先级

	@SerializedName("platform_name")
	public String flag;
	public String discount;
	public ArrayList<String> img_list;
	public String state_desc; // 专场状态的文字描述
	public String app_url;
    public String firstProductImageUrl;//第一个商品的url
	public Integer isSetBgColor;//是否设置背景颜色
    public String webUrl; //分享地址
	/**
	 * True whenever app_url is set, whatever special_system_type is. isStartOutletByUrl also
	 * requires that type to be 0.
	 */
	public boolean isSubjectOutlet(){
		return !TextUtils.isEmpty(app_url);
	}
	
	public boolean isStartOutletByUrl(){
		return !TextUtils.isEmpty(app_url) && special_system_type == 0;
	}
	
	/**
	 * 判断专场是否结束
	 */
	public boolean isEnded(){
		long endTime = DateTimeUtils.parseTimestamp(this.end_time);
		long now = System.currentTimeMillis();
		// The end instant itself already counts as ended.
		return now >= endTime;
	}
	
	/**
	 * 判断专场是否已开始
	 */
	public boolean isStarted(){
		long startTime = DateTimeUtils.parseTimestamp(this.start_time);
		long now = System.currentTimeMillis();
		return startTime <= now;
	}
	
	public String getStartTime(){
		Time time = DateTimeUtils.toTime(this.start_time);
		// Today, tomorrow and the day after tomorrow use hour-and-minute templates. Any other day
		// also passes the month, and Time.month is zero-based, hence the +1 (March shows as 3).
		if (DateTimeUtils.isToday(time)) {
			return ResourceUtils.getString(R.string.outlet_start_time_today, time.hour, time.minute);
		} else if (DateTimeUtils.isTomorrow(time)) {
			return ResourceUtils.getString(R.string.outlet_start_time_tomorrow, time.hour, time.minute);
		} else if (DateTimeUtils.isDayAfterTomorrow(time)) {
			return ResourceUtils.getString(R.string.outlet_start_time_the_day_after_tomorrow, time.hour, time.minute);
		} else {
			return ResourceUtils.getString(R.string.outlet_start_time, time.month + 1, time.monthDay, time.hour, time.minute);
		}
	}

    public int getRemainTimeState(){
        // state_desc is checked first: if it is set, the result is OVER even when both times are
        // present. SHOW needs both times to be non-empty, and every other case is HIDE.
        if(!TextUtils.isEmpty(this.state_desc)){
            return REMAIN_TIME_OVER;
        }
        if(!TextUtils.isEmpty(this.start_time) && !TextUtils.isEmpty(this.end_time)){
            return REMAIN_TIME_SHOW;
        }
        return REMAIN_TIME_HIDE;
    }

    public boolean isShowRemainTime(){
        // True for OVER and SHOW, so only HIDE hides the countdown area.
        return getRemainTimeState() == REMAIN_TIME_OVER || getRemainTimeState() == REMAIN_TIME_SHOW;
    }

    public String getShareImageUrl(){
        // Prefers the first product image, then the event image, and stays null when neither is
        // set.
        String text = null;
        if(!TextUtils.isEmpty(this.firstProductImageUrl)){
            text = this.firstProductImageUrl;
        }else if(this.image_index != null){
            text = this.image_index.getUrl();
        }
        return text;
    }

    public String getShareDescription(){
        String text = null;
        if(!TextUtils.isEmpty(this.text)){
            text = this.text;
        }else {
            text = this.title;
        }
        return text;
    }
}
