/*
 * A footer view for a return or refund application. bindData fills the type, reason and notice
 * rows, hiding any row whose value is empty. It also builds a picture grid from the certificates
 * and applies the current progress state. Clicking the watch-progress label expands or collapses a
 * timeline built from the status's returns_change_list. The expanded flag is kept in the view, so
 * it carries over to the next bindData. A RefundCallback set through setProgressClickListener is
 * notified after each toggle.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.GridCellView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.module.order.logistics.LogisticsItemView;

import java.util.ArrayList;

/**
 * 服务单/商品退货/退款申请
 */
public class ReturnProcessFooter extends LinearLayout implements View.OnClickListener {

	private Context context;

	private MYOrderStatusInfo orderStatus;

	private final TextView watchProgressView;
	private final LinearLayout progressLayout;
	private final View progressLine;

	private LinearLayout footerView;
	
	/**
	 * Starts false, so the timeline stays collapsed until the label is first clicked.
	 */
	private boolean expanded;
	
	private RefundCallback progressClickListener;
	
	private RelativeLayout typeLayout,reasonLayout,noticeLayout;
	
	private TextView typeValue,reasonValue,noticeValue;

	private GridCellView picGridView;

	private TextView picLabel;

	public ReturnProcessFooter(Context context) {
		this(context, null);
	}

	public ReturnProcessFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.logistics_return_footer, this);
		
		this.picLabel = (TextView) findViewById(R.id.refund_pic_label);
		this.footerView = (LinearLayout) findViewById(R.id.refund_process_footer_view);
		this.typeLayout = (RelativeLayout) findViewById(R.id.return_type_layout);
		this.reasonLayout = (RelativeLayout) findViewById(R.id.return_reason_layout);
		this.noticeLayout = (RelativeLayout) findViewById(R.id.return_notice_layout);
		
		this.typeValue = (TextView) findViewById(R.id.refund_type_value);
		this.reasonValue = (TextView) findViewById(R.id.refund_reason_value);
		this.noticeValue = (TextView) findViewById(R.id.refund_notice_value);
		this.picGridView = (GridCellView) findViewById(R.id.refund_process_pic_grid_view);
		this.footerView.setVisibility(View.GONE);
		
		this.watchProgressView = (TextView) findViewById(R.id.watchProgress);
		this.watchProgressView.setOnClickListener(this);
		
		this.progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
		this.progressLine = findViewById(R.id.progressLine);

	}
	
	/**
	 * Reads orderStatus, so it needs bindData to have stored a non-null status first.
	 */
	private void updateProgressView(boolean expanded) {
		boolean change_list_empty = this.orderStatus.returns_change_list == null || this.orderStatus.returns_change_list.isEmpty();
		// When expanded and there are entries, the 'less' icon, the divider line and the timeline
		// are shown.
		if(expanded && !change_list_empty) {
			this.watchProgressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.return_progress_less, 0);
			this.progressLine.setVisibility(View.VISIBLE);
			this.progressLayout.setVisibility(View.VISIBLE);
			
			// Rows are rebuilt only when the layout is empty or its child count differs from the
			// list size; their contents are not compared. Example: 3 children and a new list of 4
			// entries are rebuilt, while 3 children and 3 entries are kept.
			if(this.progressLayout.getChildCount() == 0 || this.orderStatus.returns_change_list!= null && this.progressLayout.getChildCount() != this.orderStatus.returns_change_list.size()) {
				this.progressLayout.removeAllViews();
				for (int i = 0; i < this.orderStatus.returns_change_list.size(); i++) {
					LogisticsItemView logisticsItemView = new LogisticsItemView(this.getContext());
					logisticsItemView.setData(this.orderStatus.returns_change_list.get(i));
					// The first entry gets the status style and the last drops its bottom line, so
					// a single entry gets both.
					if(i == 0) {
						logisticsItemView.applyStatusStyle();
					}
					
					if(i == this.orderStatus.returns_change_list.size() - 1) {
						logisticsItemView.hideBottomLine();
					}
					this.progressLayout.addView(logisticsItemView);
				}
			}
			
		}else {
			// With no entries the watch label itself is hidden; in every collapsed case the
			// timeline and line are hidden and the 'more' icon is shown.
			if(change_list_empty) {
				this.watchProgressView.setVisibility(View.GONE);
			}
			
			this.progressLayout.setVisibility(View.GONE);
			this.progressLine.setVisibility(View.GONE);
			this.watchProgressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.return_progress_more, 0);
		}
	}

	/**
	 * 绑定数据
	 */
	public final void bindData(MYOrderStatusInfo status) {
		// The footer becomes visible even when status is null, in which case nothing else changes.
		footerView.setVisibility(View.VISIBLE);
		if (status != null) {
			this.orderStatus = status;
			
			if(!TextUtils.isEmpty(status.return_type_name)){
				// Each shown value is prefixed with a space.
				this.typeValue.setText(" " + status.return_type_name);
			}else {
				this.typeLayout.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(status.reason)){
				this.reasonValue.setText(" " + status.reason);
			}else {
				this.reasonLayout.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(status.desp_reason)){
				this.noticeValue.setText(" " + status.desp_reason);
			}else {
				this.noticeLayout.setVisibility(View.GONE);
			}
			// Null or empty certificates leave the picture label and grid as they were. Entries
			// that are null or have an empty certificate_pic are skipped, and if none remain, the
			// label and grid are hidden.
			if(status.certificates!=null&&status.certificates.size()>0){
				ArrayList<MYImage> list=new ArrayList<MYImage>();
				for(RefundApplyPicInfo item:status.certificates){
					if(item!=null&&!TextUtils.isEmpty(item.certificate_pic)) {
						MYImage key=new MYImage();
						// Only the large image field is filled, from certificate_pic.
						key.large=item.certificate_pic;
						list.add(key);
					}
				}
				if(list.size()>0){
					picLabel.setVisibility(View.VISIBLE);
					ReturnImageAdapter adapter=new ReturnImageAdapter(context);
					adapter.setImages(list);
					this.picGridView.setAdapter(adapter);
					picGridView.setVisibility(View.VISIBLE);
				}else{
					picGridView.setVisibility(View.GONE);
					picLabel.setVisibility(View.GONE);
				}
			}
			// Reapplies the stored expanded state, so a rebind keeps the timeline open or closed
			// as before.
			this.updateProgressView(this.expanded);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.watchProgress:
			// The flag is flipped before the redraw, and the callback is notified after it.
			this.expanded = !this.expanded;
			this.updateProgressView(expanded);
			
			if(progressClickListener != null) {
				this.progressClickListener.onComplete();
			}
			break;

		default:
			break;
		}
	}

	public void setProgressClickListener(RefundCallback clickListener) {
		this.progressClickListener = clickListener;
	}
}
