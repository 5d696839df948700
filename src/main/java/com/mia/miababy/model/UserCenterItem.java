package com.mia.miababy.model;

public class UserCenterItem extends MYData {

	private static final long serialVersionUID = 1L;

	public String itemName;
	public String itemValue;
	public int itemIconId;
	
	public UserCenterItem$LoginUserItemType itemType;
	
	/**
	 * itemType is fixed here. Name, value and icon stay null or 0 until they are assigned.
	 */
	public UserCenterItem(UserCenterItem$LoginUserItemType itemType) {
		this.itemType = itemType;
	}
	
}
