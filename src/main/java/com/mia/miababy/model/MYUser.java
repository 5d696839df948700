/*
 * Gson-mapped user profile that also answers UI questions about that user. Raw JSON fields hold
 * profile, baby, relation, level and plus-membership data, and helper methods turn them into
 * display strings, resource ids and flags, reading strings through ResourceUtils. showUserStatus
 * combines getStatusString and getChildAge, and getUserLevelIcon(Context) feeds both the ImageView
 * overload and getStorkeScoreBigLvDrawableId. isFocus and isFocusHim write 0 into null relation
 * fields, which changes what getFollowTextResId returns afterwards. Equality and hashing combine
 * the superclass result with the user id.
 */
package com.mia.miababy.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Locale;

public class MYUser extends MYData {

	private static final long serialVersionUID = 5725372286602785245L;
	/**
	 * Values of user_status; getStatusString, showBabyGrowthRecord and showUserStatus interpret
	 * them, and getStatusString and showBabyGrowthRecord read a null user_status as
	 * USER_STATE_UNKNOWN.
	 */
	public static final int USER_STATE_UNKNOWN = 0;
	public static final int USER_STATE_OWN_BABY = 1;
	public static final int USER_STATE_CONCEIVING = 2;
	public static final int USER_STATE_PREPARE_CONCEIVE = 3;
	public static final int USER_STATE_GIRL = 4;
	public static final int USER_STATE_BOY = 5;
    public static final int USER_STATE_NOPLAN = 6;

	/** 宝贝列表信息对象 */
	public MYGroupUserInfo group_user_info;
	/** 用户等级id */
	public String level_id;
	/** 用户等级名称*/
	public String level_number;
	public String level;
	/**
	 * 用户id
	 */
	@SerializedName(value = "user_id")
	public String id;

	public String alipay_account;
	public MYUserPlusInfo user_plus_info;
	/**
	 * 当前会话id
	 */
	public String auth_session;
	/**
	 * 手机号码
	 */
	public String cell_phone;
	public String child_age;
	/**
	 * 宝宝年龄
	 */
	public MYAge child_age_info;
	/**
	 * 宝宝生日
	 */
	public String child_birth_day;
	public String child_nickname;
	/**
	 * 宝宝性别
	 */
	public String child_sex;

	/**
	 * 美币
	 */
	public String mibean;
	public String mibean_level;
	/**
	 * 积分
	 */
	public Integer score;

	public Integer user_status;

	/**
	 * 花费金额
	 */
	public String consume_money;

	/**
	 * 关注人数 ,key不能改，个人主页使用。
	 */
	public String focus_count;

	/**
	 * 品牌专贸数 ,key不能改，个人主页使用。
	 */
	public String wish_count;

	/**
	 * 收藏数目
	 */
	public int collect_count;

	/**
	 * 甜秀日记数 ,key不能改，个人主页使用。
	 */
	public String cute_count;

	public int exp_num;
	public String fans_count;
	public int is_default_icon;
	public String login_platform;
	public String icon;
	public String nickname;
	public String username;
	public int is_have_album_permission;
	public String push_switch;

	public String is_experts;
	public String is_have_live_permission;
	public String is_have_permission;
	public String user_type;
	private static final String USER_FLAG_NORMAL = "normal";

	/*
	 * 官方 与 达人拓展字段
	 */
    private static final String USER_FLAG_OFFICIAL = "official_cert";
    private static final String USER_FLAG_EXPERT = "doozer";

	public ExpertsInfo experts_info;
    public int article_count;
    public int offline_member;//1：米芽会员
    public Integer is_cell_verified;//1：手机号码已验证
    public Integer is_id_verified;
    public MYImage doozer_recimage;
    public String doozer_intro;
    public Integer relation_with_me;
    public Integer relation_with_him;
    public int mia_user_type; //2=plus user
    public Integer pic_count;
    
    @Override
    public String getId() {
    	return id;
    }
    
    public String getName(){
    	if (TextUtils.isEmpty(nickname)) {
			return username;
		}
    	return nickname;
    }

