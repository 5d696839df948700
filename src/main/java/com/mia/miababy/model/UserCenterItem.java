/*
 * One entry in the user center list, built with its LoginUserItemType and holding a name, a value
 * and an icon resource id.
 */
package com.mia.miababy.model;

public class UserCenterItem extends MYData {

	private static final long serialVersionUID = 1L;

	public String itemName;
	public String itemValue;
	public int itemIconId;
	
	public LoginUserItemType itemType;
	
	public UserCenterItem(LoginUserItemType itemType) {
		this.itemType = itemType;
	}
	

	public enum LoginUserItemType {

		Vip,
		Groupon,
		Publish,
		Collection,
		History,

	}
}
