package com.taltetec.safetycontrol.entity;

import java.util.List;

/**
 * An answer of the server with its result code and a list of rows.
 */
public class ListResultEntity<T> extends ResultEntity {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
