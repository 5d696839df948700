/*
 * Holds a response whose content carries a single alert text.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class OrderAlertDto extends BaseDTO {

    public AlertInfo content;

    public static class AlertInfo extends MYData {
        public String alert;
    }
}
