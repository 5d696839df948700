/*
 * Plain holder for a service order form: contact name, phone, address, quantity, remark and note.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.MYServiceOrderNote;

public final class ServiceOrderParams {
    public String name;
    public String phone;
    public String address;
    public int quantity;
    public String remark;
    public MYServiceOrderNote note;
}
