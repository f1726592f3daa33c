/*
 * Holds one entry with an int id, a name, a level and a level name, as plain properties.
 */
package com.pellavo.job.entity;

public class LanEntity {
    /**
     * Id : 1
     * Name : 工人名
     * Level : 2
     * LevelName : 中国名
     */

    private int Id;
    private String Name;
    /**
     * Level is a String even though the sample shows a number, so any numeric comparison needs a
     * parse. LevelName carries the display text on its own.
     */
    private String Level;
    private String LevelName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}
