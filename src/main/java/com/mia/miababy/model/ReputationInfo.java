/*
 * One product review with its users, score, rank, text, size, photos and labels, plus flags for
 * auto-rating and removal.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReputationInfo extends MYData{
	private static final long serialVersionUID = 1L;

    //user info
    public ArrayList<MYUser> user_info;

    //rank_info
    public String score;
    public String rank;
    public String content;
    public String item_size;
    public ArrayList<MYImage> pic;
    public ArrayList<String> selection_label;

    public int auto_evaluate; // 1久未评价，5星自动好评

    public int closed_report; // 1内容已被删除

    public boolean isBetaReport(){
        return this.closed_report == 1;
    }

    /**
     * 返回的分数转为int型
     * @return
     */
    public int getScore() {
        // score is a string. A null, empty or non-numeric value such as "4.5" is caught and gives
        // 0.
        int score = 0;
        try {
            score = Integer.valueOf(this.score);
        } catch (Exception ignore){}
        return score;
    }

    //Tab info
    public String title;
}
