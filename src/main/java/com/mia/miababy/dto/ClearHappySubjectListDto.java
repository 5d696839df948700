/*
 * Wraps a response whose content carries one list of subjects under the key subject_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class ClearHappySubjectListDto extends BaseDTO {

    public class Content {
        public ArrayList<MYSubject> subject_lists;
    }

    public Content content;

}
