/*
 * BaseEntity subclass carrying one list of Integer values, pkZbList. The list is null until set,
 * and the setter keeps the reference it is given.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class PkAnchorEntity extends BaseEntity  {
    private List<Integer> pkZbList;

    public List<Integer> getPkZbList() {
        return pkZbList;
    }

    public void setPkZbList(List<Integer> pkZbList) {
        this.pkZbList = pkZbList;
    }
}
