package com.mia.miababy.model;

import java.util.HashMap;

/**
 * 搜索接口返回的 BI 统计信息，原样回传给统计
 */
public class MYBISearchInfo extends HashMap<String, Object> {
}
