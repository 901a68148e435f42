/*
 * Maps a sale area reply in which areas are grouped under capital-letter keys. adressindex holds
 * one list per letter from A to Z, and each entry is a BBean with the area's code and name and the
 * code and name of its province. The field names match the keys in the JSON sample below, so
 * renaming any of them would stop that key from filling.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.List;

public class SaleAreaResponse extends BaseResponse{

    /**
     * adressindex : {"A":[{"areacode":"130682","areaname":"安国市","ischartered":0,"pinyinindex":"a","provicecode":"130000","provicename":"河北省"},{"areacode":"231004","areaname":"阿城区","ischartered":0,"pinyinindex":"a","provicecode":"230000","provicename":"黑龙江省"},{"areacode":"150421","areaname":"阿鲁科尔沁旗","ischartered":0,"pinyinindex":"a","provicecode":"150000","provicename":"内蒙古自治区"},{"areacode":"150122","areaname":"巴林左旗","ischartered":0,"pinyinindex":"b","provicecode":"150000","provicename":"内蒙古自治区"},{"areacode":"150305","areaname":"乌拉特中旗","ischartered":0,"pinyinindex":"b","provicecode":"150000","provicename":"内蒙古自治区"},{"areacode":"640522","areaname":"海原县","ischartered":0,"pinyinindex":"b","provicecode":"640000","provicename":"宁夏回族自治区"},{"areacode":"630103","areaname":"城东区","ischartered":1,"pinyinindex":"c","provicecode":"630000","provicename":"青海省"},{"areacode":"650204","areaname":"克拉玛依区","ischartered":1,"pinyinindex":"c","provicecode":"650000","provicename":"新疆维吾尔自治区"},{"areacode":"120116","areaname":"滨海新区","ischartered":0,"pinyinindex":"d","provicecode":"120000","provicename":"天津"}]}
     */

    public AdressindexBean adressindex;

    /**
     * Has one field per letter from A to Z, 26 in all; a letter that nothing sets stays null
     * rather than an empty list, so check each list before iterating it.
     */
    public static class AdressindexBean {
        public List<BBean> A;
        public List<BBean> B;
        public List<BBean> C;
        public List<BBean> D;
        public List<BBean> E;
        public List<BBean> F;
        public List<BBean> G;
        public List<BBean> H;
        public List<BBean> I;
        public List<BBean> J;
        public List<BBean> K;
        public List<BBean> L;
        public List<BBean> M;
        public List<BBean> N;
        public List<BBean> O;
        public List<BBean> P;
        public List<BBean> Q;
        public List<BBean> R;
        public List<BBean> S;
        public List<BBean> T;
        public List<BBean> U;
        public List<BBean> V;
        public List<BBean> W;
        public List<BBean> X;
        public List<BBean> Y;
        public List<BBean> Z;

        /**
         * One area entry holding its own code and name plus its province's code and name; the
         * codes are strings, so any leading digits are kept exactly as sent.
         */
        public static class BBean {
            /**
             * areacode : 130682
             * areaname : 安国市
             * ischartered : 0
             * pinyinindex : a
             * provicecode : 130000
             * provicename : 河北省
             */

            public String areacode;
            public String areaname;
            /**
             * An int that reads 0 or 1 in the sample, unlike the other fields, which are all
             * strings.
             */
            public int ischartered;
            /**
             * A lower-case letter string, such as a or b in the sample.
             */
            public String pinyinindex;
            public String provicecode;
            public String provicename;
        }
    }
}
