/*
 * Holds the membership management response: fan and member counts, several page URLs, a customer
 * service id and account cash as a string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusDataInfo;

public class PlusManagerDTO extends BaseDTO {
    public Content content;

    public class Content {
        public PlusDataInfo plus_fans_count;
        public PlusDataInfo plus_member_count;
        public String my_poster_url;
        public String college_url;
        public String tutor_url;
        public String customer_service_id;
        public String account_cash;
    }
}
