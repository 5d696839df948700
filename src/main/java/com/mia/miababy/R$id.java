/*
 * Holds a flat table of named int identifiers, one public static final constant per name, with no
 * methods, no changing state and no call order to respect. Other code reads a field by name and
 * passes the number wherever an identifier is expected. Each field is initialised with a literal,
 * so it is a compile-time constant, and the compiler copies that literal into every class that
 * reads it. Editing a value here therefore reaches callers only once they are recompiled as well.
 * The fields are not sorted by value or strictly by name, and their order in the class has no
 * effect on what any of them holds.
 */
package com.mia.miababy;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed. The implicit public
 * no-argument constructor makes an object with no instance state, so every use goes through the
 * static fields.
 */
public final class R$id {
    /**
     * page holds 2131690699, which differs from pageContent, pageView, page_view and page_loading.
     * Names that look alike here are not aliases, and swapping one for another points the caller
     * at a different number.
     */
    public static final int page = 2131690699;
    public static final int pageContent = 2131689715;
    /**
     * pageLoading (2131689644) and page_loading a few lines down (2131690632) differ only in
     * spelling style yet carry different values. pageView and page_view likewise hold 2131689684
     * and 2131689659, so the exact spelling decides which number a caller gets.
     */
    public static final int pageLoading = 2131689644;
    public static final int pageView = 2131689684;
    public static final int page_loading = 2131690632;
    public static final int page_loading_content = 2131692524;
    public static final int page_loading_view = 2131689682;
    public static final int page_view = 2131689659;
    /**
     * The page_view_empty through page_view_refresh constants fall between 2131691296 and
     * 2131691303 but not as one block: 2131691299 belongs to processBar further down. Code should
     * name each field rather than step through the range by arithmetic.
     */
    public static final int page_view_empty = 2131691296;
    public static final int page_view_empty_text = 2131691297;
    public static final int page_view_loading = 2131691298;
    public static final int page_view_network_error = 2131691301;
    public static final int page_view_network_error_text = 2131691302;
    public static final int page_view_refresh = 2131691303;
    /**
     * page_view_second (2131690424) sits far from the other page_view_ values, so a shared prefix
     * says nothing about how close the numbers are.
     */
    public static final int page_view_second = 2131690424;
    public static final int pager = 2131690763;
    public static final int parallax = 2131689544;
    public static final int pin = 2131689545;
    public static final int positiveButton = 2131692812;
    /**
     * priceLine, price_pointer and price_text hold 2131692096, 2131692095 and 2131692094, which is
     * descending in the order listed. This shows the order of declaration carries no meaning for
     * the values.
     */
    public static final int priceLine = 2131692096;
    public static final int price_pointer = 2131692095;
    public static final int price_text = 2131692094;
    public static final int progressBar = 2131689951;

    public static final int oo = 2131692792;
    public static final int ooo = 2131692793;

