/*
 * Holds one nested, mutable result: a top-level object with an int code, a message, a DataBean and
 * a StateBean. DataBean in turn holds four section beans (JibenBean, CanshuBean, AnquanBean,
 * ZhuangshiBean) and a list of HeadPhotoBean. Every class is a plain holder: setters store the
 * given value and getters hand back that same value, with no parsing, checking or defaulting in
 * between. Nearly all leaf values are Strings, so numbers, dates and flags arrive as text and
 * reading code converts them itself. No call order is needed, but every reference never set reads
 * back as null.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and a fresh instance
 * starts with code 0 and with message, data and state all null. No class here overrides equals,
 * hashCode or toString. Two instances holding identical values therefore compare unequal with
 * equals, and they print as class name plus hash.
 */
public class BuyCarDetail {

    /**
     * As a primitive int this starts at 0 and can never be null, so a code that was never set
     * reads the same as an explicit 0. Code that must tell those two cases apart cannot do so from
     * this field alone.
     */
    private int code;
    /**
     * Null until setMessage is called. Unlike code it has no non-null default, so string
     * operations on getMessage() need a null check first.
     */
    private String message;
    /**
     * The whole section tree hangs off this one reference. While it is null, a chain such as
     * getData().getJiben() throws NullPointerException before reaching any section.
     */
    private DataBean data;
    /**
     * Kept apart from code: nothing keeps code and the StateBean's err flag consistent, so each
     * can report independently of the other.
     */
    private StateBean state;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, including negative values and Integer.MIN_VALUE, with no range check.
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
     * Returns the stored reference itself, so setters called on the returned DataBean change what
     * this object holds.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree in one step, without merging sections of the old DataBean into
     * the new one. Passing null detaches all sections and the photo list at once.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null when setState was never called, and getState().isErr() then throws
     * NullPointerException rather than returning false.
     */
    public StateBean getState() {
        return state;
    }

    /**
     * Replacing or clearing the StateBean leaves code, message and data untouched.
     */
    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Groups five independent slots, each of which may be null on its own. Having a JibenBean says
     * nothing about whether CanshuBean, AnquanBean, ZhuangshiBean or the photo list are present.
     * As a static nested class it can be created with new BuyCarDetail.DataBean() without an
     * enclosing BuyCarDetail.
     */
    public static class DataBean {

        private JibenBean jiben;
        private CanshuBean canshu;
        private AnquanBean anquan;
        private ZhuangshiBean zhuangshi;
        /**
         * Null and empty are different states here. Null means setHead_photo was never called or
         * was given null, while an empty list was set explicitly. A for-each loop over
         * getHead_photo() handles the empty case but throws NullPointerException on null.
         */
        private List<HeadPhotoBean> head_photo;

        /**
         * Null until setJiben runs, and every section getter here behaves the same way. Code that
         * reads several sections therefore needs a null check per section, not one check for all.
         */
        public JibenBean getJiben() {
            return jiben;
        }

        /**
         * Stores the given JibenBean by reference. The same JibenBean object can be placed in two
         * DataBeans, and edits to it then show in both.
         */
        public void setJiben(JibenBean jiben) {
            this.jiben = jiben;
        }

        public CanshuBean getCanshu() {
            return canshu;
        }

        public void setCanshu(CanshuBean canshu) {
            this.canshu = canshu;
        }

        public AnquanBean getAnquan() {
            return anquan;
        }

        public void setAnquan(AnquanBean anquan) {
            this.anquan = anquan;
        }

        public ZhuangshiBean getZhuangshi() {
            return zhuangshi;
        }

        public void setZhuangshi(ZhuangshiBean zhuangshi) {
            this.zhuangshi = zhuangshi;
        }

        /**
         * Hands out the stored list, not a copy, so add, remove or clear on the result edit this
         * bean's photos directly.
         */
        public List<HeadPhotoBean> getHead_photo() {
            return head_photo;
        }

        /**
         * Keeps the caller's list object as is, so later changes the caller makes to that list
         * appear through getHead_photo. If the list passed in is unmodifiable, edits made through
         * the getter throw UnsupportedOperationException.
         */
        public void setHead_photo(List<HeadPhotoBean> head_photo) {
            this.head_photo = head_photo;
        }

        /**
         * Every field starts null and every accessor passes its value through unchanged. All
         * fields are String except detail, which is Object, so this class imposes no type on that
         * one value at all.
         */
        public static class JibenBean {
            /**
             * opzid, cxid, csid, ppid, jtid, niankuan and pzid also appear under the same names in
             * CanshuBean, AnquanBean and ZhuangshiBean, and cxid, pzid and niankuan appear again
             * in HeadPhotoBean. Each copy is a separate field, and nothing here checks that the
             * copies hold the same text.
             */
            private String opzid;
            private String pzid;
            /**
             * ocxid exists only in this class; none of the other section beans declares it, so it
             * can be read only through getJiben().
             */
            private String ocxid;
            private String cxid;
            private String csid;
            private String ppid;
            private String jtid;
            /**
             * name and ename are two unrelated String slots, and setting one leaves the other
             * untouched. Any fallback from one to the other must be written by the reader.
             */
            private String name;
            private String ename;
            private String niankuan;
            private String keywords;
            /**
             * Stored as text, so arithmetic needs parsing first. Double.parseDouble("12.5") gives
             * 12.5, Double.parseDouble("") throws NumberFormatException, and
             * Double.parseDouble(null) throws NullPointerException.
             */
            private String guide_price;
            private String img;
            /**
             * Comparing two of these price strings with compareTo orders them by characters, not
             * by value. For example, "9".compareTo("10") is positive because '9' sorts after '1',
             * so numeric ordering needs parsing before comparing.
             */
            private String presell_price;
            private String terminal_price;
            private String terminal_reason;
            /**
             * Status values are text, so checks must use equals rather than ==. Two equal strings
             * built separately can be different objects, and == then returns false.
             */
            private String product_status;
            private String sales_status;
            private String mold;
            /**
             * Kept as raw text with no format enforced. Anything that turns it into a date must
             * choose a pattern and handle text that does not match it.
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
            /**
             * recommend_reasons is a single String, not a list, so more than one reason can only
             * be stored by encoding them into one text value, and splitting it apart is left to
             * the reader.
             */
            private String recommend_time;
            private String recommend_reasons;
            /**
             * Despite the is_ prefix this is a String, so its getter is getIs_butie, not
             * isIs_butie. Turning it into a boolean is left to callers. Boolean.parseBoolean
             * yields true only for "true" in any letter case, and false for everything else,
             * including null.
             */
            private String is_butie;
            /**
             * Typed as Object, so any value fits, such as another bean, a Map, a List or a String.
             * Readers must check the type with instanceof before casting, because a cast to the
             * wrong type throws ClassCastException.
             */
            private Object detail;
            /**
             * A count held as a String. Integer.parseInt("12") returns 12, but Integer.parseInt("
             * 12") throws NumberFormatException because parseInt does not trim, so trimming first
             * avoids that failure.
             */
            private String photo_count;
            private String tax;
            private String on_sale;
            private String status;
            /**
             * createtime and updatetime are plain Strings. Ordering records by them with compareTo
             * works by character, which matches time order only when both values use one
             * fixed-width format.
             */
            private String createtime;
            private String updatetime;
            private String create_user;
            private String update_user;
            private String sales;
            private String tscsbt;
            private String qxlxrj;
            /**
             * The upper-case prefix is kept in the field and in its accessors getOSS_tag and
             * setOSS_tag. HeadPhotoBean declares its own field of the same name, and the two are
             * not linked.
             */
            private String OSS_tag;

