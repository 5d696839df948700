/*
 * DTO listing trial reports, which are MYSubject entries, under content.trial_report_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class TrialReportListDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYSubject> trial_report_lists;
    }
}
