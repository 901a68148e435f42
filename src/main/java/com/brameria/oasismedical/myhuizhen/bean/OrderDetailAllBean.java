/*
 * Carries the full detail of one consultation order as strings and lists, with nested types for
 * doctors, price lines, image links, recommended products, status-progress lines and summary
 * images. Nothing is computed or checked. Every setter stores the reference it is given and every
 * getter returns it, so a list taken from a getter is the bean's own list and changes to it show
 * in the bean. Fields are declared among their accessors rather than in one block, and each starts
 * null until set. Three nested types are inner classes that need an enclosing instance; the other
 * four are static.
 */
package com.brameria.oasismedical.myhuizhen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id and stops earlier serialized copies from reading back. The
 * seven nested types all implement Serializable, but a stored list also needs a serializable list
 * implementation.
 */
public class OrderDetailAllBean implements Serializable {
    /**
     * 商品价格
     */
    private String consultationPrice;
    /**
     * 联系人
     */
    private String stewardsNickName;
    /**
     * 患者联系方式
     */
    private String customerPhone;
    /**
     * 期望地点名称
     */
    private String expectConsultationAddress;
    /**
     *联系人电话
     */
    private String stewardsPhone;
    //会诊 总结报告图片
    private List<SummarizeImagesBean> consultationSummarizeImages;


    /**
     * The accessors for trantype sit above its declaration. Java resolves fields by name anywhere
     * in the class body, so this order has no effect.
     */
    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    //交易类型
    private String trantype;
    //生成会诊单 推荐商品
    private List<RecommendBean> consultationRecommends;
    /**
     * Each ImageUrlBean carries its own consultationId. Nothing here checks that those ids match
     * this order's consultationId, so callers that filter by consultation must compare them
     * themselves.
     */
    private List<ImageUrlBean> imageMaterial;


    /**
     * Start, end and plain consultation dates are held as unparsed strings. The bean never derives
     * one from another or checks their order, so any date comparison must parse the values first.
     */
    public String getConsultationStartDate() {
        return consultationStartDate;
    }

    public void setConsultationStartDate(String consultationStartDate) {
        this.consultationStartDate = consultationStartDate;
    }

    private String consultationStartDate;

    public String getConsultationSchemeExplains() {
        return consultationSchemeExplains;
    }

    public void setConsultationSchemeExplains(String consultationSchemeExplains) {
        this.consultationSchemeExplains = consultationSchemeExplains;
    }

    private String consultationSchemeExplains;

    public String getConsultationExpert() {
        return consultationExpert;
    }

    public void setConsultationExpert(String consultationExpert) {
        this.consultationExpert = consultationExpert;
    }

    /**
     * A single expert string, kept apart from the per-doctor records in consulationDoctors.
     * Setting one leaves the other unchanged.
     */
    private String consultationExpert;

    public String getConsultationName() {
        return consultationName;
    }

    public void setConsultationName(String consultationName) {
        this.consultationName = consultationName;
    }

    private String consultationName;

    public String getConsultationDate() {
        return consultationDate;
    }

    public void setConsultationDate(String consultationDate) {
        this.consultationDate = consultationDate;
    }

    private String consultationDate;

    /**
     * patientKeeper and patientKeeperPhone are set independently. They are not tied to
     * stewardsNickName and stewardsPhone, or to consultationRelationPerson and
     * consultationRelationPhone, which are separate fields.
     */
    public String getPatientKeeper() {
        return patientKeeper;
    }

    public void setPatientKeeper(String patientKeeper) {
        this.patientKeeper = patientKeeper;
    }

    private String patientKeeper;
//diagnosisHistory	患者诊断记录
    private String diagnosisHistory;

    public String getPatientKeeperPhone() {
        return patientKeeperPhone;
    }

    public void setPatientKeeperPhone(String patientKeeperPhone) {
        this.patientKeeperPhone = patientKeeperPhone;
    }

    private String patientKeeperPhone;

    /**
     * The matching setter sits after the status-line accessors below. The accessor pairs are not
     * grouped by field, so search by name when changing one.
     */
    public String getDiagnosisHistory() {
        return diagnosisHistory;
    }