            /**
             * Each getter in this class returns its field unchanged, and each setter overwrites it
             * with no check. Setting null clears a value, and when a setter is called twice the
             * last call wins.
             */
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
             * Returns null when never set, not "0" and not an empty string, so a parse of the
             * result must handle null separately.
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
             * Returns the stored object with its static type lost: the caller receives Object and
             * must cast to use it.
             */
            public Object getDetail() {
                return detail;
            }

            /**
             * Accepts null or any object without checking and replaces the previous value. The old
             * value is no longer reachable from this bean.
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getCreate_user() {
                return create_user;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }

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
        }

        /**
         * Every field in this section is a String and each one starts null. Like JibenBean it has
         * no logic beyond storing and returning values. It carries its own copies of the seven
         * shared fields at the top, so it does not depend on a JibenBean being present.
         */
        public static class CanshuBean {

            private String opzid;
            private String cxid;
            private String csid;
            private String ppid;
            private String jtid;
            private String niankuan;
            private String pzid;
            private String fdjpl;
            private String fdjgzfs;
            private String mqgqms;
            private String qgpljg;
            private String qgs;
            private String ysb;
            private String qmjg;
            private String zdml;
            private String zdgl;
            private String zxglzs;
            private String zdglzszxz;
            private String zdglzszdz;
            private String zdnj;
            private String zxnjzs;
            private String zdnjzszxz;
            private String zdnjzszdz;
            private String fdjtyjs;
            private String ryxs;
            private String fdjxhfs;
            private String qdxx;
            private String rybh;
            private String gyfs;
            private String gtcl;
            private String hbbz;
            private String zdqt;
            private String dnhs;
            private String djlx;
            /**
             * djlx and its three numbered variants are four separate fields, not an array or list,
             * so code that loops over them must call each getter in turn. Nothing requires them to
             * be filled in number order, and any of them may be null while a later one is set.
             */
            private String djlx_1;
            private String djlx_2;
            private String djlx_3;
            private String ddjzdgl;
            private String qdjzdgl;
            private String hdjzdgl;
            private String qdjzdnd;
            private String hdjzdnd;
            private String ddjzdnj;
            private String zhzdgl;
            private String zhzdnj;
            private String djtyjs;
            private String djgs;
            private String djbj;
            private String dclx;
            private String dcrl;
            private String cmsj;
            private String kcsj;
            private String kcdl;
            private String dcsm;
            private String ajdl;
            private String dnly;
            private String bglhd;
            private String xhlc;
            private String bsxmc;
            private String bsxlx;
            private String dws;
            private String jsms;
            private String zlxs;
            private String qxglx;
            private String bzqxglx;
            private String hxglx;
            private String bzhxglx;
            private String xgtyjs;
            private String jydy;
            private String kqxg;
            private String dcxg;
            private String zcyxg;
            private String kbxg;

            /**
             * Reads this section's own opzid. It can differ from JibenBean's opzid if the two were
             * set to different text.
             */
            public String getOpzid() {
                return opzid;
            }

