package com.mia.miababy.model;

import java.io.Serializable;

/** 2 微博, 3 QQ, 4 微信 */
public class AuthToken implements Serializable {
    public int authtype;
}
