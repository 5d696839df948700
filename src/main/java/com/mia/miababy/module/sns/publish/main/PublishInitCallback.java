/*
 * Applies the publish-init response to PublishActivity's screen. It stores the confirm text and
 * locks and shows a product when one is sent. It then chooses the content hint, binds one activity
 * or lists them, adds labels and shows or hides the banner. A null DTO or null content leaves the
 * screen untouched.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;

final class PublishInitCallback extends ApiCallback<PublishInitInfoDTO> {

    final PublishActivity activity;

    PublishInitCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PublishInitInfoDTO result = (PublishInitInfoDTO)baseDTO;
        if(result != null) {
            PublishInitInfoDTO.PublishInitInfo content = result.content;
            if(content != null) {
                this.activity.confirmTip = content.confirm_doc;
                MYBannerInfo bannerInfo = content.issue_tip_url;
                // productLocked is true exactly when item_info is present; the converted product
                // is appended to relationProducts before the relation view is refreshed.
                this.activity.productLocked = (content.item_info != null);
                if(this.activity.productLocked) {
                    this.activity.relationProducts.add(content.item_info.convert());
                    this.activity.updateRelationView();
                }

                // A server-supplied publish_text replaces the default hint and gets the highlight
                // colour; otherwise the resource hint and the activity's default hint colour are
                // used.
                if(!TextUtils.isEmpty(content.publish_text)) {
                    this.activity.contentEdit.setHint(content.publish_text);
                    this.activity.contentEdit.setHintTextColor(-373861);
                } else {
                    this.activity.contentEdit.setHint(R.string.publish_content_hint);
                    this.activity.contentEdit.setHintTextColor(this.activity.defaultHintColor);
                }

                // A non-empty activeId ties the screen to one activity: only the first entry of
                // current_actives is used, and when that list is null or empty the hint chosen
                // above stays.
                if(!TextUtils.isEmpty(this.activity.activeId)) {
                    if(content.current_actives != null && !content.current_actives.isEmpty()) {
                        this.activity.activeModel = content.current_actives.get(0);
                        String hint = PublishActivity.buildLimitHint(this.activity.activeModel);
                        if(!TextUtils.isEmpty(hint)) {
                            this.activity.contentEdit.setHint(hint);
                            this.activity.contentEdit.setHintTextColor(-373861);
                        } else {
                            this.activity.contentEdit.setHint(R.string.publish_content_hint);
                            this.activity.contentEdit.setHintTextColor(this.activity.defaultHintColor);
                        }
                    }
                } else {
                    // Without an activeId the activity list view receives the title and the full
                    // list as sent.
                    this.activity.activeListView.showActives(content.active_title, content.current_actives);
                }
                this.activity.labelView.addLabels(content.labels);

                if (bannerInfo != null && bannerInfo.pic != null) {
                    this.activity.bannerView.setVisibility(View.VISIBLE);
                    // The banner's URL is kept in the view tag, and the picture's aspect ratio is
                    // applied before the image is loaded.
                    this.activity.bannerView.setTag(bannerInfo.url);
                    this.activity.bannerView.setAspectRatio(bannerInfo.pic.getAspectRatio());
                    ImageLoader.display(bannerInfo.pic.getUrl(), this.activity.bannerView);
                } else {
                    this.activity.bannerView.setVisibility(View.GONE);
                }
            }
        }
    }

}
