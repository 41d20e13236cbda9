/*
 * Binds the app_titlelogotitle_menu layout. A ProgressBar, two ImageButtons and a TextView are
 * located under a LinearLayout root. inflate and bind always produce either a holder with all four
 * views or an exception naming the first absent id.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class AppTitlelogotitleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageButton menubutton;

  @NonNull
  public final TextView thetitle;

  private AppTitlelogotitleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityv, @NonNull ImageButton goback,
      @NonNull ImageButton menubutton, @NonNull TextView thetitle) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.goback = goback;
    this.menubutton = menubutton;
    this.thetitle = thetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitlelogotitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created unattached. It is added to parent only when attachToParent is true, in
   * which case parent must not be null.
   */
  @NonNull
  public static AppTitlelogotitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_titlelogotitle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitlelogotitleMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run in field order, activityv first, so a layout missing several of these views
      // reports activityv's id before the others.
      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.goback;
      ImageButton goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.menubutton;
      ImageButton menubutton = ViewBindings.findChildViewById(rootView, id);
      if (menubutton == null) {
        break missingId;
      }

      id = R.id.thetitle;
      TextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      // Reached only once all four views are found. The root itself must be a LinearLayout or the
      // cast throws.
      return new AppTitlelogotitleMenuBinding((LinearLayout) rootView, activityv, goback,
          menubutton, thetitle);
    }
    // Example: with activityv and goback present but menubutton absent, id equals R.id.menubutton,
    // thetitle is never searched, and the message names menubutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
