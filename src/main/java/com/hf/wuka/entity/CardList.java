/*
 * Wraps the result of a basic response with a list of MyCard entries. It is Serializable, so
 * serializing it also requires the listed MyCard objects to be serializable.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 绑定 信用卡 对象 <br>
 */
public class CardList extends BasicResult implements Serializable{
    /**
     * Stays null until it is set; the getter returns the stored reference as it is.
     */
    private List<MyCard> resultList;

    public List<MyCard> getResultList() {
        return resultList;
    }

    public void setResultList(List<MyCard> resultList) {
        this.resultList = resultList;
    }
}
