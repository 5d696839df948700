/*
 * DTO whose only payload is a serial_number string, held in a MYData subclass that has its own
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class UmpPayInfo extends BaseDTO {
    private static final long serialVersionUID = 1432210012491314457L;

    public UmpPayContent content;

    public class UmpPayContent extends MYData {

        private static final long serialVersionUID = 4896832866941278120L;

        public String serial_number;

    }

}
