/*
 * Abstract base for group posts. It holds collect, fancy, share and comment counts, the author,
 * points, praise users and recent comments. It answers MYSubjectDataInterface queries from these
 * fields, mostly through user_info, and leaves the image urls to subclasses.
 */
package com.mia.miababy.model;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;

import java.util.ArrayList;

/**
 * 所有群组都继承他，JH和广场使用
 * 
 */
public abstract class MYGroupData extends MYData implements MYSubjectDataInterface {
	private static final long serialVersionUID = 7097948022086389974L;

	public String regulate; // 点的名称  1:精华, 2：普通

	public String is_fine; // 0:普通，1：精华
	// 收藏
	public Boolean collected_by_me;
	public Integer collect_count; // 收藏总数量

	// 分享
	public String share_count;

	// 点赞
	public Boolean fancied_by_me;
	public Integer fancied_count; // 点赞总数量

	// 评论
	public Integer comment_count; // 总评论数量

	// 分享微信等等会用到的文章H5连接
	public String wap_url;

	// 发表文章的时间
	public String created;

	// 用户头像信息和认证信息等等
	public MYUser user_info;
	// 文章中点的名称
	public ArrayList<MYPoint> group_points;
	// 用户点赞集合，目前只取五位
	public ArrayList<MYUser> praise_user_info;
	// 评论集合，取最新的3条
	public ArrayList<MYComment> comment_info;
	// 分享的本地连接
	private String shareLocalPath;

	// 获取文章中点的列表
	@Override
	public ArrayList<MYPoint> getPoints() {
		// Returns group_points as it is, including when it is null.
		if(group_points != null){
			return group_points;
		}
		return null;
	}

	@Override
	public int getRelationContent() {
		// Without user_info, this falls back to the follow string resource.
		return user_info == null ? R.string.miyagroup_follow : user_info.getFollowTextResId();
	}

	@Override
	public boolean getRelationType() {
		return user_info == null ? false : user_info.isFocusHim();
	}

	@Override
	public boolean isAddAttention(String buttonText) {
		// Compares the button text with the localized follow string, so the result depends on the
		// current locale's text.
		return ResourceUtils.getString(R.string.miyagroup_follow).equals(buttonText);
	}

	@Override
	public boolean isByMeCreate() {
		return user_info == null ? false : user_info.id.equals(UserSessionApi.getCurrentUserId());
	}
	
	/**
	 * 当前用户是否喜欢过
	 */
	@Override
	public boolean isFanciedByMe(){
		new StringBuilder().append(this);
		new StringBuilder().append(fancied_by_me);
		// A null flag reads as false. isFollowByMe treats collected_by_me the same way.
		return fancied_by_me != null && fancied_by_me;
	}

	/*
	 * 当前用户是否已收藏
	 */
	public boolean isFollowByMe() {
		return collected_by_me != null && collected_by_me;
	}

	/**
	 * 获取文章小图
	 */
	public abstract String getSmallImageUrl();

	/**
	 * 获取文章大图
	 */
	@Override
	public abstract String getImageUrl();

	/**
	 * 分享的本地路径
	 */
	public String getShareLocalPath() {
		// The backing field is private, so MYData.updateWith never copies it. It has to be set
		// through setShareLocalPath.
		return shareLocalPath;
	}

	public void setShareLocalPath(String shareLocalPath) {
		this.shareLocalPath = shareLocalPath;
	}

}
