package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ReturnExpressInfo extends MYData {
    public String express_notice;
    public ArrayList<ReturnExpressCompanyInfo> express_company_list;
}
