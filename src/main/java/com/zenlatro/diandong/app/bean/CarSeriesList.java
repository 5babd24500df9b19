/*
 * Groups an int status code, a message, a StateBean error block and a list of DataBean records as
 * plain mutable objects. Every method only reads or writes one field, so nothing here validates,
 * defaults or derives a value. Callers decide what a nonzero code, a true err flag or a null list
 * means. Every field starts at its Java default (0, false or null) until something assigns it, so
 * a caller must treat any part as possibly unset.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * The status parts (code, message, state) and the data list are independent, so a caller can find
 * records next to an error state and must check both.
 */
public class CarSeriesList {

    /**
     * An int defaults to 0 when never set, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    /**
     * Nothing keeps code, message and state consistent with one another; for example, code 0
     * together with err true can be represented.
     */
    private StateBean state;
    /**
     * Stays null until setData is called, so iterating getData() without a null check throws
     * NullPointerException on an unfilled object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is what makes the value reach the
     * field; the same holds for every setter below.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setState runs, so getState().isErr() throws NullPointerException in that
     * case.
     */
    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Hands back the same list object that was stored, not a copy, so adding or removing items
     * through the result changes this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference with no copy and no null check; passing null clears the
     * data, and later edits to the passed list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no enclosing CarSeriesList and can be built with new
     * CarSeriesList.StateBean().
     */
    public static class StateBean {

        /**
         * Defaults to false, so a StateBean whose flag was never set reports no error.
         */
        private boolean err;
        /**
         * Under JavaBeans naming the property is err_message. Renaming the field alone leaves the
         * accessors unchanged but changes the name that any field-based mapper matches.
         */
        private String err_message;

        /**
         * The boolean getter uses the is prefix, so bean introspection exposes the property as
         * err.
         */
        public boolean isErr() {
            return err;
        }

        public void setErr(boolean err) {
            this.err = err;
        }

        public String getErr_message() {
            return err_message;
        }

