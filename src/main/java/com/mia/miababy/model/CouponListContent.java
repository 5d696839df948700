package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class CouponListContent extends MYData {
    public ArrayList<MYCoupon> coupon_lists;
}
