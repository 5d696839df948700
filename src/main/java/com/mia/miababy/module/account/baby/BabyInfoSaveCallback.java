/*
 * Handles the reply to the add-baby request sent by AddBabyInfoActivity.addBaby. onStart
 * re-enables the save button and hides the progress. onData then routes by sourceType: type 1 goes
 * on to growth-record entry, and other types return the saved baby to the caller. A reply without
 * content or baby_info does nothing further.
 */
package com.mia.miababy.module.account.baby;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BabyInfoDTO;
import com.mia.miababy.dto.BabyInfoDTO$BabyInfoData;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.HomeAgeTabRefreshEvent;
import com.mia.miababy.utils.DateTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

final class BabyInfoSaveCallback extends ApiCallback {

    final AddBabyInfoActivity activity;

    BabyInfoSaveCallback(AddBabyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.saveBabyInfoView.setEnabled(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onData(BaseDTO result) {
        final BabyInfoDTO dto = (BabyInfoDTO) result;
        super.onData(dto);
        BabyInfoDTO$BabyInfoData data = dto.content;
        // With an empty reply the activity stays open and nothing navigates.
        if (data == null || data.baby_info == null){
            return ;
        }
        if (this.activity.sourceType == 1) {
            // 保存后进入成长记录，宝宝满五岁则提示
            this.activity.babyInfo.id = data.baby_info.id;
            BabyInfo babyInfo = data.baby_info;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateTimeUtils.parseDate(babyInfo.baby_birthday));
            // Sets a limit five years after the saved birthday. For example, a birthday four years
            // ago is still before the limit and opens the record screen, while one six years ago
            // shows the tip dialog.
            calendar.add(Calendar.YEAR, 5);
            long cur_time = System.currentTimeMillis();
            long five_year_time = calendar.getTimeInMillis();
            if (cur_time < five_year_time) {
                ActivityNavigator.openGrowthAddRecord(babyInfo, this.activity);
            } else {
                MYAlertDialog alertDialog = new MYAlertDialog(this.activity, R.string.tips);
                alertDialog.setMessage(R.string.account_baby_info_growth_record_error_tip);
                alertDialog.setNegativeButton(R.string.sure, new GrowthRecordTipListener(this.activity));
                alertDialog.show();
            }
        } else {
            // Other flows post a HomeAgeTabRefreshEvent event and hand the saved baby back to the caller as
            // the "baby_info" extra with RESULT_OK.
            EventBus.getDefault().post(new HomeAgeTabRefreshEvent());
            // Reuses the launching intent as the result, so its extras come back along with the
            // new baby_info.
            Intent intent = this.activity.getIntent();
            intent.putExtra("baby_info", data.baby_info);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

}
