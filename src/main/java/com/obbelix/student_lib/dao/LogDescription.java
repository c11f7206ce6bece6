/*
 * One row of the LOG_DESCRIPTION table as a mutable bean: LogDescriptionDao binds its getters into
 * insert and update statements and rebuilds it from a cursor through the twelve-argument
 * constructor or through the setters. Every field is an object type, so each may be null, and a
 * null field is stored as SQL NULL.
 */
package com.obbelix.student_lib.dao;

public class LogDescription {

    /**
     * Row key; null until the row is inserted, after which the DAO writes the new row id back
     * through setId, so a non-null id is what marks the bean as stored.
     */
    private Long id;

    private String platform;

    private String logType;

    private String version;

    private String createTime;

    private String key;

    private String uid;

    private String userName;

    private String os;

    private String model;

    private String v1;

    private String file;

    public LogDescription() {
    }

    /**
     * Argument order is the table's column order, id first and file last; the DAO's readEntity
     * passes cursor columns 0 to 11 positionally, so reordering these parameters would put values
     * into the wrong fields.
     */
    public LogDescription(Long id, String platform, String logType, String version, String createTime, String key, String uid, String userName, String os, String model, String v1, String file) {
        this.id = id;
        this.platform = platform;
        this.logType = logType;
        this.version = version;
        this.createTime = createTime;
        this.key = key;
        this.uid = uid;
        this.userName = userName;
        this.os = os;
        this.model = model;
        this.v1 = v1;
        this.file = file;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getFile() {
        return this.file;
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getLogType() {
        return this.logType;
    }

    public String getModel() {
        return this.model;
    }

    public String getOs() {
        return this.os;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getV1() {
        return this.v1;
    }

    public String getVersion() {
        return this.version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
