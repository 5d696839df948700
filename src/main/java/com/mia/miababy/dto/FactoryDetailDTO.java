/*
 * Wraps a factory detail response: one factory record, a list of picture-and-text entries and a
 * list of inspector records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FactoryImageTextInfo;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.InspectorInfo;

import java.util.ArrayList;

public class FactoryDetailDTO extends BaseDTO {

    public static class Content {
        public FactoryInfo verifi_factory;
        public ArrayList<FactoryImageTextInfo> verifi_info_pic; // 合作流程 // 动态流程
        public ArrayList<InspectorInfo> verifi_user;
    }

    public Content content;
}
