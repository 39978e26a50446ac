/*
 * Holds a posno string and a list of Rate rows, each carrying armark, wrtype, markname and
 * cardtype strings, with plain accessors and no logic.
 */
package com.hf.wuka.entity;

import java.util.List;

public class RateText2 {

    private String posno;
    /**
     * Rate resolves to the nested RateText2.Rate, not the top-level Rate class of this package.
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
     * Static, so unlike RateResult_1.Result.Rate, which has the same four fields, it can be
     * created directly with new RateText2.Rate().
     */
    public static class Rate {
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
