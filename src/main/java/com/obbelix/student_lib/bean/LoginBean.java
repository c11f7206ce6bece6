/*
 * Models a login response: a BBObject base plus data holding one UserBean with the user's profile
 * fields, filled through setters and read through getters, with no logic in between.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LoginBean extends BBObject {
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    /**
     * UserBean is static nested and Serializable on its own, so it can be kept or passed around
     * without the enclosing LoginBean.
     */
    public static class UserBean implements Serializable {
        private int age;
        private String avatar;
        /**
         * class is a Java keyword and cannot name a field, so fastjson binds the JSON key class to
         * classX through this annotation.
         */
        @JSONField(name = "class")
        private int classX;
        private int grade;
        private String nick_name;
        private String phone_no;
        private String school;
        /**
         * uid is a long here, while uid in CourseWareBean and sendUid in the message beans are
         * ints, so passing this value to those needs a narrowing cast that drops the bits above
         * the int range.
         */
        private long uid;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getClassX() {
            return classX;
        }

        public int getGrade() {
            return grade;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public String getSchool() {
            return school;
        }

        public long getUid() {
            return uid;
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

        public void setSchool(String school) {
            this.school = school;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
