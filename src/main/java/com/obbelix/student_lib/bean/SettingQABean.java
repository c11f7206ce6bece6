package com.obbelix.student_lib.bean;

import java.util.List;

/**
 * Reply of the help centre: the frequently asked questions, each a question and its answer.
 */
public class SettingQABean extends BBObject {
    /**
     * Holds the help-centre reply as data, then a faq list whose entries each carry one question
     * text q and its answer a; every getter returns null until its setter has been called.
     */
    private DataEntity data;

    public DataEntity getData() {
        return this.data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Null until setFaq is called; an empty list and null are stored as given.
         */
        private List<FaqEntity> faq;

        public List<FaqEntity> getFaq() {
            return this.faq;
        }

        public void setFaq(List<FaqEntity> faq) {
            this.faq = faq;
        }

        public static class FaqEntity {
            private String q;
            private String a;

            public String getQ() {
                return this.q;
            }

            public void setQ(String q) {
                this.q = q;
            }

            public String getA() {
                return this.a;
            }

            public void setA(String a) {
                this.a = a;
            }
        }
    }
}
