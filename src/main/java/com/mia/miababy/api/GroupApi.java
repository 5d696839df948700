/*
 * Wraps the group, comment, banner and search endpoints. Each method puts its arguments into a
 * HashMap or ApiParam and hands them, with the DTO class to parse into, to a BaseApi helper. The
 * caller's callback receives the result. Comment and banner calls go through requestGroup and
 * requestGroupWithParams, while the other calls use requestWithParams or requestWithHost.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.dto.CheckSensitiveWordDto;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.dto.GroupBannerDto;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.dto.MYGroupSearchUserDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.dto.RelateSubjectDTO;

import java.util.HashMap;
import java.util.List;

public final class GroupApi extends BaseApi {

    public static void getSearchAdList(ApiCallback<GroupSearchAdList> callback) {
        // Sends no parameters, only the path and the result type.
        requestGroup( "/ad/subject_search", GroupSearchAdList.class, callback);
    }

    public static void searchUsers(String keyWords, int page, ApiCallback<MYGroupSearchUserDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", keyWords);
        // The page is stored as a boxed Integer, not as a string. getCollectedGroups,
        // getRelateSubjects and getCommentList's count are stored the same way.
        params.put("page", page);
        requestWithParams("/search/getSearchUsers/", MYGroupSearchUserDTO.class, callback, params);
    }

    public static void deleteGroup(String id, ApiCallback<BooleanBaseDto> callback) {
        // A null or empty id sends nothing, so the callback never fires.
        if (!TextUtils.isEmpty(id)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", id);
            requestWithParams("/group/delete/", BooleanBaseDto.class, callback, params);
        }
    }


    public static void getCollectedGroups(String userId, String subjectType, int page, ApiCallback<CollectGroupList> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The "type" key is left out when subjectType is empty, so the server sees no type filter.
        // "user_id" and "page" are always added.
        if (!TextUtils.isEmpty(subjectType)) {
            params.put("type", subjectType);
        }
        params.put("user_id", userId);
        params.put("page", page);
        requestWithParams("/group/collectsubject/", CollectGroupList.class, callback, params);
    }

    public static void collectGroup(String subject_id, String type, ApiCallback<MYGroupCollectDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("subject_id", subject_id);
        params.put("type", type);
        requestWithParams("/group/collect/", MYGroupCollectDTO.class, callback, params);
    }


    /**
     * offset is a string cursor and count is a number. Both are forwarded unchanged, together with
     * the sort value.
     */
    public static void getCommentList(String id, String sort, String offset, int count, ApiCallback<CommentListDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("sort", sort);
        params.put("offset", offset);
        params.put("count", count);
        requestGroupWithParams( "/comment/comment_list", CommentListDto.class, callback, params);
    }

    public static void getGroupDetail(String id, String referSubjectId, String referChannelId, ApiCallback<GroupSubjectDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // Each referral key is added only when its value is non-empty. For example, passing only
        // referChannelId sends "id" and "refer_channel_id".
        if (!TextUtils.isEmpty(referSubjectId)) {
            params.put("refer_subject_id", referSubjectId);
        }
        if (!TextUtils.isEmpty(referChannelId)) {
            params.put("refer_channel_id", referChannelId);
        }
        requestWithParams("/group/detail/", GroupSubjectDto.class, callback, params);
    }

    public static void checkSensitiveWords(List<String> contentInfo, ApiCallback<CheckSensitiveWordDto> callback) {
        // The whole list goes into one ApiParam under "content_info". How it is encoded is left to
        // ApiParam.
        requestWithHost("/group/checkSensitiveWords/", CheckSensitiveWordDto.class, callback, new ApiParam("content_info", contentInfo));
    }

    public static void getRelateSubjects(String subjectId, int page, ApiCallback<RelateSubjectDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("subject_id", subjectId);
        params.put("page", page);
        requestWithParams("/group/getRelateSubjects/", RelateSubjectDTO.class, callback, params);
    }

    public static void cancelCollectGroup(String subjectId, ApiCallback<MYGroupCollectDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("subject_id", subjectId);
        requestWithParams("/group/cancelcollect/", MYGroupCollectDTO.class, callback, params);
    }

    /**
     * status is forwarded as given. Its meaning is defined by the server.
     */
    public static void praiseComment(String commentId, String userId, int status, ApiCallback<PraiseBaseDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("comment_id", commentId);
        params.put("user_id", userId);
        params.put("status", status);
        requestGroupWithParams( "/comment/praise_comment", PraiseBaseDto.class, callback, params);
    }

    public static void getGroupBanner(String id, String channelId, ApiCallback<GroupBannerDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id argument is sent under "type" and channelId under "relation_id".
        params.put("type", id);
        params.put("relation_id", channelId);
        requestGroupWithParams( "/banner/group_banner", GroupBannerDto.class, callback, params);
    }

}
