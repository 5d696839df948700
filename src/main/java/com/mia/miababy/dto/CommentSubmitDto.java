/*
 * Wraps a CommentSubmit as content; updateData forwards its refresh unless content is null.
 */
package com.mia.miababy.dto;

public class CommentSubmitDto extends BaseDTO {

    private static final long serialVersionUID = 158679722577356908L;
    public CommentSubmit content;
    public void updateData() {
        if(content != null){
            content.updatePoolData();
        }
    }
}
