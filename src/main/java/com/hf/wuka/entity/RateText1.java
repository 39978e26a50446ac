/*
 * Rate group: a name plus its RateText2 entries. No constructor is declared, so only the default
 * one exists and both fields start null.
 */
package com.hf.wuka.entity;

import java.util.List;

/**
 * 费率分组：name 为分组名，resultList 为该组下的 RateText2
 */
public class RateText1 {

    private String name;
    private List<RateText2> resultList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RateText2> getResultList() {
        return resultList;
    }

    public void setResultList(List<RateText2> resultList) {
        this.resultList = resultList;
    }
}
