/*
 * A Serializable province with a boxed Integer id that can be null.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class ProvinceInfo implements Serializable {
    public Integer id;
    public String name;
}
