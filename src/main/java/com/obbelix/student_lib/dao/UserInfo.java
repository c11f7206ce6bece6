/*
 * Plain profile bean for one user, with a no-argument constructor, an all-fields constructor, and
 * a getter and setter for each field. Unlike the DAO beans, uid, age, grade and classX are
 * primitives, so an unset value reads as 0 rather than null and cannot be told apart from a real
 * 0; the string fields start as null.
 */
package com.obbelix.student_lib.dao;

public class UserInfo {

    /**
     * Primitive long: a UserInfo from the no-argument constructor has uid 0.
     */
    private long uid;

    private String phone_no;

    private String nick_name;

    private String pwd;

    private String avatar;

    private int age;

    private String school;

    private int grade;

    private int classX;

    private String xg_name;

    private String xg_phone;

    public UserInfo() {
    }

    /**
     * Arguments follow the field declaration order, uid first and xg_phone last; the int
     * parameters age (position 6), grade (8) and classX (9) share one type, so swapped arguments
     * still compile.
     */
    public UserInfo(long uid, String phone_no, String nick_name, String pwd, String avatar, int age, String school, int grade, int classX, String xg_name, String xg_phone) {
        this.uid = uid;
        this.phone_no = phone_no;
        this.nick_name = nick_name;
        this.pwd = pwd;
        this.avatar = avatar;
        this.age = age;
        this.school = school;
        this.grade = grade;
        this.classX = classX;
        this.xg_name = xg_name;
        this.xg_phone = xg_phone;
    }

    public int getAge() {
        return this.age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getClassX() {
        return this.classX;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public String getPhone_no() {
        return this.phone_no;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSchool() {
        return this.school;
    }

    public long getUid() {
        return this.uid;
    }

    public String getXg_name() {
        return this.xg_name;
    }

    public String getXg_phone() {
        return this.xg_phone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClassX(int classX) {
        this.classX = classX;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setXg_name(String xg_name) {
        this.xg_name = xg_name;
    }

    public void setXg_phone(String xg_phone) {
        this.xg_phone = xg_phone;
    }

}
