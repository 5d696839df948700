/*
 * List-request listener for the subject-list request of ServiceHomeLoader; it pulls the nested
 * subjects list out of the response and hands it to the base listener.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceRecommendSubjectDTO;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class RecommendSubjectCallback extends ListRequestListener {
    public RecommendSubjectCallback(RequestCallback requestLoader) {
        super(requestLoader);
    }

    @Override
    protected final ArrayList parseData(BaseDTO baseDTO) {
        return ((ServiceRecommendSubjectDTO) baseDTO).subjects.subjects;
    }
}
