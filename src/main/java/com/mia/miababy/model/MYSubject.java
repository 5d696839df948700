/*
 * Holds one group post, either a blog or a topic, with its text, images, related items and
 * subjects, share platforms and moderation state, and implements the MYGroupData accessors on top
 * of these fields. The image getters return the first URL of each list, with fallbacks. getId
 * falls back to a local id, and updatePoolData swaps the author for its cached instance and
 * refreshes each comment the same way.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class MYSubject extends MYGroupData {
	private static final long serialVersionUID = 3208252955927307008L;

	public String user_id;
	public String text;
	public ArrayList<String> image_url;
	public ArrayList<String> small_image_url;
	public ArrayList<MYImage> image_infos;
	public ArrayList<MYImage> small_image_infos;
	public MYImage smallImageInfos;
	public String localID;
	public String title;
	public String extend_text;//扩展属性
	public String extend_desc;
	
	public ArrayList<MYGroupBlogMeta> blog_meta;
	public ArrayList<MYUserBoughtRecord> items; // 宝贝列表

	public ArrayList<MYUser> comment_user_list; //评论头像列表
	public MYImage cover_image;
	public MYImage index_cover;
	public int comment_user_count; //评论数
	public String comment_tip;  //专场下评论Tip
	public String type; //帖子类型：blog（日记）、topic（专场）
	
	public String mibean_num;
	public ArrayList<MYSubject> recommend_article;
	public ArrayList<MYSubject> recommend_blogs;
	public ArrayList<MYSubject> recent_article;
	public int recommend_icon;//下标
	
	public ArrayList<MYLabel> group_labels; //小组标签
	
	public ArrayList<MYUserBoughtRecord> relate_items; // 关联宝贝列表
	public ArrayList<MYSubject> relate_subjects; // 关联话题列表
	
	public ArrayList<MYShareContent> share_info;
	public BetaReportInfo reportInfo;
	
	public MYVideoInfo video_info;
	
	public boolean isBreakRules; // 本地字段，用于标识是否有违规词
	public boolean isOverRetryPublishNum;//本地字段，用于标识是否多次发布失败
	
	public int is_top;//是不是置顶的，1是，0不是
	
	public String active_id; // 专场id
	
	/**
	 * Marked transient, so both Java serialization and Gson skip this path.
	 */
	public transient String sharePhotoPath; // 专场分享的图片地址
	
	
	public int view_count; //帖子浏览数
	public ArrayList<MyGroupAdvertismentInfo> advertisment; //小组专场广告弹窗
	
	public ActcuteShare actcute_share_info;
	
	public String delete_text;
	public int delete_enable; //专场是否可以删除，0：不可以删除，1：可删除
	public String shield_text;
	public Integer status;// 状态
	
	public Boolean show_age;
	
	public int source;
	
	public MYActive active_info;

	public String koubei_id;


	public ColumnArticle album_article;

	public ReputationInfo item_koubei;

	public int is_trial_report; // 是否展示试用报告 1 是 2 否
	public String trial_report_url;

	@Override
	public boolean isShowAge() {
		// A null show_age is treated as false.
		return this.show_age != null && this.show_age;
	}

	@Override
	public String getContentDesc() {
		return TextUtils.isEmpty(this.text) ? "" : this.text;
	}

	@Override
	public String getId() {
		// An empty server id falls back to localID, which may itself be null.
		return TextUtils.isEmpty(this.id) ? this.localID : this.id;
	}

	@Override
	public String getImageUrl() {
		if(image_url != null && !image_url.isEmpty()) {
			return image_url.get(0);
		}
		return "";
	}

	@Override
	public String getSmallImageUrl() {
		if(small_image_url != null && !small_image_url.isEmpty()) {
			return small_image_url.get(0);
		}
		// Falls back to the first large image, or an empty string when there are no images.
		return getImageUrl();
	}

	@Override
	public void updatePoolData() {
		if(this.user_info != null) {
			// Replaces user_info with what DataCache.cacheData returns; each comment then updates
			// its own data the same way.
			user_info = DataCache.cacheData(this.user_info);
		}
		if(comment_info != null) {
			for(MYComment comment : comment_info) {
				comment.updatePoolData();
			}
		}
	}

	@Override
	public ArrayList<MYPoint> getPoints() {
		// Returns group_points as is, including null.
		return this.group_points != null ? this.group_points : null;
	}
	
	public String errorMsg; //上传时会显示的错误信息
	
	public boolean isTopic() {
		// Matches topic ignoring case, while isKnowledge below compares knowledge case-sensitively
		// and is false for a null type.
		return TextUtils.isEmpty(this.type)?false:"topic".equalsIgnoreCase(this.type);
	}
	
	public boolean isKnowledge() {
		return "knowledge".equals(this.type);
	}
	
	public boolean isDelete(){
		// A null status is written back as 1, so it reads as not deleted; only status 0 means
		// deleted.
		if(this.status == null){
			this.status = 1;
		}
		
		return this.status == 0;
	}

	public MYShareContent.SharePlatform[] getSharePlatforms() {
		ArrayList<MYShareContent.SharePlatform> list = new ArrayList<MYShareContent.SharePlatform>();

		// Without share info, the default platforms are weixin then friends; otherwise each
		// entry's platform is added in list order, so duplicates and null platforms pass through
		// unchanged.
		if (this.share_info == null || this.share_info.size() == 0) {
			list.add(MYShareContent.SharePlatform.weixin);
			list.add(MYShareContent.SharePlatform.friends);

		} else {
			for (MYShareContent content : this.share_info) {
				list.add(content.platform);
			}
		}

		return list.toArray(new MYShareContent.SharePlatform[]{});
	}
}
