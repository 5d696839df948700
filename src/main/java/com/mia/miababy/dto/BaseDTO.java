package com.mia.miababy.dto;

import java.io.Serializable;

/**
 * The envelope of every API response: {"code", "msg", "alert", "images", "content"}. Each
 * response DTO extends it and adds its own "content".
 */
public class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 200 is success; 1000 asks for login again, 4444 is server maintenance, 524 the server mask.
     */
    public int code;

    public String msg;

    /**
     * Text to show the user, toasted by ApiCallback.onAlert.
     */
    public String alert;

    /**
     * The picture of the server-repair page (code 4444).
     */
    public String images;

    public boolean isSucceeded() {
        return code == 200;
    }

    /**
     * Runs once after parsing; DTOs that pool their users and subjects through DataCache override it.
     */
    public void updateData() {
    }
}
