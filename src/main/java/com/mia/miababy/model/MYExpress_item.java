/*
 * Holds one tracking step: its time text, remark, status code and numeric timestamp.
 */
package com.mia.miababy.model;

/**
 * 快递实体的子实体
 * 
 */
public class MYExpress_item extends MYData {
	private static final long serialVersionUID = 2412405376528106367L;
	public String change_time;
	public String change_remark;
	public int change_status;
	public long change_timestamp;

}
