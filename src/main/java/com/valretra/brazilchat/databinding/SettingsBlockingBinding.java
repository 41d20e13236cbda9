/*
 * Binds the settings_blocking layout to a typed holder. inflate turns the layout resource into a
 * view tree and passes its root to bind, which looks up twelve child views by id. bind then hands
 * them, with the root cast to LinearLayout, to the private constructor. The fields are final and
 * set once there, so any instance refers to views of a single tree. A missing child stops binding
 * with a NullPointerException naming the first absent id.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class SettingsBlockingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final RelativeLayout relativeLayout18;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * against null.
   */
  private SettingsBlockingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar activityv,
      @NonNull ImageButton cameraicon, @NonNull FrameLayout footer, @NonNull ImageButton goback,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull ImageView internet, @NonNull ListView list, @NonNull ImageButton profileicon,
      @NonNull RelativeLayout relativeLayout18, @NonNull TextView thetitle,
      @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.cameraicon = cameraicon;
    this.footer = footer;
    this.goback = goback;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.internet = internet;
    this.list = list;
    this.profileicon = profileicon;
    this.relativeLayout18 = relativeLayout18;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes are not applied, since there
    // is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies LayoutParams for the root;
    // attaching is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.settings_blocking, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBlockingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing
    // resource id, which skips the constructor and reaches the error report.
    missingId: {
      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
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

      // Uses the framework id android.R.id.list rather than an app id, so the ListView in the
      // layout must carry that platform id.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.relativeLayout18;
      RelativeLayout relativeLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout18 == null) {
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

      // The cast requires the bound root itself to be a LinearLayout; any other root throws
      // ClassCastException here, after all twelve lookups have passed.
      return new SettingsBlockingBinding((LinearLayout) rootView, activityv, cameraicon, footer,
          goback, imageButton, imageButton2, internet, list, profileicon, relativeLayout18,
          thetitle, wallicon);
    }
    // Reached only by a break; getResourceName turns the stored int into its package:type/name
    // form, so a missing goback yields a message ending in id/goback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
