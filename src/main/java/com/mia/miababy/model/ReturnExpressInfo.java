/*
 * Return shipping notice text with the list of express companies.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReturnExpressInfo extends MYData {
    public String express_notice;
    public ArrayList<ReturnExpressCompanyInfo> express_company_list;
}
