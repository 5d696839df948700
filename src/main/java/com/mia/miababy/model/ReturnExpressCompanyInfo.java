/*
 * Express company id and name, both kept as strings.
 */
package com.mia.miababy.model;

public class ReturnExpressCompanyInfo extends MYData {
    public String express_company_id;
    public String express_company_name;
}
