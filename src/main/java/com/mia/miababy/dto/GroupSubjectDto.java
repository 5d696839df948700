/*
 * Wraps a GroupSubject as content; updateData forwards its refresh unless content is null.
 */
package com.mia.miababy.dto;

public class GroupSubjectDto extends BaseDTO {
    private static final long serialVersionUID = -2713961724067895694L;

    public GroupSubject content;
    @Override
    public void updateData() {
        if(content != null){
            content.updatePoolData();
        }
    }
}
