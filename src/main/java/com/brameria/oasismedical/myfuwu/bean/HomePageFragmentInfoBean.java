/*
 * Serializable aggregate of home-page content: guide images, activities, videos, service entries
 * and two doctor groups.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageFragmentInfoBean implements Serializable{
    private static final long serialVersionUID = 5484690306095077049L;
    public List<GuideImageListviewInfoBean> guideimages;
    public List<GuideImageListviewInfoBean> guideimages1;
    public List<ActiveoBean> active;
	public List<HomeServiceListviewInfoBean> servicetype;
	public DoctorListviewInfo doctorlabel;
    public List<VideoBean> vidio;

    /**
     * These nested types are non-static inner classes, so each instance holds a reference to its
     * enclosing home-page bean.
     */
    public class ActiveoBean implements Serializable{
        public String linkurl;
        public String picaddr;
    }
    public class VideoBean implements Serializable{
    	public String linkurl;
        public String picaddr;
    }
    public class DoctorListviewInfo implements Serializable{
        public List<DoctorListviewInfoBean> groupone;
        public List<DoctorListviewInfoBean> grouptwo;
    }

	/**
	 * Prints only servicetype and guideimages1, and labels the latter guideimages.
	 */
	@Override
	public String toString() {
		return "HomePageFragmentInfoBean [servicetype=" + servicetype
				+ ", guideimages=" + guideimages1 + "]";
	}

}
