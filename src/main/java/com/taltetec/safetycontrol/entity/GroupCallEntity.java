/*
 * Holds one group name, readable and writable through its getter and setter.
 */
package com.taltetec.safetycontrol.entity;

public class GroupCallEntity {

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