            public void setOpzid(String opzid) {
                this.opzid = opzid;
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

            public String getNiankuan() {
                return niankuan;
            }

            public void setNiankuan(String niankuan) {
                this.niankuan = niankuan;
            }

            public String getPzid() {
                return pzid;
            }

            public void setPzid(String pzid) {
                this.pzid = pzid;
            }

            public String getFdjpl() {
                return fdjpl;
            }

            public void setFdjpl(String fdjpl) {
                this.fdjpl = fdjpl;
            }

            public String getFdjgzfs() {
                return fdjgzfs;
            }

            public void setFdjgzfs(String fdjgzfs) {
                this.fdjgzfs = fdjgzfs;
            }

            public String getMqgqms() {
                return mqgqms;
            }

            public void setMqgqms(String mqgqms) {
                this.mqgqms = mqgqms;
            }

            public String getQgpljg() {
                return qgpljg;
            }

            public void setQgpljg(String qgpljg) {
                this.qgpljg = qgpljg;
            }

            public String getQgs() {
                return qgs;
            }

            public void setQgs(String qgs) {
                this.qgs = qgs;
            }

            public String getYsb() {
                return ysb;
            }

            public void setYsb(String ysb) {
                this.ysb = ysb;
            }

            public String getQmjg() {
                return qmjg;
            }

            public void setQmjg(String qmjg) {
                this.qmjg = qmjg;
            }

            public String getZdml() {
                return zdml;
            }

            public void setZdml(String zdml) {
                this.zdml = zdml;
            }

            public String getZdgl() {
                return zdgl;
            }

            public void setZdgl(String zdgl) {
                this.zdgl = zdgl;
            }

            public String getZxglzs() {
                return zxglzs;
            }

            public void setZxglzs(String zxglzs) {
                this.zxglzs = zxglzs;
            }

            public String getZdglzszxz() {
                return zdglzszxz;
            }

            public void setZdglzszxz(String zdglzszxz) {
                this.zdglzszxz = zdglzszxz;
            }

            public String getZdglzszdz() {
                return zdglzszdz;
            }

            public void setZdglzszdz(String zdglzszdz) {
                this.zdglzszdz = zdglzszdz;
            }

            public String getZdnj() {
                return zdnj;
            }

            public void setZdnj(String zdnj) {
                this.zdnj = zdnj;
            }

            public String getZxnjzs() {
                return zxnjzs;
            }

            public void setZxnjzs(String zxnjzs) {
                this.zxnjzs = zxnjzs;
            }

            public String getZdnjzszxz() {
                return zdnjzszxz;
            }

            public void setZdnjzszxz(String zdnjzszxz) {
                this.zdnjzszxz = zdnjzszxz;
            }

            public String getZdnjzszdz() {
                return zdnjzszdz;
            }

            public void setZdnjzszdz(String zdnjzszdz) {
                this.zdnjzszdz = zdnjzszdz;
            }

            public String getFdjtyjs() {
                return fdjtyjs;
            }

            public void setFdjtyjs(String fdjtyjs) {
                this.fdjtyjs = fdjtyjs;
            }

            public String getRyxs() {
                return ryxs;
            }

            public void setRyxs(String ryxs) {
                this.ryxs = ryxs;
            }

            public String getFdjxhfs() {
                return fdjxhfs;
            }

            public void setFdjxhfs(String fdjxhfs) {
                this.fdjxhfs = fdjxhfs;
            }

            public String getQdxx() {
                return qdxx;
            }

            public void setQdxx(String qdxx) {
                this.qdxx = qdxx;
            }

            public String getRybh() {
                return rybh;
            }

            public void setRybh(String rybh) {
                this.rybh = rybh;
            }

            public String getGyfs() {
                return gyfs;
            }

            public void setGyfs(String gyfs) {
                this.gyfs = gyfs;
            }

            public String getGtcl() {
                return gtcl;
            }

            public void setGtcl(String gtcl) {
                this.gtcl = gtcl;
            }

            public String getHbbz() {
                return hbbz;
            }

            public void setHbbz(String hbbz) {
                this.hbbz = hbbz;
            }

            public String getZdqt() {
                return zdqt;
            }

            public void setZdqt(String zdqt) {
                this.zdqt = zdqt;
            }

            public String getDnhs() {
                return dnhs;
            }

            public void setDnhs(String dnhs) {
                this.dnhs = dnhs;
            }

            public String getDjlx() {
                return djlx;
            }

            public void setDjlx(String djlx) {
                this.djlx = djlx;
            }

            /**
             * Independent of getDjlx: it returns only what setDjlx_1 stored, or null, and never a
             * value derived from the other three fields.
             */
            public String getDjlx_1() {
                return djlx_1;
            }

            public void setDjlx_1(String djlx_1) {
                this.djlx_1 = djlx_1;
            }

            public String getDjlx_2() {
                return djlx_2;
            }

            public void setDjlx_2(String djlx_2) {
                this.djlx_2 = djlx_2;
            }

            public String getDjlx_3() {
                return djlx_3;
            }

            public void setDjlx_3(String djlx_3) {
                this.djlx_3 = djlx_3;
            }

            public String getDdjzdgl() {
                return ddjzdgl;
            }

            public void setDdjzdgl(String ddjzdgl) {
                this.ddjzdgl = ddjzdgl;
            }

            public String getQdjzdgl() {
                return qdjzdgl;
            }

            public void setQdjzdgl(String qdjzdgl) {
                this.qdjzdgl = qdjzdgl;
            }

            public String getHdjzdgl() {
                return hdjzdgl;
            }

            public void setHdjzdgl(String hdjzdgl) {
                this.hdjzdgl = hdjzdgl;
            }

            public String getQdjzdnd() {
                return qdjzdnd;
            }

            public void setQdjzdnd(String qdjzdnd) {
                this.qdjzdnd = qdjzdnd;
            }

            public String getHdjzdnd() {
                return hdjzdnd;
            }

            public void setHdjzdnd(String hdjzdnd) {
                this.hdjzdnd = hdjzdnd;
            }

            public String getDdjzdnj() {
                return ddjzdnj;
            }

            public void setDdjzdnj(String ddjzdnj) {
                this.ddjzdnj = ddjzdnj;
            }

            public String getZhzdgl() {
                return zhzdgl;
            }

            public void setZhzdgl(String zhzdgl) {
                this.zhzdgl = zhzdgl;
            }

            public String getZhzdnj() {
                return zhzdnj;
            }

            public void setZhzdnj(String zhzdnj) {
                this.zhzdnj = zhzdnj;
            }

            public String getDjtyjs() {
                return djtyjs;
            }

            public void setDjtyjs(String djtyjs) {
                this.djtyjs = djtyjs;
            }

            public String getDjgs() {
                return djgs;
            }

            public void setDjgs(String djgs) {
                this.djgs = djgs;
            }

            public String getDjbj() {
                return djbj;
            }

            public void setDjbj(String djbj) {
                this.djbj = djbj;
            }

            public String getDclx() {
                return dclx;
            }

            public void setDclx(String dclx) {
                this.dclx = dclx;
            }

            public String getDcrl() {
                return dcrl;
            }

            public void setDcrl(String dcrl) {
                this.dcrl = dcrl;
            }

            public String getCmsj() {
                return cmsj;
            }

            public void setCmsj(String cmsj) {
                this.cmsj = cmsj;
            }

            public String getKcsj() {
                return kcsj;
            }

            public void setKcsj(String kcsj) {
                this.kcsj = kcsj;
            }

            public String getKcdl() {
                return kcdl;
            }

            public void setKcdl(String kcdl) {
                this.kcdl = kcdl;
            }

            public String getDcsm() {
                return dcsm;
            }

            public void setDcsm(String dcsm) {
                this.dcsm = dcsm;
            }

            public String getAjdl() {
                return ajdl;
            }

            public void setAjdl(String ajdl) {
                this.ajdl = ajdl;
            }

            public String getDnly() {
                return dnly;
            }

            public void setDnly(String dnly) {
                this.dnly = dnly;
            }

            public String getBglhd() {
                return bglhd;
            }

            public void setBglhd(String bglhd) {
                this.bglhd = bglhd;
            }

            public String getXhlc() {
                return xhlc;
            }

            public void setXhlc(String xhlc) {
                this.xhlc = xhlc;
            }

            public String getBsxmc() {
                return bsxmc;
            }

            public void setBsxmc(String bsxmc) {
                this.bsxmc = bsxmc;
            }

            public String getBsxlx() {
                return bsxlx;
            }

            public void setBsxlx(String bsxlx) {
                this.bsxlx = bsxlx;
            }

            public String getDws() {
                return dws;
            }

            public void setDws(String dws) {
                this.dws = dws;
            }

            public String getJsms() {
                return jsms;
            }

            public void setJsms(String jsms) {
                this.jsms = jsms;
            }

            public String getZlxs() {
                return zlxs;
            }

            public void setZlxs(String zlxs) {
                this.zlxs = zlxs;
            }

            public String getQxglx() {
                return qxglx;
            }

            public void setQxglx(String qxglx) {
                this.qxglx = qxglx;
            }

            public String getBzqxglx() {
                return bzqxglx;
            }

            public void setBzqxglx(String bzqxglx) {
                this.bzqxglx = bzqxglx;
            }

            public String getHxglx() {
                return hxglx;
            }

            public void setHxglx(String hxglx) {
                this.hxglx = hxglx;
            }

            public String getBzhxglx() {
                return bzhxglx;
            }

            public void setBzhxglx(String bzhxglx) {
                this.bzhxglx = bzhxglx;
            }

            public String getXgtyjs() {
                return xgtyjs;
            }

            public void setXgtyjs(String xgtyjs) {
                this.xgtyjs = xgtyjs;
            }

            public String getJydy() {
                return jydy;
            }

            public void setJydy(String jydy) {
                this.jydy = jydy;
            }

            public String getKqxg() {
                return kqxg;
            }

            public void setKqxg(String kqxg) {
                this.kqxg = kqxg;
            }

            public String getDcxg() {
                return dcxg;
            }

            public void setDcxg(String dcxg) {
                this.dcxg = dcxg;
            }

            public String getZcyxg() {
                return zcyxg;
            }

            public void setZcyxg(String zcyxg) {
                this.zcyxg = zcyxg;
            }

            public String getKbxg() {
                return kbxg;
            }

            public void setKbxg(String kbxg) {
                this.kbxg = kbxg;
            }
        }

        /**
         * A further section holding only String fields, each null until set. Nothing in it derives
         * one field from another or validates a value.
         */
        public static class AnquanBean {