    /**
     * Elements are ConsulationDetailProgressBean, an inner class. Each element therefore holds a
     * hidden reference to an OrderDetailAllBean and can only be built as outer.new
     * ConsulationDetailProgressBean().
     */
    public List<ConsulationDetailProgressBean> getConsultationStatusLines() {
        return consultationStatusLines;
    }

    public void setConsultationStatusLines(List<ConsulationDetailProgressBean> consultationStatusLines) {
        this.consultationStatusLines = consultationStatusLines;
    }

    public void setDiagnosisHistory(String diagnosisHistory) {
        this.diagnosisHistory = diagnosisHistory;
    }

    private List<ConsulationDetailProgressBean> consultationStatusLines;

    /**
     * consultationPrePrice, consultationPrice and needPayPrice are three independent strings. None
     * is computed from the others or from consultationPrices, so any sum or difference needs the
     * caller to parse them to numbers first.
     */
    public String getConsultationPrePrice() {
        return consultationPrePrice;
    }

    public void setConsultationPrePrice(String consultationPrePrice) {
        this.consultationPrePrice = consultationPrePrice;
    }

    private String consultationPrePrice;

    /**
     * The getter name has a capital C, over the field cStatusUpdatetime. Under the JavaBeans rule,
     * a name whose first two letters are capitals keeps its case, so an introspector reports the
     * property as CStatusUpdatetime, not cStatusUpdatetime.
     */
    public String getCStatusUpdatetime() {
        return cStatusUpdatetime;
    }

    public void setCStatusUpdatetime(String cStatusUpdatetime) {
        this.cStatusUpdatetime = cStatusUpdatetime;
    }

    private String cStatusUpdatetime;
    /**
     * The accessors for the fields from here down to orderId come further below, after the
     * consulationDoctors accessors.
     */
    private String consultationAccountId;
    private String consultationAddress;
    /**
     * This list is typed as ConsultationDoctorsBean, spelled with a t, which is a different class
     * from the ConsulationDoctorsBean held in consulationDoctors. The two lists are stored
     * independently.
     */
    private List<ConsultationDoctorsBean> consultationDoctors;

    /**
     * Each ConsultationPricesBean is one price line with its own type and payment fields. The list
     * comes back as stored, with no copying or sorting.
     */
    public List<ConsultationPricesBean> getConsultationPrices() {
        return consultationPrices;
    }

    public void setConsultationPrices(List<ConsultationPricesBean> consultationPrices) {
        this.consultationPrices = consultationPrices;
    }

    private List<ConsultationPricesBean> consultationPrices;
    private String consultationComment;
    private String consultationEndDate;
    private String consultationId;
    /**
     * Each code and its display string are separate fields: consultationMode with
     * consultationModeStr, and consultationStatus with consultationStatusStr below. Changing one
     * leaves the other as it was.
     */
    private String consultationMode;
    private String consultationModeStr;
    private String consultationRelationPerson;
    private String consultationRelationPhone;
    private String consultationStatus;
    private String consultationStatusStr;
    private String consultationSummarize;
    private String createTime;
    private String customerAge;
    private String customerCard;
    private String customerId;
    private String customerName;
    private String customerSexCode;
    private String homeAddress;
    /**
     * A string like the other prices. The bean does not derive it from consultationPrices or check
     * it against them.
     */
    private String needPayPrice;
    private String orderId;

    /**
     * Returns the consulationDoctors list, spelled without the t. Its elements carry doctor,
     * department and hospital names, and it is a separate field from consultationDoctors.
     */
    public List<ConsulationDoctorsBean> getConsulationDoctors() {
        return consulationDoctors;
    }

    public void setConsulationDoctors(List<ConsulationDoctorsBean> consulationDoctors) {
        this.consulationDoctors = consulationDoctors;
    }

    private List<ConsulationDoctorsBean> consulationDoctors;

    /**
     * The top-level price string. It is distinct from the consultationPrice field that each
     * ConsultationPricesBean in consultationPrices carries.
     */
    public String getConsultationPrice() {
        return consultationPrice;
    }

