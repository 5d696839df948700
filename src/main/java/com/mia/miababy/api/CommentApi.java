/*
 * Wraps three comment endpoints under /group/: list, submit and delete. Each builds a parameter
 * map, mostly of strings, from its arguments and passes it with the expected DTO class to
 * requestWithParams.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.dto.CommentSubmitDto;

import java.util.HashMap;

public final class CommentApi extends BaseApi {
    public static void getCommentList(CommentListRequest request, ApiCallback<CommentListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // label and count come from RequestPaging.
        params.put("id", String.valueOf(request.label));
        params.put("user_type", String.valueOf(request.userType));
        params.put("count", String.valueOf(request.count));
        // String.valueOf turns a null commentId into the text "null" rather than leaving the
        // parameter out; the same holds for id and parentId in submitComment.
        params.put("comment_id", String.valueOf(request.commentId));
        requestWithParams("/group/commentlist/", CommentListDto.class, callback, params);
    }

    public static void submitComment(CommentSubmitRequest request, ApiCallback<CommentSubmitDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(request.id));
        params.put("parent_id", String.valueOf(request.parentId));
        params.put("comment", request.comment);
        requestWithParams("/group/comment/", CommentSubmitDto.class, callback, params);
    }

    public static void deleteComment(String id, ApiCallback<BooleanBaseDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        requestWithParams("/group/delcomment/", BooleanBaseDto.class, callback, params);
    }
}
