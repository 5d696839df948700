package com.mia.commons.utils;

import com.mia.commons.ui.ResourceUtils;

/**
 * 关注按钮的文字
 */
public final class FollowTextUtils {

	/**
	 * @param followTextResId 关注状态对应的字符串 (见 MYUser.getFollowTextResId())
	 */
	public static String getFollowText(int followTextResId) {
		return ResourceUtils.getString(followTextResId);
	}
}
