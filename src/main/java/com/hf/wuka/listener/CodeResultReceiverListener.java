/*
 * Callback interface that hands one string result to its implementer.
 */
package com.hf.wuka.listener;

/**
 * 自定义监听器
 **/
public interface CodeResultReceiverListener {
    void onResult(String result);
}
