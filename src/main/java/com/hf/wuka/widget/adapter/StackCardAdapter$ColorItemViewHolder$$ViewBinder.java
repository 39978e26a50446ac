/*
 * Binds ColorItemViewHolder's view fields through ButterKnife's Finder. bind looks up each
 * required id, casts the view to the field's type and assigns it, and unbind clears the same six
 * fields. findRequiredView fails when an id is absent, so every id here must exist in the bound
 * layout.
 */
package com.hf.wuka.widget.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class StackCardAdapter$ColorItemViewHolder$$ViewBinder<T extends StackCardAdapter.ColorItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // itemView takes the plain View with no cast, since its field type is View.
    view = finder.findRequiredView(source, R.id.list_card_item, "field 'itemView'");
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.mycard_icon, "field 'mycard_icon'");
    target.mycard_icon = finder.castView(view, R.id.mycard_icon, "field 'mycard_icon'");
    view = finder.findRequiredView(source, R.id.mycard_bank, "field 'mycard_bank'");
    target.mycard_bank = finder.castView(view, R.id.mycard_bank, "field 'mycard_bank'");
    view = finder.findRequiredView(source, R.id.mycard_type, "field 'mycard_type'");
    target.mycard_type = finder.castView(view, R.id.mycard_type, "field 'mycard_type'");
    view = finder.findRequiredView(source, R.id.mycard_num, "field 'mycard_num'");
    target.mycard_num = finder.castView(view, R.id.mycard_num, "field 'mycard_num'");
    view = finder.findRequiredView(source, R.id.defult_card, "field 'defult_card'");
    target.defult_card = finder.castView(view, R.id.defult_card, "field 'defult_card'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
    target.mycard_icon = null;
    target.mycard_bank = null;
    target.mycard_type = null;
    target.mycard_num = null;
    target.defult_card = null;
  }
}
