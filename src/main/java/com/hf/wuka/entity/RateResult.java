/*
 * Models a rate result. It holds a result code and reason, the strings minTime, maxTime and isS0,
 * and a ListEquityBean of equitycontent and merchant-level pairs. Its list of Result entries each
 * carry a posno, an int merchant level and a list of their own nested Rate rows. isSuccessful is
 * the only method with logic, and every other member reads or replaces one field by reference.
 * Results and Rates are two further containers of identical shape, each holding a list of name
 * strings and a list of Result.
 */
package com.hf.wuka.entity;

import java.util.List;

public class RateResult {
    private String resultCode;
    private String minTime;
    private ListEquityBean listEquity;
    private String maxTime;
    private String isS0;
    private String resultReason;
    /**
     * Elements are RateResult.Result, which is unrelated to the Result class nested in
     * RateResult_1.
     */
    private List<Result> resultList;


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

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getIsS0() {
        return isS0;
    }

    public void setIsS0(String isS0) {
        this.isS0 = isS0;
    }


    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * True only when resultCode is exactly the string "0". A null code gives false because
     * "0".equals(null) is false, and values such as "00" or " 0" also give false, since no
     * trimming or numeric parsing is done.
     */
    public boolean isSuccessful() {
        return "0".equals(getResultCode());
    }

    public List<Result> getResultList() {
        return resultList;
    }

    public void setResultList(List<Result> resultList) {
        this.resultList = resultList;
    }

    /**
     * Same shape as Rate.ListEquityBean but a distinct class, so an instance of one cannot be
     * assigned where the other is expected.
     */
    public static class ListEquityBean {
        private List<WrListBean> wrList;

        public List<WrListBean> getWrList() {
            return wrList;
        }

        public void setWrList(List<WrListBean> wrList) {
            this.wrList = wrList;
        }

        public static class WrListBean {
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
     * The two lists are independent; this class keeps no size or order relation between name and
     * resultList.
     */
    public static class Results {
        private List<String> name;
        private List<Result> resultList;

        public List<Result> getResultList() {
            return resultList;
        }

        public void setResultList(List<Result> resultList) {
            this.resultList = resultList;
        }

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }


    }

    /**
     * Static nested, so it can be created without a RateResult instance, unlike its own inner Rate
     * class.
     */
    public static class Result {
        /**
         * Here Rate resolves to the member class Result.Rate declared below, not to the top-level
         * com.hf.wuka.entity.Rate, because inside Result the member class name shadows the
         * same-named class of the package.
         */
        private List<Rate> wrList;
        private String posno;
        /**
         * An int that reads 0 when unset, so a missing level cannot be told apart from a level of
         * 0.
         */
        private int merchantlevel;


        public String getPosno() {
            return posno;
        }

        public void setPosno(String posno) {
            this.posno = posno;
        }

        public List<Rate> getWrList() {
            return wrList;
        }

        public void setWrList(List<Rate> wrList) {
            this.wrList = wrList;
        }

        public int getMerchantlevel() {
            return merchantlevel;
        }

        public void setMerchantlevel(int merchantlevel) {
            this.merchantlevel = merchantlevel;
        }


        /**
         * Declared without static, so every instance is bound to an enclosing Result and must be
         * created as result.new Rate(). To the four String fields of RateText2.Rate it adds
         * integral, amountrange, maxamount and settle_no, also all Strings.
         */
        public class Rate {
            private String armark;
            private String wrtype;
            private String markname;
            private String cardtype;
            private String integral;
            private String amountrange;
            private String maxamount;
            private String settle_no;

            public String getSettle_no() {
                return settle_no;
            }

            public void setSettle_no(String settle_no) {
                this.settle_no = settle_no;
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

            public String getMaxamount() {
                return maxamount;
            }

            public void setMaxamount(String maxamount) {
                this.maxamount = maxamount;
            }

            public String getCardtype() {
                return cardtype;
            }

            public void setCardtype(String cardtype) {
                this.cardtype = cardtype;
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

            public String getMarkname() {
                return markname;
            }

            public void setMarkname(String markname) {
                this.markname = markname;
            }
        }

    }

    /**
     * Identical in fields and accessors to Results, but a separate type, so a value of one cannot
     * be passed as the other.
     */
    public static class Rates {
        private List<String> name;
        private List<Result> resultList;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<Result> getResultList() {
            return resultList;
        }

        public void setResultList(List<Result> resultList) {
            this.resultList = resultList;
        }
    }
}
