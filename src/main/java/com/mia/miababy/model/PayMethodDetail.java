/*
 * Describes one pay option by a numeric type code, color, recommend flag, description and any
 * Huabei installment entries, and getPayMethod turns the code into a PayMethod.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.PayMethodView.PayMethod;

import java.util.ArrayList;

public class PayMethodDetail extends MYData {
    private static final long serialVersionUID = 7949333925760389011L;

    /**
     * Boxed, so a missing code stays null rather than 0.
     */
    public Integer paytype;
    public int paycolor;
    public int payrecommend;
    public String paydesc;
    public ArrayList<AlipayHBInfo> alipay_fq;


    /**
     * Transient, so Java serialization and Gson skip it. It is written as a side effect of
     * getPayMethod and rebuilt by the next call.
     */
    private transient PayMethod payMethod;
    /**
     * Codes: 1 WeChat, 2 AliPayApp, 3 UnionPay, 4 AliPayApp_SplitFund, 5 AliPayCrossBoard, 6 Ump,
     * 7 AliHuabei. A null or unlisted code keeps the last cached result, which starts as null.
     */
    public PayMethod getPayMethod() {
        if(paytype != null) {
            switch(paytype) {
                case 1:
                    this.payMethod = PayMethod.WeChat;
                    break;
                case 2:
                    this.payMethod = PayMethod.AliPayApp;
                    break;
                case 3:
                    this.payMethod = PayMethod.UnionPay;
                    break;
                case 4:
                    this.payMethod = PayMethod.AliPayApp_SplitFund;
                    break;
                case 5:
                    this.payMethod = PayMethod.AliPayCrossBoard;
                    break;
                case 6:
                    this.payMethod = PayMethod.Ump;
                    break;
                case 7:
                    this.payMethod = PayMethod.AliHuabei;
                    break;
            }
        }
        return this.payMethod;
    }
}
