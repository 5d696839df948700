/*
 * Wraps a CommentList as content; updateData forwards its refresh and ignores a null content.
 */
package com.mia.miababy.dto;

public class CommentListDto extends BaseDTO {

    private static final long serialVersionUID = 158679722577356908L;
    public CommentList content;
    public void updateData() {
        if(content != null){
            content.updatePoolData();
        }
    }
}
