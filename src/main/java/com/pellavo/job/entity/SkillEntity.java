/*
 * Wraps a single list of skill strings behind one getter and setter; an unset list reads as null.
 */
package com.pellavo.job.entity;

import java.util.List;

public class SkillEntity {

    private List<String> JiNengList;

    public List<String> getJiNengList() {
        return JiNengList;
    }

    public void setJiNengList(List<String> jiNengList) {
        JiNengList = jiNengList;
    }
}
