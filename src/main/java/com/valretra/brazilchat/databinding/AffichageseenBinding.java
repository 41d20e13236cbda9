/*
 * Binds the affichageseen layout. inflate creates the view tree from R.layout.affichageseen, and
 * bind resolves eight child views under its LinearLayout root. The holder is built only after
 * every lookup succeeds. Its public final fields then stand in for repeated findViewById calls.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class AffichageseenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView ilotr;

  @NonNull
  public final TextView lastseen;

  @NonNull
  public final TextView lastseent;

  @NonNull
  public final TextView photo;

  @NonNull
  public final ImageView profilimg;

  @NonNull
  public final RelativeLayout thetop;

  @NonNull
  public final TextView usernamei;

  /**
   * Only bind calls this, so every field comes from a lookup that found its view.
   */
  private AffichageseenBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView ilotr, @NonNull TextView lastseen, @NonNull TextView lastseent,
      @NonNull TextView photo, @NonNull ImageView profilimg, @NonNull RelativeLayout thetop,
      @NonNull TextView usernamei) {
    this.rootView = rootView;
    this.age = age;
    this.ilotr = ilotr;
    this.lastseen = lastseen;
    this.lastseent = lastseent;
    this.photo = photo;
    this.profilimg = profilimg;
    this.thetop = thetop;
    this.usernamei = usernamei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffichageseenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated without attaching. It is added to parent by hand only when
   * attachToParent is true, and that case needs a non-null parent. bind then runs on the root in
   * both cases.
   */
  @NonNull
  public static AffichageseenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.affichageseen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants for each id in a fixed order and stops at the first id not
   * found.
   */
  @NonNull
  public static AffichageseenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ilotr;
      TextView ilotr = ViewBindings.findChildViewById(rootView, id);
      if (ilotr == null) {
        break missingId;
      }

      id = R.id.lastseen;
      TextView lastseen = ViewBindings.findChildViewById(rootView, id);
      if (lastseen == null) {
        break missingId;
      }

      id = R.id.lastseent;
      TextView lastseent = ViewBindings.findChildViewById(rootView, id);
      if (lastseent == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.profilimg;
      ImageView profilimg = ViewBindings.findChildViewById(rootView, id);
      if (profilimg == null) {
        break missingId;
      }

      id = R.id.thetop;
      // findChildViewById's result is typed by this assignment. A view with this id that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      RelativeLayout thetop = ViewBindings.findChildViewById(rootView, id);
      if (thetop == null) {
        break missingId;
      }

      id = R.id.usernamei;
      TextView usernamei = ViewBindings.findChildViewById(rootView, id);
      if (usernamei == null) {
        break missingId;
      }

      return new AffichageseenBinding((LinearLayout) rootView, age, ilotr, lastseen, lastseent,
          photo, profilimg, thetop, usernamei);
    }
    // Example: if age and ilotr are found but lastseen is not, the break leaves id equal to
    // R.id.lastseen. The lookups for photo and the views after it never run, and only lastseen is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
