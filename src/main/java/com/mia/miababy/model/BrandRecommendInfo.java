package com.mia.miababy.model;

public class BrandRecommendInfo extends MYData {
}
