/*
 * Wraps a DataEntity of three int counts as data on top of BBObject, with plain getters and
 * setters.
 */
package com.obbelix.student_lib.bean;

public class UnConsumePeriod extends BBObject {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * No code ties the counts together: setting hasSchedule to 3 and toSchedule to 2 leaves
     * totalPeriod at its own value (0 if never set), not 5.
     */
    public static class DataEntity {
        private int hasSchedule; //已排课
        private int toSchedule;  //未排期
        private int totalPeriod; //总的未消耗的

        public int getHasSchedule() {
            return hasSchedule;
        }

        public int getToSchedule() {
            return toSchedule;
        }

        public int getTotalPeriod() {
            return totalPeriod;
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
}
