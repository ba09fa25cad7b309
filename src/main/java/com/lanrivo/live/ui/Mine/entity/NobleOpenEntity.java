/*
 * Response holding a single int, zhanghu, which stays 0 when the payload omits it, as in the
 * sample.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

public class NobleOpenEntity extends BaseEntity {


    /**
     * zhanghu : 0
     */

    private int zhanghu;

    public int getZhanghu() {
        return zhanghu;
    }

    public void setZhanghu(int zhanghu) {
        this.zhanghu = zhanghu;
    }
}
