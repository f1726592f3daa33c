/*
 * Pairs a type name with a value, plus an isHasCopy flag and a codeImg string. Three constructors
 * set progressively more of these fields, and plain getters and setters expose them afterwards.
 */
package com.pellavo.job.entity;

public class DebugBean {
    /**
     * The fields have package access, so classes in this package can read and write them without
     * going through the accessors.
     */
    String typeName;
    String typeValue;
    boolean isHasCopy;
    String codeImg;
    /**
     * Leaves isHasCopy at false and codeImg at null.
     */
    public DebugBean(String typeName,String typeValue){
        this.typeName = typeName;
        this.typeValue = typeValue;
    }
    /**
     * codeImg stays null unless setCodeImg is called later.
     */
    public DebugBean(String typeName,String typeValue,boolean isHasCopy){
        this.typeName = typeName;
        this.typeValue = typeValue;
        this.isHasCopy = isHasCopy;
    }

    public DebugBean(String typeName,String typeValue,boolean isHasCopy,String codeImg){
        this.typeName = typeName;
        this.typeValue = typeValue;
        this.isHasCopy = isHasCopy;
        this.codeImg = codeImg;
    }
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public boolean isHasCopy() {
        return isHasCopy;
    }

    public void setHasCopy(boolean hasCopy) {
        isHasCopy = hasCopy;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }
}
