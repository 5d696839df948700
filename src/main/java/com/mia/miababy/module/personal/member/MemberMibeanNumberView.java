/*
 * Shows a bean number, an over-time line and a link that leads either to the exchange record or to
 * login. The constructor inflates the layout, picks the link text from the current login state and
 * starts a member info request whose MemberInfoRequestCallback receives this view. beanNumView and
 * overTimeView are package-visible and are not filled in this class.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.MemberInfoDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public class MemberMibeanNumberView extends RelativeLayout implements View.OnClickListener {

    TextView beanNumView;
    TextView overTimeView;
    private TextView goExchangeView;

    public MemberMibeanNumberView(Context context) {
        // Passes null attributes so that both constructors share one setup path.
        this(context, null);
    }

    public MemberMibeanNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the layout's children become direct children of this
        // RelativeLayout.
        inflate(getContext(), R.layout.member_mibean_coupon_number_view, this);
        setBackgroundResource(R.drawable.mibean_bean_bg);

        beanNumView = (TextView) findViewById(R.id.beanNum);
        overTimeView = (TextView) findViewById(R.id.overTime);
        goExchangeView = (TextView) findViewById(R.id.goExchangeList);

        beanNumView.setOnClickListener(this);
        goExchangeView.setOnClickListener(this);
        // Padding is given in dp and converted to pixels: 17 left, 0 top, 10 right, 13 bottom.
        setPadding(DensityUtil.dpToPx(17f), 0, DensityUtil.dpToPx(10f), DensityUtil.dpToPx(13f));

        // The link text is chosen once here from the login state at construction time.
        if (!UserSessionApi.isLoggedIn()) {
            goExchangeView.setText(R.string.mibean_exchange_login);
        } else {
            goExchangeView.setText(R.string.mibean_exchange_record);
        }

        loadMemberInfo();
    }

    /**
     * Public so the member info can be requested again after construction, which already calls it
     * once.
     */
    public final void loadMemberInfo() {
        MemberApi.requestWithHost("/member/info/", MemberInfoDto.class, new MemberInfoRequestCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beanNum:
                // Tapping the number opens the member instruction page with argument 1.
                ActivityNavigator.openMemberInstruction(getContext(), 1);
                break;
            case R.id.goExchangeList:
                // The login state is checked again at tap time; a logged-out user first has the
                // login target recorded, then gets the login page.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(getContext());
                    ActivityNavigator.openLoginPage(getContext());
                } else {
                    ActivityNavigator.openMemberMiBeanCouponExchange(getContext());
                }
                break;
        }
    }

}
