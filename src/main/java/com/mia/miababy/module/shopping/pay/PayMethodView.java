/*
 * Renders one payment option as a row: setPayMethod picks the icon, the name and a single- or
 * two-line layout from a PayMethodDetail, and the click listeners attached in the constructor
 * decide when the row becomes checked. The checkbox is made non-clickable, so its state changes
 * through PayMethodClickListener and the public check and uncheck methods rather than through
 * direct taps. For Huabei the row is also the AlihbSelectListener of its installment dialog: a
 * picked plan is stored with its position and applied 500 ms later by PayMethodViewUpdater.
 * PayMethod.getTypeValue turns a method into a type string.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.PayMethodDetail;

import java.util.ArrayList;

public final class PayMethodView extends RelativeLayout implements AlihbSelectListener{

    /**
     * Null until setPayMethod runs with a detail; PayMethodClickListener compares it with
     * AliHuabei to choose its path.
     */
    PayMethod payMethod;
	/**
	 * May stay null; PayMethodClickListener checks it before each notification.
	 */
	PaySelectedListener selectedListener;
    AlipayHBInfo alipayHbInfo;			//支付宝花呗
    /**
     * Stays -1 until a plan is picked, and is handed back to AlihbDialog.setHbData each time the
     * dialog reopens.
     */
    int hbPosition = -1;				//记录选中的花呗位置
    /**
     * Created on the first Huabei tap by PayMethodClickListener, so FqClickListener finds it null
     * until then.
     */
    AlihbDialog fqDialog;
    /**
     * Taken from PayMethodDetail.alipay_fq; when it is null or empty, neither listener opens the
     * dialog.
     */
    ArrayList<AlipayHBInfo> alipayFqList;
    Context context;
    private ImageView payIcon;
    CheckBox checkBox;
    private View bottomLine;
    private View bottomFullLine;
    private RelativeLayout singleLineLayout;
	private TextView singleLineText;
	private TextView recommendText;
    private RelativeLayout twoLineLayout;
    private TextView twoLineName;
    private TextView twoLineTips;
    private TextView twoLineRecommend;
    /**
     * Installment area; it becomes visible once a Huabei plan is held and is hidden again by
     * uncheck.
     */
    RelativeLayout fqView;
    TextView fqDate;
    TextView fqOtherPrice;

	public PayMethodView(Context context) {
		super(context);
        this.context = context;
		// Inflating with this as root attaches the layout's views under this RelativeLayout, so
		// view is this row itself and the click listener set on it covers the whole row.
		View view = LayoutInflater.from(this.context).inflate(R.layout.pay_method, this);
        payIcon = (ImageView)view.findViewById(R.id.pay_icon_imageView);
        checkBox = (CheckBox)view.findViewById(R.id.select_pay_checkBox);
		bottomLine = view.findViewById(R.id.bottomLine);
		bottomFullLine = view.findViewById(R.id.bottomFullLine);
		singleLineLayout = (RelativeLayout)view.findViewById(R.id.pay_method_singleline_relativeLayout);

		singleLineText = (TextView)view.findViewById(R.id.pay_method_textView);
		recommendText = (TextView)view.findViewById(R.id.recommend_imageView);

		twoLineLayout = (RelativeLayout)view.findViewById(R.id.pay_method_twoline_relativeLayout);
        twoLineName = (TextView)view.findViewById(R.id.pay_method_name_textView);
        twoLineTips = (TextView)view.findViewById(R.id.pay_method_tips_textView);
        twoLineRecommend = (TextView)view.findViewById(R.id.recommend_two_imageView);

        fqView = (RelativeLayout) view.findViewById(R.id.fq_view);
        fqView.setOnClickListener(new FqClickListener(this));

        fqDate = (TextView) view.findViewById(R.id.fq_date);
        fqOtherPrice = (TextView) view.findViewById(R.id.fq_other_price);

        // A non-clickable box lets taps fall through to the row, whose PayMethodClickListener
        // decides whether to check it.
        checkBox.setClickable(false);

		view.setOnClickListener(new PayMethodClickListener(this));
	}

	public final void showFullBottomLine(){
		bottomFullLine.setVisibility(View.VISIBLE);
		bottomLine.setVisibility(View.GONE);
	}

    /**
     * Stores the plan and its position before scheduling, so the delayed updater reads the new
     * values.
     */
    @Override
    public final void onHbSelected(AlipayHBInfo alipayHBInfo, int position) {
        alipayHbInfo = alipayHBInfo;
        hbPosition = position;
        // Handler() binds to the calling thread's looper. The row and the listener are updated
        // 500 ms later by PayMethodViewUpdater.
        Handler handler = new Handler();
        handler.postDelayed(new PayMethodViewUpdater(this), 500);
    }

    /**
     * For Huabei the installment area is hidden too, while alipayHbInfo and hbPosition are kept,
     * so the next tap checks the row straight away.
     */
    public final void uncheck() {
        checkBox.setChecked(false);
        if (payMethod == PayMethod.AliHuabei) {
            fqView.setVisibility(View.GONE);
        }
    }

    public final void check() {
        checkBox.setChecked(true);
    }

    public final PayMethod getPayMethod() {
		return payMethod;
	}

    /**
     * Wraps the bare type in a new PayMethodDetail with only paytype assigned and reuses the full
     * overload.
     */
    public final void setPayMethod(int paytype){
        PayMethodDetail payMethodDetail = new PayMethodDetail();
        payMethodDetail.paytype = paytype;
        setPayMethod(payMethodDetail);
    }

	public final void setPayMethod(PayMethodDetail payMethodDetail) {
        // A null detail leaves the row as it was.
        if(payMethodDetail != null) {
            this.alipayFqList = payMethodDetail.alipay_fq;
            payMethod =  payMethodDetail.getPayMethod();

            // These defaults apply to any method without a case below, such as
            // AliPayApp_SplitFund, which therefore shows the Alipay app icon and name.
            int icon = R.drawable.pay_alipayapp;
            int name = R.string.shopping_pay_alipay_app;
            switch (payMethod) {
                case AliPayApp:
                    icon = R.drawable.pay_alipayapp;
                    name = R.string.shopping_pay_alipay_app;
                    break;
                case AliPayCrossBoard:
                    icon = R.drawable.pay_alipayapp;
                    name = R.string.shopping_pay_alipay_crossboard;
                    break;
                case WeChat:
                    icon = R.drawable.pay_wechat;
                    name = R.string.shopping_pay_wechat_pay;
                    break;
                case UnionPay:
                    icon = R.drawable.pay_unionpay;
                    name = R.string.shopping_pay_unionpay_pay;
                    break;
                case Ump:
                    icon = R.drawable.ump_pay_icon;
                    name = R.string.shopping_pay_ump;
                    break;
                case AliHuabei:
                    icon = R.drawable.mia_pay_alihuabei_icon;
                    name = R.string.shopping_pay_alihuabei_pay;
                    break;
            }

            payIcon.setImageResource(icon);

            // An empty or null paydesc selects the single-line layout; otherwise the two-line
            // layout shows the name above paydesc. In both layouts, payrecommend 1 shows that
            // layout's recommend badge.
            if (TextUtils.isEmpty(payMethodDetail.paydesc)) {
                twoLineLayout.setVisibility(View.GONE);
                singleLineLayout.setVisibility(View.VISIBLE);
                singleLineText.setText(name);
                if (1 == payMethodDetail.payrecommend) {
                    recommendText.setVisibility(View.VISIBLE);
                } else {
                    recommendText.setVisibility(View.GONE);
                }
            } else {
                twoLineLayout.setVisibility(View.VISIBLE);
                singleLineLayout.setVisibility(View.GONE);
                twoLineName.setText(name);
                twoLineTips.setText(payMethodDetail.paydesc);
                if (1 == payMethodDetail.payrecommend) {
                    twoLineRecommend.setVisibility(View.VISIBLE);
                } else {
                    twoLineRecommend.setVisibility(View.GONE);
                    twoLineTips.setPadding(0, 0, 0, 0);
                }

                // Only paycolor 1 sets the color; any other value leaves the tip in whatever color
                // it already has.
                if (1 == payMethodDetail.paycolor) {
                    twoLineTips.setTextColor(getResources().getColor(R.color.shopping_pay_paymethod_tips_red_color));
                }
            }
        }
	}

	public final void setPaySelectedListener(final PaySelectedListener listener) {
	    selectedListener = listener;
	}

    public enum PayMethod {
        AliPayApp,  // 支付宝 APP支付
        AliPayCrossBoard,   //  支付宝 跨境支付
        WeChat,     // 微信支付
        UnionPay,   // 银联支付
        AliPayApp_SplitFund,        // 支付宝 APP支付 - 分金额支付
        Ump,       // 银联信用卡
        AliHuabei, //阿里花呗
        ;

        /**
         * AliPayCrossBoard and AliPayApp_SplitFund both give aliInternationalPay; AliHuabei, which
         * has no case, and a null method both give null.
         */
        public static String getTypeValue(PayMethod payMethod) {
            String value = null;
            if (payMethod != null) {
                switch (payMethod) {
                    case AliPayApp:
                        value = "aliPay";
                        break;
                    case AliPayCrossBoard:
                    case AliPayApp_SplitFund:
                        value = "aliInternationalPay";
                        break;
                    case WeChat:
                        value = "wxPay";
                        break;
                    case UnionPay:
                        value = "upPay";
                        break;
                    case Ump:
                        value = "umPay";
                        break;
                    default:
                        break;
                }
            }
            return value;
        }
    }
}
