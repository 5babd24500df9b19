/*
 * Holds a response-shaped result in memory: an integer code, a message, a nested error state and a
 * list of records. Each record is a flat bag of mostly text properties plus one boolean flag and
 * one double. The outer class and its two static nested classes carry no logic: every getter
 * returns the field as stored and every setter overwrites it, so a value changes only when some
 * caller invokes a setter. No call order is required, but until the setters run, references read
 * back as null, the int as 0, booleans as false and the double as 0.0.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * Top-level container. The class does not tie code to state.err, so each is read on its own, and
 * checking one says nothing about the other.
 */
public class CarDeployList {

    /**
     * Primitive int, so an instance whose setCode never ran reports 0, and that cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setMessage runs; no default text is supplied.
     */
    private String message;
    /**
     * Null until setState is called, so calling getState().isErr() on a fresh instance throws
     * NullPointerException.
     */
    private StateBean state;
    /**
     * Null, not an empty list, until setData runs, so iterating getData() on a fresh instance
     * throws NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's contents for every other holder of it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     * Passing null puts the data back into its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer CarDeployList instance. It carries the
     * error flag separately from the outer code field.
     */
    public static class StateBean {

        /**
         * Defaults to false, so a state whose setter never ran reads as no error.
         */
        private boolean err;
        /**
         * The underscore is kept in getErr_message and setErr_message rather than camel-cased, so
         * under JavaBeans naming the property is err_message.
         */
        private String err_message;

