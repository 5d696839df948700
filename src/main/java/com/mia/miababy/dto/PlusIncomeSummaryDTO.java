/*
 * Holds an income summary response: total and today's income as strings, plus top tips.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;

public class PlusIncomeSummaryDTO extends BaseDTO {
    public Content content;

    public class Content {
        public String total_income;
        public String today_income;
        public PlusTopTips top_tips_info;
    }
}
