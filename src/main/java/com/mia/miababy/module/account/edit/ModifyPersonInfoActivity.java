/*
 * Profile editing screen: it loads the current user's home detail, shows the avatar, nickname,
 * status, due date and baby list, and sends edits through saveUserInfo. onCreate binds the views
 * and calls loadUserInfo, whose UserInfoCallback stores the profile in user and calls
 * showUserInfo. The save button stays disabled until that happens. Edits collect in editingUser,
 * while user keeps the loaded data and the baby list. Cropped avatars, due dates and added or
 * edited babies return through onActivityResult, and row deletions return through onBabyDeleted;
 * both paths rebuild the rows through refreshBabyList.
 */
package com.mia.miababy.module.account.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifyPersonInfoActivity extends BaseActivity implements View.OnClickListener,
        PageLoadingView.OnErrorRefreshClickListener, BabyDeletedListener {
    PageLoadingView pageLoadingView;
    private View iconContainer;
    SimpleDraweeView userIconView;
    EditText nameView;
    private View stateContainer;
    TextView stateView;
    private View birthDateContainer;
    TextView birthDateView;
    LinearLayout babyContainer;
    private LinearLayout babyListContainer;
    private TextView babyAddButton;
    MYUser user;
    /**
     * Local path of the cropped avatar. When it is non-empty, SaveClickListener uploads it first
     * and IconUploadCallback stores the returned value in editingUser.icon before saving.
     */
    String iconPath;
    /**
     * Rebuilt on each click of the status row: three entries when the user has babies, four
     * otherwise.
     */
    String[] statusOptions;
    String ownBabyText;
    String conceivingText;
    String prepareConceiveText;
    private String noPlanText;
    /**
     * Holds the values to send, and saveUserInfo skips any that are empty or null. showUserInfo
     * seeds user_status from the loaded profile through updateStatus.
     */
    MYUser editingUser = new MYUser();

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(getString(R.string.modifyuserinfo));
        mHeader.getRightButton().setText(getString(R.string.save));
        // Stays disabled until UserInfoCallback.onData enables it, because SaveClickListener reads
        // user, which is null before the profile arrives.
        mHeader.getRightButton().setEnabled(false);
        mHeader.getRightButton().setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Builds the request from editingUser and adds each field only when it is set, so empty values
     * are left out; a user_status of 0 counts as unset. SaveClickListener calls this directly when
     * no new avatar was picked, and IconUploadCallback calls it after a successful upload.
     * SaveUserCallback finishes the screen on data.
     */
    final void saveUserInfo() {
        MYUser editing = this.editingUser;
        SaveUserCallback callback = new SaveUserCallback(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        if(!TextUtils.isEmpty(editing.getName())){
            map.put("user_nickname", editing.getName());
        }
        if(!TextUtils.isEmpty(editing.icon)){
            map.put("icon", editing.icon);
        }
        if(editing.user_status != null && editing.user_status != 0){
            map.put("user_status", editing.user_status);
        }
        if(!TextUtils.isEmpty(editing.child_birth_day)){
            map.put("due_date", editing.child_birth_day);
        }
        UserProfileApi.requestGroupWithParams("/home/update_user_info/", BaseDTO.class, callback, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Media picker result: the first picked file goes to the crop screen under request
                // code 1002, with the output written to a new unique .jpg. If no file can be
                // created, the pick is dropped.
                case 1001:
                    @SuppressWarnings("unchecked")
                    List<LocalMediaFile> list = (List<LocalMediaFile>) data.getSerializableExtra("output");
                    File cropOut = StorageUtils.createUniqueFile(".jpg");
                    if(cropOut != null){
                        ActivityNavigator.openCropForResult(this, 1002, list.get(0).path, cropOut.getAbsolutePath());
                    }
                    break;

                case 1002:
                    // Only previews the crop locally; the upload waits until save.
                    this.iconPath = data.getStringExtra("output");
                    this.userIconView.setImageURI(Uri.parse("file://" + iconPath));
                    break;

                case 10029:
                    // Reads the due_date extra, the key SettingDueDateActivity returns its
                    // formatted date under. Only the label changes here; SaveClickListener copies
                    // the label into editingUser.child_birth_day when the status is 2.
                    String dueDate = data.getStringExtra("due_date");
                    this.birthDateView.setText(dueDate);
                    break;

                case 10028:
                    // An added or edited baby. It is ignored when the loaded profile has no
                    // group_user_info.
                    BabyInfo babyInfo = (BabyInfo)data.getSerializableExtra("baby_info");
                    if(this.user.group_user_info != null){
                        this.addOrUpdateBaby(this.user.group_user_info.baby_list, babyInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Records the status in editingUser and updates the status label and the rows that depend on
     * it. Status 2 shows the due-date row and fills it with the placeholder setting-button text
     * when no date is given; SaveClickListener and the due-date click treat that placeholder as no
     * date. Status 6 hides the add button and the baby list. For other statuses the add button
     * shows when the user has fewer than three babies, and the list shows when there is at least
     * one. Example: status 1 with two babies shows both.
     */
    final void updateStatus(Integer status, String text, String dueDate) {
        editingUser.user_status = status;
        stateView.setText(text);
        birthDateContainer.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        if (status == 2) {
            dueDate = TextUtils.isEmpty(dueDate) ? getString(R.string.modify_user_info_setting_button) : dueDate;
            birthDateView.setText(dueDate);
        }
        if(status == 6){
            babyAddButton.setVisibility(View.GONE);
            babyContainer.setVisibility(View.GONE);
        }else{
            babyAddButton.setVisibility(this.user != null && this.user.getBabyInfoCount() < 3 ? View.VISIBLE : View.GONE);
            babyContainer.setVisibility(this.user != null && this.user.getBabyInfoCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

   /**
    * Applies the same visibility rules as updateStatus but counts from the given list. It then
    * removes all rows and adds one BabyInfoItemView per baby, each given this activity as its
    * BabyDeletedListener. Under status 6 the old rows stay in place and are only hidden.
    */
   private void refreshBabyList(Integer status,final ArrayList<BabyInfo> babyList){
       if(status == 6){
           babyAddButton.setVisibility(View.GONE);
           babyContainer.setVisibility(View.GONE);
       }else{
            babyAddButton.setVisibility(babyList.size() >= 3 ? View.GONE : View.VISIBLE);
            babyContainer.setVisibility(babyList.size() > 0 ? View.VISIBLE : View.GONE);
           babyListContainer.removeAllViews();
           for (BabyInfo info : babyList) {
               BabyInfoItemView infoItemView = new BabyInfoItemView(ModifyPersonInfoActivity.this);
               infoItemView.setBabyInfo(info, ModifyPersonInfoActivity.this);
               babyListContainer.addView(infoItemView);
           }
       }
   }

    /**
     * Creates and attaches a list when the profile has none, so later reads of
     * group_user_info.baby_list see the new baby.
     */
    private void addOrUpdateBaby(ArrayList<BabyInfo> baby_list,BabyInfo newbabyInfo) {
        if(baby_list == null){
            baby_list = new ArrayList<BabyInfo>();
            this.user.group_user_info.baby_list = baby_list;
        }

        // Whether the baby is present depends on BabyInfo.equals. The update then matches by id
        // and copies the new values into every entry with that id through upData.
        if(baby_list.contains(newbabyInfo)){ //列表中已有该宝宝,则当前是要更新
            for(int i = 0 ; i < baby_list.size() ; i++){
                BabyInfo curbabyInfo = baby_list.get(i);
                if(newbabyInfo.id.equals(curbabyInfo.id)){
                    curbabyInfo.upData(newbabyInfo);
                }
            }
        }else{
            baby_list.add(newbabyInfo);
        }

        // Uses the status chosen on this screen when one is set and falls back to the loaded
        // status otherwise. So status 6, picked but not yet saved, still hides the list.
        refreshBabyList(editingUser.user_status == null ? this.user.user_status : editingUser.user_status,baby_list);
    }

    void showUserInfo() {
        if(this.user != null){
            ImageLoader.display(this.user.icon, this.userIconView);
            this.nameView.append(this.user.getName());
            // This also seeds editingUser.user_status with the loaded status.
            this.updateStatus(this.user.user_status, this.user.getStatusString(), this.user.getDueDate());
            if (this.user.group_user_info != null) {
                this.refreshBabyList(this.user.user_status, this.user.group_user_info.baby_list);
            }else{
                this.babyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_icon_container:
                // The result returns as request code 1001 and continues to the crop step in
                // onActivityResult.
                ActivityNavigator.openCameraForResult(this, 1001, new MediaPickerConfig());
                break;

            case R.id.user_state_container:
                ownBabyText     = getString(R.string.user_state_own_baby);
                conceivingText  = getString(R.string.user_state_conceiving);
                prepareConceiveText = getString(R.string.user_state_prepare_conceive);
                noPlanText =  getString(R.string.user_state_noplan);
                // Counts babies on the loaded profile and treats any missing level as zero.
                int babyListSize = this.user != null && this.user.group_user_info != null && this.user.group_user_info.baby_list != null ? this.user.group_user_info.baby_list.size() : 0;
                if(babyListSize > 0){ //如果有宝宝了,就从选择项里面去掉最后一项(noplan)
                    statusOptions = new String[] { this.ownBabyText, this.conceivingText, this.prepareConceiveText};
                }else{
                    statusOptions = new String[] { this.ownBabyText, this.conceivingText, this.prepareConceiveText, this.noPlanText};
                }
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.my_status);
                // The dialog has no positive button; UserStatusClickListener handles the item the
                // user picks.
                dialog.setHidePositiveButton().setItems(statusOptions, new UserStatusClickListener(this));
                dialog.show();
                break;

            case R.id.user_birth_date_container:
                // Passes an empty string while the label shows the placeholder.
                // SettingDueDateActivity then starts from its default date, 140 days ahead,
                // instead of parsing the placeholder text.
                ActivityNavigator.openSettingDueDate(this, birthDateView.getText().toString().equals(getString(R.string.modify_user_info_setting_button)) ? "" : birthDateView.getText().toString());
                break;

            case R.id.my_baby_add_button:
                if(this.user.group_user_info != null && !this.user.group_user_info.isAddBaby()){ //到达能添加宝宝上限了
                    AppUtils.showToastRes(R.string.modify_user_info_add_baby_error);
                    break;
                }
                ActivityNavigator.openAddBabyInfo(this, null);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_modify_edit_personinfo_activity);
        this.mHeader = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.pageLoading);
        // The scroll view is the content that PageLoadingView swaps with its loading and error
        // views; UserInfoCallback.onStart shows it.
        this.pageLoadingView.setContentView(this.findViewById(R.id.scroll_view));
        this.pageLoadingView.showLoading();
        this.iconContainer = this.findViewById(R.id.user_icon_container);
        this.userIconView = (SimpleDraweeView)  this.findViewById(R.id.user_icon_view);
        this.nameView = (EditText)  this.findViewById(R.id.user_name_view);
        this.stateContainer = this.findViewById(R.id.user_state_container);
        this.stateView = (TextView)  this.findViewById(R.id.user_state_view);
        this.birthDateContainer = this.findViewById(R.id.user_birth_date_container);
        this.birthDateView = (TextView)  this.findViewById(R.id.user_birth_date_view);
        this.babyContainer = (LinearLayout)  this.findViewById(R.id.my_baby_container);
        this.babyListContainer = (LinearLayout)  this.findViewById(R.id.my_baby_list_container);
        this.babyAddButton = (TextView)  this.findViewById(R.id.my_baby_add_button);
        this.initTitleBar();
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
        this.iconContainer.setOnClickListener(this);
        this.stateContainer.setOnClickListener(this);
        this.birthDateContainer.setOnClickListener(this);
        this.babyAddButton.setOnClickListener(this);
        // Runs last, after every view and listener is bound, because the callback writes into
        // these views.
        loadUserInfo();
    }

    @Override
    public void onErrorRefreshClick() {
        // Retries the same request from the error view that UserInfoCallback shows on failure.
        loadUserInfo();
    }

    private void loadUserInfo() {
        String uid = UserSessionApi.getCurrentUserId();
        UserProfileApi.getHomeDetail(uid, new UserInfoCallback(this));
    }

    @Override
    public void onBabyDeleted(BabyInfo babyInfo) {
        // DeleteBabyCallback calls this after the server accepts a deletion. A null baby is
        // ignored.
        if(babyInfo == null){
            return;
        }
        if(this.user.getBabyInfoCount() > 0){
            ArrayList<BabyInfo> baby_list = this.user.group_user_info.baby_list;
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked, and every entry with the deleted id is removed. Example: with ids [3, 5,
            // 5], deleting 5 removes index 2 and then index 1, leaving [3].
            for(int i = baby_list.size() - 1; i >= 0 ; i--){
                 BabyInfo curbabyInfo = baby_list.get(i);
                if( babyInfo.id.equals(curbabyInfo.id)){
                    this.user.group_user_info.baby_list.remove(curbabyInfo);
                }
            }
            refreshBabyList( editingUser.user_status == null ? this.user.user_status : editingUser.user_status,this.user.group_user_info.baby_list);
        }
    }
}
