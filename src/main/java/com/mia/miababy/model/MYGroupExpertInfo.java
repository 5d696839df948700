/*
 * Holds a top contributor's user info, rank index, posting counts and subject list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYGroupExpertInfo extends MYData {
	public MYUser user_info;//返回达人的具体信息
	public int index;//2表示第二名，不等于2的都是1
	public int day_pub_count;//上周每天创建的文章数
	public int month_pub_count;//上月达人水榜最高记录
	public ArrayList<MYSubject> subject_list;
}
