/*
 * Serializable pair of a category name and an int tagSource.
 */
package com.bridavan.hardapps.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    public String catName;
    public int tagSource;
}
