/*
 * Holds one response with an integer code, a message, an error state and a list of rule entries,
 * each field reached through its own getter and setter. The nested StateBean stores an error flag
 * and its text; DataBean stores the text fields of one entry, including is_drive, and unlike
 * ActiveRule.DataBean has no boolean marks and no declared constructor. Since no constructor is
 * declared anywhere, each class gets the implicit no-argument one and every field starts at null,
 * 0 or false until a setter runs. Values pass through unchanged; nothing is parsed, validated or
 * derived.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * Same top-level shape as ActiveRule, but the two are separate classes, so an object of one cannot
 * be passed where the other is expected.
 */
public class CarActiveRule {


    /**
     * Defaults to 0 when never set, the same value a response carrying 0 would give.
     */
    private int code;
    private String message;
    /**
     * Stays null until setState is called, so reading isErr through getState needs a null check.
     */
    private StateBean state;
    /**
     * Null, not empty, until setData runs; iterate getData() only after checking for null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns message as set, or null when setMessage was never called.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same StateBean object that was set, so changes made to it are visible here.
     */
    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Hands back the stored list itself; changes made through it alter this object's entries.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference it gets, so the caller and this object share one list afterwards; null
     * is kept as null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type with only the implicit constructor, so a new StateBean has err false and
     * err_message null.
     */
    public static class StateBean {

        private boolean err;
        /**
         * Not tied to err; each setter changes only its own field.
         */
        private String err_message;

        /**
         * False unless setErr(true) was called.
         */
        public boolean isErr() {
            return err;
        }

        public void setErr(boolean err) {
            this.err = err;
        }