    public static final int onlyContent = 2131691421;
    public static final int operate_layout = 2131691193;
    public static final int operation_column_list = 2131690918;
    public static final int option_name = 2131692128;
    /**
     * orderInfo_ here and orderinfo_ on a later line differ only in letter case. Java names are
     * case-sensitive, so each prefix must be typed exactly as declared or the reference will not
     * compile.
     */
    public static final int orderInfo_after_create_order_linearLayout = 2131690003;
    /**
     * orderList (2131690063), orderListSelectorContainer and orderListTitle use camel case, while
     * the orderlist_ fields further down use lower case with underscores. The two spellings name
     * separate constants with unrelated values.
     */
    public static final int orderList = 2131690063;
    public static final int orderListSelectorContainer = 2131689993;
    public static final int orderListTitle = 2131689497;
    public static final int orderState = 2131691506;
    public static final int orderWords = 2131691497;
    public static final int order_bottom_label = 2131692622;
    public static final int order_cancel_pay = 2131691501;
    public static final int order_cancel_time = 2131691468;
    public static final int order_code = 2131690627;
    public static final int order_container = 2131691673;
    /**
     * order_number through order_cancel_time hold the consecutive values 2131691462 to 2131691468,
     * but they are spread across this block in name order, not value order. Finding their
     * neighbours by number means searching the values, not reading down the list.
     */
    public static final int order_create_time = 2131691463;
    public static final int order_create_time_textView = 2131690006;
    public static final int order_deliver_time = 2131691466;
    public static final int order_detail = 2131690136;
    public static final int order_detail_bottom = 2131689989;
    public static final int order_detail_button = 2131690928;
    public static final int order_detail_customer = 2131689990;
    public static final int order_finish_time = 2131691467;
    public static final int order_header = 2131690275;
    public static final int order_id = 2131691967;
    public static final int order_info_seperate_line = 2131690007;
    public static final int order_note_info_container = 2131690152;
    public static final int order_notice = 2131690892;
    public static final int order_number = 2131691462;
    public static final int order_pay_mode = 2131691465;
    public static final int order_pay_time = 2131691464;
    public static final int order_product = 2131690276;
    public static final int order_product_card = 2131690626;
    public static final int order_product_number_linearLayout = 2131692333;
    public static final int order_product_number_textView = 2131692334;
    public static final int order_redBag_close = 2131690738;
    public static final int order_redBag_float = 2131690737;
    public static final int order_search_view = 2131690091;
    public static final int order_status = 2131690629;
    public static final int order_status_icon = 2131691459;
    public static final int order_status_name = 2131691460;
    public static final int order_status_title = 2131691461;
    public static final int order_stick_header = 2131692624;
    public static final int order_time = 2131690140;
    public static final int order_time_label = 2131689997;
    public static final int order_tip = 2131691470;
    public static final int order_title = 2131691169;
    public static final int order_type_label = 2131689994;
    public static final int order_type_layout = 2131689995;
    public static final int orderinfo_when_pay_linearLayout = 2131690004;
    /**
     * The orderlist_ fields run between 2131691497 and 2131691509 together with orderWords and
     * orderState. Nothing in the class enforces that grouping; it holds only while the literals
     * stay as written.
     */
    public static final int orderlist_btn_payment = 2131691504;
    public static final int orderlist_item_bottom = 2131692124;
    public static final int orderlist_ly_payprice = 2131691498;
    public static final int orderlist_total = 2131691499;
    public static final int orderlist_tv_order_code = 2131691508;
    public static final int orderlist_tv_order_code_text = 2131691507;
    public static final int orderlist_tv_payprice = 2131691500;
    public static final int orderlist_tv_time = 2131691509;
    public static final int orignal_price = 2131691544;
    public static final int other_line = 2131690080;
    public static final int outletBrandHeaderImage = 2131691511;
    public static final int outletBrandShareId = 2131689498;
    public static final int outlet_description = 2131691568;
    public static final int outlet_description_expand = 2131691569;
    public static final int outlet_flag = 2131691566;
    public static final int outlet_image = 2131691098;
    public static final int outlet_logo = 2131691567;
    public static final int outlet_material = 2131691664;
    public static final int outlet_name = 2131691099;
    public static final int outlet_promote_icon = 2131691519;
    public static final int outlet_promote_text = 2131691520;
    public static final int outlet_share = 2131691665;
    public static final int outside_same_icon = 2131691030;
    public static final int overTime = 2131691266;
    public static final int over_chat = 2131692853;
    public static final int own_baby = 2131690235;
    public static final int owner = 2131692250;
    public static final int pack_year = 2131691172;
    public static final int pack_year_line = 2131691171;
    public static final int pack_year_textView = 2131690420;
    /**
     * From here down to parentPanel the names leave alphabetical order, with pre... and price...
     * placed before pa.... Scanning the sequence by eye can miss a field, so search for the exact
     * name instead.
     */
    public static final int prepare_conceive = 2131690237;
    public static final int previewFrameLayout = 2131689790;
    /**
     * price (2131689572), priceContainer (2131691398) and price_container (2131690867) are three
     * distinct identifiers, so code that means one of them must pick the precise spelling.
     */
    public static final int price = 2131689572;
    public static final int priceContainer = 2131691398;
    public static final int price_container = 2131690867;
    public static final int price_desc = 2131690862;
    public static final int price_notice = 2131692125;
    public static final int parentPanel = 2131689590;
    public static final int password = 2131689895;
    public static final int passwordLine = 2131689765;
    public static final int payPrice = 2131690067;
    public static final int pay_footbar_Layout = 2131689865;
    public static final int pay_icon_imageView = 2131691573;
    public static final int pay_method_desc = 2131691786;
    public static final int pay_method_linearLayout = 2131690008;
    public static final int pay_method_name_textView = 2131691578;
    public static final int pay_method_singleline_relativeLayout = 2131691574;
    public static final int pay_method_textView = 2131691575;
    public static final int pay_method_tips_textView = 2131691580;
    public static final int pay_method_twoline_relativeLayout = 2131691577;
    public static final int pay_money_amount = 2131691589;
    public static final int pay_money_textView = 2131690463;
    public static final int pay_money_title = 2131691588;
    public static final int pay_more_msg = 2131691603;
    public static final int pay_pic = 2131692120;
    public static final int pay_price_layout = 2131690466;
    public static final int pay_price_textView = 2131692176;
    public static final int pay_success_action_relativeLayout = 2131691593;
    public static final int pay_tips_relativeLayout = 2131690001;
    public static final int pay_tips_textView = 2131690002;
    public static final int pay_type_label = 2131692611;
    public static final int pay_type_load_more_layout = 2131691602;
    public static final int pay_user_name = 2131690177;
    public static final int pay_user_phone = 2131690178;
    public static final int payTotal = 2131690685;
    public static final int payinfo_left_textView = 2131690513;
    public static final int payinfo_relativeLayout = 2131690512;
    public static final int payinfo_right_textView = 2131690515;
    public static final int payinfo_tips_textView = 2131690517;
    public static final int paysuccess_label_textView = 2131691600;
    public static final int paysuccess_layout = 2131691599;
    public static final int paysuccess_tips_textView = 2131691601;
    /**
     * The pb_ fields each hold a separate value between 2131692712 and 2131692854. As compile-time
     * constants they can serve as case labels in one switch. Two fields with equal values in the
     * same switch would not compile, which is one way a duplicated number would show up.
     */
    public static final int pb_imagei = 2131692743;
    public static final int pb_loadmore = 2131692827;
    public static final int pb_r_gif_sending = 2131692730;
    public static final int pb_requestkf = 2131692854;
    public static final int pb_text = 2131692712;
    public static final int pb_video = 2131692779;
    public static final int pb_voice = 2131692789;
    public static final int per_type = 2131692127;
    public static final int picGridView = 2131691648;
    public static final int picker = 2131692269;
    public static final int playIcon = 2131690439;
    public static final int playicon = 2131689814;
    /**
     * Every field starting with plus_ is a separate constant. The shared prefix ties them together
     * only by name, and their values range from 2131690014 to 2131692568 with other fields in
     * between.
     */
    public static final int plus_admin = 2131691687;
    public static final int plus_admin_material = 2131691695;
    public static final int plus_admin_text = 2131691694;
    public static final int plus_cash = 2131691693;
    public static final int plus_cash_layout = 2131691692;
    public static final int plus_enter = 2131692568;
    public static final int plus_find_entrance = 2131691633;
    public static final int plus_find_layout = 2131691632;
    public static final int plus_home_banner = 2131691631;
    public static final int plus_info_dialog_submit = 2131691698;
    /**
     * plus_item_Commission keeps its capital C. Because names are case-sensitive, a reference
     * written with a lower-case c does not resolve to this field.
     */
    public static final int plus_item_Commission = 2131691663;
    public static final int plus_item_image = 2131691660;
    public static final int plus_item_mark = 2131691669;
    public static final int plus_item_name = 2131691661;
    public static final int plus_item_price = 2131691662;
    public static final int plus_outlet_image = 2131691666;
    public static final int plus_own_buy = 2131691689;
    public static final int plus_own_buy_layout = 2131691688;
    public static final int plus_post_tax_mark_view = 2131691784;
    public static final int plus_prize_enter = 2131691705;
    public static final int plus_rank_item_bg = 2131691699;
    public static final int plus_rank_list = 2131691672;
    public static final int plus_rank_title = 2131691671;
    public static final int plus_rank_title_layout = 2131691670;
    public static final int plus_rank_user_icon = 2131691700;
    public static final int plus_rank_user_name = 2131691701;
    public static final int plus_renew = 2131691685;
    public static final int plus_school = 2131691686;
    public static final int plus_share_layout = 2131692421;
    public static final int plus_share_profit = 2131691691;
    public static final int plus_share_profit_layout = 2131691690;
    public static final int plus_source = 2131691682;
    public static final int plus_tab = 2131691678;
    public static final int plus_tab_title = 2131691677;
    public static final int plus_tip = 2131691826;
    public static final int plus_top_list_tab = 2131690014;
    public static final int plus_user_content = 2131691168;
    public static final int plus_user_data = 2131691702;
    public static final int plus_user_header_bg = 2131691680;
    public static final int plus_user_icon = 2131691681;
    public static final int plus_user_name = 2131691667;
    public static final int plus_validity = 2131691684;
    public static final int plus_wechat_number = 2131691683;
    public static final int plus_week_rank_number = 2131691703;
    public static final int popularity = 2131692087;
    public static final int popularityDivider = 2131692089;
    public static final int popularity_text = 2131692088;
    public static final int popup_window_imageview = 2131692082;
    public static final int popup_window_listView = 2131690603;
    public static final int popup_window_text = 2131690602;
    /**
     * positiveAddIcon (2131689857) and positiveButton near the top (2131692812) share a prefix but
     * not a range of values.
     */
    public static final int positiveAddIcon = 2131689857;
    public static final int post_tax_mark_view = 2131691783;
    public static final int poster = 2131690690;
    public static final int postfix_image = 2131692185;
    public static final int praiseIcon = 2131691338;
    public static final int praiseLayout = 2131691335;
    public static final int praiseNum = 2131691336;
    public static final int praise_list_layout = 2131692253;
    public static final int praise_num = 2131691617;
    public static final int pre_flag = 2131690526;
    public static final int prefix_image = 2131692184;
    public static final int prizeDesc = 2131692212;
    public static final int prize_name = 2131692209;
    /**
     * processBar (2131691299) and progressBar (2131689951) differ by a few letters. progress_bar
     * (2131691373) and progressBar_loading (2131690047) are further distinct values, so a typo
     * among these names can still compile and silently select another identifier.
     */
    public static final int processBar = 2131691299;
    /**
     * product_attribute_table_layout is placed before the productAmount camel-case run instead of
     * with the other product_ names. Position does not affect its value, 2131690790.
     */
    public static final int product_attribute_table_layout = 2131690790;
    public static final int productAmount = 2131691479;
    public static final int productContainer = 2131692327;
    public static final int productIcon = 2131692210;
    public static final int productImage = 2131690066;
    public static final int productInfoLayout = 2131691655;
    public static final int productList = 2131690106;
    public static final int productName = 2131691397;
    public static final int productNum_textView = 2131690418;
    public static final int productRV = 2131692030;
    public static final int productRecyclerView = 2131691395;
    public static final int productSalePrice = 2131692325;
    public static final int productSearchView = 2131689846;
    public static final int productTab = 2131689841;
    public static final int productTabBottomLine = 2131689844;
    public static final int productTotal = 2131691471;
    /**
     * product_0, product_1 and product_2 hold the consecutive values 2131691890, 2131691891 and
     * 2131691892. Nothing in this class guarantees that spacing, so mapping an index to one of
     * them is safer through the named fields than by adding the index to product_0.
     */
    public static final int product_0 = 2131691890;
    public static final int product_1 = 2131691891;
    public static final int product_2 = 2131691892;
    public static final int product_action_buy = 2131691562;
    public static final int product_amount_in_product_name = 2131690525;
    public static final int product_brand_name_view = 2131691024;
    public static final int product_card = 2131690630;
    public static final int product_county_container = 2131691777;
    public static final int product_county_desc = 2131691779;
    public static final int product_county_flag = 2131691023;
    public static final int product_desc = 2131692435;
    public static final int product_description = 2131692107;
    /**
     * The product_detail_coupon_ fields fill 2131691827 to 2131691833 with no gaps, from the close
     * field to the receive field. plus_tip just before them holds 2131691826.
     */
    public static final int product_detail_coupon_dialog_close = 2131691827;
    public static final int product_detail_coupon_min_price = 2131691829;
    public static final int product_detail_coupon_range = 2131691830;
    public static final int product_detail_coupon_receive = 2131691833;
    public static final int product_detail_coupon_split_line = 2131691832;
    public static final int product_detail_coupon_valid = 2131691831;
    public static final int product_detail_coupon_value = 2131691828;
    public static final int product_detail_groupon_desc_iamge = 2131691749;
    public static final int product_detail_groupon_rule = 2131691750;
    public static final int product_detail_groupon_tip_container = 2131691769;
    public static final int product_detail_groupon_tip_end_time = 2131691774;
    public static final int product_detail_groupon_tip_go_groupon = 2131691775;
    public static final int product_detail_groupon_tip_num = 2131691773;
    public static final int product_detail_groupon_tip_slogan = 2131691772;
    public static final int product_detail_groupon_tip_title = 2131691768;
    public static final int product_detail_groupon_tip_user_icon = 2131691776;
    public static final int product_detail_groupon_tip_user_name = 2131691771;
    public static final int product_detail_load_image_detail = 2131691800;
    public static final int product_detail_more_rate_layout = 2131691804;
    public static final int product_detail_notice_container = 2131691756;
    public static final int product_detail_notice_text = 2131691813;
    public static final int product_detail_rate_content = 2131691809;
    public static final int product_detail_rate_image = 2131691807;
    public static final int product_detail_rate_more = 2131691822;
    public static final int product_detail_rate_recycler_view = 2131691825;
    public static final int product_detail_rate_user_icon = 2131691812;
    public static final int product_detail_rate_user_name = 2131691811;
    public static final int product_detail_second_kill_countdown_container = 2131691845;
    public static final int product_detail_second_kill_countdown_view = 2131691847;
    public static final int product_detail_second_kill_time_text = 2131691846;
    public static final int product_detail_size_table = 2131691728;
    public static final int product_detail_sold_out_recommend_list = 2131691872;
    public static final int product_detail_sold_out_recommend_mask = 2131691870;
    public static final int product_detail_sold_out_recommend_title = 2131691871;
    public static final int product_detail_store_collection_product_nub = 2131691877;
    public static final int product_detail_store_logo = 2131691873;
    public static final int product_detail_store_name = 2131691875;
    public static final int product_detail_store_product_nub = 2131691876;
    public static final int product_discount = 2131691401;
    public static final int product_discount_mark = 2131691026;
    public static final int product_event_icon_relativeLayout = 2131690559;
    public static final int product_experience = 2131692457;
    public static final int product_flag = 2131691778;
    public static final int product_groupon_sale_price = 2131691865;
    public static final int product_id = 2131690631;
    public static final int product_image = 2131690328;
    /**
     * product_image0 to product_image3 hold 2131691009 to 2131691012 in order. product_image above
     * holds 2131690328 and is not part of that numbered run.
     */
    public static final int product_image0 = 2131691009;
    public static final int product_image1 = 2131691010;
    public static final int product_image2 = 2131691011;
    public static final int product_image3 = 2131691012;
    public static final int product_imageView = 2131690534;
    public static final int product_image_view = 2131690921;
    public static final int product_images = 2131690865;
    public static final int product_info_gift_textView = 2131690207;
    public static final int product_info_list = 2131691889;
    public static final int product_info_snap_view = 2131691888;
    public static final int product_info_textView = 2131690394;
    public static final int product_info_view = 2131691494;
    public static final int product_intro = 2131690894;
    public static final int product_layout = 2131692054;
    public static final int product_left = 2131691571;
    public static final int product_list = 2131691755;
    public static final int product_look_same_view = 2131691031;
    public static final int product_main_item = 2131691482;
    public static final int product_mark = 2131690893;
    public static final int product_mark_custom = 2131691564;
    public static final int product_mark_new_mode = 2131691563;
    public static final int product_market_price = 2131691402;
    public static final int product_marks = 2131691556;
    public static final int product_material = 2131692455;
    public static final int product_name = 2131690329;
    public static final int product_name_added = 2131691867;
    public static final int product_name_and_brand = 2131691103;
    public static final int product_name_relativeLayout = 2131690333;
    public static final int product_name_textView = 2131690535;
    public static final int product_name_view = 2131691025;
    public static final int product_num_textView = 2131690462;
    public static final int product_open_soon = 2131691558;
    public static final int product_preheating_price = 2131691785;
    public static final int product_price = 2131690628;
    public static final int product_price_area = 2131691781;
    public static final int product_price_in_product_name = 2131690524;
    public static final int product_price_layout = 2131691868;
    public static final int product_price_tag = 2131691834;
    public static final int product_price_view = 2131691027;
    public static final int product_product_name = 2131691866;
    public static final int product_promotion_text = 2131691855;
    public static final int product_promotion_tip = 2131691396;
    public static final int product_property = 2131690698;
    public static final int product_repertory = 2131691455;
    public static final int product_right = 2131691572;
    public static final int product_sale_price = 2131691554;
    public static final int product_search_view = 2131690096;
    /**
     * The product_second_kill_ fields here and the product_detail_second_kill_countdown_ fields
     * hold consecutive values from 2131691839 to 2131691847. They are still declared apart from
     * each other in name order.
     */
    public static final int product_second_kill_advantage = 2131691841;
    public static final int product_second_kill_market_price = 2131691840;
    public static final int product_second_kill_price = 2131691839;
    public static final int product_second_kill_progressbar = 2131691843;
    public static final int product_second_kill_progressbar_layout = 2131691842;
    public static final int product_second_kill_progressbar_text = 2131691844;
    /**
     * The product_share_second_kill_ and product_share_groupon_ fields hold values from 2131691856
     * to 2131691864 in the order they appear. product_share_market_price breaks the pattern with
     * 2131691869, which sits nearer product_price_layout at 2131691868.
     */
    public static final int product_share_groupon_bg = 2131691862;
    public static final int product_share_groupon_layout = 2131691861;
    public static final int product_share_groupon_price = 2131691864;
    public static final int product_share_market_price = 2131691869;
    public static final int product_share_second_kill_bg = 2131691857;
    public static final int product_share_second_kill_desc = 2131691860;
    public static final int product_share_second_kill_layout = 2131691856;
    public static final int product_share_second_kill_price = 2131691858;
    public static final int product_share_second_kill_sale_price = 2131691859;
    public static final int product_similar = 2131690561;
    public static final int product_size_relativeLayout = 2131691484;
    public static final int product_sold_out = 2131691557;
    public static final int product_specifications = 2131690700;
    public static final int product_status = 2131692434;
    public static final int product_stock = 2131690697;
    public static final int product_store_info_TextView = 2131690521;
    public static final int product_store_name = 2131691454;
    public static final int product_suite_buy = 2131691780;
    public static final int product_suite_price = 2131691782;
    public static final int product_tax_textView = 2131690529;
    public static final int product_technics = 2131692456;
    public static final int product_textView = 2131690325;
    public static final int progress = 2131690250;
    public static final int progressBar_loading = 2131690047;
    public static final int progressLayout = 2131691241;
    public static final int progressLine = 2131691240;
    public static final int progressNum = 2131691606;
    public static final int progress_bar = 2131691373;
    /**
     * progress_button0, progress_button1 and progress_button2 hold 2131692358, 2131692359 and
     * 2131692360. Adding a fourth button means choosing its value separately, because the
     * numbering of the names does not produce the number.
     */
    public static final int progress_button0 = 2131692358;
    public static final int progress_button1 = 2131692359;
    public static final int progress_button2 = 2131692360;
    /**
     * progress_circular (2131689499) and progress_horizontal (2131689500) are adjacent values,
     * while outletBrandShareId and orderListTitle above hold 2131689498 and 2131689497. Adjacent
     * numbers here do not mean related names.
     */
    public static final int progress_circular = 2131689499;
    public static final int progress_contend = 2131691969;
    public static final int progress_horizontal = 2131689500;
    public static final int progress_time = 2131691970;
    public static final int promotionTitle = 2131690409;
    public static final int promotionTitle_RelativeLayout = 2131690407;
    public static final int promotionType = 2131690408;
    public static final int promotion_all = 2131691788;
    public static final int promotion_checkBox = 2131690452;
    public static final int promotion_container = 2131691792;
    public static final int promotion_description_textView = 2131690451;
    public static final int promotion_label = 2131691790;
    public static final int promotion_line = 2131690402;
    public static final int promotion_relativeLayout = 2131690403;
    public static final int promotion_sub_title = 2131690377;
    public static final int promotion_text = 2131691791;
    public static final int promotion_type_title = 2131691789;
    public static final int promotiontype_textView = 2131690450;
    /**
     * The ptr_classic_header_rotate_view fields hold 2131690621 to 2131690625. The header_text,
     * header_title and header_last_update fields come before the bare rotate_view in value, unlike
     * their order in this list.
     */
    public static final int ptr_classic_header_rotate_view = 2131690624;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131690623;
    public static final int ptr_classic_header_rotate_view_header_text = 2131690621;
    public static final int ptr_classic_header_rotate_view_header_title = 2131690622;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131690625;
    public static final int publish = 2131690031;
    public static final int publish_active_list = 2131690022;
    public static final int publish_add_product_button = 2131690026;
    public static final int publish_button = 2131690038;
    public static final int publish_button_view = 2131689697;
    public static final int publish_content = 2131690020;
    public static final int publish_content_layout = 2131690017;
    public static final int publish_image_button = 2131691912;
    public static final int publish_label_view = 2131690027;
    public static final int publish_pic_grid_view = 2131690021;
    public static final int publish_relation_product_image = 2131691919;
    public static final int publish_relation_product_name = 2131691920;
    public static final int publish_relation_product_price = 2131691921;
    public static final int publish_time = 2131692248;
    public static final int publish_title = 2131690019;
    public static final int publish_video_button = 2131691913;
    /**
     * pull_to_refresh_header_progress and pull_to_refresh_header_text hold the adjacent values
     * 2131691924 and 2131691925. They are separate constants from the ptr_classic_header_ group
     * above, even though the names read alike.
     */
    public static final int pull_to_refresh_header_progress = 2131691924;
    public static final int pull_to_refresh_header_text = 2131691925;
    public static final int qq = 2131690884;
    /**
     * qq_login_button is the last constant declared. A new field added anywhere needs a literal
     * not already held by another field, since callers that compare these ints can tell
     * identifiers apart only by number.
     */
    public static final int qq_login_button = 2131692404;
}
