/*
 * DTO for recommended service subjects, whose annotations map content and its special_subject_list
 * array onto the fields named subjects.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceSubject;

import java.util.ArrayList;

public class ServiceRecommendSubjectDTO extends BaseDTO {
    @SerializedName("content")
    public ServiceRecommendSubjects subjects;

    public static class ServiceRecommendSubjects {
        @SerializedName("special_subject_list")
        public ArrayList<MYServiceSubject> subjects;
    }
}
