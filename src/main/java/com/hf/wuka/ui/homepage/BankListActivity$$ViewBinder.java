/*
 * Binds four views of the bank list screen into BankListActivity fields by resource id, and clears
 * them again on unbind. bind must run after the layout is set, because every lookup is required
 * and a missing id fails at bind time.
 */
package com.hf.wuka.ui.homepage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.widget.sortListView.ClearEditText;
import com.hf.wuka.widget.sortListView.SideBar;

@SuppressWarnings("unchecked")
public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the view is missing, and
        // castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.bm_sidrbar, "field 'bm_sidrbar'");
        target.bm_sidrbar = finder.castView(view, R.id.bm_sidrbar, "field 'bm_sidrbar'");
        view = finder.findRequiredView(source, R.id.filter_edit, "field 'filter_edit'");
        target.filter_edit = finder.castView(view, R.id.filter_edit, "field 'filter_edit'");
        view = finder.findRequiredView(source, R.id.bm_dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.bm_dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.bm_country_lvcountry, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.bm_country_lvcountry, "field 'sortListView'");
    }
    @Override
    public void unbind(T target) {
        // Nulling each field drops the view references so they are not used after unbinding.
        target.bm_sidrbar = null;
        target.filter_edit = null;
        target.dialog = null;
        target.sortListView = null;
    }
}
