/*
 * Bundles member info and at most one banner into a single MYData value for the goods header view
 * to bind.
 */
package com.mia.miababy.module.personal.member;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberInfo;

public final class MemberBeanHeaderInfo extends MYData {

    public MemberInfo memberInfo;
    public MYBannerInfo bannerInfo;
}
