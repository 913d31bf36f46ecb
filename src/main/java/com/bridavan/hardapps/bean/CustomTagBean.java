/*
 * ORMLite-mapped saved tag; the database generates autoID on insert, and DataBaseHelper queries
 * and deletes by that column.
 */
package com.bridavan.hardapps.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CustomTagBean implements Serializable {
    @DatabaseField(generatedId = true)
    public int autoID;

    @DatabaseField
    public String title;

    @DatabaseField
    public String myTag;

}