            private String opzid;
            private String cxid;
            private String csid;
            private String ppid;
            private String jtid;
            private String niankuan;
            private String pzid;
            private String qlzdzz;
            private String hlzdzz;
            private String zczdq;
            private String qltgg;
            private String qltkd;
            private String qltbpb;
            private String qltzj;
            private String hltgg;
            private String hltkd;
            private String hltbpb;
            private String hltzj;
            private String btgg;
            private String lgcz;
            private String lgcc;
            private String btlgcz;
            /**
             * The field name abs only shares its spelling with Math.abs. Here it is an instance
             * String, and getAbs returns that text.
             */
            private String abs;
            private String zdlfp;
            private String scfz;
            private String qylkz;
            private String cswdkz;
            private String zdzc;
            private String spfz;
            private String dphj;
            private String zdzxxt;
            private String zdfcqxt;
            private String dzcss;
            private String sdcss;
            private String hsjddtj;
            private String hsjjr;
            private String whsjzdfxm;
            private String hsjddzd;
            private String hsjjy;
            private String nhsjzdfxm;
            private String lsdd;
            private String xqdd;
            private String jgdd;
            private String ledqdd;
            private String zdtd;
            private String ycgb;
            private String zxfzd;
            private String ddsdzx;
            private String rjxcd;
            private String ddgdkt;
            private String ddqxzz;
            private String qwd;
            private String ledhwd;
            private String gwscd;
            private String cnfwd;
            private String zdbcrw;
            private String bxfz;
            private String cdplyjxt;
            private String zdsc;
            private String ztzdzxxt;
            private String ysxt;
            private String zkyjpdpxs;
            private String zsyxh;
            private String yqfmqjc;
            private String zjswaqqn;
            private String fjswaqqn;
            private String qptbaqqn;
            private String hptbaqqn;
            private String qpcqn;
            private String hpcqn;
            private String xbqn;
            private String xrbhqn;
            private String fjsqnkg;
            private String tyjc;
            private String ltyjxxs;
            private String zjsaqdtx;
            private String fjsaqdtx;
            private String rbsaqd;
            private String hpqnaqd;
            private String cnzks;
            /**
             * Because the type is String, the accessors are getIsofix and setIsofix. Only the
             * primitive boolean err in StateBean uses the is prefix, as isErr shows.
             */
            private String isofix;
            private String latch;
            private String qpzdtz;
            private String qzcld;
            private String hzcld;
            private String dcspyx;
            private String qjsxt;
            private String xlxty;
            private String qqxhcsq;
            private String zycsqszgn;
            private String hqxhcsq;

            public String getOpzid() {
                return opzid;
            }

