/*
 * Models a comment on a subject with its author, reply target, praise and appeal data. It answers
 * ownership questions by comparing user ids with the current session user, and updatePoolData
 * replaces the two user references with the objects DataCache.cacheData returns.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

//评论模型
public class MYComment extends MYData {
	private static final long serialVersionUID = 2658809277708589664L;
	public String subject_id;// 文章id
	public MYSubject subject; //文章
	public String created;// 评论添加时间
	public String comment;// 评论内容
	public MYComment parent_comment;// 父评论信息
	public MYUser parent_user;// 父评论用户
	public String floor;// 评论楼层
//	0：正常，1：删除
	public int status;
	public int praise_count;// 赞数
	public int current_user_praise;//当前用户是否点赞 0 未点赞 1 已点赞
	public int reply_count;// 评论回复数
	public MYUser comment_user;// 评论信息人
	public MYUser reply_user;// 被回复人
	public ArrayList<MYUser> praise_users;// 点赞前2位用户的头像等信息
	public ArrayList<MYComment> child_comment_list;// 子评论列表
	public String user_id;//当前用户id
	public transient boolean islocalByDelete = false;
	public int appeal_id;//申诉ID
	public int appeal_status;//申诉状态	  1:申诉中2:申诉完成3:申诉未通过
	public String offset;//当前评论偏移量
	public int root_comment_status;// 1：表示楼层有用户申诉状态，并隐藏小区的标签
	public int landlord_status;// 1：表示用户申诉成功，回复不会被删除
//    删除评论
	public boolean isDelete(){
		// True when the current user wrote the comment or is the one being replied to. A null user
		// or null id on either side makes only that side false.
		return (this.comment_user != null && this.comment_user.id != null && this.comment_user.id.equals(UserSessionApi.getCurrentUserId()))
				||(this.reply_user != null && this.reply_user.id != null && this.reply_user.id.equals(UserSessionApi.getCurrentUserId()));
	}
	public boolean isPraise(){
    	return current_user_praise == 1;
    }
//	自己的评论
    public boolean isReplayMeSelf(){
		return this.comment_user != null && this.comment_user.id != null && this.comment_user.id.equals(UserSessionApi.getCurrentUserId());
	}
    /**
     * 标记已删除
     */
    public void setByDelete(){
    	// Sets only the transient local flag; no other field changes.
    	islocalByDelete = true;
    }
	@Override
	public void updatePoolData(){
		// Only comment_user and reply_user go through the cache. parent_user and the list fields
		// are left unchanged.
		if(comment_user != null)
			this.comment_user = (MYUser) DataCache.cacheData((MYData) this.comment_user);
		if(this.reply_user != null)
			reply_user = (MYUser) DataCache.cacheData((MYData) this.reply_user);
	}
}
