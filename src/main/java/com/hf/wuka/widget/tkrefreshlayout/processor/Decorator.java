/*
 * Base for chained touch handlers; each one keeps the layout's shared CoContext and a next
 * IDecorator that subclasses can pass work on to.
 */
package com.hf.wuka.widget.tkrefreshlayout.processor;

import com.hf.wuka.widget.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class Decorator implements IDecorator {
    protected TwinklingRefreshLayout.CoContext cp;
    protected IDecorator decorator;

    public Decorator(TwinklingRefreshLayout.CoContext processor, IDecorator decorator) {
        this.cp = processor;
        this.decorator = decorator;
    }
}
