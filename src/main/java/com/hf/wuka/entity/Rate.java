/*
 * Holds one rate query response as nested plain objects. At the top level it keeps a result code
 * and reason, the strings minTime, maxTime and isS0, and an int merchant level. It also keeps one
 * ListEquityBean, whose wrList pairs equitycontent with a merchant level, and a list of
 * ResultListBean entries. Each of those entries carries S0 and D1 start and end strings, a
 * merchant_level and its own WrListBean rows. No member computes anything: each getter returns its
 * field and each setter replaces it by reference, so a list handed to a setter stays shared with
 * the caller.
 */
package com.hf.wuka.entity;

import java.util.List;

/**
 * 费率查询
 */

public class Rate {

    /**
     * Kept as an int, while WrBean.merchantlevel and ResultListBean.merchant_level are Strings, so
     * matching a level here against those entries needs a conversion on one side; if never set it
     * reads 0 rather than null.
     */
    private int merchantlevel;
    private ListEquityBean listEquity;
    /**
     * minTime and maxTime are stored as raw strings; nothing parses them or checks that minTime
     * comes before maxTime.
     */
    private String minTime;
    /**
     * A String rather than a boolean, so its meaning depends on the value callers compare it
     * against.
     */
    private String isS0;
    /**
     * Unlike RateResult, this class has no isSuccessful helper, so callers test resultCode
     * themselves.
     */
    private String resultCode;
    private String maxTime;
    private String resultReason;
    /**
     * Null until set; the getter then returns null, not an empty list, so callers iterating it
     * must check first.
     */
    private List<ResultListBean> resultList;

    public int getMerchantlevel() {
        return merchantlevel;
    }

    public void setMerchantlevel(int merchantlevel) {
        this.merchantlevel = merchantlevel;
    }

    public ListEquityBean getListEquity() {
        return listEquity;
    }

    public void setListEquity(ListEquityBean listEquity) {
        this.listEquity = listEquity;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getIsS0() {
        return isS0;
    }

    public void setIsS0(String isS0) {
        this.isS0 = isS0;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested, so it can be built without a Rate instance; it only wraps the wrList of
     * WrBean entries.
     */
    public static class ListEquityBean {
        private List<WrBean> wrList;

        public List<WrBean> getWrList() {
            return wrList;
        }

        public void setWrList(List<WrBean> wrList) {
            this.wrList = wrList;
        }

        /**
         * Both fields are Strings, including merchantlevel, which differs from the int field of
         * the same name on the outer Rate.
         */
        public static class WrBean {
            private String equitycontent;
            private String merchantlevel;

            public String getMerchantlevel() {
                return merchantlevel;
            }

            public void setMerchantlevel(String merchantlevel) {
                this.merchantlevel = merchantlevel;
            }

            public String getEquitycontent() {
                return equitycontent;
            }

            public void setEquitycontent(String equitycontent) {
                this.equitycontent = equitycontent;
            }
        }
    }

    /**
     * Static nested; the four S0 and D1 start and end values are kept as the strings given, with
     * no parsing and no check between each start and end.
     */
    public static class ResultListBean {
        private String D1end;
        private String S0start;
        private String D1start;
        private String S0end;
        /**
         * Named merchant_level with an underscore, so its accessors are getMerchant_level and
         * setMerchant_level, a different property name from the outer merchantlevel.
         */
        private String merchant_level;
        /**
         * Holds WrListBean rows, a separate type from ListEquityBean.WrBean despite the shared
         * wrList name, so the two lists are not interchangeable.
         */
        private List<WrListBean> wrList;

        public String getMerchant_level() {
            return merchant_level;
        }

        public void setMerchant_level(String merchant_level) {
            this.merchant_level = merchant_level;
        }

        public String getD1end() {
            return D1end;
        }

        public void setD1end(String D1end) {
            this.D1end = D1end;
        }

        public String getS0start() {
            return S0start;
        }

        public void setS0start(String S0start) {
            this.S0start = S0start;
        }

        public String getD1start() {
            return D1start;
        }

        public void setD1start(String D1start) {
            this.D1start = D1start;
        }

        public String getS0end() {
            return S0end;
        }

        public void setS0end(String S0end) {
            this.S0end = S0end;
        }

        public List<WrListBean> getWrList() {
            return wrList;
        }

        public void setWrList(List<WrListBean> wrList) {
            this.wrList = wrList;
        }

        /**
         * Every field is a String, including maxamount, amountrange and integral, so any
         * arithmetic or comparison on them needs parsing by the caller, and a malformed value is
         * stored without complaint.
         */
        public static class WrListBean {
            private String integral;
            private String armarkD1;
            private String maxamount;
            private String amountrange;
            private String armark;
            private String wrtype;
            private String D1;
            private String S0;
            private String markname;

            public String getMaxamount() {
                return maxamount;
            }

            public void setMaxamount(String maxamount) {
                this.maxamount = maxamount;
            }

            public String getArmarkD1() {
                return armarkD1;
            }

            public void setArmarkD1(String armarkD1) {
                this.armarkD1 = armarkD1;
            }

            public String getArmark() {
                return armark;
            }

            public void setArmark(String armark) {
                this.armark = armark;
            }

            public String getWrtype() {
                return wrtype;
            }

            public void setWrtype(String wrtype) {
                this.wrtype = wrtype;
            }

            public String getS0() {
                return S0;
            }

            public void setS0(String S0) {
                this.S0 = S0;
            }

            public String getMarkname() {
                return markname;
            }

            public void setMarkname(String markname) {
                this.markname = markname;
            }

            public String getD1() {
                return D1;
            }

            public void setD1(String D1) {
                this.D1 = D1;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getAmountrange() {
                return amountrange;
            }

            public void setAmountrange(String amountrange) {
                this.amountrange = amountrange;
            }
        }
    }
}
