package com.mia.miababy.model;

import com.mia.miababy.utils.DataCache;

public class MYChannelContent extends MYData {
	public ContentType type; // 内容类型
	public MYGroupLinkInfo link; // 第三方链接内容
	public MYSubject subject; // 专题内容
	public MYUser doozer; // 江湖人气内容

	@Override
	public void updatePoolData() {
		// Refreshes the subject's nested data first, then keeps the instance that
		// DataCache.cacheData returns.
		if (subject != null) {
			subject.updatePoolData();
			subject = DataCache.cacheData(subject);
		}
	}

//	广场div下，各种内容的类型
	public static enum ContentType {
//	专题
		subject,
//	江湖人气
		doozer,
//	第三方链接
		link
	}
	
	/**
	 * 1:描述是否是运营人(1为运营人 ,2 为普通身份)
	 */
	public int is_opearation;
}
