/*
 * Mutable static strings that start empty. Any code may read or overwrite them, and they keep
 * their values for the life of the process.
 */
package com.brimetor.common;

/**
 * 答题的状态, shared by the answer dialogs
 */
public class Constants {
    //当前题目的id and the id the collected choices belong to
    public static String servid = "";
    public static String servid1 = "";
    //同一题目提交过的选项, each followed by a comma
    public static String ans_btns = "";
    //答题时间
    public static String ans_mytimes = "";
}
