package com.obbelix.student_lib.bean;

import java.io.Serializable;

/**
 * Reply of courseFile: the URLs of a finished course's audio and of its note archive.
 */
public class CourseFileBean extends BBObject {
    /**
     * May be null; check it before reading audio or note.
     */
    private DataBean data;

    /**
     * Serializable, so the two URLs can be put into a Bundle or Intent.
     */
    public static class DataBean implements Serializable {
        private String audio;
        private String note;

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
