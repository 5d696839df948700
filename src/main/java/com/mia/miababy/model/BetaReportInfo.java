/*
 * Trial report status plus its list position and recommend proportion, all as strings.
 */
package com.mia.miababy.model;

public class BetaReportInfo extends MYData {
    public String beta_status;
    public String beta_report_position; // first, between, end
    public String recommend_proportion;
}
