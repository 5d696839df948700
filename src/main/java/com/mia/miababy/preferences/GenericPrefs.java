/*
 * Stores assorted app-wide flags, version numbers, switches and small values in the "generic"
 * file, each behind a get/set or mark/is pair keyed by a literal string. One-shot guides are
 * marked by writing true or a fixed number, so a later read tells whether the UI already showed
 * them. Two publish guides share one int as a bit set. Channel data is saved and cleared as a
 * group, alongside an applied flag.
 */
package com.mia.miababy.preferences;

@PrefName(name = "generic")
public final class GenericPrefs extends BasePrefs {

    public static int getGroupHomePreVisitPosition() {
        // Until the first set call, the position reads 2.
        return getPrefs().getInt("groupHomePreVisitPosition", 2);
    }

    public static void setGroupHomePreVisitPosition(int position) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getEditor().putInt("groupHomePreVisitPosition", position).apply();
    }

    private static boolean hasPublishFlag(int flag) {
		// Tests a bit by masking: stored 6 with flag 2 gives 6 & 2 = 2, so true; stored 4 gives 0,
		// so false.
		return flag == (getPrefs().getInt("publishGuide", 0) & flag);
	}

	private static void addPublishFlag(int flag) {
		int publishFlag = getPrefs().getInt("publishGuide", 0);
		// OR keeps bits set by other guides, so marking flag 4 on stored 2 saves 6.
		publishFlag |= flag;
		getEditor().putInt("publishGuide", publishFlag).commit();
	}

	public static boolean isReputationPublishGuideShown() {
		// Bit 2 belongs to the reputation publish guide and bit 4 to the toppick report guide;
		// both live in "publishGuide".
		return hasPublishFlag(2);
	}

	public static void setGuideShown() {
		getEditor().putInt("guide_version", 2).commit();
	}

	public static boolean isGuideShown() {
		getPrefs().getInt("guide_version", 0);
		return false;
	}

	public static boolean shouldShowFeatureTip() {
		int featureTipVersion = getPrefs().getInt("feature_tip_version", 0);
		// The tip shows while the stored version is below 3. A fresh install reads 0, so it shows;
		// after markFeatureTipVersion writes 3, it does not.
		return featureTipVersion < 3;
	}

	public static void markFeatureTipVersion() {
		getEditor().putInt("feature_tip_version", 3).commit();
	}

	public static boolean isAppActivated() {
		// This flag only goes one way; nothing here sets it back to false.
		return getPrefs().getBoolean("app_activated", false);
	}

	public static void markAppActivated() {
		getEditor().putBoolean("app_activated", true).commit();
	}

    public static void setCheckoutRuleSwitch(boolean isOpen) {
        getEditor().putBoolean("checkout_rule_switch", isOpen).commit();
    }

    public static boolean isCheckoutRuleSwitch() {
        return getPrefs().getBoolean("checkout_rule_switch", false);
    }

    public static void setSoundEffectSwitch(boolean isOpen) {
        getEditor().putBoolean("sound_effect_switch", isOpen).commit();
    }

    public static boolean isSoundEffectSwitch() {
        // Sound effects default to on, while the checkout rule and the share switches default to
        // off.
        return getPrefs().getBoolean("sound_effect_switch", true);
    }

    public static void setShareFriends(boolean isShare) {
        getEditor().putBoolean("shareFriends", isShare).commit();
    }

    public static boolean isShareFriends() {
        return getPrefs().getBoolean("shareFriends", false);
    }

    public static void setShareWeibo(boolean isShare) {
        getEditor().putBoolean("shareWeibo", isShare).commit();
    }

    public static void setShareQZone(boolean isShare) {
        getEditor().putBoolean("shareQZone", isShare).commit();
    }

    public static boolean isShareWeibo() {
        return getPrefs().getBoolean("shareWeibo", false);
    }

    public static boolean isShareQZone() {
        return getPrefs().getBoolean("shareQZone", false);
    }

    public static void markReputationPublishGuideShown() {
        addPublishFlag(2);
    }

    public static String getLatestLoginAccount() {
        // Returns an empty string, not null, when no account was saved.
        return getPrefs().getString("latest_loginAccount", "");
    }

    public static void setLatestLoginAccount(String loginAccount) {
        getEditor().putString("latest_loginAccount", loginAccount).commit();
    }

    public static void setSignInSubscribe(boolean signInSubscribe) {
        getEditor().putBoolean("sign_in_subscribe", signInSubscribe).commit();
    }

    public static void markToppickReportGuideShown() {
        addPublishFlag(4);
    }

    public static boolean isSignInSubscribe() {
        // Defaults to true, so sign-in subscription counts as on until it is set to false.
        return getPrefs().getBoolean("sign_in_subscribe", true);
    }

    public static boolean isToppickReportGuideShown() {
        return hasPublishFlag(4);
    }

    public static void markVipWelcomeOpened() {
        getEditor().putBoolean("is_open_vip_welcome", true).commit();
    }

    public static boolean isVipWelcomeOpened() {
        return getPrefs().getBoolean("is_open_vip_welcome", false);
    }

    /**
     * 检查渠道是否已应用；未应用但存在旧的更新时间记录时，删除该记录并标记为已应用
     */
    public static boolean checkAndMigrateChannelApply() {
    	String KEY = "mia_channel_already_apply";
    	final String DELETE_KEY = "app_last_update_time";

    	// saveMiaChannel also sets this flag, so once a channel has been saved this returns true.
    	// st is set right after apply, so the return value already reflects the change.
    	boolean st = getPrefs().getBoolean(KEY, false);
    	if (!st && getPrefs().contains(DELETE_KEY)) {
    		getEditor().remove(DELETE_KEY)
    				.putBoolean(KEY, true)
    				.apply();
    		st = true;
		}

    	return st;
	}

    public static void saveMiaChannel(String channel) {
		// Code, time and applied flag go out in one commit. clearMiaChannel later removes the code
		// and time but leaves the applied flag true.
		getEditor().putString("mia_channel_code", channel).putLong("mia_channel_update_time", System.currentTimeMillis()).putBoolean("mia_channel_already_apply", true).commit();
	}

	public static void clearMiaChannel() {
		getEditor().remove("mia_channel_code").remove("mia_channel_update_time").commit();
	}

	public static String getMiaChannelCode() {
		// Null before any save and after clearMiaChannel.
		return getPrefs().getString("mia_channel_code", null);
	}

	public static long getMiaChannelUpdateTime() {
		// Reads 0 when no channel time is stored.
		return getPrefs().getLong("mia_channel_update_time", 0);
	}

	public static int getNotificationDisableAlertVersion() {
		return getPrefs().getInt("notification_disable_alert_version", 0);
	}

	public static void setNotificationDisableAlertVersion(int version) {
		getEditor().putInt("notification_disable_alert_version", version).commit();
	}

    public static void setSignInDate(String date) {
        // The date string is stored as given; getSignInDate returns null until the first set.
        getEditor().putString("sign_in_date", date).apply();
    }

    public static String getSignInDate() {
        return getPrefs().getString("sign_in_date", null);
    }

	public static void setClearHappySubscribe(boolean clear) {
		getEditor().putBoolean("clear_happy_subscribe", clear).commit();
	}

	public static boolean isClearHappySubscribe() {
		return getPrefs().getBoolean("clear_happy_subscribe", false);
	}

	public static String getHomePageMainColor() {
		return getPrefs().getString("home_page_main_color", null);
	}

	public static void setHomePageMainColor(String maincolor) {
		getEditor().putString("home_page_main_color", maincolor).commit();
	}

	public static long getHomePageRecommendTip() {
		return getPrefs().getLong("home_page_recommend_tip", 0);
	}

	public static void setHomePageRecommendTip(long tip) {
		getEditor().putLong("home_page_recommend_tip", tip).commit();
	}

    public static long getHomeAgeIndexEntranceTipIcon() {
	    return getPrefs().getLong("home_age_index_entrance_tip_icon", 0);
    }

    public static void setHomeAgeIndexEntranceTipIcon(long homeAgeIndexEntranceTipIcon) {
	    getEditor().putLong("home_age_index_entrance_tip_icon", homeAgeIndexEntranceTipIcon).commit();
    }

    public static void markHomeAgeGuideShown() {
	    getEditor().putBoolean("home_age_guide_is_shown", true).apply();
    }

    public static boolean isHomeAgeGuideShown() {
	    return getPrefs().getBoolean("home_age_guide_is_shown", false);
    }

	public static int getHomeCenteredAdVersion() {
		return getPrefs().getInt("home_centered_ad_version", 0);
	}

	public static void setHomeCenteredAdVersion(int version) {
		getEditor().putInt("home_centered_ad_version", version).commit();
	}

	public static void markGroupHomePublishGuide() {
		// Writes 1 as the mark, so getGroupHomePublishGuide reads 0 before the mark and 1 after.
		getEditor().putInt("group_home_publish_guide", 1).apply();
	}

	public static int getGroupHomePublishGuide() {
        return getPrefs().getInt("group_home_publish_guide", 0);
	}

	public static void markHomePromotionAdVersion() {
		// Writes 1, so getHomePromotionAdVersion reads 0 until this runs.
		getEditor().putInt("home_promotion_ad_version", 1).apply();
	}

	public static int getHomePromotionAdVersion() {
		return getPrefs().getInt("home_promotion_ad_version", 0);
	}
}
