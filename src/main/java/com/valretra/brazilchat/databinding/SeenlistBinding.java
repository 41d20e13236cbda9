/*
 * Binds the views of the seenlist layout to typed final fields, so callers can reach them without
 * repeated lookups. Callers either use an inflate overload, which hands the new root to bind, or
 * pass an already inflated root straight to bind. bind looks up eighteen child views by id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names that id.
 * It builds the binding only when every view has been found, and it requires the root to be a
 * RelativeLayout because it casts it.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.valretra.brazilchat.R;

/**
 * ViewBinding class for the "seenlist" layout.
 * <p>Holds direct references to the layout's views so they can be accessed without findViewById().
 *
 * @see R.layout#seenlist
 */
public final class SeenlistBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final Button pgnb;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final RelativeLayout relativeLayout16;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null before passing it here.
   */
  private SeenlistBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull AdView adView, @NonNull RelativeLayout adsrel, @NonNull ImageButton cameraicon,
      @NonNull FrameLayout footer, @NonNull ImageButton goback, @NonNull GridView gridview,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull ImageView internet, @NonNull ImageButton next, @NonNull Button pgnb,
      @NonNull ImageButton previous, @NonNull ImageButton profileicon,
      @NonNull RelativeLayout relativeLayout16, @NonNull RelativeLayout relativeLayout9,
      @NonNull TextView thetitle, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.adView = adView;
    this.adsrel = adsrel;
    this.cameraicon = cameraicon;
    this.footer = footer;
    this.goback = goback;
    this.gridview = gridview;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.internet = internet;
    this.next = next;
    this.pgnb = pgnb;
    this.previous = previous;
    this.profileicon = profileicon;
    this.relativeLayout16 = relativeLayout16;
    this.relativeLayout9 = relativeLayout9;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeenlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created without a parent's layout params
    // being applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root
    // rather than the parent, and then attaches by hand below; a non-null parent is required
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.seenlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SeenlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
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

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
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

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pgnb;
      Button pgnb = ViewBindings.findChildViewById(rootView, id);
      if (pgnb == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.relativeLayout16;
      RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout16 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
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

      // The cast requires the inflated root of the layout to be a RelativeLayout, and any other
      // root type throws ClassCastException here; the argument order must match the constructor's
      // parameter order exactly.
      return new SeenlistBinding((RelativeLayout) rootView, activityv, adView, adsrel, cameraicon,
          footer, goback, gridview, imageButton, imageButton2, internet, next, pgnb, previous,
          profileicon, relativeLayout16, relativeLayout9, thetitle, wallicon);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing wallicon is
    // reported as com.valretra.brazilchat:id/wallicon rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
