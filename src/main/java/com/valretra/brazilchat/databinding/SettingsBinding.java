/*
 * Wraps the settings layout in typed fields for its views. Both inflate methods build the view
 * tree and hand it to bind, which resolves each required child by id and builds the instance
 * through the private constructor only when none is missing. The first missing id, in alphabetical
 * order of names, ends binding with a NullPointerException that carries the id's resource name.
 * getRoot returns the top RelativeLayout.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final Button blockingsettings;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final Button globalsettings;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  /**
   * imageView4 to imageView6 are typed AppCompatImageView, unlike internet, which is a plain
   * ImageView. The views under those ids must therefore be AppCompatImageView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final Button privacysettings;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so bind is the only way to get an instance; it stores arguments unchecked in the same
   * order as the fields.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull Button blockingsettings, @NonNull ImageButton cameraicon,
      @NonNull FrameLayout footer, @NonNull Button globalsettings, @NonNull ImageButton goback,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull ImageView internet,
      @NonNull Button privacysettings, @NonNull ImageButton profileicon,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout9,
      @NonNull ScrollView scrollView1, @NonNull TextView thetitle, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.blockingsettings = blockingsettings;
    this.cameraicon = cameraicon;
    this.footer = footer;
    this.globalsettings = globalsettings;
    this.goback = goback;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.internet = internet;
    this.privacysettings = privacysettings;
    this.profileicon = profileicon;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout9 = relativeLayout9;
    this.scrollView1 = scrollView1;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // while passing parent still gives the root layout params fitting the parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root stays added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the id of that view is then reported.
    int id;
    // Code after this block runs only through a break, since the block ends in return.
    missingId: {
      id = R.id.activityv;
      // The lookup searches below rootView, not rootView itself, and yields null for a rootView
      // that is not a ViewGroup. A view of another class under this id throws ClassCastException
      // on assignment instead of being reported as missing.
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.blockingsettings;
      Button blockingsettings = ViewBindings.findChildViewById(rootView, id);
      if (blockingsettings == null) {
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

      id = R.id.globalsettings;
      Button globalsettings = ViewBindings.findChildViewById(rootView, id);
      if (globalsettings == null) {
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

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.privacysettings;
      Button privacysettings = ViewBindings.findChildViewById(rootView, id);
      if (privacysettings == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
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

      // A root that is not a RelativeLayout passes every lookup and only fails here, with
      // ClassCastException.
      return new SettingsBinding((RelativeLayout) rootView, activityv, blockingsettings, cameraicon,
          footer, globalsettings, goback, imageButton, imageButton2, imageView4, imageView5,
          imageView6, internet, privacysettings, profileicon, relativeLayout1, relativeLayout9,
          scrollView1, thetitle, wallicon);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
