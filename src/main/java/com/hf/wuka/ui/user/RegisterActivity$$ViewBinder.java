/*
 * Looks up each of the thirteen views that RegisterActivity needs in the given source by resource
 * id. Each view is cast to its field's declared type and stored in the matching field of the
 * target, and unbind sets those same fields back to null. Every lookup goes through
 * findRequiredView, so each id must exist in the layout, and the quoted string names the field in
 * any error the finder reports. RegisterActivity calls ButterKnife.bind in onCreate right after
 * setContentView, which is what makes these ids findable.
 */
package com.hf.wuka.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// castView returns whatever type the assigned field declares, so the same pair of calls
		// serves the ImageView, LinearLayout, EditText, TextView and Button fields alike.
		view = finder.findRequiredView(source, R.id.show, "field 'show'");
		target.show = finder.castView(view, R.id.show, "field 'show'");
		view = finder.findRequiredView(source, R.id.selector, "field 'selector'");
		target.selector = finder.castView(view, R.id.selector, "field 'selector'");
		view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
		target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
		view = finder.findRequiredView(source, R.id.register_realname, "field 'register_realname'");
		target.register_realname = finder.castView(view, R.id.register_realname, "field 'register_realname'");
		// The id and field names differ here: the register_username view is stored in
		// register_username_edit. The same holds for indentify_code, register_get_code,
		// register_password, belong_num and register_confirm below.
		view = finder.findRequiredView(source, R.id.register_username, "field 'register_username_edit'");
		target.register_username_edit = finder.castView(view, R.id.register_username, "field 'register_username_edit'");
		view = finder.findRequiredView(source, R.id.register_address, "field 'register_address'");
		target.register_address = finder.castView(view, R.id.register_address, "field 'register_address'");
		view = finder.findRequiredView(source, R.id.indentify_code, "field 'indentify_code_edit'");
		target.indentify_code_edit = finder.castView(view, R.id.indentify_code, "field 'indentify_code_edit'");
		view = finder.findRequiredView(source, R.id.register_get_code, "field 'get_code_btn'");
		target.get_code_btn = finder.castView(view, R.id.register_get_code, "field 'get_code_btn'");
		view = finder.findRequiredView(source, R.id.register_password, "field 'register_password_edit'");
		target.register_password_edit = finder.castView(view, R.id.register_password, "field 'register_password_edit'");
		view = finder.findRequiredView(source, R.id.belong_num, "field 'belong_num_edit'");
		target.belong_num_edit = finder.castView(view, R.id.belong_num, "field 'belong_num_edit'");
		view = finder.findRequiredView(source, R.id.register_confirm, "field 'register_btn'");
		target.register_btn = finder.castView(view, R.id.register_confirm, "field 'register_btn'");
		view = finder.findRequiredView(source, R.id.register_password__show, "field 'register_password_show'");
		target.register_password_show = finder.castView(view, R.id.register_password__show, "field 'register_password_show'");
		view = finder.findRequiredView(source, R.id.registerProtocol, "field 'registerProtocol'");
		target.registerProtocol = finder.castView(view, R.id.registerProtocol, "field 'registerProtocol'");
	}

	@Override
	public void unbind(T target) {
		// Drops the target's references to its views; afterwards these fields are null, so any
		// code that touches them must run between bind and unbind.
		target.show = null;
		target.selector = null;
		target.checkbox = null;
		target.register_realname = null;
		target.register_username_edit = null;
		target.register_address = null;
		target.indentify_code_edit = null;
		target.get_code_btn = null;
		target.register_password_edit = null;
		target.belong_num_edit = null;
		target.register_btn = null;
		target.register_password_show = null;
		target.registerProtocol = null;
	}
}
