package com.mia.miababy.model;

/**
 * Reordering these constants changes each one's ordinal().
 */
public enum UserCenterItem$LoginUserItemType {
	
	Vip,
	Groupon,
	Publish,
	Collection,
	History,

}
