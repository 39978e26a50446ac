/*
 * Carries a list of SelfpurchaseBean entries together with the resultCode and resultReason text of
 * one response, all set and read through plain accessors. Each SelfpurchaseBean holds an id, a
 * name, a price and two link strings, all as text, and lists them in its toString.
 */
package com.hf.wuka.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested bean, this outer class does not implement Serializable, so only the entries
 * and not the whole response object can go through Java serialization.
 */
public class Selfpurchase {

    private List<SelfpurchaseBean> plist;
    private String resultCode;
    private String resultReason;

    /**
     * Returns the stored list itself, or null when setPlist was never called, so callers need a
     * null check before iterating.
     */
    public List<SelfpurchaseBean> getPlist() {
        return plist;
    }

    public void setPlist(List<SelfpurchaseBean> plist) {
        this.plist = plist;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public static class SelfpurchaseBean implements Serializable{

        private String id;
        private String machine_name;
        private String machine_price;
        private String relative_href;
        private String utterly_href;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMachine_name() {
            return machine_name;
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }

        public String getMachine_price() {
            return machine_price;
        }

        public void setMachine_price(String machine_price) {
            this.machine_price = machine_price;
        }

        public String getRelative_href() {
            return relative_href;
        }

        public void setRelative_href(String relative_href) {
            this.relative_href = relative_href;
        }

        public String getUtterly_href() {
            return utterly_href;
        }

        public void setUtterly_href(String utterly_href) {
            this.utterly_href = utterly_href;
        }

        /**
         * Builds one line quoting every field in declaration order behind the prefix
         * GoodsInfoBean; an entry with only id "7" set prints id='7', machine_name='null' and so
         * on.
         */
        @Override
        public String toString() {
            return "GoodsInfoBean{" +
                    "id='" + id + '\'' +
                    ", machine_name='" + machine_name + '\'' +
                    ", machine_price='" + machine_price + '\'' +
                    ", relative_href='" + relative_href + '\'' +
                    ", utterly_href='" + utterly_href + '\'' +
                    '}';
        }
    }
}
