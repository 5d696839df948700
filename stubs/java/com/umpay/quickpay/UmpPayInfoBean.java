// Stand-in for the Umpay quick-pay SDK (not served by the registry): the payer's details handed to a payment.
package com.umpay.quickpay;

public class UmpPayInfoBean {
}
