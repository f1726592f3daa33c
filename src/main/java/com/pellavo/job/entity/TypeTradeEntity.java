/*
 * Models a trade category as a tree node with an id, a title and a list of child categories of the
 * same type.
 */
package com.pellavo.job.entity;

import java.util.List;

public class TypeTradeEntity {

    /**
     * Integer rather than int, so an absent id stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer Id;
    private String Title;
    private List<TypeTradeEntity> List;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<TypeTradeEntity> getList() {
        return List;
    }

    public void setList(List<TypeTradeEntity> list) {
        List = list;
    }

    @Override
    public String toString() {
        return Title;
    }
}
