/*
 * Plain mutable record of one hospital's location, contact and status fields, all kept as strings,
 * with a string form for debugging.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class AllYiYuanName{
    public String address ;
    public String city ;
    public String hosid ;
    public String id ;
    public String introduce ;
    public String latitude ;
    public String level ;
    public String logo ;
    public String longitude ;
    public String name ;
    public String phone;
    public String province ;
    public String status ;
    public String type ;
    @Override
    public String toString() {
        return "data={address="+address+"city=" +
                "" +city+"hosid=" +hosid+"id=" +
                id+"introduce=" +introduce+"latitude=" +
                "" +latitude+"level=" +level+"logo=" +
                logo+"longitude=" +longitude+"name=" +
                name+"province=" +province+"status=" +
                "" +status+"type=" +type;
    }

}
