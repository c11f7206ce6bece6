package com.obbelix.student_lib.bean;

/**
 * Reply of an image upload: the address of the uploaded image.
 */
public class ImageUploadResponseBean extends BBObject {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the other beans' DataBean, so it cannot go into a Bundle as it is.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
