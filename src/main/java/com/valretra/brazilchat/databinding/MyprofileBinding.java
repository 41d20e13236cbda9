/*
 * Holds typed references to the views of the myprofile layout so callers can reach each widget
 * without repeated id lookups. Either inflate method inflates R.layout.myprofile and hands the
 * root to bind, which finds every required child by id and only then calls the private
 * constructor, so a built instance always has every field set. If a child is missing, bind stops
 * at the first one and throws a NullPointerException that names its resource id. The fields are
 * final and set once, and they hold the same view objects that live in the inflated hierarchy.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Implements ViewBinding so code that handles any binding can fetch the root through getRoot;
 * instances come only from bind, since the constructor is private.
 */
public final class MyprofileBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so a root of
   * another type ends in ClassCastException rather than the missing-view error, once the lookups
   * before that cast have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button Religion;

  @NonNull
  public final TextView actrelt;

  @NonNull
  public final Button actualrel;

  @NonNull
  public final Button aenfants;

  @NonNull
  public final TextView aenfantst;

  @NonNull
  public final Button age;

  @NonNull
  public final TextView aget;

  @NonNull
  public final Button annonce;

  @NonNull
  public final TextView annoncet;

  @NonNull
  public final Button body;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final Button country;

  @NonNull
  public final TextView countryt;

  @NonNull
  public final Button demenage;

  @NonNull
  public final TextView demenaget;

  @NonNull
  public final Button email;

  @NonNull
  public final TextView emailt;

  @NonNull
  public final Button eyes;

  @NonNull
  public final TextView eyest;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final Button fumeur;

  @NonNull
  public final TextView fumeurt;

  @NonNull
  public final Button hair;

  @NonNull
  public final TextView hairt;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView imguser;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final Button job;

  @NonNull
  public final TextView jobt;

  /**
   * Same object as rootView: bind takes it from the cast root, not from a child lookup, so linear
   * and getRoot() return the one view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final Button livingin;

  @NonNull
  public final Button livinginc;

  @NonNull
  public final TextView livinginct;

  @NonNull
  public final TextView livingint;

  @NonNull
  public final Button lookingfor;

  @NonNull
  public final TextView lookingfort;

  @NonNull
  public final TextView physiquet;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView religiont;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView usernam;

  @NonNull
  public final Button veuenfants;

  @NonNull
  public final TextView veuenfantst;

  @NonNull
  public final ImageButton wallicon;

  private MyprofileBinding(@NonNull LinearLayout rootView, @NonNull Button Religion,
      @NonNull TextView actrelt, @NonNull Button actualrel, @NonNull Button aenfants,
      @NonNull TextView aenfantst, @NonNull Button age, @NonNull TextView aget,
      @NonNull Button annonce, @NonNull TextView annoncet, @NonNull Button body,
      @NonNull ImageButton cameraicon, @NonNull Button country, @NonNull TextView countryt,
      @NonNull Button demenage, @NonNull TextView demenaget, @NonNull Button email,
      @NonNull TextView emailt, @NonNull Button eyes, @NonNull TextView eyest,
      @NonNull FrameLayout footer, @NonNull Button fumeur, @NonNull TextView fumeurt,
      @NonNull Button hair, @NonNull TextView hairt, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull ImageView imguser, @NonNull ImageView internet,
      @NonNull Button job, @NonNull TextView jobt, @NonNull LinearLayout linear,
      @NonNull Button livingin, @NonNull Button livinginc, @NonNull TextView livinginct,
      @NonNull TextView livingint, @NonNull Button lookingfor, @NonNull TextView lookingfort,
      @NonNull TextView physiquet, @NonNull ImageButton profileicon,
      @NonNull ProgressBar progressBar1, @NonNull TextView religiont,
      @NonNull ScrollView scrollView1, @NonNull TextView usernam, @NonNull Button veuenfants,
      @NonNull TextView veuenfantst, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.Religion = Religion;
    this.actrelt = actrelt;
    this.actualrel = actualrel;
    this.aenfants = aenfants;
    this.aenfantst = aenfantst;
    this.age = age;
    this.aget = aget;
    this.annonce = annonce;
    this.annoncet = annoncet;
    this.body = body;
    this.cameraicon = cameraicon;
    this.country = country;
    this.countryt = countryt;
    this.demenage = demenage;
    this.demenaget = demenaget;
    this.email = email;
    this.emailt = emailt;
    this.eyes = eyes;
    this.eyest = eyest;
    this.footer = footer;
    this.fumeur = fumeur;
    this.fumeurt = fumeurt;
    this.hair = hair;
    this.hairt = hairt;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imguser = imguser;
    this.internet = internet;
    this.job = job;
    this.jobt = jobt;
    this.linear = linear;
    this.livingin = livingin;
    this.livinginc = livinginc;
    this.livinginct = livinginct;
    this.livingint = livingint;
    this.lookingfor = lookingfor;
    this.lookingfort = lookingfort;
    this.physiquet = physiquet;
    this.profileicon = profileicon;
    this.progressBar1 = progressBar1;
    this.religiont = religiont;
    this.scrollView1 = scrollView1;
    this.usernam = usernam;
    this.veuenfants = veuenfants;
    this.veuenfantst = veuenfantst;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container; the caller
    // must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attach is always false, so the parent can supply layout
    // params while adding stays under this method's control.
    View root = inflater.inflate(R.layout.myprofile, parent, false);
    // Adding after inflation keeps root as the inflated layout itself; inflating with attach true
    // would return the parent instead, and bind would then search under the wrong root. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order and builds the binding only when all are
   * present; the lookups search below rootView, so it must be the root of the myprofile layout or
   * a view holding the same ids beneath it.
   */
  @NonNull
  public static MyprofileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes id before its lookup, so when a break leaves the block id still holds the
    // id of the view that was missing; for example, if age is found but aget is not, id is
    // R.id.aget at the throw. Checks after the first failure never run, so only one missing view
    // is reported even if several are absent.
    missingId: {
      id = R.id.Religion;
      // The result is typed by the assignment, so a view that has this id but a different class
      // fails with ClassCastException here, not with the missing-view error.
      Button Religion = ViewBindings.findChildViewById(rootView, id);
      if (Religion == null) {
        break missingId;
      }

      id = R.id.actrelt;
      TextView actrelt = ViewBindings.findChildViewById(rootView, id);
      if (actrelt == null) {
        break missingId;
      }

      id = R.id.actualrel;
      Button actualrel = ViewBindings.findChildViewById(rootView, id);
      if (actualrel == null) {
        break missingId;
      }

      id = R.id.aenfants;
      Button aenfants = ViewBindings.findChildViewById(rootView, id);
      if (aenfants == null) {
        break missingId;
      }

      id = R.id.aenfantst;
      TextView aenfantst = ViewBindings.findChildViewById(rootView, id);
      if (aenfantst == null) {
        break missingId;
      }

      id = R.id.age;
      Button age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.aget;
      TextView aget = ViewBindings.findChildViewById(rootView, id);
      if (aget == null) {
        break missingId;
      }

      id = R.id.annonce;
      Button annonce = ViewBindings.findChildViewById(rootView, id);
      if (annonce == null) {
        break missingId;
      }

      id = R.id.annoncet;
      TextView annoncet = ViewBindings.findChildViewById(rootView, id);
      if (annoncet == null) {
        break missingId;
      }

      id = R.id.body;
      Button body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.country;
      Button country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryt;
      TextView countryt = ViewBindings.findChildViewById(rootView, id);
      if (countryt == null) {
        break missingId;
      }

      id = R.id.demenage;
      Button demenage = ViewBindings.findChildViewById(rootView, id);
      if (demenage == null) {
        break missingId;
      }

      id = R.id.demenaget;
      TextView demenaget = ViewBindings.findChildViewById(rootView, id);
      if (demenaget == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailt;
      TextView emailt = ViewBindings.findChildViewById(rootView, id);
      if (emailt == null) {
        break missingId;
      }

      id = R.id.eyes;
      Button eyes = ViewBindings.findChildViewById(rootView, id);
      if (eyes == null) {
        break missingId;
      }

      id = R.id.eyest;
      TextView eyest = ViewBindings.findChildViewById(rootView, id);
      if (eyest == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fumeur;
      Button fumeur = ViewBindings.findChildViewById(rootView, id);
      if (fumeur == null) {
        break missingId;
      }

      id = R.id.fumeurt;
      TextView fumeurt = ViewBindings.findChildViewById(rootView, id);
      if (fumeurt == null) {
        break missingId;
      }

      id = R.id.hair;
      Button hair = ViewBindings.findChildViewById(rootView, id);
      if (hair == null) {
        break missingId;
      }

      id = R.id.hairt;
      TextView hairt = ViewBindings.findChildViewById(rootView, id);
      if (hairt == null) {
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

      id = R.id.imguser;
      ImageView imguser = ViewBindings.findChildViewById(rootView, id);
      if (imguser == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.job;
      Button job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobt;
      TextView jobt = ViewBindings.findChildViewById(rootView, id);
      if (jobt == null) {
        break missingId;
      }

      // The root doubles as the linear field, so it is cast rather than looked up; no null check
      // is needed because the cast either succeeds or throws.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.livingin;
      Button livingin = ViewBindings.findChildViewById(rootView, id);
      if (livingin == null) {
        break missingId;
      }

      id = R.id.livinginc;
      Button livinginc = ViewBindings.findChildViewById(rootView, id);
      if (livinginc == null) {
        break missingId;
      }

      id = R.id.livinginct;
      TextView livinginct = ViewBindings.findChildViewById(rootView, id);
      if (livinginct == null) {
        break missingId;
      }

      id = R.id.livingint;
      TextView livingint = ViewBindings.findChildViewById(rootView, id);
      if (livingint == null) {
        break missingId;
      }

      id = R.id.lookingfor;
      Button lookingfor = ViewBindings.findChildViewById(rootView, id);
      if (lookingfor == null) {
        break missingId;
      }

      id = R.id.lookingfort;
      TextView lookingfort = ViewBindings.findChildViewById(rootView, id);
      if (lookingfort == null) {
        break missingId;
      }

      id = R.id.physiquet;
      TextView physiquet = ViewBindings.findChildViewById(rootView, id);
      if (physiquet == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.religiont;
      TextView religiont = ViewBindings.findChildViewById(rootView, id);
      if (religiont == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.usernam;
      TextView usernam = ViewBindings.findChildViewById(rootView, id);
      if (usernam == null) {
        break missingId;
      }

      id = R.id.veuenfants;
      Button veuenfants = ViewBindings.findChildViewById(rootView, id);
      if (veuenfants == null) {
        break missingId;
      }

      id = R.id.veuenfantst;
      TextView veuenfantst = ViewBindings.findChildViewById(rootView, id);
      if (veuenfantst == null) {
        break missingId;
      }

      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument is non-null.
      return new MyprofileBinding((LinearLayout) rootView, Religion, actrelt, actualrel, aenfants,
          aenfantst, age, aget, annonce, annoncet, body, cameraicon, country, countryt, demenage,
          demenaget, email, emailt, eyes, eyest, footer, fumeur, fumeurt, hair, hairt, imageButton,
          imageButton2, imguser, internet, job, jobt, linear, livingin, livinginc, livinginct,
          livingint, lookingfor, lookingfort, physiquet, profileicon, progressBar1, religiont,
          scrollView1, usernam, veuenfants, veuenfantst, wallicon);
    }
    // getResourceName gives the full package:type/entry name, so the aget example above yields a
    // message ending in id/aget, pointing at the id absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and out of either inflate method to whoever asked
    // for the binding unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