        /**
         * Returns err_message whether or not err is true.
         */
        public String getErr_message() {
            return err_message;
        }

        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }
    }

    /**
     * One rule entry made only of String fields and the implicit no-argument constructor; every
     * field is null until its setter is called, and any text, empty or null, is stored as given.
     */
    public static class DataBean {

        private String prid;
        private String pid;
        private String congruent_prid;
        private String name;
        /**
         * is_drive exists only in this entry type; like the rest it is text, so a flag-like value
         * must be compared as a string.
         */
        private String is_drive;
        private String position;
        private String comment;
        private String pay_comment;
        private String subsidy;
        private String subsidy_amount;
        /**
         * pay_amount is text; a value such as "80" stays the string "80", so arithmetic needs a
         * parse first.
         */
        private String pay_amount;
        private String img;
        private String start_time;
        /**
         * No check that end_time comes after start_time or that either has any format.
         */
        private String end_time;
        private String invoice_time;
        private String btn_str;
        private String limit_str;
        private String preferential;
        private String freebie;
        private String result_url;
        private String rule_type;
        private String app_show_type;
        /**
         * The numbered step fields and group_step_max are independent; setting one leaves the
         * others and their order unchecked.
         */
        private String group_step_1;
        private String group_step_2;
        private String group_step_3;
        private String group_step_4;
        private String group_step_max;
        /**
         * The four numbered subsidy fields are likewise separate strings, each with its own getter
         * and setter.
         */
        private String group_subsidy_1;
        private String group_subsidy_2;
        private String group_subsidy_3;
        private String group_subsidy_4;
        private String rule_price;
        private String area_type;
        private String city;
        private String dealer;
        private String ppid;
        private String cxid;
        /**
         * setCxid does not copy the previous value into cxid_old, and setPzid leaves pzid_old
         * alone in the same way.
         */
        private String cxid_old;
        private String pzid;
        private String pzid_old;
        private String rush_status;
        private String validate_order;
        /**
         * Only a String mark is kept here; there is no boolean marks field as in
         * ActiveRule.DataBean.
         */
        private String mark;
        private String up_count;
        private String down_count;
        private String code_status;
        private String no_repeat;
        private String status;
        private String createtime;
        private String updatetime;
        private String create_user;
        private String update_user;
        private String rule_type_bak;
        private String recommend_time;
        /**
         * Accessors keep the capitalized spelling, getOSS_tag and setOSS_tag.
         */
        private String OSS_tag;

        /**
         * Returns null until setPrid runs, since no constructor fills any field.
         */
        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCongruent_prid() {
            return congruent_prid;
        }

        public void setCongruent_prid(String congruent_prid) {
            this.congruent_prid = congruent_prid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored text as is; no boolean conversion happens here.
         */
        public String getIs_drive() {
            return is_drive;
        }

        public void setIs_drive(String is_drive) {
            this.is_drive = is_drive;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getPay_comment() {
            return pay_comment;
        }

        public void setPay_comment(String pay_comment) {
            this.pay_comment = pay_comment;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public String getSubsidy_amount() {
            return subsidy_amount;
        }

        public void setSubsidy_amount(String subsidy_amount) {
            this.subsidy_amount = subsidy_amount;
        }

        /**
         * Returns pay_amount as stored, null if it was never set.
         */
        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Returns the raw end_time text, null if unset.
         */
        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getInvoice_time() {
            return invoice_time;
        }

        public void setInvoice_time(String invoice_time) {
            this.invoice_time = invoice_time;
        }

        public String getBtn_str() {
            return btn_str;
        }

        public void setBtn_str(String btn_str) {
            this.btn_str = btn_str;
        }

        public String getLimit_str() {
            return limit_str;
        }

        public void setLimit_str(String limit_str) {
            this.limit_str = limit_str;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getFreebie() {
            return freebie;
        }

        public void setFreebie(String freebie) {
            this.freebie = freebie;
        }

        public String getResult_url() {
            return result_url;
        }

        public void setResult_url(String result_url) {
            this.result_url = result_url;
        }

        public String getRule_type() {
            return rule_type;
        }

        public void setRule_type(String rule_type) {
            this.rule_type = rule_type;
        }

        public String getApp_show_type() {
            return app_show_type;
        }

        public void setApp_show_type(String app_show_type) {
            this.app_show_type = app_show_type;
        }

        public String getGroup_step_1() {
            return group_step_1;
        }

        public void setGroup_step_1(String group_step_1) {
            this.group_step_1 = group_step_1;
        }

        public String getGroup_step_2() {
            return group_step_2;
        }

        public void setGroup_step_2(String group_step_2) {
            this.group_step_2 = group_step_2;
        }

        public String getGroup_step_3() {
            return group_step_3;
        }

        public void setGroup_step_3(String group_step_3) {
            this.group_step_3 = group_step_3;
        }

        public String getGroup_step_4() {
            return group_step_4;
        }

        public void setGroup_step_4(String group_step_4) {
            this.group_step_4 = group_step_4;
        }

        public String getGroup_step_max() {
            return group_step_max;
        }

        public void setGroup_step_max(String group_step_max) {
            this.group_step_max = group_step_max;
        }

        public String getGroup_subsidy_1() {
            return group_subsidy_1;
        }

        public void setGroup_subsidy_1(String group_subsidy_1) {
            this.group_subsidy_1 = group_subsidy_1;
        }

        public String getGroup_subsidy_2() {
            return group_subsidy_2;
        }

        public void setGroup_subsidy_2(String group_subsidy_2) {
            this.group_subsidy_2 = group_subsidy_2;
        }

        public String getGroup_subsidy_3() {
            return group_subsidy_3;
        }

        public void setGroup_subsidy_3(String group_subsidy_3) {
            this.group_subsidy_3 = group_subsidy_3;
        }

        public String getGroup_subsidy_4() {
            return group_subsidy_4;
        }

        public void setGroup_subsidy_4(String group_subsidy_4) {
            this.group_subsidy_4 = group_subsidy_4;
        }

        /**
         * Returns rule_price as text; no numeric form of it is kept.
         */
        public String getRule_price() {
            return rule_price;
        }

        public void setRule_price(String rule_price) {
            this.rule_price = rule_price;
        }

        public String getArea_type() {
            return area_type;
        }

        public void setArea_type(String area_type) {
            this.area_type = area_type;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDealer() {
            return dealer;
        }

        public void setDealer(String dealer) {
            this.dealer = dealer;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getCxid() {
            return cxid;
        }

        public void setCxid(String cxid) {
            this.cxid = cxid;
        }

        public String getCxid_old() {
            return cxid_old;
        }

        public void setCxid_old(String cxid_old) {
            this.cxid_old = cxid_old;
        }

        public String getPzid() {
            return pzid;
        }

        public void setPzid(String pzid) {
            this.pzid = pzid;
        }

        public String getPzid_old() {
            return pzid_old;
        }

        public void setPzid_old(String pzid_old) {
            this.pzid_old = pzid_old;
        }

        /**
         * rush_status is returned as stored; any value the setter received is accepted.
         */
        public String getRush_status() {
            return rush_status;
        }

        public void setRush_status(String rush_status) {
            this.rush_status = rush_status;
        }

        public String getValidate_order() {
            return validate_order;
        }

        public void setValidate_order(String validate_order) {
            this.validate_order = validate_order;
        }

        /**
         * Reads the String mark only; there is no isMarks counterpart in this type.
         */
        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getUp_count() {
            return up_count;
        }

        public void setUp_count(String up_count) {
            this.up_count = up_count;
        }

        public String getDown_count() {
            return down_count;
        }

        public void setDown_count(String down_count) {
            this.down_count = down_count;
        }

        public String getCode_status() {
            return code_status;
        }

        public void setCode_status(String code_status) {
            this.code_status = code_status;
        }

        public String getNo_repeat() {
            return no_repeat;
        }

        public void setNo_repeat(String no_repeat) {
            this.no_repeat = no_repeat;
        }

        /**
         * status is plain text; no set of allowed values is enforced here.
         */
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

        /**
         * create_user and update_user are set separately; updating one never touches the other.
         */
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

        public String getRule_type_bak() {
            return rule_type_bak;
        }

        public void setRule_type_bak(String rule_type_bak) {
            this.rule_type_bak = rule_type_bak;
        }

        /**
         * Returns recommend_time text unchanged; it is not tied to start_time or end_time.
         */
        public String getRecommend_time() {
            return recommend_time;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        /**
         * Returns the OSS_tag text, or null when setOSS_tag has not been called.
         */
        public String getOSS_tag() {
            return OSS_tag;
        }

        /**
         * Stores the argument unchanged, including null or an empty string.
         */
        public void setOSS_tag(String OSS_tag) {
            this.OSS_tag = OSS_tag;
        }
    }
}
