/*
 * Outer holder for the nested item configuration type; MYProduct itself declares nothing else.
 */
package com.mia.miababy.model;

public class MYProduct {
    public static class MYItemConf extends MYData { // 商品配置信息
        public int is_customer; // 1 显示客服
        public int is_wish; // 1 显示心愿
        public int customer_type; // 1 小能客服
        public String customer_id;
        public String customer_url;
    }
}
