/*
 * Fields that CommentApi.submitComment sends as id, parent_id and comment.
 */
package com.mia.miababy.api;

public final class CommentSubmitRequest {
    public String id;
    public String parentId;
    public String comment;
}