            public void setOpzid(String opzid) {
                this.opzid = opzid;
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

            public String getNiankuan() {
                return niankuan;
            }

            public void setNiankuan(String niankuan) {
                this.niankuan = niankuan;
            }

            public String getPzid() {
                return pzid;
            }

            public void setPzid(String pzid) {
                this.pzid = pzid;
            }

            public String getQlzdzz() {
                return qlzdzz;
            }

            public void setQlzdzz(String qlzdzz) {
                this.qlzdzz = qlzdzz;
            }

            public String getHlzdzz() {
                return hlzdzz;
            }

            public void setHlzdzz(String hlzdzz) {
                this.hlzdzz = hlzdzz;
            }

            public String getZczdq() {
                return zczdq;
            }

            public void setZczdq(String zczdq) {
                this.zczdq = zczdq;
            }

            public String getQltgg() {
                return qltgg;
            }

            public void setQltgg(String qltgg) {
                this.qltgg = qltgg;
            }

            public String getQltkd() {
                return qltkd;
            }

            public void setQltkd(String qltkd) {
                this.qltkd = qltkd;
            }

            public String getQltbpb() {
                return qltbpb;
            }

            public void setQltbpb(String qltbpb) {
                this.qltbpb = qltbpb;
            }

            public String getQltzj() {
                return qltzj;
            }

            public void setQltzj(String qltzj) {
                this.qltzj = qltzj;
            }

            public String getHltgg() {
                return hltgg;
            }

            public void setHltgg(String hltgg) {
                this.hltgg = hltgg;
            }

            public String getHltkd() {
                return hltkd;
            }

            public void setHltkd(String hltkd) {
                this.hltkd = hltkd;
            }

            public String getHltbpb() {
                return hltbpb;
            }

            public void setHltbpb(String hltbpb) {
                this.hltbpb = hltbpb;
            }

            public String getHltzj() {
                return hltzj;
            }

            public void setHltzj(String hltzj) {
                this.hltzj = hltzj;
            }

            public String getBtgg() {
                return btgg;
            }

            public void setBtgg(String btgg) {
                this.btgg = btgg;
            }

            public String getLgcz() {
                return lgcz;
            }

            public void setLgcz(String lgcz) {
                this.lgcz = lgcz;
            }

            public String getLgcc() {
                return lgcc;
            }

            public void setLgcc(String lgcc) {
                this.lgcc = lgcc;
            }

            public String getBtlgcz() {
                return btlgcz;
            }

            public void setBtlgcz(String btlgcz) {
                this.btlgcz = btlgcz;
            }

            public String getAbs() {
                return abs;
            }

            public void setAbs(String abs) {
                this.abs = abs;
            }

            public String getZdlfp() {
                return zdlfp;
            }

            public void setZdlfp(String zdlfp) {
                this.zdlfp = zdlfp;
            }

            public String getScfz() {
                return scfz;
            }

            public void setScfz(String scfz) {
                this.scfz = scfz;
            }

            public String getQylkz() {
                return qylkz;
            }

            public void setQylkz(String qylkz) {
                this.qylkz = qylkz;
            }

            public String getCswdkz() {
                return cswdkz;
            }

            public void setCswdkz(String cswdkz) {
                this.cswdkz = cswdkz;
            }

            public String getZdzc() {
                return zdzc;
            }

            public void setZdzc(String zdzc) {
                this.zdzc = zdzc;
            }

            public String getSpfz() {
                return spfz;
            }

            public void setSpfz(String spfz) {
                this.spfz = spfz;
            }

            public String getDphj() {
                return dphj;
            }

            public void setDphj(String dphj) {
                this.dphj = dphj;
            }

            public String getZdzxxt() {
                return zdzxxt;
            }

            public void setZdzxxt(String zdzxxt) {
                this.zdzxxt = zdzxxt;
            }

            public String getZdfcqxt() {
                return zdfcqxt;
            }

            public void setZdfcqxt(String zdfcqxt) {
                this.zdfcqxt = zdfcqxt;
            }

            public String getDzcss() {
                return dzcss;
            }

            public void setDzcss(String dzcss) {
                this.dzcss = dzcss;
            }

            public String getSdcss() {
                return sdcss;
            }

            public void setSdcss(String sdcss) {
                this.sdcss = sdcss;
            }

            public String getHsjddtj() {
                return hsjddtj;
            }

            public void setHsjddtj(String hsjddtj) {
                this.hsjddtj = hsjddtj;
            }

            public String getHsjjr() {
                return hsjjr;
            }

            public void setHsjjr(String hsjjr) {
                this.hsjjr = hsjjr;
            }

            public String getWhsjzdfxm() {
                return whsjzdfxm;
            }

            public void setWhsjzdfxm(String whsjzdfxm) {
                this.whsjzdfxm = whsjzdfxm;
            }

            public String getHsjddzd() {
                return hsjddzd;
            }

            public void setHsjddzd(String hsjddzd) {
                this.hsjddzd = hsjddzd;
            }

            public String getHsjjy() {
                return hsjjy;
            }

            public void setHsjjy(String hsjjy) {
                this.hsjjy = hsjjy;
            }

            public String getNhsjzdfxm() {
                return nhsjzdfxm;
            }

            public void setNhsjzdfxm(String nhsjzdfxm) {
                this.nhsjzdfxm = nhsjzdfxm;
            }

            public String getLsdd() {
                return lsdd;
            }

            public void setLsdd(String lsdd) {
                this.lsdd = lsdd;
            }

            public String getXqdd() {
                return xqdd;
            }

            public void setXqdd(String xqdd) {
                this.xqdd = xqdd;
            }

            public String getJgdd() {
                return jgdd;
            }

            public void setJgdd(String jgdd) {
                this.jgdd = jgdd;
            }

            public String getLedqdd() {
                return ledqdd;
            }

            public void setLedqdd(String ledqdd) {
                this.ledqdd = ledqdd;
            }

            public String getZdtd() {
                return zdtd;
            }

            public void setZdtd(String zdtd) {
                this.zdtd = zdtd;
            }

            public String getYcgb() {
                return ycgb;
            }

            public void setYcgb(String ycgb) {
                this.ycgb = ycgb;
            }

            public String getZxfzd() {
                return zxfzd;
            }

            public void setZxfzd(String zxfzd) {
                this.zxfzd = zxfzd;
            }

            public String getDdsdzx() {
                return ddsdzx;
            }

            public void setDdsdzx(String ddsdzx) {
                this.ddsdzx = ddsdzx;
            }

            public String getRjxcd() {
                return rjxcd;
            }

            public void setRjxcd(String rjxcd) {
                this.rjxcd = rjxcd;
            }

            public String getDdgdkt() {
                return ddgdkt;
            }

            public void setDdgdkt(String ddgdkt) {
                this.ddgdkt = ddgdkt;
            }

            public String getDdqxzz() {
                return ddqxzz;
            }

            public void setDdqxzz(String ddqxzz) {
                this.ddqxzz = ddqxzz;
            }

            public String getQwd() {
                return qwd;
            }

            public void setQwd(String qwd) {
                this.qwd = qwd;
            }

            public String getLedhwd() {
                return ledhwd;
            }

            public void setLedhwd(String ledhwd) {
                this.ledhwd = ledhwd;
            }

            public String getGwscd() {
                return gwscd;
            }

            public void setGwscd(String gwscd) {
                this.gwscd = gwscd;
            }

            public String getCnfwd() {
                return cnfwd;
            }

            public void setCnfwd(String cnfwd) {
                this.cnfwd = cnfwd;
            }

            public String getZdbcrw() {
                return zdbcrw;
            }

            public void setZdbcrw(String zdbcrw) {
                this.zdbcrw = zdbcrw;
            }

            public String getBxfz() {
                return bxfz;
            }

            public void setBxfz(String bxfz) {
                this.bxfz = bxfz;
            }

            public String getCdplyjxt() {
                return cdplyjxt;
            }

            public void setCdplyjxt(String cdplyjxt) {
                this.cdplyjxt = cdplyjxt;
            }

            public String getZdsc() {
                return zdsc;
            }

            public void setZdsc(String zdsc) {
                this.zdsc = zdsc;
            }

            public String getZtzdzxxt() {
                return ztzdzxxt;
            }

            public void setZtzdzxxt(String ztzdzxxt) {
                this.ztzdzxxt = ztzdzxxt;
            }

            public String getYsxt() {
                return ysxt;
            }

            public void setYsxt(String ysxt) {
                this.ysxt = ysxt;
            }

            public String getZkyjpdpxs() {
                return zkyjpdpxs;
            }

            public void setZkyjpdpxs(String zkyjpdpxs) {
                this.zkyjpdpxs = zkyjpdpxs;
            }

            public String getZsyxh() {
                return zsyxh;
            }

            public void setZsyxh(String zsyxh) {
                this.zsyxh = zsyxh;
            }

            public String getYqfmqjc() {
                return yqfmqjc;
            }

            public void setYqfmqjc(String yqfmqjc) {
                this.yqfmqjc = yqfmqjc;
            }

            public String getZjswaqqn() {
                return zjswaqqn;
            }

            public void setZjswaqqn(String zjswaqqn) {
                this.zjswaqqn = zjswaqqn;
            }

            public String getFjswaqqn() {
                return fjswaqqn;
            }

            public void setFjswaqqn(String fjswaqqn) {
                this.fjswaqqn = fjswaqqn;
            }

            public String getQptbaqqn() {
                return qptbaqqn;
            }

            public void setQptbaqqn(String qptbaqqn) {
                this.qptbaqqn = qptbaqqn;
            }

            public String getHptbaqqn() {
                return hptbaqqn;
            }

            public void setHptbaqqn(String hptbaqqn) {
                this.hptbaqqn = hptbaqqn;
            }

            public String getQpcqn() {
                return qpcqn;
            }

            public void setQpcqn(String qpcqn) {
                this.qpcqn = qpcqn;
            }

            public String getHpcqn() {
                return hpcqn;
            }

            public void setHpcqn(String hpcqn) {
                this.hpcqn = hpcqn;
            }

            public String getXbqn() {
                return xbqn;
            }

            public void setXbqn(String xbqn) {
                this.xbqn = xbqn;
            }

            public String getXrbhqn() {
                return xrbhqn;
            }

            public void setXrbhqn(String xrbhqn) {
                this.xrbhqn = xrbhqn;
            }

            public String getFjsqnkg() {
                return fjsqnkg;
            }

            public void setFjsqnkg(String fjsqnkg) {
                this.fjsqnkg = fjsqnkg;
            }

            public String getTyjc() {
                return tyjc;
            }

            public void setTyjc(String tyjc) {
                this.tyjc = tyjc;
            }

            public String getLtyjxxs() {
                return ltyjxxs;
            }

            public void setLtyjxxs(String ltyjxxs) {
                this.ltyjxxs = ltyjxxs;
            }

            public String getZjsaqdtx() {
                return zjsaqdtx;
            }

            public void setZjsaqdtx(String zjsaqdtx) {
                this.zjsaqdtx = zjsaqdtx;
            }

            public String getFjsaqdtx() {
                return fjsaqdtx;
            }

            public void setFjsaqdtx(String fjsaqdtx) {
                this.fjsaqdtx = fjsaqdtx;
            }

            public String getRbsaqd() {
                return rbsaqd;
            }

            public void setRbsaqd(String rbsaqd) {
                this.rbsaqd = rbsaqd;
            }

            public String getHpqnaqd() {
                return hpqnaqd;
            }

            public void setHpqnaqd(String hpqnaqd) {
                this.hpqnaqd = hpqnaqd;
            }

            public String getCnzks() {
                return cnzks;
            }

            public void setCnzks(String cnzks) {
                this.cnzks = cnzks;
            }

            public String getIsofix() {
                return isofix;
            }

            public void setIsofix(String isofix) {
                this.isofix = isofix;
            }

            public String getLatch() {
                return latch;
            }

            public void setLatch(String latch) {
                this.latch = latch;
            }

            public String getQpzdtz() {
                return qpzdtz;
            }

            public void setQpzdtz(String qpzdtz) {
                this.qpzdtz = qpzdtz;
            }

            public String getQzcld() {
                return qzcld;
            }

            public void setQzcld(String qzcld) {
                this.qzcld = qzcld;
            }

            public String getHzcld() {
                return hzcld;
            }

            public void setHzcld(String hzcld) {
                this.hzcld = hzcld;
            }

            public String getDcspyx() {
                return dcspyx;
            }

            public void setDcspyx(String dcspyx) {
                this.dcspyx = dcspyx;
            }

            public String getQjsxt() {
                return qjsxt;
            }

            public void setQjsxt(String qjsxt) {
                this.qjsxt = qjsxt;
            }

            public String getXlxty() {
                return xlxty;
            }

            public void setXlxty(String xlxty) {
                this.xlxty = xlxty;
            }

            public String getQqxhcsq() {
                return qqxhcsq;
            }

            public void setQqxhcsq(String qqxhcsq) {
                this.qqxhcsq = qqxhcsq;
            }

            public String getZycsqszgn() {
                return zycsqszgn;
            }

            public void setZycsqszgn(String zycsqszgn) {
                this.zycsqszgn = zycsqszgn;
            }

            public String getHqxhcsq() {
                return hqxhcsq;
            }

            public void setHqxhcsq(String hqxhcsq) {
                this.hqxhcsq = hqxhcsq;
            }
        }

