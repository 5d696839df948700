/*
 * Baby profile plus recent record summary fields.
 */
package com.mia.miababy.model;

/**
 * 宝宝信息
 */
public class BabyInfo extends MYData {

	public String baby_nickname;
	
	public String baby_avatar;
	
	public String baby_birthday;
	
	/**
	 *性别 0:未知 1:男 2:女
	 */
	public int baby_sex;
	
	public String born_days_text;
	
	public String born_days;
	
	/**
	 * 同一宝宝是否相等
	 */
	@Override
	public boolean equals(Object obj) {
		// Babies compare by the inherited id; a wrong type, null argument or null id throws inside
		// the try and falls back to the superclass equals.
		try {
			BabyInfo other = (BabyInfo) obj;
			return id.equals(other.id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.equals(obj);
	}

	public String recent_record_time;

	public int record_num;

    public String getBabyBirthday(){
        // Joins the birthday and age text with a full-width comma; a null part shows as "null".
        return baby_birthday + "，" +born_days_text;
    }

	public void upData(BabyInfo info) {
		// Copies profile fields only; born_days, recent_record_time and record_num keep their
		// current values.
		this.id = info.id;
		this.baby_nickname = info.baby_nickname;
		this.baby_avatar = info.baby_avatar;
		this.baby_birthday = info.baby_birthday;
		this.baby_sex = info.baby_sex;
		this.born_days_text = info.born_days_text;
	}
}
