/*
 * Default age and sex info objects for kids' clothing.
 */
package com.mia.miababy.model;

public class KidClothesDefaultInfo extends MYData {
    public KidClothesAgeInfo age;
    public KidClothesSexInfo sex;
}
