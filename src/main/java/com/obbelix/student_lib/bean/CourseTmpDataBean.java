package com.obbelix.student_lib.bean;

import java.io.Serializable;

/**
 * Reply of getTmpData: data.value is the stored value of the key, Base64 text or empty.
 */
public class CourseTmpDataBean extends BBObject {
    private DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Base64 text to decode before use, or empty; check for empty before decoding.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