    /**
     * A null user_status becomes 0. Any value the switch does not list, including
     * USER_STATE_UNKNOWN, leaves the result empty, and showUserStatus treats an empty result as
     * having no status.
     */
    public String getStatusString() {
    	int index = user_status == null ? 0 : user_status;
    	String stateString = "";
    	switch (index) {
		case USER_STATE_OWN_BABY:
			stateString = ResourceUtils.getString(R.string.user_state_own_baby);
			break;
		case USER_STATE_CONCEIVING:
			stateString = ResourceUtils.getString(R.string.user_state_conceiving);
			break;
		case USER_STATE_PREPARE_CONCEIVE:
			stateString = ResourceUtils.getString(R.string.user_state_prepare_conceive);
			break;
		// USER_STATE_BOY, USER_STATE_GIRL and USER_STATE_NOPLAN all resolve to the same
		// user_state_noplan string.
		case USER_STATE_BOY:
			stateString = ResourceUtils.getString(R.string.user_state_noplan);
			break;
		case USER_STATE_GIRL:
			stateString = ResourceUtils.getString(R.string.user_state_noplan);
			break;
		case USER_STATE_NOPLAN:
			stateString = ResourceUtils.getString(R.string.user_state_noplan);
			break;
		}
    	
		return stateString;
    }

    /**
     * Prepare-conceive gives the state label. Own-baby or conceiving gives girl for child_sex "1"
     * and boy for "2". Every other combination, including a null status or null sex, returns null.
     */
    public String getChildSexString() {
    	String s = null;
        if(this.user_status != null) {
            if (this.user_status == USER_STATE_PREPARE_CONCEIVE) {
                s = ResourceUtils.getString(R.string.user_state_prepare_conceive);
            } else if ((this.user_status == USER_STATE_OWN_BABY || this.user_status == USER_STATE_CONCEIVING) && this.child_sex != null) {
                switch (this.child_sex) {
                    case "1":
                        s = ResourceUtils.getString(R.string.girl);
                        break;
                    case "2":
                        s = ResourceUtils.getString(R.string.boy);
                        break;
                    default:// "0", "3"
                        break;
                }
            }
        }
		return s;
    }

    /**
     * Returns an empty string when group_user_info is absent; otherwise it passes due_date through
     * unchanged.
     */
    public String getDueDate() {
    	if (this.group_user_info == null) {
			return "";
		}
    	return this.group_user_info.due_date;
    }

    /**
     * Returns null without age info. Otherwise the pregnant branch passes week and day to
     * String.format, and the other branch passes year, month and day.
     */
    public String getChildAge() {
    	if (this.child_age_info == null) {
			return null;
		}
		return this.child_age_info.type == MYAge.AgeType.PREGNANT ? String.format(Locale.CHINA, "", child_age_info.week, child_age_info.day) : String.format(Locale.CHINA, "", child_age_info.year, child_age_info.month, child_age_info.day);
    }

    /**
     * Starts from the level-1 drawable and builds the name from level_id parsed as an integer, so
     * "03" and "3" both look up mymia_user_lv_icon_3. A non-numeric level_id throws, the exception
     * is swallowed, and the default stays.
     */
    public int getUserLevelIcon(Context context){
    	int iconId = R.drawable.mymia_user_lv_icon_1;
    	if(!TextUtils.isEmpty(level_id)){
    		try {
				iconId = context.getResources().getIdentifier("mymia_user_lv_icon_"+Integer.valueOf(level_id), "drawable", "");
			} catch (Exception e) {
			}
    	}
    	return iconId;
    }

    /**
     * Returns nothing; it resolves the id with getUserLevelIcon(Context) and sets it on the view.
     */
    public void getUserLevelIcon(Context context, ImageView imageView){
    	int iconId = getUserLevelIcon(context);
    	imageView.setImageResource(iconId);
    }

    public int getStorkeScoreBigLvDrawableId(Context context) {
    	return getUserLevelIcon(context);
	}
    
    /**
     * Writes an empty string back into level_number when it is null or empty, then returns it as a
     * span in app_color at 12dp.
     */
    public SpannableString getUserLevelName(Context context){
    	if(TextUtils.isEmpty(level_number)){
    		level_number="";
    	}
    		return new SpanBuilder(level_number, 0).setColorRes(R.color.app_color).setSizeDp(12).build();
	}
    
    /**
     * Side effect: null relation fields become 0. Returns true when either side follows the other.
     */
    public boolean isFocus(){
    	if(relation_with_me==null){
    		relation_with_me = 0;
    	}
    	if(relation_with_him==null){
    		relation_with_him = 0;
    	}
    	return relation_with_me==1||relation_with_him==1;
    }
    
    /**
     * Same null-to-0 normalisation as isFocus, but only relation_with_me decides the result.
     */
    public boolean isFocusHim(){
    	if(relation_with_me==null){
    		relation_with_me = 0;
    	}
    	if(relation_with_him==null){
    		relation_with_him = 0;
    	}
    	return relation_with_me==1;
    }
    
