/*
 * Describes one training record, with an id, name, certificate and description, as plain fields
 * behind getters and setters.
 */
package com.pellavo.job.entity;

public class TrainEntity {

    private int Id;
    private String Name;
    private String Certificate;
    private String Description;

    /**
     * Id is a primitive int, so a record that is never given one reports 0 rather than null.
     */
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

    public String getCertificate() {
        return Certificate;
    }

    public void setCertificate(String certificate) {
        Certificate = certificate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

}
