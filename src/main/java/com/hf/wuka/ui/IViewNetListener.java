/*
 * Callbacks a network presenter calls around a request; the nested abstract class gives empty
 * defaults for them.
 */
package com.hf.wuka.ui;

public interface IViewNetListener {
    public abstract  class IViewNetAbstCLass{
        public void showProgress(){};
        public void onSuccess(String data){};
        public void onFailure(){};
        public void hideProgress(){};
    };


    void showProgress();

    void onSuccess(String data);

    void onFailure();

    void hideProgress();
}
