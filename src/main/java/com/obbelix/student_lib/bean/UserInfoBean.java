/*
 * Holds the parsed user profile reply: a wrapper with one data field whose DataBean carries
 * profile, school and contact fields. Field names are written in the same snake case as the JSON
 * keys so fastjson can match them without annotations, and the getters and setters keep that
 * spelling. Most values arrive as strings, including age and the dates; only sex and uid are ints,
 * and city is a list.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BBObject {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Serializable, so a DataBean can be written out with Java serialization; this also needs the
	 * list stored in city to be a serializable implementation at runtime.
	 */
	public static class DataBean implements Serializable {
		private String age;
		private String avatar;
		private String birth_date;
		private List<String> city;
		/**
		 * class is a Java keyword, so the annotation maps the JSON key class onto the field
		 * classX.
		 */
		@JSONField(name = "class")
		private String classX;
		private String create_time;
		private String grade;
		private String liberal;
		private String nick_name;
		private String parent_name;
		private String parent_tel;
		private String phone_no;
		private String qq;
		private String school;
		/**
		 * When the JSON omits a value the ints stay 0 and the strings and list stay null, so an
		 * absent sex or uid cannot be told apart from a real 0.
		 */
		private int sex;
		private int uid;
		private String update_time;
		private String xg_name;
		private String xg_phone;

		public String getAge() {
			return age;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getBirth_date() {
			return birth_date;
		}

		public List<String> getCity() {
			return city;
		}

		public String getClassX() {
			return classX;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getGrade() {
			return grade;
		}

		public String getLiberal() {
			return liberal;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getParent_name() {
			return parent_name;
		}

		public String getParent_tel() {
			return parent_tel;
		}

		public String getPhone_no() {
			return phone_no;
		}

		public String getQq() {
			return qq;
		}

		public String getSchool() {
			return school;
		}

		public int getSex() {
			return sex;
		}

		public int getUid() {
			return uid;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public String getXg_name() {
			return xg_name;
		}

		public String getXg_phone() {
			return xg_phone;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setBirth_date(String birth_date) {
			this.birth_date = birth_date;
		}

		public void setCity(List<String> city) {
			this.city = city;
		}

		public void setClassX(String classX) {
			this.classX = classX;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public void setLiberal(String liberal) {
			this.liberal = liberal;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setParent_name(String parent_name) {
			this.parent_name = parent_name;
		}

		public void setParent_tel(String parent_tel) {
			this.parent_tel = parent_tel;
		}

		public void setPhone_no(String phone_no) {
			this.phone_no = phone_no;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public void setXg_name(String xg_name) {
			this.xg_name = xg_name;
		}

		public void setXg_phone(String xg_phone) {
			this.xg_phone = xg_phone;
		}
	}
}
