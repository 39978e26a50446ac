/*
 * Adds a list of CreditCard entries, named mlist, to the result fields inherited from BasicResult.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.util.List;

public class CreditCardList extends BasicResult {

    /**
     * Stays null until it is set, and the getter returns this same reference.
     */
    private List<CreditCard> mlist;

    public List<CreditCard> getMlist() {
        return mlist;
    }

    public void setMlist(List<CreditCard> mlist) {
        this.mlist = mlist;
    }
}
