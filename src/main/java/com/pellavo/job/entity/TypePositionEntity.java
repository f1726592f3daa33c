/*
 * Holds the option lists used to filter positions, namely company size, company property, area,
 * trade, pay, work age, degree and welfare, each as a list of TypeListBean. A TypeListBean is one
 * selectable option that may carry a title, a min/max range or a single value, a selected flag and
 * nested child options, so a list can form a tree. AreaListBean is a smaller tree node with only a
 * title, a single value, a selected flag and children.
 */
package com.pellavo.job.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TypePositionEntity {

    /**
     * Every list starts as null, and each setter stores the given reference without copying, so a
     * caller that mutates that list also changes what the getter returns.
     */
    private List<TypeListBean> ComSizeList;
    private List<TypeListBean> ComPropertyList;
    private List<TypeListBean> AreaList;
    private List<TypeListBean> TradeList;
    private List<TypeListBean> PayList;
    private List<TypeListBean> WorkAgeList;
    private List<TypeListBean> DegreeList;
    private List<TypeListBean> WelfareList;

    public List<TypeListBean> getComSizeList() {
        return ComSizeList;
    }

    public void setComSizeList(List<TypeListBean> comSizeList) {
        ComSizeList = comSizeList;
    }

    public List<TypeListBean> getComPropertyList() {
        return ComPropertyList;
    }

    public void setComPropertyList(List<TypeListBean> comPropertyList) {
        ComPropertyList = comPropertyList;
    }

    public List<TypeListBean> getAreaList() {
        return AreaList;
    }

    public void setAreaList(List<TypeListBean> areaList) {
        AreaList = areaList;
    }

    public List<TypeListBean> getTradeList() {
        return TradeList;
    }

    public void setTradeList(List<TypeListBean> tradeList) {
        TradeList = tradeList;
    }

    public List<TypeListBean> getPayList() {
        return PayList;
    }

    public void setPayList(List<TypeListBean> payList) {
        PayList = payList;
    }

    public List<TypeListBean> getWorkAgeList() {
        return WorkAgeList;
    }

    public void setWorkAgeList(List<TypeListBean> workAgeList) {
        WorkAgeList = workAgeList;
    }

    public List<TypeListBean> getDegreeList() {
        return DegreeList;
    }

    public void setDegreeList(List<TypeListBean> degreeList) {
        DegreeList = degreeList;
    }

    public List<TypeListBean> getWelfareList() {
        return WelfareList;
    }

    public void setWelfareList(List<TypeListBean> welfareList) {
        WelfareList = welfareList;
    }

    /**
     * It is Serializable so a whole option can be written out with its children; the nested List
     * must itself be a serializable implementation, or writing throws NotSerializableException.
     */
    public static class TypeListBean implements Serializable {

        //显示标题
        private String Title;
        //最小值
        private String Min;
        //最大值
        private String Max;
        //单数值
        private String Single;
        //是否选中
        private boolean Selected;
        //下级数据
        private List<TypeListBean> List;

        public TypeListBean() {
        }

        public TypeListBean(String title) {
            Title = title;
        }

        /**
         * Sets only the title and the single value; Min, Max and the child list stay null, and
         * Selected stays false.
         */
        public TypeListBean(String title, String single) {
            Title = title;
            Single = single;
        }

        public List<TypeListBean> getList() {
            return List;
        }

        public void setList(List<TypeListBean> list) {
            List = list;
        }

        /**
         * A null value reads back as an empty string, so callers can concatenate or compare
         * without a null check; getMax and getSingle do the same, but getTitle does not.
         */
        public String getMin() {
            return Min == null ? "" : Min;
        }

        public void setMin(String min) {
            Min = min;
        }

        public String getMax() {
            return Max == null ? "" : Max;
        }

        public void setMax(String max) {
            Max = max;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSingle() {
            return Single == null ? "" : Single;
        }

        public void setSingle(String single) {
            Single = single;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        /**
         * Equality looks only at Title: two options with the same title but different ranges,
         * values or selection states are equal, and two untitled options are equal to each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TypeListBean that = (TypeListBean) o;
            return Objects.equals(Title, that.Title);
        }

        /**
         * Hashes the same single field that equals uses, so hash-based sets and maps keep at most
         * one option per title.
         */
        @Override
        public int hashCode() {
            return Objects.hash(Title);
        }

        /**
         * Returns the title, which is null for an option built with the no-arg constructor and
         * never given one.
         */
        @Override
        public String toString() {
            return Title;
        }


    }

    /**
     * Unlike TypeListBean, this class is not Serializable and keeps default identity equality, and
     * its getSingle returns null as stored rather than an empty string.
     */
    public static class AreaListBean {
        //显示标题
        private String Title;
        //单数值
        private String Single;
        //是否选中
        private boolean Selected;
        //下级数据
        private List<AreaListBean> List;

        public AreaListBean() {
        }

        public AreaListBean(String title, String single) {
            Title = title;
            Single = single;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSingle() {
            return Single;
        }

        public void setSingle(String single) {
            Single = single;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        public List<AreaListBean> getList() {
            return List;
        }

        public void setList(List<AreaListBean> list) {
            List = list;
        }
    }
}
