/*
 * Binds the settings_privacy layout to a typed holder with a RelativeLayout root and forty-five
 * child views. inflate creates the view tree from the layout resource and passes its root to bind.
 * bind looks up each child by id in a fixed order, and only when every lookup succeeds does it
 * call the private constructor, which stores the views in final public fields. The first missing
 * id ends binding with a NullPointerException that names it, and a view of the wrong widget class
 * fails with ClassCastException instead.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Holds references into one inflated tree; it adds no behavior beyond the ViewBinding root
 * accessor and the three static factories.
 */
public final class SettingsPrivacyBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; its RelativeLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below mirror the constructor parameters one to one and are assigned exactly
   * once there, so callers can read them any time after bind without null checks.
   */
  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final RelativeLayout age;

  @NonNull
  public final TextView agemaxc;

  @NonNull
  public final TextView ageminc;

  @NonNull
  public final TextView agesettings;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final TableLayout countriescont;

  @NonNull
  public final TextView countriesettings;

  @NonNull
  public final TextView engagedsettings;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  /**
   * Declared as AppCompatImageView, so the view found under this id must be an AppCompatImageView
   * or a subclass; a plain ImageView would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageage;

  @NonNull
  public final AppCompatImageView imagecountries;

  @NonNull
  public final AppCompatImageView imageengaged;

  @NonNull
  public final AppCompatImageView imageindex;

  @NonNull
  public final AppCompatImageView imagemen;

  @NonNull
  public final AppCompatImageView imagephoto;

  @NonNull
  public final AppCompatImageView imageshort;

  @NonNull
  public final AppCompatImageView imagewomen;

  @NonNull
  public final TextView indexsettings;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final Button livingin;

  @NonNull
  public final TextView mensettings;

  @NonNull
  public final TextView photosettings;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final RelativeLayout relage;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final Button resetcount;

  @NonNull
  public final Button saveages;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final HorizontalScrollView scrollcount;

  @NonNull
  public final TextView selectedcount;

  @NonNull
  public final TextView shortsettings;

  /**
   * This is android.widget.Switch, not an AppCompat switch class; the view in the layout tree must
   * be assignable to this type, or bind fails when reading it.
   */
  @NonNull
  public final Switch switchengaged;

  @NonNull
  public final Switch switchindex;

  @NonNull
  public final Switch switchmen;

  @NonNull
  public final Switch switchphoto;

  @NonNull
  public final Switch switchshort;

  @NonNull
  public final Switch switchwomen;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  @NonNull
  public final TextView womensettings;

  /**
   * Private, so instances come only from bind; the forty-six arguments arrive root first, then the
   * forty-five views in the order bind looked them up.
   */
  private SettingsPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull RelativeLayout age, @NonNull TextView agemaxc, @NonNull TextView ageminc,
      @NonNull TextView agesettings, @NonNull ImageButton cameraicon,
      @NonNull TableLayout countriescont, @NonNull TextView countriesettings,
      @NonNull TextView engagedsettings, @NonNull FrameLayout footer, @NonNull ImageButton goback,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull AppCompatImageView imageage, @NonNull AppCompatImageView imagecountries,
      @NonNull AppCompatImageView imageengaged, @NonNull AppCompatImageView imageindex,
      @NonNull AppCompatImageView imagemen, @NonNull AppCompatImageView imagephoto,
      @NonNull AppCompatImageView imageshort, @NonNull AppCompatImageView imagewomen,
      @NonNull TextView indexsettings, @NonNull ImageView internet, @NonNull Button livingin,
      @NonNull TextView mensettings, @NonNull TextView photosettings,
      @NonNull ImageButton profileicon, @NonNull RelativeLayout relage,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout9,
      @NonNull Button resetcount, @NonNull Button saveages, @NonNull ScrollView scrollView1,
      @NonNull HorizontalScrollView scrollcount, @NonNull TextView selectedcount,
      @NonNull TextView shortsettings, @NonNull Switch switchengaged, @NonNull Switch switchindex,
      @NonNull Switch switchmen, @NonNull Switch switchphoto, @NonNull Switch switchshort,
      @NonNull Switch switchwomen, @NonNull TextView thetitle, @NonNull ImageButton wallicon,
      @NonNull TextView womensettings) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.age = age;
    this.agemaxc = agemaxc;
    this.ageminc = ageminc;
    this.agesettings = agesettings;
    this.cameraicon = cameraicon;
    this.countriescont = countriescont;
    this.countriesettings = countriesettings;
    this.engagedsettings = engagedsettings;
    this.footer = footer;
    this.goback = goback;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageage = imageage;
    this.imagecountries = imagecountries;
    this.imageengaged = imageengaged;
    this.imageindex = imageindex;
    this.imagemen = imagemen;
    this.imagephoto = imagephoto;
    this.imageshort = imageshort;
    this.imagewomen = imagewomen;
    this.indexsettings = indexsettings;
    this.internet = internet;
    this.livingin = livingin;
    this.mensettings = mensettings;
    this.photosettings = photosettings;
    this.profileicon = profileicon;
    this.relage = relage;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout9 = relativeLayout9;
    this.resetcount = resetcount;
    this.saveages = saveages;
    this.scrollView1 = scrollView1;
    this.scrollcount = scrollcount;
    this.selectedcount = selectedcount;
    this.shortsettings = shortsettings;
    this.switchengaged = switchengaged;
    this.switchindex = switchindex;
    this.switchmen = switchmen;
    this.switchphoto = switchphoto;
    this.switchshort = switchshort;
    this.switchwomen = switchwomen;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
    this.womensettings = womensettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes have no parent to build
    // LayoutParams from and are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Returns a new binding each call; the views belong to a freshly inflated tree, so bindings from
   * two calls never share views.
   */
  @NonNull
  public static SettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, still supplies
    // LayoutParams for the root, and the attach is done by addView below.
    View root = inflater.inflate(R.layout.settings_privacy, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so if bind throws for a missing or mistyped view, the root is left
    // sitting in parent.
    return bind(root);
  }

  /**
   * Can also bind a view that was inflated elsewhere from settings_privacy; it creates no views,
   * only finds them under rootView.
   */
  @NonNull
  public static SettingsPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that lookup's resource id,
    // skipping the constructor and reaching the report after the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so if both age and womensettings
      // were absent, the exception would name only age.
      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        // break jumps past every remaining lookup and the constructor call, straight to the code
        // after the labeled block; nothing found so far is kept.
        break missingId;
      }

      id = R.id.age;
      RelativeLayout age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.agemaxc;
      TextView agemaxc = ViewBindings.findChildViewById(rootView, id);
      if (agemaxc == null) {
        break missingId;
      }

      id = R.id.ageminc;
      TextView ageminc = ViewBindings.findChildViewById(rootView, id);
      if (ageminc == null) {
        break missingId;
      }

      id = R.id.agesettings;
      TextView agesettings = ViewBindings.findChildViewById(rootView, id);
      if (agesettings == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      // cameraicon, goback, imageButton, imageButton2, profileicon and wallicon are all typed
      // ImageButton; a view under any of these ids that is not an ImageButton fails the
      // assignment.
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.countriescont;
      // The found view must be a TableLayout; a view of another class under this id throws
      // ClassCastException on this assignment rather than going to the missing-id report.
      TableLayout countriescont = ViewBindings.findChildViewById(rootView, id);
      if (countriescont == null) {
        break missingId;
      }

      id = R.id.countriesettings;
      TextView countriesettings = ViewBindings.findChildViewById(rootView, id);
      if (countriesettings == null) {
        break missingId;
      }

      id = R.id.engagedsettings;
      TextView engagedsettings = ViewBindings.findChildViewById(rootView, id);
      if (engagedsettings == null) {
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

      id = R.id.imageage;
      AppCompatImageView imageage = ViewBindings.findChildViewById(rootView, id);
      if (imageage == null) {
        break missingId;
      }

      id = R.id.imagecountries;
      AppCompatImageView imagecountries = ViewBindings.findChildViewById(rootView, id);
      if (imagecountries == null) {
        break missingId;
      }

      id = R.id.imageengaged;
      AppCompatImageView imageengaged = ViewBindings.findChildViewById(rootView, id);
      if (imageengaged == null) {
        break missingId;
      }

      id = R.id.imageindex;
      AppCompatImageView imageindex = ViewBindings.findChildViewById(rootView, id);
      if (imageindex == null) {
        break missingId;
      }

      id = R.id.imagemen;
      AppCompatImageView imagemen = ViewBindings.findChildViewById(rootView, id);
      if (imagemen == null) {
        break missingId;
      }

      id = R.id.imagephoto;
      AppCompatImageView imagephoto = ViewBindings.findChildViewById(rootView, id);
      if (imagephoto == null) {
        break missingId;
      }

      id = R.id.imageshort;
      AppCompatImageView imageshort = ViewBindings.findChildViewById(rootView, id);
      if (imageshort == null) {
        break missingId;
      }

      id = R.id.imagewomen;
      AppCompatImageView imagewomen = ViewBindings.findChildViewById(rootView, id);
      if (imagewomen == null) {
        break missingId;
      }

      id = R.id.indexsettings;
      TextView indexsettings = ViewBindings.findChildViewById(rootView, id);
      if (indexsettings == null) {
        break missingId;
      }

      id = R.id.internet;
      // internet is typed as plain ImageView, so unlike the AppCompatImageView lookups above, any
      // ImageView subclass found here is accepted.
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.livingin;
      // Declared as Button; any class that extends Button passes the assignment, anything else
      // throws ClassCastException here.
      Button livingin = ViewBindings.findChildViewById(rootView, id);
      if (livingin == null) {
        break missingId;
      }

      id = R.id.mensettings;
      TextView mensettings = ViewBindings.findChildViewById(rootView, id);
      if (mensettings == null) {
        break missingId;
      }

      id = R.id.photosettings;
      TextView photosettings = ViewBindings.findChildViewById(rootView, id);
      if (photosettings == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.relage;
      RelativeLayout relage = ViewBindings.findChildViewById(rootView, id);
      if (relage == null) {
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

      id = R.id.resetcount;
      Button resetcount = ViewBindings.findChildViewById(rootView, id);
      if (resetcount == null) {
        break missingId;
      }

      id = R.id.saveages;
      Button saveages = ViewBindings.findChildViewById(rootView, id);
      if (saveages == null) {
        break missingId;
      }

      // ScrollView and HorizontalScrollView, in the next lookup, are distinct classes, so swapping
      // the widget types of these two ids in the layout causes a ClassCastException here.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollcount;
      HorizontalScrollView scrollcount = ViewBindings.findChildViewById(rootView, id);
      if (scrollcount == null) {
        break missingId;
      }

      id = R.id.selectedcount;
      // selectedcount is a TextView; a Button or Switch found under this id would also pass, since
      // both extend TextView.
      TextView selectedcount = ViewBindings.findChildViewById(rootView, id);
      if (selectedcount == null) {
        break missingId;
      }

      id = R.id.shortsettings;
      TextView shortsettings = ViewBindings.findChildViewById(rootView, id);
      if (shortsettings == null) {
        break missingId;
      }

      // The six Switch lookups from here on must each find a view assignable to
      // android.widget.Switch; the first one missing ends the chain and is the one named in the
      // message.
      id = R.id.switchengaged;
      Switch switchengaged = ViewBindings.findChildViewById(rootView, id);
      if (switchengaged == null) {
        break missingId;
      }

      id = R.id.switchindex;
      Switch switchindex = ViewBindings.findChildViewById(rootView, id);
      if (switchindex == null) {
        break missingId;
      }

      id = R.id.switchmen;
      Switch switchmen = ViewBindings.findChildViewById(rootView, id);
      if (switchmen == null) {
        break missingId;
      }

      id = R.id.switchphoto;
      Switch switchphoto = ViewBindings.findChildViewById(rootView, id);
      if (switchphoto == null) {
        break missingId;
      }

      id = R.id.switchshort;
      Switch switchshort = ViewBindings.findChildViewById(rootView, id);
      if (switchshort == null) {
        break missingId;
      }

      id = R.id.switchwomen;
      Switch switchwomen = ViewBindings.findChildViewById(rootView, id);
      if (switchwomen == null) {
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

      // Last lookup; getting past it means all forty-five ids resolved to non-null views.
      id = R.id.womensettings;
      TextView womensettings = ViewBindings.findChildViewById(rootView, id);
      if (womensettings == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, even though every child lookup succeeded.
      return new SettingsPrivacyBinding((RelativeLayout) rootView, activityv, age, agemaxc, ageminc,
          agesettings, cameraicon, countriescont, countriesettings, engagedsettings, footer,
          goback, imageButton, imageButton2, imageage, imagecountries, imageengaged, imageindex,
          imagemen, imagephoto, imageshort, imagewomen, indexsettings, internet, livingin,
          mensettings, photosettings, profileicon, relage, relativeLayout1, relativeLayout9,
          resetcount, saveages, scrollView1, scrollcount, selectedcount, shortsettings,
          switchengaged, switchindex, switchmen, switchphoto, switchshort, switchwomen, thetitle,
          wallicon, womensettings);
    }
    // Reached only via a break; getResourceName converts the stored int into package:type/name
    // form, so a missing saveages would give a message ending in id/saveages.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // failure surfaces only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
