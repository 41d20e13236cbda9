/*
 * Wraps the settings_account layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate methods build the view tree and then call bind, and a caller
 * holding an already inflated tree can call bind directly. bind looks up each required child by id
 * and stops at the first one that is absent. Only when all are present does it build the instance
 * through the private constructor, so a returned binding never holds a null view. getRoot hands
 * back the top RelativeLayout that all these views sit under.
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
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Instances never change: every field is final and set once by the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class SettingsAccountBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final Button disableb;

  @NonNull
  public final TextView disablet;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final Button goldaccount;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton10;

  @NonNull
  public final ImageButton imageButton101;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageButton imageButton31;

  @NonNull
  public final ImageButton imageButton6;

  @NonNull
  public final ImageButton imageButton61;

  @NonNull
  public final ImageButton imageButton7;

  @NonNull
  public final ImageButton imageButton71;

  @NonNull
  public final ImageButton imageButton8;

  @NonNull
  public final ImageButton imageButton81;

  @NonNull
  public final ImageButton imageButton9;

  @NonNull
  public final ImageButton imageButton91;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final TableLayout langbox;

  @NonNull
  public final TableLayout langbox2;

  @NonNull
  public final TextView likeust;

  @NonNull
  public final Button manageconsent;

  @NonNull
  public final TextView notificationt;

  @NonNull
  public final ToggleButton notificationtoggle;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final Button rateus;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final Button removeacc;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * The field name comes from the layout id text_lang, with the underscore dropped and the next
   * letter upper-cased, so code uses textLang while the id stays R.id.text_lang.
   */
  @NonNull
  public final TextView textLang;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument unchecked,
   * relying on bind having rejected nulls, and its parameter order matches the field order.
   */
  private SettingsAccountBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull ImageButton cameraicon, @NonNull Button disableb, @NonNull TextView disablet,
      @NonNull FrameLayout footer, @NonNull ImageButton goback, @NonNull Button goldaccount,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton10,
      @NonNull ImageButton imageButton101, @NonNull ImageButton imageButton2,
      @NonNull ImageButton imageButton3, @NonNull ImageButton imageButton31,
      @NonNull ImageButton imageButton6, @NonNull ImageButton imageButton61,
      @NonNull ImageButton imageButton7, @NonNull ImageButton imageButton71,
      @NonNull ImageButton imageButton8, @NonNull ImageButton imageButton81,
      @NonNull ImageButton imageButton9, @NonNull ImageButton imageButton91,
      @NonNull ImageView internet, @NonNull TableLayout langbox, @NonNull TableLayout langbox2,
      @NonNull TextView likeust, @NonNull Button manageconsent, @NonNull TextView notificationt,
      @NonNull ToggleButton notificationtoggle, @NonNull ImageButton profileicon,
      @NonNull Button rateus, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout9, @NonNull Button removeacc,
      @NonNull ScrollView scrollView1, @NonNull TextView textLang, @NonNull TextView thetitle,
      @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.cameraicon = cameraicon;
    this.disableb = disableb;
    this.disablet = disablet;
    this.footer = footer;
    this.goback = goback;
    this.goldaccount = goldaccount;
    this.imageButton = imageButton;
    this.imageButton10 = imageButton10;
    this.imageButton101 = imageButton101;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.imageButton31 = imageButton31;
    this.imageButton6 = imageButton6;
    this.imageButton61 = imageButton61;
    this.imageButton7 = imageButton7;
    this.imageButton71 = imageButton71;
    this.imageButton8 = imageButton8;
    this.imageButton81 = imageButton81;
    this.imageButton9 = imageButton9;
    this.imageButton91 = imageButton91;
    this.internet = internet;
    this.langbox = langbox;
    this.langbox2 = langbox2;
    this.likeust = likeust;
    this.manageconsent = manageconsent;
    this.notificationt = notificationt;
    this.notificationtoggle = notificationtoggle;
    this.profileicon = profileicon;
    this.rateus = rateus;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout9 = relativeLayout9;
    this.removeacc = removeacc;
    this.scrollView1 = scrollView1;
    this.textLang = textLang;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent until some code
    // adds it to one.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static SettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type. attachToRoot stays false even when attaching, because with true inflate would return
    // parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.settings_account, parent, false);
    if (attachToParent) {
      // Adding by hand gives the same tree as attaching during inflation while root keeps pointing
      // at the layout's top view.
      parent.addView(root);
    }
    // If bind throws here, root stays added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static SettingsAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the id of that view is then reported.
    int id;
    // Code after this block runs only through a break, since the block itself ends in return.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several views are missing
      // only the first in that order is reported. id is set before each lookup so that it names
      // the view that failed.
      id = R.id.activityv;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, so the first lookup then already fails. The result is cast to
      // the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.disableb;
      Button disableb = ViewBindings.findChildViewById(rootView, id);
      if (disableb == null) {
        break missingId;
      }

      id = R.id.disablet;
      TextView disablet = ViewBindings.findChildViewById(rootView, id);
      if (disablet == null) {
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

      id = R.id.goldaccount;
      Button goldaccount = ViewBindings.findChildViewById(rootView, id);
      if (goldaccount == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageButton10;
      ImageButton imageButton10 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton10 == null) {
        break missingId;
      }

      id = R.id.imageButton101;
      ImageButton imageButton101 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton101 == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton31;
      ImageButton imageButton31 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton31 == null) {
        break missingId;
      }

      id = R.id.imageButton6;
      ImageButton imageButton6 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton6 == null) {
        break missingId;
      }

      id = R.id.imageButton61;
      ImageButton imageButton61 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton61 == null) {
        break missingId;
      }

      id = R.id.imageButton7;
      ImageButton imageButton7 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton7 == null) {
        break missingId;
      }

      id = R.id.imageButton71;
      ImageButton imageButton71 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton71 == null) {
        break missingId;
      }

      id = R.id.imageButton8;
      ImageButton imageButton8 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton8 == null) {
        break missingId;
      }

      id = R.id.imageButton81;
      ImageButton imageButton81 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton81 == null) {
        break missingId;
      }

      id = R.id.imageButton9;
      ImageButton imageButton9 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton9 == null) {
        break missingId;
      }

      id = R.id.imageButton91;
      ImageButton imageButton91 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton91 == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.langbox;
      TableLayout langbox = ViewBindings.findChildViewById(rootView, id);
      if (langbox == null) {
        break missingId;
      }

      id = R.id.langbox2;
      TableLayout langbox2 = ViewBindings.findChildViewById(rootView, id);
      if (langbox2 == null) {
        break missingId;
      }

      id = R.id.likeust;
      TextView likeust = ViewBindings.findChildViewById(rootView, id);
      if (likeust == null) {
        break missingId;
      }

      id = R.id.manageconsent;
      Button manageconsent = ViewBindings.findChildViewById(rootView, id);
      if (manageconsent == null) {
        break missingId;
      }

      id = R.id.notificationt;
      TextView notificationt = ViewBindings.findChildViewById(rootView, id);
      if (notificationt == null) {
        break missingId;
      }

      id = R.id.notificationtoggle;
      ToggleButton notificationtoggle = ViewBindings.findChildViewById(rootView, id);
      if (notificationtoggle == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.rateus;
      Button rateus = ViewBindings.findChildViewById(rootView, id);
      if (rateus == null) {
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

      id = R.id.removeacc;
      Button removeacc = ViewBindings.findChildViewById(rootView, id);
      if (removeacc == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.text_lang;
      TextView textLang = ViewBindings.findChildViewById(rootView, id);
      if (textLang == null) {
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

      // The cast of rootView is first checked here, so a root that is not a RelativeLayout passes
      // every lookup and only then fails with ClassCastException.
      return new SettingsAccountBinding((RelativeLayout) rootView, activityv, cameraicon, disableb,
          disablet, footer, goback, goldaccount, imageButton, imageButton10, imageButton101,
          imageButton2, imageButton3, imageButton31, imageButton6, imageButton61, imageButton7,
          imageButton71, imageButton8, imageButton81, imageButton9, imageButton91, internet,
          langbox, langbox2, likeust, manageconsent, notificationt, notificationtoggle, profileicon,
          rateus, relativeLayout1, relativeLayout9, removeacc, scrollView1, textLang, thetitle,
          wallicon);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/langbox when the langbox lookup failed. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate method get this same NullPointerException, because both finish by
    // calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
