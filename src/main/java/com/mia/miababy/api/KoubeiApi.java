/*
 * Sends the word-of-mouth publish form and the publish-init requests to the server. publishKoubei
 * turns a KoubeiPublishParams into a request map. It leaves out empty image and label lists and a
 * null cover. The three init getters share requestIssueInit and differ only in issue_type and in
 * which of order_code or active_id they leave null.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.dto.ReputatonPubDTO;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class KoubeiApi extends BaseApi {

    public static void publishKoubei(KoubeiPublishParams paramsInfo, ApiCallback<ReputatonPubDTO> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", paramsInfo.orderCode);
        params.put("text", paramsInfo.text);
        params.put("score", paramsInfo.score);
        // A null or empty list is left out of the map rather than sent empty; labels below follow
        // the same rule.
        if (paramsInfo.imageInfos != null && paramsInfo.imageInfos.size() > 0) {
            params.put("image_infos", paramsInfo.imageInfos);
        }
        if (paramsInfo.coverImage != null) {
            params.put("cover_image", paramsInfo.coverImage);
        }
        params.put("item_id", paramsInfo.itemId);
        params.put("item_size", paramsInfo.itemSize);
        if (paramsInfo.labels != null && paramsInfo.labels.size() > 0) {
            params.put("labels", paramsInfo.labels);
        }
        params.put("issue_reward", paramsInfo.issueReward);
        params.put("selection_labels", paramsInfo.selectionLabels);
        params.put("type", paramsInfo.type);
        // The publish goes through requestNoCache, while the init calls go through
        // requestGroupWithParams.
        requestNoCache("/item/createKoubei/", ReputatonPubDTO.class, listener, params);
    }

    public static void getTrialPublishInit(String orderCode, String item_id, ApiCallback<PublishInitInfoDTO> listener) {
        requestIssueInit(orderCode, item_id, null, "trial", listener);
    }

    /**
     * Every key is always put, so a null argument still appears in the map with a null value. For
     * example, trial and koubei send active_id as null, and subject sends order_code as null.
     */
    private static void requestIssueInit(String order_code, String item_id, String active_id, String issue_type, ApiCallback<PublishInitInfoDTO> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", order_code);
        params.put("item_id", item_id);
        params.put("issue_type", issue_type);
        params.put("active_id", active_id);
        requestGroupWithParams("/koubei/issue_init/", PublishInitInfoDTO.class, listener, params);
    }

    public static void getKoubeiPublishInit(String orderCode,String item_id, ApiCallback<PublishInitInfoDTO> listener) {
        requestIssueInit(orderCode,item_id, null, "koubei", listener);
    }

    public static void getSubjectPublishInit(String item_id, String activity_id, ApiCallback<PublishInitInfoDTO> listener) {
        requestIssueInit(null, item_id, activity_id, "subject", listener);
    }

}
