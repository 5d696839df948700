/*
 * Models a navigation tab. Its type key maps to a NavTabType constant by name.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYGroupNavigationTab extends MYData {
	public String name;
	public int position;
	@SerializedName("type") public NavTabType navType; // 导航栏类别
	public String extend_id; // 扩展 id
	public String url; // 第三方 url，用于 custom 类型的跳转

	public static enum NavTabType {
		custom, miagroup_daren, miagroup
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// Equal tabs need the same class, the same MYData id and the same extend_id. For example,
		// two tabs with id 3 and extend_ids a and b are not equal.
		if (!super.equals(o))
			return false;

		final MYGroupNavigationTab that = (MYGroupNavigationTab) o;
		return extend_id == null ? that.extend_id == null : extend_id.equals(that.extend_id);
	}

	@Override
	public int hashCode() {
		final int result = super.hashCode();
		// Mixes extend_id into the id hash so that hashCode matches equals.
		return 31 * result + (extend_id == null ? 0 : extend_id.hashCode());
	}
}