        /**
         * Uses the is prefix for a boolean, so bean introspection sees the property as err.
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
         * Overwrites without checking err, so a message can be present while err is false, or
         * absent while it is true.
         */
        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }
    }

    /**
     * One element of the outer data list. Fields are independent, and no accessor computes or
     * validates anything. There is no equals or hashCode override, so two records holding
     * identical values still compare unequal under equals.
     */
    public static class DataBean {

        /**
         * Identifier-like values are plain strings. Comparing two records by them needs equals
         * rather than ==, and a missing value is null.
         */
        private String opzid;
        private String pzid;
        private String ocxid;
        private String cxid;
        private String csid;
        private String ppid;
        private String jtid;
        private String name;
        private String ename;
        private String niankuan;
        private String keywords;
        /**
         * Price values in this group are text. Any arithmetic needs the caller to parse them
         * first, and parsing fails on null or non-numeric text.
         */
        private String guide_price;
        private String img;
        private String presell_price;
        private String terminal_price;
        private String terminal_reason;
        /**
         * Status values are free text, and nothing limits them to a fixed set, so a comparison
         * must match the exact spelling and case that was stored.
         */
        private String product_status;
        private String sales_status;
        private String mold;
        /**
         * Kept as a String with no date parsing or format check, so sorting records by it compares
         * characters, not points in time.
         */
        private String market_date;
        private String fdjwz;
        private String qdxs;
        private String hdfs;
        private String cszhyh;
        private String gxbzhyh;
        private String gxbcqyh;
        private String gxbsjyh;
        private String zgcs;
        private String bgljs;
        private String dczbwgl;
        private String dczbms;
        private String dczb;
        private String scxhlc;
        private String scmdsj;
        private String scjs;
        private String sczd;
        private String zczb;
        private String zczbnf;
        private String zczblc;
        private String byzq;
        private String byzqsj;
        private String byzqlc;
        private String sblc;
        private String mfbyzcnf;
        private String mfbyzclc;
        private String chang;
        private String kuan;
        private String hxlxrj;
        private String gao;
        private String zj;
        private String csjg;
        private String cpkhfs;
        private String cpkhsj;
        private String qlj;
        private String hlj;
        private String zbzl;
        private String zdczzl;
        private String ctjg;
        private String cms;
        private String presell_status;
        private String zyps;
        private String zws;
        private String yxrj;
        private String xlxrj;
        private String fzxs;
        private String zxzwbj;
        private String jjj;
        private String lqj;
        private String zdppj;
        private String zdsssd;
        private String zxldjx;
        private String recommend_time;
        private String recommend_reasons;
        /**
         * A flag-like value held as a String rather than a boolean, so testing it means comparing
         * text. A null value must be handled before calling equals on it.
         */
        private String is_butie;
        /**
         * Typed as Object, so it accepts any value. Callers must test it with instanceof before
         * casting, or a ClassCastException follows.
         */
        private Object detail;
        /**
         * A count held as text, so String ordering puts "10" before "9" because the first
         * characters '1' and '9' are compared.
         */
        private String photo_count;
        private String tax;
        /**
         * Like is_butie, a yes/no style value stored as a String, so no boolean default applies
         * and it stays null when unset.
         */
        private String on_sale;
        private String sales;
        private String tscsbt;
        private String qxlxrj;
        /**
         * Starts with two capitals, so JavaBeans introspection leaves the property name unchanged
         * as OSS_tag instead of lower-casing the first letter.
         */
        private String OSS_tag;
        /**
         * The only numeric price, a primitive double defaulting to 0.0. Nothing in this class
         * copies guide_price, presell_price or terminal_price into it. Binary floating point makes
         * 0.1 + 0.2 come out as 0.30000000000000004, so exact money comparisons need rounding.
         */
        private double actual_price;
        /**
         * A flag kept apart from the text properties. It is false on every new record, and only
         * setMark changes it.
         */
        private boolean mark;

        /**
         * Named isMark rather than getMark, so bean tooling sees the property as mark.
         */
        public boolean isMark() {
            return mark;
        }

        /**
         * Overwrites unconditionally, so toggling needs a read first, as in setMark(!isMark()).
         */
        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public String getOpzid() {
            return opzid;
        }

        public void setOpzid(String opzid) {
            this.opzid = opzid;
        }

        public String getPzid() {
            return pzid;
        }

        public void setPzid(String pzid) {
            this.pzid = pzid;
        }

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

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getJtid() {
            return jtid;
        }

        public void setJtid(String jtid) {
            this.jtid = jtid;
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

        public String getNiankuan() {
            return niankuan;
        }

        public void setNiankuan(String niankuan) {
            this.niankuan = niankuan;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * Returns the raw stored text. Any numeric use, for example
         * Double.parseDouble(getGuide_price()), is the caller's step and fails on null or
         * non-numeric text.
         */
        public String getGuide_price() {
            return guide_price;
        }

        public void setGuide_price(String guide_price) {
            this.guide_price = guide_price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPresell_price() {
            return presell_price;
        }

        public void setPresell_price(String presell_price) {
            this.presell_price = presell_price;
        }

        public String getTerminal_price() {
            return terminal_price;
        }

        public void setTerminal_price(String terminal_price) {
            this.terminal_price = terminal_price;
        }

        public String getTerminal_reason() {
            return terminal_reason;
        }

        public void setTerminal_reason(String terminal_reason) {
            this.terminal_reason = terminal_reason;
        }

        public String getProduct_status() {
            return product_status;
        }

        public void setProduct_status(String product_status) {
            this.product_status = product_status;
        }

        public String getSales_status() {
            return sales_status;
        }

        public void setSales_status(String sales_status) {
            this.sales_status = sales_status;
        }

        public String getMold() {
            return mold;
        }

        public void setMold(String mold) {
            this.mold = mold;
        }

        /**
         * The returned text is exactly what was set, with no trimming or normalising.
         */
        public String getMarket_date() {
            return market_date;
        }

        public void setMarket_date(String market_date) {
            this.market_date = market_date;
        }

        public String getFdjwz() {
            return fdjwz;
        }

        public void setFdjwz(String fdjwz) {
            this.fdjwz = fdjwz;
        }

        public String getQdxs() {
            return qdxs;
        }

        public void setQdxs(String qdxs) {
            this.qdxs = qdxs;
        }

        public String getHdfs() {
            return hdfs;
        }

        public void setHdfs(String hdfs) {
            this.hdfs = hdfs;
        }

        public String getCszhyh() {
            return cszhyh;
        }

        public void setCszhyh(String cszhyh) {
            this.cszhyh = cszhyh;
        }

        public String getGxbzhyh() {
            return gxbzhyh;
        }

        public void setGxbzhyh(String gxbzhyh) {
            this.gxbzhyh = gxbzhyh;
        }

        public String getGxbcqyh() {
            return gxbcqyh;
        }

        public void setGxbcqyh(String gxbcqyh) {
            this.gxbcqyh = gxbcqyh;
        }

        public String getGxbsjyh() {
            return gxbsjyh;
        }

        public void setGxbsjyh(String gxbsjyh) {
            this.gxbsjyh = gxbsjyh;
        }

        public String getZgcs() {
            return zgcs;
        }

        public void setZgcs(String zgcs) {
            this.zgcs = zgcs;
        }

        public String getBgljs() {
            return bgljs;
        }

        public void setBgljs(String bgljs) {
            this.bgljs = bgljs;
        }

        public String getDczbwgl() {
            return dczbwgl;
        }

        public void setDczbwgl(String dczbwgl) {
            this.dczbwgl = dczbwgl;
        }

        public String getDczbms() {
            return dczbms;
        }

        public void setDczbms(String dczbms) {
            this.dczbms = dczbms;
        }

        public String getDczb() {
            return dczb;
        }

        public void setDczb(String dczb) {
            this.dczb = dczb;
        }

        public String getScxhlc() {
            return scxhlc;
        }

        public void setScxhlc(String scxhlc) {
            this.scxhlc = scxhlc;
        }

        public String getScmdsj() {
            return scmdsj;
        }

        public void setScmdsj(String scmdsj) {
            this.scmdsj = scmdsj;
        }

        public String getScjs() {
            return scjs;
        }

        public void setScjs(String scjs) {
            this.scjs = scjs;
        }

        public String getSczd() {
            return sczd;
        }

        public void setSczd(String sczd) {
            this.sczd = sczd;
        }

        public String getZczb() {
            return zczb;
        }

        public void setZczb(String zczb) {
            this.zczb = zczb;
        }

        public String getZczbnf() {
            return zczbnf;
        }

        public void setZczbnf(String zczbnf) {
            this.zczbnf = zczbnf;
        }

        public String getZczblc() {
            return zczblc;
        }

        public void setZczblc(String zczblc) {
            this.zczblc = zczblc;
        }

        public String getByzq() {
            return byzq;
        }

        public void setByzq(String byzq) {
            this.byzq = byzq;
        }

        public String getByzqsj() {
            return byzqsj;
        }

        public void setByzqsj(String byzqsj) {
            this.byzqsj = byzqsj;
        }

        public String getByzqlc() {
            return byzqlc;
        }

        public void setByzqlc(String byzqlc) {
            this.byzqlc = byzqlc;
        }

        public String getSblc() {
            return sblc;
        }

        public void setSblc(String sblc) {
            this.sblc = sblc;
        }

        public String getMfbyzcnf() {
            return mfbyzcnf;
        }

        public void setMfbyzcnf(String mfbyzcnf) {
            this.mfbyzcnf = mfbyzcnf;
        }

        public String getMfbyzclc() {
            return mfbyzclc;
        }

        public void setMfbyzclc(String mfbyzclc) {
            this.mfbyzclc = mfbyzclc;
        }

        public String getChang() {
            return chang;
        }

        public void setChang(String chang) {
            this.chang = chang;
        }

        public String getKuan() {
            return kuan;
        }

        public void setKuan(String kuan) {
            this.kuan = kuan;
        }

        public String getHxlxrj() {
            return hxlxrj;
        }

        public void setHxlxrj(String hxlxrj) {
            this.hxlxrj = hxlxrj;
        }

        public String getGao() {
            return gao;
        }

        public void setGao(String gao) {
            this.gao = gao;
        }

        public String getZj() {
            return zj;
        }

        public void setZj(String zj) {
            this.zj = zj;
        }

        public String getCsjg() {
            return csjg;
        }

        public void setCsjg(String csjg) {
            this.csjg = csjg;
        }

        public String getCpkhfs() {
            return cpkhfs;
        }

        public void setCpkhfs(String cpkhfs) {
            this.cpkhfs = cpkhfs;
        }

        public String getCpkhsj() {
            return cpkhsj;
        }

        public void setCpkhsj(String cpkhsj) {
            this.cpkhsj = cpkhsj;
        }

        public String getQlj() {
            return qlj;
        }

        public void setQlj(String qlj) {
            this.qlj = qlj;
        }

        public String getHlj() {
            return hlj;
        }

        public void setHlj(String hlj) {
            this.hlj = hlj;
        }

        public String getZbzl() {
            return zbzl;
        }

        public void setZbzl(String zbzl) {
            this.zbzl = zbzl;
        }

        public String getZdczzl() {
            return zdczzl;
        }

        public void setZdczzl(String zdczzl) {
            this.zdczzl = zdczzl;
        }

        public String getCtjg() {
            return ctjg;
        }

        public void setCtjg(String ctjg) {
            this.ctjg = ctjg;
        }

        public String getCms() {
            return cms;
        }

        public void setCms(String cms) {
            this.cms = cms;
        }

        public String getPresell_status() {
            return presell_status;
        }

        public void setPresell_status(String presell_status) {
            this.presell_status = presell_status;
        }

        public String getZyps() {
            return zyps;
        }

        public void setZyps(String zyps) {
            this.zyps = zyps;
        }

        public String getZws() {
            return zws;
        }

        public void setZws(String zws) {
            this.zws = zws;
        }

        public String getYxrj() {
            return yxrj;
        }

        public void setYxrj(String yxrj) {
            this.yxrj = yxrj;
        }

        public String getXlxrj() {
            return xlxrj;
        }

        public void setXlxrj(String xlxrj) {
            this.xlxrj = xlxrj;
        }

        public String getFzxs() {
            return fzxs;
        }

        public void setFzxs(String fzxs) {
            this.fzxs = fzxs;
        }

        public String getZxzwbj() {
            return zxzwbj;
        }

        public void setZxzwbj(String zxzwbj) {
            this.zxzwbj = zxzwbj;
        }

        public String getJjj() {
            return jjj;
        }

        public void setJjj(String jjj) {
            this.jjj = jjj;
        }

        public String getLqj() {
            return lqj;
        }

        public void setLqj(String lqj) {
            this.lqj = lqj;
        }

        public String getZdppj() {
            return zdppj;
        }

        public void setZdppj(String zdppj) {
            this.zdppj = zdppj;
        }

        public String getZdsssd() {
            return zdsssd;
        }

        public void setZdsssd(String zdsssd) {
            this.zdsssd = zdsssd;
        }

        public String getZxldjx() {
            return zxldjx;
        }

        public void setZxldjx(String zxldjx) {
            this.zxldjx = zxldjx;
        }

        public String getRecommend_time() {
            return recommend_time;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        public String getRecommend_reasons() {
            return recommend_reasons;
        }

        public void setRecommend_reasons(String recommend_reasons) {
            this.recommend_reasons = recommend_reasons;
        }

        public String getIs_butie() {
            return is_butie;
        }

        public void setIs_butie(String is_butie) {
            this.is_butie = is_butie;
        }

        /**
         * Returns the stored reference, so if that object is mutable, changing it through the
         * result changes this record as well.
         */
        public Object getDetail() {
            return detail;
        }

        /**
         * Accepts null and values of any type with no check, so a later reader cannot rely on the
         * runtime type it finds.
         */
        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getPhoto_count() {
            return photo_count;
        }

        public void setPhoto_count(String photo_count) {
            this.photo_count = photo_count;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getOn_sale() {
            return on_sale;
        }

        public void setOn_sale(String on_sale) {
            this.on_sale = on_sale;
        }

        /**
         * The sales figure is text, so summing it across records needs each value parsed. One null
         * or non-numeric entry makes that parse fail.
         */
        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getTscsbt() {
            return tscsbt;
        }

        public void setTscsbt(String tscsbt) {
            this.tscsbt = tscsbt;
        }

        public String getQxlxrj() {
            return qxlxrj;
        }

        public void setQxlxrj(String qxlxrj) {
            this.qxlxrj = qxlxrj;
        }

        public String getOSS_tag() {
            return OSS_tag;
        }

        public void setOSS_tag(String OSS_tag) {
            this.OSS_tag = OSS_tag;
        }

        /**
         * Returns 0.0 for a record whose setter never ran, so an unset actual price cannot be told
         * apart from a real zero.
         */
        public double getActual_price() {
            return actual_price;
        }

        /**
         * No range check is made, so negative, NaN or infinite values are stored as given and
         * returned unchanged by getActual_price.
         */
        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }
    }
}
