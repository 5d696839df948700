/*
 * Gson-mapped red bag with its amount, source and validity window.
 */
package com.mia.miababy.model;

public class MyRedBag extends MYData {
    private static final long serialVersionUID = 1L;
    public float money;
    public String redbag_id;
    public String subtitle;
    public String source;
    public String use_starttime;
    public String use_endtime;

    public Integer is_expired;
    public Integer if_usable;

    /**
     * Only the value 1 counts as true; null and any other value give false, as in ifUsable.
     */
    public boolean isExpired() {
        return is_expired != null && is_expired == 1;
    }

    public boolean ifUsable() {
        return if_usable != null && if_usable == 1;
    }

    /**
     * Uses redbag_id as the identity.
     */
    @Override
    public String getId() {
        return this.redbag_id;
    }
}
