package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.SecondKillListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecondKillTimeUpEvent;
import org.greenrobot.eventbus.EventBus;

final class SecondKillListListener extends ApiCallback<SecondKillListDTO>{
    final SecondKillListFragment fragment;
    final int page;

    SecondKillListListener(SecondKillListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        // Skipped once the fragment has no activity, or when the answer is for another page than the
        // fragment's current one. Progress, pull-to-refresh state and the loading flag are all reset
        // once the list request has finished.
        if(fragment.getActivity() != null && page == fragment.page){
            ((BaseActivity)fragment.getActivity()).dismissProgressLoading();
            fragment.listView.onRefreshComplete();
            fragment.loading = false;
        }
    }

    @Override
    public void onError(VolleyError error) {
        // With no rows yet, the whole page shows the network error. Otherwise the existing rows
        // stay and only a toast appears.
        if (fragment.adapter.getItems().isEmpty()) {
            fragment.loadingView.showNetworkError();
        }else{
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onData(SecondKillListDTO secondKillListDTO) {
        if (secondKillListDTO.content != null && page == fragment.page) {
            fragment.loadingView.showContent();

            if (secondKillListDTO.content.mSecondTabTimeLine != null) {

                // A changed timeline drops this response: nothing is bound, timeLines is not
                // updated, and a new SecondKillTimeUpEvent goes to the default EventBus instead.
                if(fragment.isTimeLineChanged(secondKillListDTO.content.mSecondTabTimeLine)){
                    EventBus.getDefault().post(new SecondKillTimeUpEvent());
                    return;
                }

                fragment.onProductListLoaded(secondKillListDTO.content);
                // Stored after binding, so the next response is compared against this timeline.
                fragment.timeLines = secondKillListDTO.content.mSecondTabTimeLine;
            }
        }
    }
}