        /**
         * Again a flat section: every field is a String starting at null, and the getters and
         * setters neither trim nor convert. Names that mix letters and digits, such as czdy12 and
         * czdy220, are still ordinary String fields, and their accessors carry the same digits.
         */
        public static class ZhuangshiBean {

            private String opzid;
            private String cxid;
            private String csid;
            private String ppid;
            private String jtid;
            private String niankuan;
            private String pzid;
            private String qddcc;
            private String hddcc;
            private String fzwxbl;
            private String grbl;
            private String ccfjgn;
            private String syqtx;
            private String xlj;
            private String ddtc;
            private String qjtc;
            private String hfdzyl;
            private String hpczyl;
            private String hfdjr;
            private String hpcysbl;
            private String gyys;
            private String hys;
            private String ydwgtj;
            private String ddxhm;
            private String zpfxp;
            private String fxpsdtj;
            private String fxpddtj;
            private String fxptjsx;
            private String fxptjqh;
            private String dgnfxp;
            private String hdbp;
            private String fxpjr;
            private String wysjr;
            private String wysqd;
            private String znys;
            private String zybhzj;
            private String hzjzm;
            private String hphzj;
            private String dsxh;
            private String xcdnxsp;
            private String hudttszxs;
            private String zwzy;
            private String pzzy;
            private String ydzy;
            private String zyjdtj;
            private String ybzctj;
            private String jbzctj;
            private String zjsddtj;
            private String fjsddtj;
            private String depzykbjdtj;
            private String depzyyd;
            private String depzyddtj;
            private String zjddzyjy;
            private String qpzyjr;
            private String hpzyjr;
            private String qpzytf;
            private String hpzytf;
            private String qpzyam;
            private String hpzyam;
            private String hpzyztfd;
            private String hpzyblfd;
            private String hpzyfd;
            private String qptbzc;
            private String hptbzc;
            private String ytsetaqzy;
            private String dspzy;
            private String qpzyfs;
            private String hpzyfs;
            private String hpbj;
            private String ytsqptz;
            private String hptzgs;
            private String ysqpp;
            private String ysqppxp;
            private String ysqsl;
            private String zkcspm;
            private String gpsdh;
            private String lyczdh;
            private String czds;
            private String nzyp;
            private String hpyjp;
            /**
             * aux, usb, ipod, ddcd, ndcd and dvd are separate text slots, and none of them is a
             * boolean. A present-or-absent test therefore has to compare the stored text, and null
             * must be treated as its own case.
             */
            private String aux;
            private String usb;
            private String ipod;
            private String ddcd;
            private String ndcd;
            private String dvd;
            private String czdy12;
            private String czdy220;
            private String xtmc;
            private String ycjy;
            private String yykz;
            private String wifi;
            private String yddkz;
            private String dwfd;
            private String rgdh;
            private String cljc;
            private String tygn;
            private String sdkt;
            private String zdkt;
            private String wdfqkz;
            private String hpdlkt;
            private String hpcfk;
            private String kqjh;
            private String hfgl;
            private String czbx;
            private String ddwm;
            private String rjjhxtmc;

            public String getOpzid() {
                return opzid;
            }

