/*
 * Reply shape for a doctor's profile: code and message wrap a data object. That object holds the
 * doctor's department, photo, name, expertise and title, plus a list of file entries, each with a
 * path, a description and a credential id.
 */
package com.brameria.oasismedical.main.bean;

import java.util.List;

public class DoctorInfo {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public DoctorBean doctor;
        public List<ListBean> list;

        public static class DoctorBean {

            public String deptname;
            public String head;
            public String name;
            public String wordate;
            public String expertise;
            public String prof;
        }

        public static class ListBean {

            public String staffid;
            public String createtime;
            /**
             * The file code and staff type are ints, while every id stays a string.
             */
            public int filecode;
            public String filepath;
            public String id;
            public String credentialid;
            public String comment;
            public String filedesc;
            public int stafftype;
            public String updatetime;
        }
    }
}
