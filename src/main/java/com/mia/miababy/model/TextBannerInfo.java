/*
 * Text banner data whose type decides which tag label is shown.
 */
package com.mia.miababy.model;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;

public class TextBannerInfo extends MYData{

    public String type;
    public String url;
    public String text;
    public String text_desc;
    public String refer_id;

    public boolean isTopicType(){
        return "topic".equals(type);
    }

    public String getMarkText(){
        // Any type other than exactly "topic", including null, gets the knowledge tag string.
        return isTopicType() ? ResourceUtils.getString(R.string.sns_reputation_topic_tag) : ResourceUtils.getString(R.string.sns_reputation_knowledge_tag);
    }
}
