/*
 * Wires each of five click targets in the share layout to the matching handler on
 * MainShareFragment, for use by ButterKnife.bind. bind looks up every view by id and attaches a
 * DebouncingOnClickListener that forwards the clicked view to the target method; unbind holds no
 * references to clear.
 */
package com.hf.wuka.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class MainShareFragment$$ViewBinder<T extends MainShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain all
    // five ids; the description string names the handler in that error.
    view = finder.findRequiredView(source, R.id.ll_ad, "method 'll_ad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_ad(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_registered, "method 'll_registered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_registered(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "method 'll_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite, "method 'll_invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_invite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_facetoface, "method 'll_facetoface'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_facetoface(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
