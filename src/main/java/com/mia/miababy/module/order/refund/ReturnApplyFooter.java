/*
 * Provides the footer of the return application list, holding the return type and reason rows, a
 * picture grid and a free-text field. The activity feeds it server data through
 * setFooterReasonData, setFooterChangeReasonData and setFooterTypeData, and reports the selected
 * product through setCheckedProduct. The selected product's item_return_type decides the current
 * type: 1 fixes it to "return", 2 fixes it to "change", and 3 defaults to "return" while making
 * the type row clickable. The current type then decides which reason list the reason dialog
 * offers, and every product change clears the chosen reason. setReturnApplyPicAdapter must be
 * called before setMedia or refreshMedia has any effect.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnReasonInfo;
import com.mia.miababy.model.ReturnTypeInfo;
import com.mia.miababy.module.sns.publish.main.PublishMediaGridAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class ReturnApplyFooter extends LinearLayout implements View.OnClickListener {
	private Context context;
	private LinearLayout contentLayout;
	private View topLine,bottomLine;
	private TextView noticeView,noticeTextView;
	private ImageView typeIcon;
	TextView reasonView,typeView;
	private GridView picGrid;
	private EditText contentEdit;
	private RelativeLayout reasonLayout,typeLayout;
	
	ArrayList<ReturnReasonInfo> returnReasons;  //退货原因数据
	ArrayList<ReturnReasonInfo> changeReasons;  //换货原因数据
	ArrayList<ReturnTypeInfo> returnTypes;   //退货类型数据
	
	ReturnReasonInfo currentReason;  //当前选择的退货原因
	ReturnTypeInfo currentType;	//当前选择的退货类型
	
	private MYOrderProductInfo product;   //当前被选择的商品型号数据
	
	public final void refreshMedia(){
		if(this.mediaAdapter != null){
			this.mediaAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Dereferences mediaAdapter without a check, so setReturnApplyPicAdapter must have run first.
	 */
	public final void setMedia(ArrayList<LocalMediaFile> pictures,ArrayList<LocalMediaFile> pictures2){
		this.mediaAdapter.setMedia(pictures,pictures2);
	}
	public ReturnApplyFooter(Context context) {
		this(context, null);
	}

	public ReturnApplyFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.return_apply_footer, this);
		this.contentEdit = (EditText)this.findViewById(R.id.publish_content);
		this.contentLayout = (LinearLayout)this.findViewById(R.id.apply_content_layout);
		this.reasonLayout = (RelativeLayout)this.findViewById(R.id.footer_reason_layout);
		this.picGrid = (GridView)this.findViewById(R.id.publish_pic_grid_view);
		this.reasonView = (TextView)this.findViewById(R.id.return_reason);
		this.noticeView = (TextView)this.findViewById(R.id.return_notice);
		this.noticeTextView = (TextView)this.findViewById(R.id.return_notice_text);
		this.topLine = this.findViewById(R.id.top_line);
		this.bottomLine = this.findViewById(R.id.bottom_line);
		this.typeView = (TextView)this.findViewById(R.id.return_type);
		this.typeLayout = (RelativeLayout)this.findViewById(R.id.footer_type_layout);
		this.typeIcon = (ImageView)this.findViewById(R.id.return_type_iamgeview);
		
		// The type row gets no listener here; setCheckedProduct attaches one only for products
		// with item_return_type 3.
		this.reasonLayout.setOnClickListener(this);
		contentEdit.setFilters(new InputFilter[]{new IntroductionLengthFilter()});
		contentEdit.setOnTouchListener(new FooterTouchListener(this));
		
	}
	public void setReturnApplyPicAdapter(Activity activity){
	    this.mediaAdapter = new PublishMediaGridAdapter(activity);
	    // Configured for photos only, up to five, with no cover mark, before it is attached to the
	    // grid.
	    this.mediaAdapter.limitToFive();
	    this.mediaAdapter.disableVideo();
	    this.mediaAdapter.hideCoverMark();
        this.picGrid.setAdapter(this.mediaAdapter);
	}

	private PublishMediaGridAdapter mediaAdapter;
	public void setReturnText(String text){
		this.noticeTextView.setText(text);
		// The label and the text are shown or hidden together, depending on whether the text is
		// empty.
		this.noticeView.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
		this.noticeTextView.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
	}
	
	public ReturnReasonInfo getCurrentReason(){
		return currentReason;
	}
	public ReturnTypeInfo getCurrentReturnType(){
		return currentType;
	}
	public String getRefundNotice(){
		return this.contentEdit.getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.footer_reason_layout:
			// A reason can only be picked after a product is selected and a type is set. A type
			// enum other than "return" or "change" opens no dialog.
			if (product == null || currentType == null){
				AppUtils.showToastRes(R.string.order_refund_return_apply_empty_tip);
			}
			else{
				if ("return".equals(currentType.return_type_enum)){
					setReasonDialogData(returnReasons);
				}else if("change".equals(currentType.return_type_enum)){
					setReasonDialogData(changeReasons);
				} 
			}
			break;
		case R.id.footer_type_layout:
			if (product == null || returnTypes == null || returnTypes.isEmpty()){
				AppUtils.showToastRes(R.string.order_refund_return_apply_empty_tip);
				
			}
			else {
				// The dialog items follow returnTypes order, so the clicked index matches an entry
				// of that list.
				String[] items = new String[returnTypes.size()];
				
				for (int i = 0; i < items.length; i++) {
					items[i] = returnTypes.get(i).return_type_name;
				}
				
				MYAlertDialog dialog = new MYAlertDialog(context, R.string.order_refund_return_apply_type);
				dialog.setHidePositiveButton().setItems(items, new ReturnTypeDialogListener(this));
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
			break;
		}
		
	}
	
	/**
	 * 弹出退换货原因选择框
	 * @param list 可选的原因
	 */
	private void setReasonDialogData(ArrayList<ReturnReasonInfo> list){
		// With no reasons for the current type, tapping the reason row does nothing.
		if (list == null || list.isEmpty()){
			return;
		}
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = list.get(i).reason_name;
		}
		
		MYAlertDialog dialog = new MYAlertDialog(context, R.string.order_refund_return_apply_reason);
		// The title is set again so an exchange shows the change-reason title instead of the one
		// passed to the constructor.
		if ("return".equals(currentType.return_type_enum)) {
			dialog.setTitle(R.string.order_refund_return_apply_reason);
		}else if ("change".equals(currentType.return_type_enum)) {
			dialog.setTitle(R.string.order_refund_change_apply_reason);
		}
		dialog.setHidePositiveButton().setItems(items, new ReturnReasonDialogListener(this));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void setBackgroundColor(int color){
		// The value is passed to setBackgroundResource, so callers must pass a drawable or colour
		// resource id. Both divider lines are also hidden.
		this.setBackgroundResource(color);
		topLine.setVisibility(GONE);
		bottomLine.setVisibility(View.GONE);
	}
	
	public void setCheckedProduct(MYOrderProductInfo product){
		this.product = product;
		if (this.product != null){
			// Types 1 and 2 lock the type row by hiding its arrow and removing the click listener;
			// type 3 shows the arrow and lets this view handle clicks.
			if (this.product.item_return_type == 1){
				typeIcon.setVisibility(GONE);
				typeLayout.setOnClickListener(null);
				currentType = findReturnType(1);
				typeView.setText(currentType.return_type_name);
				
				reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_return_apply_reason));
				
			}else if (this.product.item_return_type == 2) {
				typeIcon.setVisibility(GONE);
				typeLayout.setOnClickListener(null);
				currentType = findReturnType(2);
				typeView.setText(currentType.return_type_name);
				
				reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_change_apply_reason));
				
			}else if (this.product.item_return_type == 3) {
				typeIcon.setVisibility(VISIBLE);
				typeLayout.setOnClickListener(this);
				currentType = findReturnType(1);
				typeView.setText(currentType.return_type_name);
				
				reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_return_apply_reason));
			}
			// Cleared for every non-null product, including any item_return_type outside 1–3,
			// whose current type stays unchanged.
			currentReason = null;
			
			
		}else {
			// Deselection resets the reason label and, if types are loaded, falls back to the
			// "return" type with the row locked.
			currentReason = null;
			reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_return_apply_reason));
			if(returnTypes != null && !returnTypes.isEmpty()){
				currentType = findReturnType(1);
				typeView.setText(currentType.return_type_name);
				
				typeIcon.setVisibility(GONE);
				typeLayout.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * 1 maps to "return" and 2 to "change". When no entry has that enum, the first entry is
	 * returned, and with no types loaded the result is null.
	 */
	private ReturnTypeInfo findReturnType(int number){
		if (returnTypes != null && !returnTypes.isEmpty()){
			String returnValue = null;
			if (number == 1) {
				returnValue = "return";
			}else if (number == 2) {
				returnValue = "change";
			}
			for (ReturnTypeInfo info:returnTypes){
				if (returnValue.equals(info.return_type_enum)){
					return info;
				}
			}
			return returnTypes.get(0);
		}
		return null;
	}
	public void setReturnApplyContentVisible(int visisble){
		this.contentLayout.setVisibility(visisble);
	}
	public void setFooterReasonData(ArrayList<ReturnReasonInfo> returnReasons){
		this.returnReasons = returnReasons;
	}
	
	public void setFooterChangeReasonData(ArrayList<ReturnReasonInfo> changeReasons){
		this.changeReasons = changeReasons;
	}

	public void setFooterTypeData(ArrayList<ReturnTypeInfo> returnTypes){
		// A null or empty list is ignored and any earlier types are kept.
		if (returnTypes == null || returnTypes.isEmpty())
			return;
		
		// Loading types selects "return", or else the first entry, and locks the type row until a
		// product of type 3 is selected.
		this.returnTypes = returnTypes;
		typeIcon.setVisibility(GONE);
		typeLayout.setOnClickListener(null);
		currentType = findReturnType(1);
		typeView.setText(currentType.return_type_name);
	}
	
}
