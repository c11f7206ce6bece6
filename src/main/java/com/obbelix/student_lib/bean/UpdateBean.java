/*
 * Holds an app update check reply as parsed by fastjson: a wrapper with one data field whose
 * UpdateInfo carries download links, version strings, a checksum, a size, a forced-update flag and
 * a list of message lines. Fields marked with JSONField take their JSON key from the annotation;
 * the others are matched by their own names.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UpdateBean extends BBObject {

	private UpdateInfo data;

	public UpdateInfo getData() {
		return data;
	}

	public void setData(UpdateInfo data) {
		this.data = data;
	}

	/**
	 * Serializable, so a whole UpdateInfo can be written out and read back with Java
	 * serialization.
	 */
	public static class UpdateInfo implements Serializable {

		/* 应用程序下载地址 */
		@JSONField(name = "app_url")
		private String appUrl;

		@JSONField(name = "bin_url")
		private String binUrl;

		@JSONField(name = "forced_update")
		private boolean forcedUpdate;

		/**
		 * The JSON key new is a Java keyword, so the annotation maps it onto isHasNew, whose
		 * accessors are isHasNew and setHasNew.
		 */
		@JSONField(name = "new")
		private boolean isHasNew;

		@JSONField(name = "last_version")
		private String lastVersion;

		/**
		 * No annotation here, so the JSON key must be exactly md5; size below is matched the same
		 * way.
		 */
		private String md5;

		/**
		 * Both version fields are kept as plain strings, so any ordering or comparison of versions
		 * is left to the caller.
		 */
		@JSONField(name = "min_version")
		private String minVersion;

		/** 文件大小 */
		private int size;

		/** 升级提示信息 */
		@JSONField(name = "update_info")
		private List<String> updateInfo;

		public String getAppUrl() {
			return appUrl;
		}

		public String getBinUrl() {
			return binUrl;
		}

		public String getLastVersion() {
			return lastVersion;
		}

		public String getMd5() {
			return md5;
		}

		public String getMinVersion() {
			return minVersion;
		}

		public int getSize() {
			return size;
		}

		public List<String> getUpdateInfo() {
			return updateInfo;
		}

		public boolean isForcedUpdate() {
			return forcedUpdate;
		}

		public boolean isHasNew() {
			return isHasNew;
		}

		public void setAppUrl(String appUrl) {
			this.appUrl = appUrl;
		}

		public void setBinUrl(String binUrl) {
			this.binUrl = binUrl;
		}

		public void setForcedUpdate(boolean forcedUpdate) {
			this.forcedUpdate = forcedUpdate;
		}

		public void setHasNew(boolean isHasNew) {
			this.isHasNew = isHasNew;
		}

		public void setLastVersion(String lastVersion) {
			this.lastVersion = lastVersion;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		public void setMinVersion(String minVersion) {
			this.minVersion = minVersion;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setUpdateInfo(List<String> updateInfo) {
			this.updateInfo = updateInfo;
		}

	}

	

}