    /**
     * Both relations 1 gives hu_follow, and me 1 with him 0 gives yi_follow. A null relation or
     * any other pair keeps the plain follow text.
     */
    public int getFollowTextResId(){
    	int stringId = R.string.miyagroup_follow;
    	if(relation_with_me!=null&&relation_with_him!=null){
            if(relation_with_me==1&&relation_with_him==1){
            	stringId=R.string.hu_follow;
            } else {
                if(relation_with_me==1&&relation_with_him==0){
                    stringId=R.string.yi_follow;
                }
            }
    	}
    	return stringId;
    }
    
    /**
     * True when the button still shows the localized follow label, meaning the user is not yet
     * followed.
     */
    public boolean isAddAttention(String buttonText){
    	return ResourceUtils.getString(R.string.miyagroup_follow).equals(buttonText);
    }

	/**
	 * False when the id is empty or nobody is logged in; otherwise compares the id with the
	 * session's current user id.
	 */
	public boolean isMe(){
		if(!TextUtils.isEmpty(this.id) && UserSessionApi.isLoggedIn()){
			return this.id.equals(UserSessionApi.getCurrentUserId());
		}

		return false;
	}

	public int getBabyInfoCount() {
		if (group_user_info == null || group_user_info.baby_list == null) {
			return  0;
		}
		return group_user_info.baby_list.size();
	}

    /**
     * A null user_status yields an empty status string, so the first operand is already true and
     * the unboxing comparisons are never reached. Overall the result is true whenever the status
     * string or the child age is empty.
     */
    public boolean showUserStatus() {
        return TextUtils.isEmpty(getStatusString()) ||
                (!TextUtils.isEmpty(getStatusString()) && (user_status == USER_STATE_PREPARE_CONCEIVE || user_status == USER_STATE_GIRL || user_status == USER_STATE_BOY || user_status == USER_STATE_NOPLAN)) ||
                (!TextUtils.isEmpty(getStatusString())  && TextUtils.isEmpty(getChildAge())) ||
                TextUtils.isEmpty(getStatusString()) || TextUtils.isEmpty(getChildAge());
    }

    public boolean isCellVerified() {
        return this.is_cell_verified != null && this.is_cell_verified == 1;
    }

	public boolean isMiaVip() {
		return this.offline_member == 1;
	}

	/**
	 * Either mia_user_type 2 or the presence of plus info is enough, so this can be true while
	 * isPlusUser is false.
	 */
	public boolean isPlusSystem() {
		return mia_user_type == 2 || user_plus_info != null;
	}

	public boolean isPlusUser() {
		return user_plus_info != null;
	}

	/**
	 * True only for plus users whose has_tutor flag is false.
	 */
	public boolean isPlusDialogOpen() {
		return user_plus_info != null && !user_plus_info.has_tutor;
	}

	public boolean isOfficial() {
        return USER_FLAG_OFFICIAL.equals(this.user_type);
    }

    public boolean isExpert() {
        return USER_FLAG_EXPERT.equals(this.user_type);
    }

	/**
	 * Unknown and no-plan states never show the record. Otherwise it returns true as soon as one
	 * baby's birthday plus five years is still later than now, skipping null babies and empty
	 * birthdays. For example, a baby born two years ago returns true.
	 */
	public boolean showBabyGrowthRecord() {
		int userStatus = this.user_status == null ? USER_STATE_UNKNOWN : this.user_status;
		if (userStatus == MYUser.USER_STATE_NOPLAN || userStatus == MYUser.USER_STATE_UNKNOWN) {
			return false;
		}
		if (this.group_user_info != null && this.group_user_info.baby_list != null && !this.group_user_info.baby_list.isEmpty()) {
			for (BabyInfo babyInfo : this.group_user_info.baby_list) {
				if (babyInfo == null || TextUtils.isEmpty(babyInfo.baby_birthday)) {
					continue;
				}
				Calendar cal = Calendar.getInstance();
				cal.setTime(DateTimeUtils.parseDate(babyInfo.baby_birthday));
				cal.add(Calendar.YEAR, 5);
				if (cal.getTimeInMillis() > System.currentTimeMillis()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Kept consistent with equals: both combine the superclass result with id, and a null id
	 * hashes to 0.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		MYUser that = (MYUser) o;

		return this.id != null ? this.id.equals(that.id) : that.id == null;
	}

	/**
	 * True when login_platform is present and non-empty.
	 */
	public boolean isThreeLogin() {
		return this.login_platform != null && !"".equals(this.login_platform);
	}

	public boolean isHavePublishVideoPermission() {
		return "1".equals(this.is_have_permission);
	}

	public boolean isHaveLivePermission() {
		return "1".equals(this.is_have_live_permission);
	}

	public String getCollegeUrl() {
		return user_plus_info != null ? user_plus_info.college_url : null;
	}


}
