package com.hf.wuka.widget.zxing.other;

import android.os.Message;

/**
 * Implemented by receivers that handle reply messages passed to onRspMessage.
 */
public interface IHandleMessage {
	/**
	 * 应答消息处理接口
	 * 
	 * @param msg
	 *            接收到的消息
	 */
	abstract void onRspMessage(Message msg);
}