        /**
         * err and err_message are set independently, so a true err may come with a null or empty
         * message, and a message may be present while err is false.
         */
        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }
    }

    /**
     * One record of the data list. Each field is private with a plain getter and setter, and none
     * of them checks, converts or cross-references another. Consistency between related fields,
     * such as a minimum and a maximum price, is left to whoever fills them.
     */
    public static class DataBean {

        /**
         * Identifier values are Strings, so comparisons must use equals rather than ==. Two equal
         * ids built separately are usually different objects.
         */
        private String cxid;
        private String ocxid;
        private String ocsid;
        private String jtid;
        private String ppid;
        private String csid;
        private String name;
        private String ename;
        private String img;
        private String focus;
        /**
         * Declared as Object, so any value type fits. A caller must check the runtime type before
         * casting, and a wrong cast fails with ClassCastException where it is used, not where it
         * was set.
         */
        private Object detail;
        private String intro;
        private String hit_standard;
        private String cxgjc;
        private String bbs;
        private String bkl;
        private String pinyin;
        private String type;
        private String guanzhu;
        private String cron_xhlc;
        private String cron_dcrl;
        private String cron_cmsj;
        private String cron_qdxs;
        private String cron_mold;
        private String cron_zws;
        private String cron_order;
        private String cron_zdgl;
        /**
         * Object-typed like detail, so the same instanceof check before a cast applies.
         */
        private Object bbs_tag_name;
        private String niankuan;
        private String like;
        private String share;
        private String xgm;
        private String gxq;
        private String shushi;
        private String waiguan;
        private String xuhang;
        private String dongli;
        private String kongjian;
        /**
         * Kept as plain text with no format enforced, so sorting or comparing it requires parsing
         * by the caller.
         */
        private String product_date;
        /**
         * Counts are Strings: "9".compareTo("10") is positive, so numeric order requires
         * Integer.parseInt. That call throws NumberFormatException on empty or non-numeric text.
         */
        private String photo_count;
        private String cron_kcsj;
        private String order_count;
        /**
         * Because the name starts with two capitals, JavaBeans decapitalization keeps the property
         * name OSS_tag from getOSS_tag, whereas getCxid yields cxid.
         */
        private String OSS_tag;
        /**
         * Object-typed, so no compile-time check ties these getter results to any shape; cast only
         * after an instanceof check.
         */
        private Object site_link;
        private Object environment_policy;
        private Object market_report;
        private String weibo_id;
        private String bind_bbs_fid;
        private String bind_bbs_typeid;
        /**
         * Prices stay Strings, so no rounding or currency logic runs here. Parse them to
         * BigDecimal or a similar type before any arithmetic, and expect NumberFormatException on
         * empty text.
         */
        private String guide_price;
        private String product_status;
        private String effluent_standard;
        private String keywords;
        private String insurance;
        /**
         * Object-typed in the middle of String fields, so code that treats it as text must check
         * its type first.
         */
        private Object initial_miles;
        private String maintain_cycle;
        private String style;
        private String recommend_time;
        /**
         * min_price and max_price are set separately, and nothing keeps min no greater than max.
         * As text, "9.5".compareTo("12") is positive, so a range check must compare parsed values.
         */
        private String min_price;
        private String max_price;
        /**
         * These ids are separate strings from the prices they sit beside. Updating a price without
         * its paired id leaves the two out of step, since no setter touches both.
         */
        private String min_price_pzid;
        private String max_price_pzid;
        private String act_price;
        private String price_area;
        private String actual_price;
        /**
         * The only primitive boolean in DataBean. It reads false until setMark(true), so an unset
         * value cannot be told apart from false.
         */
        private boolean mark;

        public boolean isMark() {
            return mark;
        }

        /**
         * The flag lives on the record object. If the same DataBean object appears twice in the
         * list, setting it through one entry changes both.
         */
        public void setMark(boolean mark) {
            this.mark = mark;
        }

        /**
         * Accessors are not in field declaration order. Neither field nor method reflection
         * guarantees any order, so no code may depend on member ordering.
         */
        public String getOcxid() {
            return ocxid;
        }

        public void setOcxid(String ocxid) {
            this.ocxid = ocxid;
        }

        public String getCxid() {
            return cxid;
        }

        public void setCxid(String cxid) {
            this.cxid = cxid;
        }

        public String getOcsid() {
            return ocsid;
        }

        public void setOcsid(String ocsid) {
            this.ocsid = ocsid;
        }

        public String getJtid() {
            return jtid;
        }

        public void setJtid(String jtid) {
            this.jtid = jtid;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        /**
         * Returns the stored reference as is, so a mutable object obtained here is shared with
         * this record.
         */
        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getHit_standard() {
            return hit_standard;
        }

        public void setHit_standard(String hit_standard) {
            this.hit_standard = hit_standard;
        }

        public String getMaintain_cycle() {
            return maintain_cycle;
        }

        public void setMaintain_cycle(String maintain_cycle) {
            this.maintain_cycle = maintain_cycle;
        }

        public String getBbs() {
            return bbs;
        }

        public void setBbs(String bbs) {
            this.bbs = bbs;
        }

        /**
         * Free text with no parsing, so any range it holds has to be parsed by the caller.
         */
        public String getPrice_area() {
            return price_area;
        }

        public void setPrice_area(String price_area) {
            this.price_area = price_area;
        }

        public String getEffluent_standard() {
            return effluent_standard;
        }

        public void setEffluent_standard(String effluent_standard) {
            this.effluent_standard = effluent_standard;
        }

        public Object getMarket_report() {
            return market_report;
        }

        public void setMarket_report(Object market_report) {
            this.market_report = market_report;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getRecommend_time() {
            return recommend_time;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        public String getProduct_status() {
            return product_status;
        }

        public void setProduct_status(String product_status) {
            this.product_status = product_status;
        }

        public Object getSite_link() {
            return site_link;
        }

        public void setSite_link(Object site_link) {
            this.site_link = site_link;
        }

        public String getAct_price() {
            return act_price;
        }

        public void setAct_price(String act_price) {
            this.act_price = act_price;
        }

        public String getInsurance() {
            return insurance;
        }

        public void setInsurance(String insurance) {
            this.insurance = insurance;
        }

        public Object getEnvironment_policy() {
            return environment_policy;
        }

        public void setEnvironment_policy(Object environment_policy) {
            this.environment_policy = environment_policy;
        }

        /**
         * Returns whatever type was stored; a caller expecting a number must check with instanceof
         * before casting.
         */
        public Object getInitial_miles() {
            return initial_miles;
        }

        public void setInitial_miles(Object initial_miles) {
            this.initial_miles = initial_miles;
        }

        public String getWeibo_id() {
            return weibo_id;
        }

        public void setWeibo_id(String weibo_id) {
            this.weibo_id = weibo_id;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getMin_price_pzid() {
            return min_price_pzid;
        }

        public void setMin_price_pzid(String min_price_pzid) {
            this.min_price_pzid = min_price_pzid;
        }

        public String getMax_price_pzid() {
            return max_price_pzid;
        }

        public void setMax_price_pzid(String max_price_pzid) {
            this.max_price_pzid = max_price_pzid;
        }

        public String getGuide_price() {
            return guide_price;
        }

        public void setGuide_price(String guide_price) {
            this.guide_price = guide_price;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(String guanzhu) {
            this.guanzhu = guanzhu;
        }

        public String getCron_xhlc() {
            return cron_xhlc;
        }

        public void setCron_xhlc(String cron_xhlc) {
            this.cron_xhlc = cron_xhlc;
        }

        public String getCron_dcrl() {
            return cron_dcrl;
        }

        public void setCron_dcrl(String cron_dcrl) {
            this.cron_dcrl = cron_dcrl;
        }

        public String getCron_cmsj() {
            return cron_cmsj;
        }

        public void setCron_cmsj(String cron_cmsj) {
            this.cron_cmsj = cron_cmsj;
        }

        public String getCron_qdxs() {
            return cron_qdxs;
        }

        public void setCron_qdxs(String cron_qdxs) {
            this.cron_qdxs = cron_qdxs;
        }

        public String getCron_mold() {
            return cron_mold;
        }

        public void setCron_mold(String cron_mold) {
            this.cron_mold = cron_mold;
        }

        public String getCron_zws() {
            return cron_zws;
        }

        public void setCron_zws(String cron_zws) {
            this.cron_zws = cron_zws;
        }

        public String getCron_order() {
            return cron_order;
        }

        public void setCron_order(String cron_order) {
            this.cron_order = cron_order;
        }

        public String getNiankuan() {
            return niankuan;
        }

        public void setNiankuan(String niankuan) {
            this.niankuan = niankuan;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getXgm() {
            return xgm;
        }

        public void setXgm(String xgm) {
            this.xgm = xgm;
        }

        public String getGxq() {
            return gxq;
        }

        public void setGxq(String gxq) {
            this.gxq = gxq;
        }

        public String getBkl() {
            return bkl;
        }

        public void setBkl(String bkl) {
            this.bkl = bkl;
        }

        public String getShushi() {
            return shushi;
        }

        public void setShushi(String shushi) {
            this.shushi = shushi;
        }

        public String getWaiguan() {
            return waiguan;
        }

        public void setWaiguan(String waiguan) {
            this.waiguan = waiguan;
        }

        public String getXuhang() {
            return xuhang;
        }

        public void setXuhang(String xuhang) {
            this.xuhang = xuhang;
        }

        public String getDongli() {
            return dongli;
        }

        public void setDongli(String dongli) {
            this.dongli = dongli;
        }

        public String getKongjian() {
            return kongjian;
        }

        public void setKongjian(String kongjian) {
            this.kongjian = kongjian;
        }

        public String getCxgjc() {
            return cxgjc;
        }

        public void setCxgjc(String cxgjc) {
            this.cxgjc = cxgjc;
        }

        public String getProduct_date() {
            return product_date;
        }

        public void setProduct_date(String product_date) {
            this.product_date = product_date;
        }

        public String getCron_zdgl() {
            return cron_zdgl;
        }

        public void setCron_zdgl(String cron_zdgl) {
            this.cron_zdgl = cron_zdgl;
        }

        /**
         * Object-typed like detail, so the caller must check its runtime type before casting.
         */
        public Object getBbs_tag_name() {
            return bbs_tag_name;
        }

        public void setBbs_tag_name(Object bbs_tag_name) {
            this.bbs_tag_name = bbs_tag_name;
        }

        public String getBind_bbs_fid() {
            return bind_bbs_fid;
        }

        public void setBind_bbs_fid(String bind_bbs_fid) {
            this.bind_bbs_fid = bind_bbs_fid;
        }

        public String getBind_bbs_typeid() {
            return bind_bbs_typeid;
        }

        public void setBind_bbs_typeid(String bind_bbs_typeid) {
            this.bind_bbs_typeid = bind_bbs_typeid;
        }

        public String getPhoto_count() {
            return photo_count;
        }

        public void setPhoto_count(String photo_count) {
            this.photo_count = photo_count;
        }

        public String getCron_kcsj() {
            return cron_kcsj;
        }

        public void setCron_kcsj(String cron_kcsj) {
            this.cron_kcsj = cron_kcsj;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        /**
         * The getter keeps the capitalized name, so any code binding by property name must use
         * OSS_tag exactly.
         */
        public String getOSS_tag() {
            return OSS_tag;
        }

        public void setOSS_tag(String OSS_tag) {
            this.OSS_tag = OSS_tag;
        }

        /**
         * actual_price, act_price and guide_price are independent strings. Which one to show, and
         * what to fall back to when one is null, is decided by the caller.
         */
        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }
    }
}
