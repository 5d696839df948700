/*
 * Describes one trial offer and derives display values from its raw fields: a formatted price, a
 * string resource for the trial status, and checks that ids are present. setApplyStatusSuccess is
 * the only method that changes state. It moves trial_status to the applied value, which
 * getTrialStatusRes recognizes.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public class TrialItem extends MYData{
    /** 试用id */
    public String subject_id;
    /** 标题 */
    public String title;
    /** 开始时间 */
    public String trial_start_date;
    /** 结束时间 */
    public String trial_end_date;
    /** 时间显示文字 */
    public String time_limit_text;
    /** 试用人数 */
    public int apply_nums;
    /** 商品id */
    public String sku_id;
    /** 试用状态 ongoing未申请 applied已申请 end结束 */
    public String trial_status;
    /** 申请时间 */
    public String apply_time;
    /** 申请状态 */
    public int apply_status;
    /** 列表图片 */
    public MYImage list_img;
    /** 商品市场价 */
    public float market_price;
    /** 限量份数 */
    public int all_nums;
    /** 标签 */
    public String tag;
    /** 试用要求 */
    public String requirement;
    public ArrayList<MYImage> header_pics;
    public ArrayList<MYImage> detail_pics;

    public String getSalePrice() {
        // A zero price gives an empty string instead of a formatted zero.
        return market_price == 0 ? "" : NumberFormatUtils.format(market_price);
    }

    public int getTrialStatusRes(){
        if("ongoing".equalsIgnoreCase(trial_status)){
            return R.string.trial_center_apply_for_probation;
        }else if("applied".equalsIgnoreCase(trial_status)){
            return R.string.trial_center_probation_applied;
        }else if("end".equalsIgnoreCase(trial_status)){
            return R.string.trial_center_probation_finished;
        }
        // Zero means no matching resource, which covers null and any unrecognized status; matching
        // ignores case.
        return 0;
    }

    public boolean haveSkuID(){
        // An id of "0", even with surrounding spaces, counts as absent, as does a null or empty
        // id.
        return !TextUtils.isEmpty(sku_id) && !"0".equalsIgnoreCase(sku_id.trim());
    }

    public boolean haveSubjectID(){
        return !TextUtils.isEmpty(subject_id) && !"0".equalsIgnoreCase(subject_id.trim());
    }

    public void setApplyStatusSuccess() {
        trial_status = "applied";
    }
}
