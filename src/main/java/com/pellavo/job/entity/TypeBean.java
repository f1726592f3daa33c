package com.pellavo.job.entity;

import java.io.Serializable;

/**
 * One option of a picker or filter: the label shown and the value sent to the server. Two beans
 * are equal when their labels are, so a list can be searched by the text a view shows.
 */
public class TypeBean implements Serializable {

    private String label;

    private String value;

    public TypeBean() {
    }

    public TypeBean(String label) {
        this.label = label;
    }

    public TypeBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypeBean)) {
            return false;
        }
        String other = ((TypeBean) o).label;
        return label == null ? other == null : label.equals(other);
    }

    @Override
    public int hashCode() {
        return label == null ? 0 : label.hashCode();
    }

    /**
     * The label, which pickers show as the option's text.
     */
    @Override
    public String toString() {
        return label;
    }
}
