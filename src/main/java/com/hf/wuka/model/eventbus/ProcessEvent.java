/*
 * Event with an int code and an optional payload; the one-argument constructor leaves obj null,
 * and neither field changes after construction.
 */
package com.hf.wuka.model.eventbus;

/**
 * EventBus 事件：what 为事件编号（1 短信验证码，99 银行卡列表变化，88 选中银行卡），obj 为附带数据
 */
public class ProcessEvent {

    private int what;
    private Object obj;

    public ProcessEvent(int what) {
        this.what = what;
    }

    public ProcessEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }
}