    public void setConsultationPrice(String consultationPrice) {
        this.consultationPrice = consultationPrice;
    }

    public String getStewardsNickName() {
        return stewardsNickName;
    }

    public void setStewardsNickName(String stewardsNickName) {
        this.stewardsNickName = stewardsNickName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getExpectConsultationAddress() {
        return expectConsultationAddress;
    }

    public void setExpectConsultationAddress(String expectConsultationAddress) {
        this.expectConsultationAddress = expectConsultationAddress;
    }

    public String getStewardsPhone() {
        return stewardsPhone;
    }

    public void setStewardsPhone(String stewardsPhone) {
        this.stewardsPhone = stewardsPhone;
    }

    /**
     * Elements are the inner class SummarizeImagesBean, so each one is built through an enclosing
     * OrderDetailAllBean. The list itself comes back exactly as stored.
     */
    public List<SummarizeImagesBean> getConsultationSummarizeImages() {
        return consultationSummarizeImages;
    }

    public void setConsultationSummarizeImages(List<SummarizeImagesBean> consultationSummarizeImages) {
        this.consultationSummarizeImages = consultationSummarizeImages;
    }

    /**
     * Elements are RecommendBean, also an inner class. Each holds its product fields, price and
     * image link as strings with no checks.
     */
    public List<RecommendBean> getConsultationRecommends() {
        return consultationRecommends;
    }

    public void setConsultationRecommends(List<RecommendBean> consultationRecommends) {
        this.consultationRecommends = consultationRecommends;
    }

    public List<ImageUrlBean> getImageMaterial() {
        return imageMaterial;
    }

    public void setImageMaterial(List<ImageUrlBean> imageMaterial) {
        this.imageMaterial = imageMaterial;
    }

    public String getConsultationAccountId() {
        return consultationAccountId;
    }

    public void setConsultationAccountId(String consultationAccountId) {
        this.consultationAccountId = consultationAccountId;
    }

    public String getConsultationAddress() {
        return consultationAddress;
    }

    public void setConsultationAddress(String consultationAddress) {
        this.consultationAddress = consultationAddress;
    }

    public String getConsultationComment() {
        return consultationComment;
    }

    public void setConsultationComment(String consultationComment) {
        this.consultationComment = consultationComment;
    }

    public String getConsultationEndDate() {
        return consultationEndDate;
    }

    public void setConsultationEndDate(String consultationEndDate) {
        this.consultationEndDate = consultationEndDate;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultationMode() {
        return consultationMode;
    }

    public void setConsultationMode(String consultationMode) {
        this.consultationMode = consultationMode;
    }

    public String getConsultationModeStr() {
        return consultationModeStr;
    }

    public void setConsultationModeStr(String consultationModeStr) {
        this.consultationModeStr = consultationModeStr;
    }

    public String getConsultationRelationPerson() {
        return consultationRelationPerson;
    }

    public void setConsultationRelationPerson(String consultationRelationPerson) {
        this.consultationRelationPerson = consultationRelationPerson;
    }

    public String getConsultationRelationPhone() {
        return consultationRelationPhone;
    }

    public void setConsultationRelationPhone(String consultationRelationPhone) {
        this.consultationRelationPhone = consultationRelationPhone;
    }

    public String getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public String getConsultationStatusStr() {
        return consultationStatusStr;
    }

    public void setConsultationStatusStr(String consultationStatusStr) {
        this.consultationStatusStr = consultationStatusStr;
    }

    public String getConsultationSummarize() {
        return consultationSummarize;
    }

    public void setConsultationSummarize(String consultationSummarize) {
        this.consultationSummarize = consultationSummarize;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSexCode() {
        return customerSexCode;
    }

    public void setCustomerSexCode(String customerSexCode) {
        this.customerSexCode = customerSexCode;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Static nested, so it can be created without an OrderDetailAllBean. deptName and doctorName
     * are declared at the top, chief, createTime and consulationId sit between accessors, and four
     * more fields come at the end; all start null.
     */
    public static class ConsulationDoctorsBean implements Serializable{
        private String deptName;
        private String doctorName;
        public String getChief() {
            return chief;
        }

        public void setChief(String chief) {
            this.chief = chief;
        }

        private String chief;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime;

        public String getConsulationId() {
            return consulationId;
        }

        public void setConsulationId(String consulationId) {
            this.consulationId = consulationId;
        }

        private String consulationId;

        public String getCustomerAccountId() {
            return customerAccountId;
        }

        public void setCustomerAccountId(String customerAccountId) {
            this.customerAccountId = customerAccountId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        /**
         * The field and its accessors share the spelling hispotalName, so the property name is
         * hispotalName. Renaming only one of them would split the property.
         */
        public String getHispotalName() {
            return hispotalName;
        }

        public void setHispotalName(String hispotalName) {
            this.hispotalName = hispotalName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String customerAccountId;
        private String goodAt;
        private String hispotalName;
        private String id;
    }
    /**
     * Holds only the string $ref. Java allows $ in identifiers, so get$ref and set$ref form an
     * ordinary accessor pair for a property named $ref.
     */
    public static class ConsultationDoctorsBean implements Serializable {

        private String $ref;

        public String get$ref() {
            return $ref;
        }

        public void set$ref(String $ref) {
            this.$ref = $ref;
        }
    }

    /**
     * One price line, with its own consultationId, price type, pay status and pay time. The class
     * stores all of these as strings without checks.
     */
    public static class ConsultationPricesBean implements Serializable {

        private String consultationId;
        private String consultationPrice;
        private String consultationPriceType;
        private String createTime;
        private String id;
        private String payStatus;
        private String payTime;

        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public String getConsultationPrice() {
            return consultationPrice;
        }

        public void setConsultationPrice(String consultationPrice) {
            this.consultationPrice = consultationPrice;
        }

        public String getConsultationPriceType() {
            return consultationPriceType;
        }

        public void setConsultationPriceType(String consultationPriceType) {
            this.consultationPriceType = consultationPriceType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }

    /**
     * A static nested image record. Its timestamp field is createDateTime, unlike the createTime
     * used by the other nested types, so lookups by name must use that spelling.
     */
    public static class ImageUrlBean implements Serializable {

        private String consultationId;
        private String createDateTime;
        private String id;
        private String imgUrl;

        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }
    }

    /**
     * Declared without static, so each instance keeps a hidden reference to the OrderDetailAllBean
     * that created it and cannot exist without one. Java serialization of a RecommendBean
     * therefore also writes that enclosing bean.
     */
    public class RecommendBean implements Serializable{
        private String consultationId;
        private String createTime;
        private String id;
        private String productId;
        private String productName;
        private String productType;
        private String imgurl;
        private String introduce;
        /**
         * The price is kept as a string, like the order-level prices, and nothing here parses or
         * checks it.
         */
        private String price;
        private String propertyname;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPropertyname() {
            return propertyname;
        }

        public void setPropertyname(String propertyname) {
            this.propertyname = propertyname;
        }




        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
    /**
     * Another inner class, holding one entry per status change. The list keeps whatever order the
     * caller stored, with no sorting by operatorTime.
     */
    public class ConsulationDetailProgressBean implements Serializable {

        private String consultationId;
        private String endChangeStatus;
        private String operatorTime;
        private String statusDes;

        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public String getEndChangeStatus() {
            return endChangeStatus;
        }

        public void setEndChangeStatus(String endChangeStatus) {
            this.endChangeStatus = endChangeStatus;
        }

        public String getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(String operatorTime) {
            this.operatorTime = operatorTime;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }
    }
   /**
    * An inner class like RecommendBean. Its link field is imageUrl, while ImageUrlBean uses imgUrl
    * and RecommendBean uses imgurl, so each type must be read by its own name.
    */
   public class SummarizeImagesBean implements Serializable{
        private String  consultationId;
        public String getConsultationId() {
            return consultationId;
        }

        public void setConsultationId(String consultationId) {
            this.consultationId = consultationId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        private String  id;
       private String imageUrl;
    }
}
