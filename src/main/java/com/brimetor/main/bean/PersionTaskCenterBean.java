/*
 * Wraps the task-center row type ListBean. A row has an icon, name, note, fund total and day count
 * as strings, plus two int counters. The outer class has no members of its own and only serves as
 * a namespace.
 */
package com.brimetor.main.bean;

public class PersionTaskCenterBean {
    public static class ListBean {
        private String icon;
        private String name;
        private String note;
        /**
         * total_fund and daynum are strings even when they hold numbers. Any progress or sum built
         * from them needs parsing, with a fallback for empty or null values.
         */
        private String total_fund;
        private String daynum;
        /**
         * compelete and reward_count are ints, so they read 0 when unset. A missing value cannot
         * be told apart from a real zero.
         */
        private int compelete;
        private int reward_count;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getTotal_fund() {
            return total_fund;
        }

        public void setTotal_fund(String total_fund) {
            this.total_fund = total_fund;
        }

        public String getDaynum() {
            return daynum;
        }

        public void setDaynum(String daynum) {
            this.daynum = daynum;
        }

        public int getCompelete() {
            return compelete;
        }

        public void setCompelete(int compelete) {
            this.compelete = compelete;
        }

        public int getReward_count() {
            return reward_count;
        }

        public void setReward_count(int reward_count) {
            this.reward_count = reward_count;
        }
    }
}
