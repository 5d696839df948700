/*
 * Wraps a response whose content lists factory records under verifi_factory.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FactoryInfo;

import java.util.ArrayList;

public class FactoryCheckoutHistoryDTO extends BaseDTO {

    public static class Content {
        public ArrayList<FactoryInfo> verifi_factory;
    }

    public Content content;

}
