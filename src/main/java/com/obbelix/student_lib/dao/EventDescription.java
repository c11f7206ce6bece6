/*
 * Plain entity for one row of the EVENT_DESCRIPTION table, with an optional id and two text values
 * that the DAO fills through the full constructor or the setters.
 */
package com.obbelix.student_lib.dao;

public class EventDescription {

    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;

    private String arg;

    private String fileName;

    public EventDescription() {
    }

    public EventDescription(Long id, String arg, String fileName) {
        this.id = id;
        this.arg = arg;
        this.fileName = fileName;
    }

    public String getArg() {
        return this.arg;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Long getId() {
        return this.id;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
