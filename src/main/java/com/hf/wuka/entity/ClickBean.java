/*
 * Holds a single selection flag, which is false until setSelect is called.
 */
package com.hf.wuka.entity;

public class ClickBean {
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
