/*
 * Binds the views of the galleryp layout to typed final fields, so callers reach them without
 * repeated id lookups. Either inflate overload creates the view tree and hands its root to bind.
 * bind looks up each required child by id, stops at the first absent one, and passes all the found
 * views to the private constructor. A caller can also call bind directly on a tree it inflated
 * itself, provided that tree's root is a RelativeLayout. Once built, the binding holds no mutable
 * state, and getRoot returns the same top-level view every time.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class GallerypBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final ImageView block;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final RelativeLayout relativeLayout17;

  @NonNull
  public final Button report;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so the only way to build a binding is through bind, which has already confirmed that
   * every argument is non-null before it arrives here.
   */
  private GallerypBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull ImageView block, @NonNull ImageButton cameraicon, @NonNull FrameLayout footer,
      @NonNull Gallery gallery, @NonNull ImageButton goback, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull ImageView internet, @NonNull ImageView picture,
      @NonNull ImageButton profileicon, @NonNull RelativeLayout relativeLayout17,
      @NonNull Button report, @NonNull TextView thetitle, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.block = block;
    this.cameraicon = cameraicon;
    this.footer = footer;
    this.gallery = gallery;
    this.goback = goback;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.internet = internet;
    this.picture = picture;
    this.profileicon = profileicon;
    this.relativeLayout17 = relativeLayout17;
    this.report = report;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerypBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root carries no layout parameters from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerypBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching happens on the next line, which means bind always receives the
    // layout's own root rather than the parent. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.galleryp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerypBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into the shared variable before searching, so when a check breaks
    // out of this labeled block the code below knows which view was missing. Lookups run in field
    // order and stop at the first absence.
    missingId: {
      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.block;
      ImageView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.goback;
      ImageButton goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.relativeLayout17;
      RelativeLayout relativeLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout17 == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.thetitle;
      TextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a RelativeLayout; a tree with any other
      // root type throws ClassCastException here, before any binding exists.
      return new GallerypBinding((RelativeLayout) rootView, activityv, block, cameraicon, footer,
          gallery, goback, imageButton, imageButton2, internet, picture, profileicon,
          relativeLayout17, report, thetitle, wallicon);
    }
    // Reached only through a break. For example, if activityv is found but block is not, id still
    // holds R.id.block, so the message ends with that id's full resource name in
    // package:type/entry form rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
