/*
 * Registration request holding mobile, password, verification code and an integer type behind
 * plain getters and setters; it does not extend MYData.
 */
package com.mia.miababy.model;

public class ReqRegister {
    private String mobile;
    private String password;
    private String verify_code;
    /**
     * Stays 0 until setType is called, so a request built without it sends type 0.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
