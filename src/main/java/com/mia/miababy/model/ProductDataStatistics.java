/*
 * A Serializable pair of srank and model_id strings, not a MYData subclass.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class ProductDataStatistics implements Serializable {
    public String srank;
    public String model_id;
}
