/*
 * Wraps the fr_image_pager layout, whose root is itself a ViewPager, so the binding exposes that
 * one view both as the root and as pager.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valretra.brazilchat.R;

public final class FrImagePagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  private FrImagePagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImagePagerBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup touches rootView, and casting null
    // would succeed and pass null on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager is the root object itself, not a child. A root of any other type throws
    // ClassCastException here.
    ViewPager pager = (ViewPager) rootView;

    return new FrImagePagerBinding((ViewPager) rootView, pager);
  }
}