            public void setOpzid(String opzid) {
                this.opzid = opzid;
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

            public String getNiankuan() {
                return niankuan;
            }

            public void setNiankuan(String niankuan) {
                this.niankuan = niankuan;
            }

            public String getPzid() {
                return pzid;
            }

            public void setPzid(String pzid) {
                this.pzid = pzid;
            }

            public String getQddcc() {
                return qddcc;
            }

            public void setQddcc(String qddcc) {
                this.qddcc = qddcc;
            }

            public String getHddcc() {
                return hddcc;
            }

            public void setHddcc(String hddcc) {
                this.hddcc = hddcc;
            }

            public String getFzwxbl() {
                return fzwxbl;
            }

            public void setFzwxbl(String fzwxbl) {
                this.fzwxbl = fzwxbl;
            }

            public String getGrbl() {
                return grbl;
            }

            public void setGrbl(String grbl) {
                this.grbl = grbl;
            }

            public String getCcfjgn() {
                return ccfjgn;
            }

            public void setCcfjgn(String ccfjgn) {
                this.ccfjgn = ccfjgn;
            }

            public String getSyqtx() {
                return syqtx;
            }

            public void setSyqtx(String syqtx) {
                this.syqtx = syqtx;
            }

            public String getXlj() {
                return xlj;
            }

            public void setXlj(String xlj) {
                this.xlj = xlj;
            }

            public String getDdtc() {
                return ddtc;
            }

            public void setDdtc(String ddtc) {
                this.ddtc = ddtc;
            }

            public String getQjtc() {
                return qjtc;
            }

            public void setQjtc(String qjtc) {
                this.qjtc = qjtc;
            }

            public String getHfdzyl() {
                return hfdzyl;
            }

            public void setHfdzyl(String hfdzyl) {
                this.hfdzyl = hfdzyl;
            }

            public String getHpczyl() {
                return hpczyl;
            }

            public void setHpczyl(String hpczyl) {
                this.hpczyl = hpczyl;
            }

            public String getHfdjr() {
                return hfdjr;
            }

            public void setHfdjr(String hfdjr) {
                this.hfdjr = hfdjr;
            }

            public String getHpcysbl() {
                return hpcysbl;
            }

            public void setHpcysbl(String hpcysbl) {
                this.hpcysbl = hpcysbl;
            }

            public String getGyys() {
                return gyys;
            }

            public void setGyys(String gyys) {
                this.gyys = gyys;
            }

            public String getHys() {
                return hys;
            }

            public void setHys(String hys) {
                this.hys = hys;
            }

            public String getYdwgtj() {
                return ydwgtj;
            }

            public void setYdwgtj(String ydwgtj) {
                this.ydwgtj = ydwgtj;
            }

            public String getDdxhm() {
                return ddxhm;
            }

            public void setDdxhm(String ddxhm) {
                this.ddxhm = ddxhm;
            }

            public String getZpfxp() {
                return zpfxp;
            }

            public void setZpfxp(String zpfxp) {
                this.zpfxp = zpfxp;
            }

            public String getFxpsdtj() {
                return fxpsdtj;
            }

            public void setFxpsdtj(String fxpsdtj) {
                this.fxpsdtj = fxpsdtj;
            }

            public String getFxpddtj() {
                return fxpddtj;
            }

            public void setFxpddtj(String fxpddtj) {
                this.fxpddtj = fxpddtj;
            }

            public String getFxptjsx() {
                return fxptjsx;
            }

            public void setFxptjsx(String fxptjsx) {
                this.fxptjsx = fxptjsx;
            }

            public String getFxptjqh() {
                return fxptjqh;
            }

            public void setFxptjqh(String fxptjqh) {
                this.fxptjqh = fxptjqh;
            }

            public String getDgnfxp() {
                return dgnfxp;
            }

            public void setDgnfxp(String dgnfxp) {
                this.dgnfxp = dgnfxp;
            }

            public String getHdbp() {
                return hdbp;
            }

            public void setHdbp(String hdbp) {
                this.hdbp = hdbp;
            }

            public String getFxpjr() {
                return fxpjr;
            }

            public void setFxpjr(String fxpjr) {
                this.fxpjr = fxpjr;
            }

            public String getWysjr() {
                return wysjr;
            }

            public void setWysjr(String wysjr) {
                this.wysjr = wysjr;
            }

            public String getWysqd() {
                return wysqd;
            }

            public void setWysqd(String wysqd) {
                this.wysqd = wysqd;
            }

            public String getZnys() {
                return znys;
            }

            public void setZnys(String znys) {
                this.znys = znys;
            }

            public String getZybhzj() {
                return zybhzj;
            }

            public void setZybhzj(String zybhzj) {
                this.zybhzj = zybhzj;
            }

            public String getHzjzm() {
                return hzjzm;
            }

            public void setHzjzm(String hzjzm) {
                this.hzjzm = hzjzm;
            }

            public String getHphzj() {
                return hphzj;
            }

            public void setHphzj(String hphzj) {
                this.hphzj = hphzj;
            }

            public String getDsxh() {
                return dsxh;
            }

            public void setDsxh(String dsxh) {
                this.dsxh = dsxh;
            }

            public String getXcdnxsp() {
                return xcdnxsp;
            }

            public void setXcdnxsp(String xcdnxsp) {
                this.xcdnxsp = xcdnxsp;
            }

            public String getHudttszxs() {
                return hudttszxs;
            }

            public void setHudttszxs(String hudttszxs) {
                this.hudttszxs = hudttszxs;
            }

            public String getZwzy() {
                return zwzy;
            }

            public void setZwzy(String zwzy) {
                this.zwzy = zwzy;
            }

            public String getPzzy() {
                return pzzy;
            }

            public void setPzzy(String pzzy) {
                this.pzzy = pzzy;
            }

            public String getYdzy() {
                return ydzy;
            }

            public void setYdzy(String ydzy) {
                this.ydzy = ydzy;
            }

            public String getZyjdtj() {
                return zyjdtj;
            }

            public void setZyjdtj(String zyjdtj) {
                this.zyjdtj = zyjdtj;
            }

            public String getYbzctj() {
                return ybzctj;
            }

            public void setYbzctj(String ybzctj) {
                this.ybzctj = ybzctj;
            }

            public String getJbzctj() {
                return jbzctj;
            }

            public void setJbzctj(String jbzctj) {
                this.jbzctj = jbzctj;
            }

            public String getZjsddtj() {
                return zjsddtj;
            }

            public void setZjsddtj(String zjsddtj) {
                this.zjsddtj = zjsddtj;
            }

            public String getFjsddtj() {
                return fjsddtj;
            }

            public void setFjsddtj(String fjsddtj) {
                this.fjsddtj = fjsddtj;
            }

            public String getDepzykbjdtj() {
                return depzykbjdtj;
            }

            public void setDepzykbjdtj(String depzykbjdtj) {
                this.depzykbjdtj = depzykbjdtj;
            }

            public String getDepzyyd() {
                return depzyyd;
            }

            public void setDepzyyd(String depzyyd) {
                this.depzyyd = depzyyd;
            }

            public String getDepzyddtj() {
                return depzyddtj;
            }

            public void setDepzyddtj(String depzyddtj) {
                this.depzyddtj = depzyddtj;
            }

            public String getZjddzyjy() {
                return zjddzyjy;
            }

            public void setZjddzyjy(String zjddzyjy) {
                this.zjddzyjy = zjddzyjy;
            }

            public String getQpzyjr() {
                return qpzyjr;
            }

            public void setQpzyjr(String qpzyjr) {
                this.qpzyjr = qpzyjr;
            }

            public String getHpzyjr() {
                return hpzyjr;
            }

            public void setHpzyjr(String hpzyjr) {
                this.hpzyjr = hpzyjr;
            }

            public String getQpzytf() {
                return qpzytf;
            }

            public void setQpzytf(String qpzytf) {
                this.qpzytf = qpzytf;
            }

            public String getHpzytf() {
                return hpzytf;
            }

            public void setHpzytf(String hpzytf) {
                this.hpzytf = hpzytf;
            }

            public String getQpzyam() {
                return qpzyam;
            }

            public void setQpzyam(String qpzyam) {
                this.qpzyam = qpzyam;
            }

            public String getHpzyam() {
                return hpzyam;
            }

            public void setHpzyam(String hpzyam) {
                this.hpzyam = hpzyam;
            }

            public String getHpzyztfd() {
                return hpzyztfd;
            }

            public void setHpzyztfd(String hpzyztfd) {
                this.hpzyztfd = hpzyztfd;
            }

            public String getHpzyblfd() {
                return hpzyblfd;
            }

            public void setHpzyblfd(String hpzyblfd) {
                this.hpzyblfd = hpzyblfd;
            }

            public String getHpzyfd() {
                return hpzyfd;
            }

            public void setHpzyfd(String hpzyfd) {
                this.hpzyfd = hpzyfd;
            }

            public String getQptbzc() {
                return qptbzc;
            }

            public void setQptbzc(String qptbzc) {
                this.qptbzc = qptbzc;
            }

            public String getHptbzc() {
                return hptbzc;
            }

            public void setHptbzc(String hptbzc) {
                this.hptbzc = hptbzc;
            }

            public String getYtsetaqzy() {
                return ytsetaqzy;
            }

            public void setYtsetaqzy(String ytsetaqzy) {
                this.ytsetaqzy = ytsetaqzy;
            }

            public String getDspzy() {
                return dspzy;
            }

            public void setDspzy(String dspzy) {
                this.dspzy = dspzy;
            }

            public String getQpzyfs() {
                return qpzyfs;
            }

            public void setQpzyfs(String qpzyfs) {
                this.qpzyfs = qpzyfs;
            }

            public String getHpzyfs() {
                return hpzyfs;
            }

            public void setHpzyfs(String hpzyfs) {
                this.hpzyfs = hpzyfs;
            }

            public String getHpbj() {
                return hpbj;
            }

            public void setHpbj(String hpbj) {
                this.hpbj = hpbj;
            }

            public String getYtsqptz() {
                return ytsqptz;
            }

            public void setYtsqptz(String ytsqptz) {
                this.ytsqptz = ytsqptz;
            }

            public String getHptzgs() {
                return hptzgs;
            }

            public void setHptzgs(String hptzgs) {
                this.hptzgs = hptzgs;
            }

            public String getYsqpp() {
                return ysqpp;
            }

            public void setYsqpp(String ysqpp) {
                this.ysqpp = ysqpp;
            }

            public String getYsqppxp() {
                return ysqppxp;
            }

            public void setYsqppxp(String ysqppxp) {
                this.ysqppxp = ysqppxp;
            }

            public String getYsqsl() {
                return ysqsl;
            }

            public void setYsqsl(String ysqsl) {
                this.ysqsl = ysqsl;
            }

            public String getZkcspm() {
                return zkcspm;
            }

            public void setZkcspm(String zkcspm) {
                this.zkcspm = zkcspm;
            }

            public String getGpsdh() {
                return gpsdh;
            }

            public void setGpsdh(String gpsdh) {
                this.gpsdh = gpsdh;
            }

            public String getLyczdh() {
                return lyczdh;
            }

            public void setLyczdh(String lyczdh) {
                this.lyczdh = lyczdh;
            }

            public String getCzds() {
                return czds;
            }

            public void setCzds(String czds) {
                this.czds = czds;
            }

            public String getNzyp() {
                return nzyp;
            }

            public void setNzyp(String nzyp) {
                this.nzyp = nzyp;
            }

            public String getHpyjp() {
                return hpyjp;
            }

            public void setHpyjp(String hpyjp) {
                this.hpyjp = hpyjp;
            }

            public String getAux() {
                return aux;
            }

            public void setAux(String aux) {
                this.aux = aux;
            }

            public String getUsb() {
                return usb;
            }

            public void setUsb(String usb) {
                this.usb = usb;
            }

            public String getIpod() {
                return ipod;
            }

            public void setIpod(String ipod) {
                this.ipod = ipod;
            }

            public String getDdcd() {
                return ddcd;
            }

            public void setDdcd(String ddcd) {
                this.ddcd = ddcd;
            }

            public String getNdcd() {
                return ndcd;
            }

            public void setNdcd(String ndcd) {
                this.ndcd = ndcd;
            }

            public String getDvd() {
                return dvd;
            }

            public void setDvd(String dvd) {
                this.dvd = dvd;
            }

            /**
             * The digits are part of the accessor name, so getCzdy12 and getCzdy220 are distinct
             * properties with no relation in code.
             */
            public String getCzdy12() {
                return czdy12;
            }

            public void setCzdy12(String czdy12) {
                this.czdy12 = czdy12;
            }

            public String getCzdy220() {
                return czdy220;
            }

            public void setCzdy220(String czdy220) {
                this.czdy220 = czdy220;
            }

            public String getXtmc() {
                return xtmc;
            }

            public void setXtmc(String xtmc) {
                this.xtmc = xtmc;
            }

            public String getYcjy() {
                return ycjy;
            }

            public void setYcjy(String ycjy) {
                this.ycjy = ycjy;
            }

            public String getYykz() {
                return yykz;
            }

            public void setYykz(String yykz) {
                this.yykz = yykz;
            }

            public String getWifi() {
                return wifi;
            }

            public void setWifi(String wifi) {
                this.wifi = wifi;
            }

            public String getYddkz() {
                return yddkz;
            }

            public void setYddkz(String yddkz) {
                this.yddkz = yddkz;
            }

            public String getDwfd() {
                return dwfd;
            }

            public void setDwfd(String dwfd) {
                this.dwfd = dwfd;
            }

            public String getRgdh() {
                return rgdh;
            }

            public void setRgdh(String rgdh) {
                this.rgdh = rgdh;
            }

            public String getCljc() {
                return cljc;
            }

            public void setCljc(String cljc) {
                this.cljc = cljc;
            }

            public String getTygn() {
                return tygn;
            }

            public void setTygn(String tygn) {
                this.tygn = tygn;
            }

            public String getSdkt() {
                return sdkt;
            }

            public void setSdkt(String sdkt) {
                this.sdkt = sdkt;
            }

            public String getZdkt() {
                return zdkt;
            }

            public void setZdkt(String zdkt) {
                this.zdkt = zdkt;
            }

            public String getWdfqkz() {
                return wdfqkz;
            }

            public void setWdfqkz(String wdfqkz) {
                this.wdfqkz = wdfqkz;
            }

            public String getHpdlkt() {
                return hpdlkt;
            }

            public void setHpdlkt(String hpdlkt) {
                this.hpdlkt = hpdlkt;
            }

            public String getHpcfk() {
                return hpcfk;
            }

            public void setHpcfk(String hpcfk) {
                this.hpcfk = hpcfk;
            }

            public String getKqjh() {
                return kqjh;
            }

            public void setKqjh(String kqjh) {
                this.kqjh = kqjh;
            }

            public String getHfgl() {
                return hfgl;
            }

            public void setHfgl(String hfgl) {
                this.hfgl = hfgl;
            }

            public String getCzbx() {
                return czbx;
            }

            public void setCzbx(String czbx) {
                this.czbx = czbx;
            }

            public String getDdwm() {
                return ddwm;
            }

            public void setDdwm(String ddwm) {
                this.ddwm = ddwm;
            }

            public String getRjjhxtmc() {
                return rjjhxtmc;
            }

            public void setRjjhxtmc(String rjjhxtmc) {
                this.rjjhxtmc = rjjhxtmc;
            }
        }

