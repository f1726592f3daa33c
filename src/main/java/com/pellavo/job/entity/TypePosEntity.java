/*
 * Represents one row in a grouped position list: a row with a non-empty ClassName is a group
 * header, and any other row is a position with an id and title. getItemType turns this into 0 or 1
 * for a multi-item adapter.
 */
package com.pellavo.job.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TypePosEntity implements MultiItemEntity {

    private String ClassName;
    private String Id;
    private String Title;
    private List<TypePosEntity> List;

    public TypePosEntity() {
    }

    public TypePosEntity(String id, String title) {
        Id = id;
        Title = title;
    }

    /**
     * This constructor makes a header row, because isTitle looks only at ClassName.
     */
    public TypePosEntity(String className) {
        ClassName = className;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<TypePosEntity> getList() {
        return List;
    }

    public void setList(List<TypePosEntity> list) {
        List = list;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either one makes the row a
     * non-header.
     */
    public boolean isTitle() {
        return !TextUtils.isEmpty(ClassName);
    }

    @Override
    public int getItemType() {
        if (isTitle()) {
            return 0;
        } else {
            return 1;
        }
    }
}
