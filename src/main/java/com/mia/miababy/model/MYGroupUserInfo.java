/*
 * Holds a user's circle profile and turns it into display data. getGroupLevel copies the level
 * number and name into a GroupLevel, picks crown icons and a text colour for levels 1 to 6, then
 * builds a rounded white badge background from that colour through getBgDrawable. The other
 * helpers read the raw fields: they count days left to the due date, decide whether another baby
 * can be added, and test the lit-up flag.
 */
package com.mia.miababy.model;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 *   个人中心 - 用户圈信息
 */

public class MYGroupUserInfo extends MYData {

    /**
     * 宝妈状态
     */
    public int user_status;

    /**
     * 当前所在宝宝阶段
     */
    public int current_age_set;

    /**
     * 经验值
     */
    public int exp_value;

    /**
     * 是否点亮组件 1：点亮
     */
    public int exp_click_block;


    /**
     * 用户类型
     */
    public String user_type;

    /**
     *  预产期时间 yyyy-MM-dd
     */
    public String due_date;

    /**
     * 等级
     */
    public int group_level;

    /**
     * 等级名称
     */
    public String group_level_name;

    /**
     * 宝宝信息list
     */
    public ArrayList<BabyInfo> baby_list;

    /**
     * Result holder filled by getGroupLevel; icon fields hold drawable resource ids, and
     * textBgDrawable stays null for level 0.
     */
    public class GroupLevel {
        public String levelName;
        public int group_level;
        public int smallCrownIcon;
        public int bigCrownIcon;
        public GradientDrawable textBgDrawable;
        public int textColor;

    }


    /**
     * Shortcut that always asks for the stroked badge background.
     */
    public GroupLevel getGroupLevel(){
        return getGroupLevel(true);
    }
    /**
     * Level 0 returns early with only the name and number set, so callers get no icons and no
     * background. A level outside 0 to 6 matches no case: its icons and textColor stay 0, yet it
     * still gets a background.
     */
    public GroupLevel getGroupLevel(boolean isNeedStroke){
        GroupLevel groupLevel = new GroupLevel();

        groupLevel.levelName = this.group_level_name;
        groupLevel.group_level = this.group_level;

        switch (this.group_level){
            case 0:{
                // 无等级时不生成背景
                return groupLevel;
            }
            case 1:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_1;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_1;
                groupLevel.textColor = 0xffa6bc8f;
                break;
            }
            case 2:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_2;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_2;
                groupLevel.textColor = 0xff839ad7;
                break;
            }
            case 3:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_3;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_3;
                groupLevel.textColor = 0xffcf82d5;
                break;
            }
            case 4:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_4;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_4;
                groupLevel.textColor = 0xfffb795c;
                break;
            }
            case 5:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_5;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_5;
                groupLevel.textColor = 0xfffb6ba5;
                break;
            }
            case 6:{
                groupLevel.bigCrownIcon = R.drawable.personal_group_level_big_6;
                groupLevel.smallCrownIcon = R.drawable.personal_group_level_small_6;
                groupLevel.textColor = 0xfff2b90a;
                break;
            }
        }

        // Built after the switch so the stroke uses the colour just chosen for the level.
        groupLevel.textBgDrawable = getBgDrawable(groupLevel.textColor, isNeedStroke);


        return groupLevel;
    }

    /**
     * 获取离预产期天数
     * @return
     */
    public int getRemainingDayFromDueDate() {
        // Formatting today and parsing it back drops the time of day, so both dates sit at
        // midnight and the difference is a whole number of days. For example, a due date three
        // days ahead gives 3 × 86,400,000 ms ÷ 86,400,000 = 3; a past date gives a negative count.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(due_date);
            String datestr = simpleDateFormat.format(Calendar.getInstance().getTime());
            Date nowDate = simpleDateFormat.parse(datestr);
            long day = (date.getTime() - nowDate.getTime()) / (24 * 60 * 60 * 1000);
            return (int) day;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * 是否显示添加宝宝按钮
     * @return
     */
    public boolean isAddBaby(){
        // True while the list holds fewer than three babies, so at most three can be added. A null
        // or empty list also counts as room to add.
        return (baby_list == null || baby_list.isEmpty() || baby_list.size() < 3);
    }

    /**
     * 是否点亮
     * @return
     */
    public boolean isExpClickable(){
        return exp_click_block == 1;
    }

    /**
     * White fill with 15dp corners. The optional 0.5dp border takes the level colour, and that
     * border is the only place the colour appears.
     */
    private GradientDrawable getBgDrawable(@ColorInt int color,boolean isNeedStroke) {
        int corner = DensityUtil.dpToPx(15f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corner);
        if(isNeedStroke){
            gradientDrawable.setStroke(DensityUtil.dpToPx(0.5f), color);
        }
        gradientDrawable.setColor(0xffffffff);
        return gradientDrawable;
    }

}
