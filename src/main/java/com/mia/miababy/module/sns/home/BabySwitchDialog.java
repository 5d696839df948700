/*
 * Shows a top-anchored dialog that lists the user's babies and lets the user add a baby or switch
 * the active one. When user_status is 2, it also lists a "pregnant" entry. showBabyInfo rebuilds
 * two rows of items through createBabyItem, and each item's avatar and name carry the baby id as a
 * tag and send clicks to onClick. onClick posts /home/switch_status with a SwitchCallback. The
 * switching flag, cleared in SwitchCallback.onStart, blocks a second request in the meantime, and
 * every click closes the dialog.
 */
package com.mia.miababy.module.sns.home;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public final class BabySwitchDialog extends Dialog implements View.OnClickListener {

    private LinearLayout babyContainerLine1;
    private LinearLayout babyContainerLine2;
    private TextView addBabyButton;

    /**
     * Set while a switch request is outstanding; package-visible so SwitchCallback can clear it.
     */
    boolean switching;
    /**
     * Told by SwitchCallback after a successful switch; may be null if no listener was set.
     */
    SwitchListener listener;
    /**
     * user_status from the last showBabyInfo call, sent as current_age_set when the pregnancy
     * entry is tapped.
     */
    private int userStatus;

    /**
     * Builds one cell with width 0 and weight 1, so the cells in a row split its width evenly. Its
     * avatar and name both carry babyId as a tag. A focused item gets an orange name, any other a
     * dark grey one.
     */
    private LinearLayout createBabyItem(String icon, String name, int sex, String babyId, boolean focus) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.sns_home_age_baby_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        layout.setLayoutParams(params);
        SimpleDraweeView headerImage = (SimpleDraweeView) layout.findViewById(R.id.userHeadImage);
        headerImage.setTag(babyId);
        headerImage.setOnClickListener(this);
        TextView babyName = (TextView) layout.findViewById(R.id.name);
        babyName.setTextColor(focus ? 0xffffa44c : 0xff333333);
        babyName.setOnClickListener(this);
        // A real baby with no avatar gets a bundled default picture: sex 2 picks the boy avatar,
        // any other value the girl avatar. The pregnancy entry has no babyId, so it always goes
        // through the image loader, even with an empty icon.
        if (TextUtils.isEmpty(icon) && !TextUtils.isEmpty(babyId)) {
            boolean isBoy = sex == 2;
            String iconUrl = "res://com.mia.miababy/" + (isBoy ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar);
            headerImage.setImageURI(Uri.parse(iconUrl));
        } else {
            ImageLoader.loadImage(icon, headerImage);
        }

        babyName.setText(name);
        babyName.setTag(babyId);
        return layout;
    }

    public BabySwitchDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
    }

    /**
     * Needs onCreate to have run, since the two rows are looked up there. Both rows are emptied
     * first, so repeated calls replace items instead of stacking them.
     */
    public final void showBabyInfo(ParentingIndexDto.ParentingIndexInfo info) {
        babyContainerLine1.removeAllViews();
        babyContainerLine2.removeAllViews();

        userStatus = info.user_status;
        // babySize counts every item to place, the pregnancy entry included, and decides whether
        // row two is used.
        int babySize = info.user_status == 2 ? 1 : 0;
        if (info.baby_list != null && !info.baby_list.isEmpty()) {
            babySize += info.baby_list.size();
            for (int i = 0; i < info.baby_list.size(); i++) {
                boolean focus = info.current_baby_info != null && info.current_baby_info.equals(info.baby_list.get(i));
                LinearLayout babyLayout = createBabyItem(info.baby_list.get(i).baby_avatar, info.baby_list.get(i).baby_nickname, info.baby_list.get(i).baby_sex, info.baby_list.get(i).id, focus);
                // Items from the third on go to row two only when more than three items exist.
                // Three babies alone share row one, while three babies plus pregnancy (babySize 4)
                // put baby three and the pregnancy entry on row two.
                if (i >= 2 && (i < 2 || babySize > 3)) {
                    babyContainerLine2.addView(babyLayout);
                } else {
                    babyContainerLine1.addView(babyLayout);
                }
            }
        }

        if (info.user_status == 2) {
            // Focused when no current baby is set. It passes a null babyId, so a click on it sends
            // the stored user_status instead of a baby id.
            LinearLayout pregnancyItem = createBabyItem(UserSessionApi.getLoggedInUser() != null ? UserSessionApi.getLoggedInUser().icon : null, "怀孕中", 0, null, info.current_baby_info == null);
            if (babySize > 3) {
                babyContainerLine2.addView(pregnancyItem);
            } else {
                babyContainerLine1.addView(pregnancyItem);
            }
        }

        // Row two is hidden when nothing was placed in it.
        babyContainerLine2.setVisibility(babyContainerLine2.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    public final void setSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBaby:
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                } else {
                    ActivityNavigator.openAddBabyInfo(getContext(), (BabyInfo) null);
                }
                break;
            default:
                // The tag set in createBabyItem is the baby id; it is null for the pregnancy
                // entry.
                String currentAgeSet = String.valueOf(userStatus);
                String babyId = view.getTag() != null ? String.valueOf(view.getTag()) : null;
                // A click during an outstanding switch only shows a toast, and the dialog still
                // closes below.
                if (switching) {
                    Toast.makeText(getContext(), "正在切换宝宝信息~", Toast.LENGTH_SHORT).show();
                    break;
                }
                switching = true;
                // Choosing a baby always sends stage "1"; the pregnancy entry sends the stored
                // user_status.
                currentAgeSet = TextUtils.isEmpty(babyId) ? currentAgeSet : "1";
                String userId = UserSessionApi.getCurrentUserId();
                SwitchCallback callback = new SwitchCallback(this);
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userId", userId);
                params.put("current_age_set", currentAgeSet);
                params.put("baby_id", babyId);
                BabyApi.requestGroupWithParams("/home/switch_status", BaseDTO.class, callback, params);
                break;
        }
        // Runs after every branch, so the login and add-baby paths close the dialog too.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_home_age_baby_dialog);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // Width is the screen width minus 30dp, which leaves 15dp on each side because the window
        // is centred horizontally.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(30f);

        babyContainerLine1 = (LinearLayout) findViewById(R.id.babyContainerLine1);
        babyContainerLine2 = (LinearLayout) findViewById(R.id.babyContainerLine2);

        addBabyButton = (TextView) findViewById(R.id.addBaby);
        addBabyButton.setOnClickListener(this);
    }
}
