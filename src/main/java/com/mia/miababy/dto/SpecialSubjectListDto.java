/*
 * DTO for a headline special subject page, holding the topic and its list of headline entries in a
 * Serializable wrapper.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadlineInfo;
import com.mia.miababy.model.HeadlineSpecialSubject;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialSubjectListDto extends BaseDTO {
    public SpecialSubject content;

    public static class SpecialSubject implements Serializable {

        public HeadlineSpecialSubject headline_topic; //头条专题
        public ArrayList<HeadlineInfo> headline_list;//头条列表
    }
}
