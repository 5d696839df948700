/*
 * Shows one return reason as a selectable row. setData binds the reason and copies its isSelected
 * flag onto the check view. A tap toggles the check view, writes the new state back into the same
 * reason object and notifies the ReasonChangeListener. Because the activity's reason list holds
 * these same objects, it can rebuild the reason text from them.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderReturnResean;

public final class ApplyReturnReasonView extends FrameLayout implements View.OnClickListener {
    private TextView checkView;
    private TextView reasonTextView;
    private View itemView;
    private ServiceOrderReturnResean reason;
    private ReasonChangeListener changeListener;
    public ApplyReturnReasonView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.service_order_apply_return_reason, this);

        checkView = (TextView) findViewById(R.id.service_order_apply_return_reason_check);
        reasonTextView = (TextView) findViewById(R.id.service_order_apply_return_reason_text);
        itemView = findViewById(R.id.service_order_apply_return_reason_item);
        itemView.setOnClickListener(this);

    }

    /**
     * Works only after setData, because the toggle writes into reason. The model is updated before
     * the listener runs, so the listener sees the new selection.
     */
    @Override
    public final void onClick(View v) {
        checkView.setSelected(!checkView.isSelected());
        reason.isSelected = checkView.isSelected();
        if (this.changeListener != null) {
            this.changeListener.onReasonChanged();
        }
    }

    public final void setData(ServiceOrderReturnResean reason) {
        this.reason = reason;
        checkView.setSelected(this.reason.isSelected);
        reasonTextView.setText(this.reason.reason_name);
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null stops notifications.
     */
    public final void setOnChangeListener(ReasonChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
