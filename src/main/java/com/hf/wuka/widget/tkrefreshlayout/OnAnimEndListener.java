/*
 * Callback run when a header's finish animation has ended.
 */
package com.hf.wuka.widget.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
