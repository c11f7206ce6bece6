package com.obbelix.student_lib.bean;

/**
 * Response with period counts in data and its own success flag.
 */
public class CourseBalanceBean extends BBObject {
    private DataBean data;
    /**
     * The JSON key "success" also matches BBObject's webSuccess field, and fastjson fills that one:
     * this field is only set through setSuccess.
     */
    private boolean success;

    /**
     * Fields map to JSON keys by name. Missing counts read as 0.
     */
    public static class DataBean implements java.io.Serializable {
        private int freePeriod;
        private int hasSchedule;
        private int toSchedule;
        private int totalPeriod;

        public int getFreePeriod() {
            return this.freePeriod;
        }

        public int getHasSchedule() {
            return this.hasSchedule;
        }

        public int getToSchedule() {
            return this.toSchedule;
        }

        public int getTotalPeriod() {
            return this.totalPeriod;
        }

        public void setFreePeriod(int freePeriod) {
            this.freePeriod = freePeriod;
        }

        public void setHasSchedule(int hasSchedule) {
            this.hasSchedule = hasSchedule;
        }

        public void setToSchedule(int toSchedule) {
            this.toSchedule = toSchedule;
        }

        public void setTotalPeriod(int totalPeriod) {
            this.totalPeriod = totalPeriod;
        }
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * Overridden to return the "success" flag (of the reply, or set here) instead of checking
     * statusCode == 0.
     */
    @Override
    public boolean isSuccess() {
        return this.success || isWebSuccess();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
