/*
 * Models an area as a tree node: each entity has a string id, a name, a path and an optional list
 * of child areas of the same type, so nested regions can be walked level by level.
 */
package com.pellavo.job.entity;

import java.util.List;

public class TypeAreaEntity {

    private String Id;
    private String AreaName;
    private String Path;
    private List<TypeAreaEntity> List;

    public TypeAreaEntity() {
    }

    public TypeAreaEntity(String id, String areaName) {
        Id = id;
        AreaName = areaName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public List<TypeAreaEntity> getList() {
        return List;
    }

    public void setList(List<TypeAreaEntity> list) {
        List = list;
    }

    /**
     * Returns only the area name, so any widget that renders items through toString shows just the
     * name.
     */
    @Override
    public String toString() {
        return AreaName;
    }

    /**
     * A flat variant with an int id and no child list, unrelated to the outer class's fields.
     */
    public static class ListBean {

        private int Id;
        private String AreaName;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }
    }
}
