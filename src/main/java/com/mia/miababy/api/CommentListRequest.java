/*
 * Paging request that adds the user type and comment id sent by CommentApi.getCommentList.
 */
package com.mia.miababy.api;

public final class CommentListRequest extends RequestPaging {
    public int userType;
    public String commentId;
}
