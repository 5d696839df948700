/*
 * Receives the result of the /group/issue/ post sent by UploadCallback. It dismisses the
 * activity's progress dialog as soon as the request starts. On success it opens the new subject's
 * detail page when the reply carries subject info, and finishes the activity whether or not it
 * does.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.utils.ActivityNavigator;

final class SubjectPostCallback extends ApiCallback {
    final ActcutePublishActivity activity;

    SubjectPostCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        PostSubject dto = (PostSubject) baseDTO;
        if(dto.content != null && dto.content.subject_info != null){
            ActivityNavigator.openSubjectDetail(activity, dto.content.subject_info.getId(), true);
        }
        activity.finish();
    }
}