        /**
         * Describes one element of DataBean's head_photo list, and each list entry is its own
         * instance. Nothing checks what is added, so the list may hold the same instance twice or
         * hold null entries.
         */
        public static class HeadPhotoBean {

            private String pid;
            private String cxid;
            /**
             * cxid, pzid and niankuan repeat names used in the section beans, but each photo has
             * its own copies. Nothing in these classes links a photo to a section through these
             * values.
             */
            private String pzid;
            private String dwid;
            private String niankuan;
            private String colour_type;
            private String cid;
            private String title;
            private String level;
            private String type;
            private String show_type;
            private String jxsid;
            /**
             * Same name as JibenBean's img but a separate field; the photo list entries and the
             * single img value are set and read independently.
             */
            private String img;
            private String status;
            private String queue_status;
            /**
             * Ordering photos by this text with String.compareTo puts "10" before "2" and "2"
             * before "9", so ["9", "10", "2"] sorts to ["10", "2", "9"]. Parsing with
             * Integer.parseInt first gives 2, 9, 10. The list itself keeps whatever order it was
             * set in, and nothing here sorts it.
             */
            private String sort;
            private String OSS_tag;
            private String createtime;
            private String updatetime;
            private String create_user;
            private String update_user;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getCxid() {
                return cxid;
            }

            public void setCxid(String cxid) {
                this.cxid = cxid;
            }

            public String getPzid() {
                return pzid;
            }

            public void setPzid(String pzid) {
                this.pzid = pzid;
            }

            public String getDwid() {
                return dwid;
            }

            public void setDwid(String dwid) {
                this.dwid = dwid;
            }

            public String getNiankuan() {
                return niankuan;
            }

            public void setNiankuan(String niankuan) {
                this.niankuan = niankuan;
            }

            public String getColour_type() {
                return colour_type;
            }

            public void setColour_type(String colour_type) {
                this.colour_type = colour_type;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public String getJxsid() {
                return jxsid;
            }

            public void setJxsid(String jxsid) {
                this.jxsid = jxsid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getQueue_status() {
                return queue_status;
            }

            public void setQueue_status(String queue_status) {
                this.queue_status = queue_status;
            }

            /**
             * Returns null when unset. Integer.parseInt(null) throws NumberFormatException rather
             * than NullPointerException, so a comparator built on it must check for null first.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getOSS_tag() {
                return OSS_tag;
            }

            public void setOSS_tag(String OSS_tag) {
                this.OSS_tag = OSS_tag;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getCreate_user() {
                return create_user;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }
        }
    }

    /**
     * Carries an error flag and a message as two independent fields. Setting err to true does not
     * require a message, and a message can be present while err stays false.
     */
    public static class StateBean {

        /**
         * A primitive boolean, so a StateBean that was created but never filled reports false, the
         * same as an explicit false.
         */
        private boolean err;
        private String err_message;

        /**
         * Uses the is prefix because the field is a primitive boolean; every other getter here
         * uses get, because none of their types is boolean.
         */
        public boolean isErr() {
            return err;
        }

        public void setErr(boolean err) {
            this.err = err;
        }

        /**
         * May return null even when isErr() is true, so code that shows the message needs a
         * fallback text.
         */
        public String getErr_message() {
            return err_message;
        }

        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }
    }
}
