/*
 * Tags a subject with a subjectType string; the static helper wraps a whole subject list under one
 * type.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RecommendSubjectData extends MYData {
    public String subjectType; // column, headline_video
    public MYSubject subjectInfo;

    /**
     * Always returns a new list: null subjects gives an empty one, and each element, null ones
     * included, becomes one entry in the same order, e.g. two subjects with "column" yield two
     * entries both typed "column".
     */
    public static ArrayList<RecommendSubjectData> changeMySubjectToRecommendSubjectData(String subjectType, ArrayList<MYSubject> subjects) {
        ArrayList<RecommendSubjectData> list = new ArrayList<RecommendSubjectData>();
        if (subjects != null) {
            for (MYSubject subject : subjects) {
                RecommendSubjectData data = new RecommendSubjectData();
                data.subjectType = subjectType;
                data.subjectInfo = subject;
                list.add(data);
            }
        }
        return list;
    }
}
