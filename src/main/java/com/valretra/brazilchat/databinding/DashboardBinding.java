/*
 * Holds typed references to the views of the dashboard layout, so callers reach each child without
 * their own lookups and casts. Either inflate overload loads R.layout.dashboard and hands the root
 * to bind. bind looks up every required id in a fixed order and passes the results to the private
 * constructor, which makes bind the only way to build an instance. The instance keeps nothing
 * beyond these final references, all set at construction. If any lookup finds nothing, bind throws
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.valretra.brazilchat.R;

/**
 * Each public field matches one id that bind requires, so after construction none of them is null;
 * adding a view means adding a field, a constructor parameter and assignment, a lookup block in
 * bind and an argument in the constructor call, all kept in the same order.
 */
public final class DashboardBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and every field below
   * lies somewhere beneath it because bind searches only its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activitiesb;

  @NonNull
  public final RelativeLayout activitieslay;

  @NonNull
  public final TextView activitiest;

  /**
   * Named from the layout id activity_main_appbarlayout by turning snake_case into camelCase; the
   * same rule gives activityMainToolbar.
   */
  @NonNull
  public final AppBarLayout activityMainAppbarlayout;

  @NonNull
  public final Toolbar activityMainToolbar;

  /**
   * Only located here; nothing in this class configures the AdView or requests an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final ImageButton assistance;

  @NonNull
  public final TextView assistancenot;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final Button chatb;

  @NonNull
  public final RelativeLayout chatlay;

  @NonNull
  public final TextView chatt;

  @NonNull
  public final RelativeLayout contentlay;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final Button friendsb;

  @NonNull
  public final RelativeLayout friendslay;

  @NonNull
  public final TextView friendst;

  @NonNull
  public final TextView hometitle;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  /**
   * Despite its name this is a RelativeLayout, because bind reads R.id.imageView7 into a
   * RelativeLayout, so ImageView-only methods cannot be called on this field.
   */
  @NonNull
  public final RelativeLayout imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView inbox;

  @NonNull
  public final Button inboxb;

  @NonNull
  public final RelativeLayout inboxlay;

  @NonNull
  public final TextView inboxt;

  @NonNull
  public final RelativeLayout layoutload;

  @NonNull
  public final RelativeLayout marqueelay;

  @NonNull
  public final TextView newpics;

  @NonNull
  public final TextView notif;

  @NonNull
  public final Button notifb;

  @NonNull
  public final RelativeLayout notiflay;

  @NonNull
  public final TextView notift;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView pleasewaitt;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout relativeLayout10;

  /**
   * An ImageView rather than a Button; clicks are still handled through the listener methods every
   * View has.
   */
  @NonNull
  public final ImageView reloadbutton;

  @NonNull
  public final TextView titlehome;

  @NonNull
  public final Button updatebut;

  @NonNull
  public final RelativeLayout updatelay;

  @NonNull
  public final TextView updatetext;

  @NonNull
  public final Button visitorsb;

  @NonNull
  public final RelativeLayout visitorslay;

  @NonNull
  public final TextView visitorst;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Only looked up here; no WebView settings or page loading happen in this class.
   */
  @NonNull
  public final WebView webmarquee;

  /**
   * Called only from bind after every lookup has succeeded, which is what makes the non-null
   * annotations hold; the parameters are positional and many share a type, so swapping two
   * TextView arguments in bind would bind views to the wrong fields without any error.
   */
  private DashboardBinding(@NonNull RelativeLayout rootView, @NonNull Button activitiesb,
      @NonNull RelativeLayout activitieslay, @NonNull TextView activitiest,
      @NonNull AppBarLayout activityMainAppbarlayout, @NonNull Toolbar activityMainToolbar,
      @NonNull AdView adView, @NonNull RelativeLayout adsrel, @NonNull ImageButton assistance,
      @NonNull TextView assistancenot, @NonNull ImageButton cameraicon, @NonNull Button chatb,
      @NonNull RelativeLayout chatlay, @NonNull TextView chatt, @NonNull RelativeLayout contentlay,
      @NonNull FrameLayout footer, @NonNull Button friendsb, @NonNull RelativeLayout friendslay,
      @NonNull TextView friendst, @NonNull TextView hometitle, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull RelativeLayout imageView7,
      @NonNull ImageView imageView8, @NonNull TextView inbox, @NonNull Button inboxb,
      @NonNull RelativeLayout inboxlay, @NonNull TextView inboxt,
      @NonNull RelativeLayout layoutload, @NonNull RelativeLayout marqueelay,
      @NonNull TextView newpics, @NonNull TextView notif, @NonNull Button notifb,
      @NonNull RelativeLayout notiflay, @NonNull TextView notift, @NonNull TextView online,
      @NonNull TextView pleasewaitt, @NonNull ImageButton profileicon,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout relativeLayout10,
      @NonNull ImageView reloadbutton, @NonNull TextView titlehome, @NonNull Button updatebut,
      @NonNull RelativeLayout updatelay, @NonNull TextView updatetext, @NonNull Button visitorsb,
      @NonNull RelativeLayout visitorslay, @NonNull TextView visitorst,
      @NonNull ImageButton wallicon, @NonNull WebView webmarquee) {
    this.rootView = rootView;
    this.activitiesb = activitiesb;
    this.activitieslay = activitieslay;
    this.activitiest = activitiest;
    this.activityMainAppbarlayout = activityMainAppbarlayout;
    this.activityMainToolbar = activityMainToolbar;
    this.adView = adView;
    this.adsrel = adsrel;
    this.assistance = assistance;
    this.assistancenot = assistancenot;
    this.cameraicon = cameraicon;
    this.chatb = chatb;
    this.chatlay = chatlay;
    this.chatt = chatt;
    this.contentlay = contentlay;
    this.footer = footer;
    this.friendsb = friendsb;
    this.friendslay = friendslay;
    this.friendst = friendst;
    this.hometitle = hometitle;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.inbox = inbox;
    this.inboxb = inboxb;
    this.inboxlay = inboxlay;
    this.inboxt = inboxt;
    this.layoutload = layoutload;
    this.marqueelay = marqueelay;
    this.newpics = newpics;
    this.notif = notif;
    this.notifb = notifb;
    this.notiflay = notiflay;
    this.notift = notift;
    this.online = online;
    this.pleasewaitt = pleasewaitt;
    this.profileicon = profileicon;
    this.progressBar1 = progressBar1;
    this.relativeLayout10 = relativeLayout10;
    this.reloadbutton = reloadbutton;
    this.titlehome = titlehome;
    this.updatebut = updatebut;
    this.updatelay = updatelay;
    this.updatetext = updatetext;
    this.visitorsb = visitorsb;
    this.visitorslay = visitorslay;
    this.visitorst = visitorst;
    this.wallicon = wallicon;
    this.webmarquee = webmarquee;
  }

  /**
   * Returns the same view object that inflate passed to bind, whether or not inflate added it to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached until the caller adds it, for example
   * through setContentView.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the dashboard root itself; a
    // non-null parent only supplies layout params here, whereas attachToRoot true would make
    // inflate return the parent.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true the root is already inside the parent
    // when any missing-view exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the block it still holds the id that was not
    // found, which the code after the block turns into a resource name.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out, while the success path
    // returns from inside, so the statements after the block run only when a view is missing.
    missingId: {
      id = R.id.activitiesb;
      // findChildViewById runs findViewById on each child of rootView, so rootView itself never
      // matches; the result is cast to the variable's type, so a view with this id of another
      // class throws ClassCastException here rather than reaching the null check.
      Button activitiesb = ViewBindings.findChildViewById(rootView, id);
      if (activitiesb == null) {
        break missingId;
      }

      id = R.id.activitieslay;
      RelativeLayout activitieslay = ViewBindings.findChildViewById(rootView, id);
      if (activitieslay == null) {
        break missingId;
      }

      // Lookups stop at the first missing id, so this order decides which id the error names when
      // several are absent; with both activitiest and adView missing, only activitiest is
      // reported.
      id = R.id.activitiest;
      TextView activitiest = ViewBindings.findChildViewById(rootView, id);
      if (activitiest == null) {
        break missingId;
      }

      id = R.id.activity_main_appbarlayout;
      AppBarLayout activityMainAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAppbarlayout == null) {
        break missingId;
      }

      id = R.id.activity_main_toolbar;
      Toolbar activityMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainToolbar == null) {
        break missingId;
      }

      // The view under this id must be an AdView or a subclass of it, or the assignment's cast
      // fails.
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

      id = R.id.assistance;
      ImageButton assistance = ViewBindings.findChildViewById(rootView, id);
      if (assistance == null) {
        break missingId;
      }

      id = R.id.assistancenot;
      TextView assistancenot = ViewBindings.findChildViewById(rootView, id);
      if (assistancenot == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.chatb;
      Button chatb = ViewBindings.findChildViewById(rootView, id);
      if (chatb == null) {
        break missingId;
      }

      id = R.id.chatlay;
      RelativeLayout chatlay = ViewBindings.findChildViewById(rootView, id);
      if (chatlay == null) {
        break missingId;
      }

      id = R.id.chatt;
      TextView chatt = ViewBindings.findChildViewById(rootView, id);
      if (chatt == null) {
        break missingId;
      }

      id = R.id.contentlay;
      RelativeLayout contentlay = ViewBindings.findChildViewById(rootView, id);
      if (contentlay == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.friendsb;
      Button friendsb = ViewBindings.findChildViewById(rootView, id);
      if (friendsb == null) {
        break missingId;
      }

      id = R.id.friendslay;
      RelativeLayout friendslay = ViewBindings.findChildViewById(rootView, id);
      if (friendslay == null) {
        break missingId;
      }

      id = R.id.friendst;
      TextView friendst = ViewBindings.findChildViewById(rootView, id);
      if (friendst == null) {
        break missingId;
      }

      id = R.id.hometitle;
      TextView hometitle = ViewBindings.findChildViewById(rootView, id);
      if (hometitle == null) {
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

      // The layout must declare a RelativeLayout, or a subclass, under this id.
      id = R.id.imageView7;
      RelativeLayout imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.inbox;
      TextView inbox = ViewBindings.findChildViewById(rootView, id);
      if (inbox == null) {
        break missingId;
      }

      id = R.id.inboxb;
      Button inboxb = ViewBindings.findChildViewById(rootView, id);
      if (inboxb == null) {
        break missingId;
      }

      id = R.id.inboxlay;
      RelativeLayout inboxlay = ViewBindings.findChildViewById(rootView, id);
      if (inboxlay == null) {
        break missingId;
      }

      id = R.id.inboxt;
      TextView inboxt = ViewBindings.findChildViewById(rootView, id);
      if (inboxt == null) {
        break missingId;
      }

      id = R.id.layoutload;
      RelativeLayout layoutload = ViewBindings.findChildViewById(rootView, id);
      if (layoutload == null) {
        break missingId;
      }

      id = R.id.marqueelay;
      RelativeLayout marqueelay = ViewBindings.findChildViewById(rootView, id);
      if (marqueelay == null) {
        break missingId;
      }

      id = R.id.newpics;
      TextView newpics = ViewBindings.findChildViewById(rootView, id);
      if (newpics == null) {
        break missingId;
      }

      id = R.id.notif;
      TextView notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.notifb;
      Button notifb = ViewBindings.findChildViewById(rootView, id);
      if (notifb == null) {
        break missingId;
      }

      id = R.id.notiflay;
      RelativeLayout notiflay = ViewBindings.findChildViewById(rootView, id);
      if (notiflay == null) {
        break missingId;
      }

      id = R.id.notift;
      TextView notift = ViewBindings.findChildViewById(rootView, id);
      if (notift == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.pleasewaitt;
      TextView pleasewaitt = ViewBindings.findChildViewById(rootView, id);
      if (pleasewaitt == null) {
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

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      // Read as an ImageView, so an ImageButton under this id would also pass, since ImageButton
      // extends ImageView.
      id = R.id.reloadbutton;
      ImageView reloadbutton = ViewBindings.findChildViewById(rootView, id);
      if (reloadbutton == null) {
        break missingId;
      }

      id = R.id.titlehome;
      TextView titlehome = ViewBindings.findChildViewById(rootView, id);
      if (titlehome == null) {
        break missingId;
      }

      id = R.id.updatebut;
      Button updatebut = ViewBindings.findChildViewById(rootView, id);
      if (updatebut == null) {
        break missingId;
      }

      id = R.id.updatelay;
      RelativeLayout updatelay = ViewBindings.findChildViewById(rootView, id);
      if (updatelay == null) {
        break missingId;
      }

      id = R.id.updatetext;
      TextView updatetext = ViewBindings.findChildViewById(rootView, id);
      if (updatetext == null) {
        break missingId;
      }

      id = R.id.visitorsb;
      Button visitorsb = ViewBindings.findChildViewById(rootView, id);
      if (visitorsb == null) {
        break missingId;
      }

      id = R.id.visitorslay;
      RelativeLayout visitorslay = ViewBindings.findChildViewById(rootView, id);
      if (visitorslay == null) {
        break missingId;
      }

      id = R.id.visitorst;
      TextView visitorst = ViewBindings.findChildViewById(rootView, id);
      if (visitorst == null) {
        break missingId;
      }

      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every earlier lookup succeeded.
      id = R.id.webmarquee;
      WebView webmarquee = ViewBindings.findChildViewById(rootView, id);
      if (webmarquee == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new DashboardBinding((RelativeLayout) rootView, activitiesb, activitieslay,
          activitiest, activityMainAppbarlayout, activityMainToolbar, adView, adsrel, assistance,
          assistancenot, cameraicon, chatb, chatlay, chatt, contentlay, footer, friendsb,
          friendslay, friendst, hometitle, imageButton, imageButton2, imageView7, imageView8, inbox,
          inboxb, inboxlay, inboxt, layoutload, marqueelay, newpics, notif, notifb, notiflay,
          notift, online, pleasewaitt, profileicon, progressBar1, relativeLayout10, reloadbutton,
          titlehome, updatebut, updatelay, updatetext, visitorsb, visitorslay, visitorst, wallicon,
          webmarquee);
    }
    // getResourceName yields the full package:type/entry form, so a missing activitiest is
    // reported with a name ending in id/activitiest.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, and since nothing is declared, a caller that wants to
    // recover has to catch NullPointerException itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
