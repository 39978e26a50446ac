/*
 * A smaller rate result: a name, a result code and reason, and a list of Result entries. Each
 * entry holds a posno and a list of Rate rows with armark, wrtype, markname and cardtype strings,
 * and isSuccessful is the only logic. Both nested classes are inner rather than static, so a Rate
 * can exist only inside a Result, which in turn exists only inside a RateResult_1.
 */
package com.hf.wuka.entity;

import java.util.List;

public class RateResult_1 {
    private String name;
    private String resultCode;
    private String resultReason;
    private List<Result> resultList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * Same test as RateResult.isSuccessful: true only for the exact string "0", while null, "00"
     * or " 0" give false.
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
     * Inner class, so it must be created as outer.new Result() from an existing RateResult_1.
     */
    public class Result {
        private String posno;
        /**
         * Rate here means Result.Rate below, not the package's top-level Rate.
         */
        private List<Rate> wrList;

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

        /**
         * Needs an enclosing Result and is created as result.new Rate(), so building one from
         * scratch takes all three levels of objects.
         */
        public class Rate {
            private String armark;
            private String wrtype;
            private String markname;
            private String cardtype;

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
}
