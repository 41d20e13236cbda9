/*
 * Wraps the newpic layout in one object that exposes each required child view as a typed field, so
 * callers look views up once rather than on every use. Callers either inflate the layout through
 * one of the two inflate methods or pass an already-inflated root to bind, and both inflate paths
 * end in bind. bind looks up every required id under the root in a fixed order. Only when all 47
 * views are found does it call the private constructor, which stores the references; otherwise it
 * throws, naming the first id it could not find. After that the object holds fixed references, and
 * getRoot returns the RelativeLayout the lookups started from.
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
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

public final class NewpicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that bind searched, narrowed
   * to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, and an instance is built
   * only after bind has found every one of these views, so none is null on a bound instance.
   */
  @NonNull
  public final TableRow TableRow04;

  @NonNull
  public final TableRow TableRow05;

  @NonNull
  public final Button accept;

  @NonNull
  public final TextView aenfantsTitle;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView agessss;

  @NonNull
  public final TextView annonce;

  @NonNull
  public final TextView annonce2;

  @NonNull
  public final TextView annonceTitle;

  @NonNull
  public final TextView annonceTitle2;

  @NonNull
  public final Button ban;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final TextView country;

  @NonNull
  public final Button fake;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imguser;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final TextView livinginTitle;

  @NonNull
  public final TextView locationt;

  @NonNull
  public final TextView lookingfor;

  @NonNull
  public final TextView lookingforTitle;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView realcountry;

  @NonNull
  public final ImageButton refreshinfo;

  @NonNull
  public final TextView registered;

  @NonNull
  public final Button reject;

  @NonNull
  public final RelativeLayout relativeLayout13;

  @NonNull
  public final RelativeLayout relativeLayout141;

  @NonNull
  public final RelativeLayout relativeLayout188;

  @NonNull
  public final RelativeLayout relativeLayout222;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView11;

  @NonNull
  public final TextView subscribed;

  @NonNull
  public final TableRow tableRow10;

  @NonNull
  public final TableRow tableRow11;

  @NonNull
  public final TableRow tableRow12;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableRow tableRow8;

  @NonNull
  public final TableRow tableRow9;

  @NonNull
  public final TableRow tableprinc;

  @NonNull
  public final TextView usernamet;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * against null; the constructor itself checks nothing and just stores each reference.
   */
  private NewpicBinding(@NonNull RelativeLayout rootView, @NonNull TableRow TableRow04,
      @NonNull TableRow TableRow05, @NonNull Button accept, @NonNull TextView aenfantsTitle,
      @NonNull TextView age, @NonNull TextView agessss, @NonNull TextView annonce,
      @NonNull TextView annonce2, @NonNull TextView annonceTitle, @NonNull TextView annonceTitle2,
      @NonNull Button ban, @NonNull ImageButton cameraicon, @NonNull TextView country,
      @NonNull Button fake, @NonNull FrameLayout footer, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull ImageView imageView10, @NonNull ImageView imguser,
      @NonNull ImageView internet, @NonNull TextView livinginTitle, @NonNull TextView locationt,
      @NonNull TextView lookingfor, @NonNull TextView lookingforTitle,
      @NonNull ImageButton profileicon, @NonNull ProgressBar progressBar1,
      @NonNull TextView realcountry, @NonNull ImageButton refreshinfo,
      @NonNull TextView registered, @NonNull Button reject,
      @NonNull RelativeLayout relativeLayout13, @NonNull RelativeLayout relativeLayout141,
      @NonNull RelativeLayout relativeLayout188, @NonNull RelativeLayout relativeLayout222,
      @NonNull ScrollView scrollView1, @NonNull ScrollView scrollView11,
      @NonNull TextView subscribed, @NonNull TableRow tableRow10, @NonNull TableRow tableRow11,
      @NonNull TableRow tableRow12, @NonNull TableRow tableRow6, @NonNull TableRow tableRow7,
      @NonNull TableRow tableRow8, @NonNull TableRow tableRow9, @NonNull TableRow tableprinc,
      @NonNull TextView usernamet, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.TableRow04 = TableRow04;
    this.TableRow05 = TableRow05;
    this.accept = accept;
    this.aenfantsTitle = aenfantsTitle;
    this.age = age;
    this.agessss = agessss;
    this.annonce = annonce;
    this.annonce2 = annonce2;
    this.annonceTitle = annonceTitle;
    this.annonceTitle2 = annonceTitle2;
    this.ban = ban;
    this.cameraicon = cameraicon;
    this.country = country;
    this.fake = fake;
    this.footer = footer;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageView10 = imageView10;
    this.imguser = imguser;
    this.internet = internet;
    this.livinginTitle = livinginTitle;
    this.locationt = locationt;
    this.lookingfor = lookingfor;
    this.lookingforTitle = lookingforTitle;
    this.profileicon = profileicon;
    this.progressBar1 = progressBar1;
    this.realcountry = realcountry;
    this.refreshinfo = refreshinfo;
    this.registered = registered;
    this.reject = reject;
    this.relativeLayout13 = relativeLayout13;
    this.relativeLayout141 = relativeLayout141;
    this.relativeLayout188 = relativeLayout188;
    this.relativeLayout222 = relativeLayout222;
    this.scrollView1 = scrollView1;
    this.scrollView11 = scrollView11;
    this.subscribed = subscribed;
    this.tableRow10 = tableRow10;
    this.tableRow11 = tableRow11;
    this.tableRow12 = tableRow12;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tableRow8 = tableRow8;
    this.tableRow9 = tableRow9;
    this.tableprinc = tableprinc;
    this.usernamet = usernamet;
    this.wallicon = wallicon;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific API
   * on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with no parent, the inflater has no container to build
   * the root element's layout parameters against.
   */
  @NonNull
  public static NewpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static NewpicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attach is
    // always false here because inflating with attach true returns the parent instead of the new
    // root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.newpic, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing id, the root has
      // already been placed in parent.
      parent.addView(root);
    }
    // A freshly inflated view goes through the same checks as one passed in from outside, so a
    // layout without one of the ids fails here with bind's exception.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the final return throws ClassCastException,
   * and only after all 47 lookups have succeeded. The lookups search the descendants of rootView,
   * not rootView itself.
   */
  @NonNull
  public static NewpicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed, which the error message after the block needs.
    int id;
    // The labeled block is a single exit for any missing view: each failed lookup breaks straight
    // to the code after the block, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.TableRow04;
      // The generic return is assigned to a TableRow local, so a view with this id but of another
      // type fails with ClassCastException here instead of the missing-view error.
      TableRow TableRow04 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow04 == null) {
        break missingId;
      }

      id = R.id.TableRow05;
      TableRow TableRow05 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow05 == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if both accept and ban were absent, the
      // break happens while id is R.id.accept, so only accept is named.
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.aenfantsTitle;
      TextView aenfantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aenfantsTitle == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.agessss;
      TextView agessss = ViewBindings.findChildViewById(rootView, id);
      if (agessss == null) {
        break missingId;
      }

      id = R.id.annonce;
      TextView annonce = ViewBindings.findChildViewById(rootView, id);
      if (annonce == null) {
        break missingId;
      }

      id = R.id.annonce2;
      TextView annonce2 = ViewBindings.findChildViewById(rootView, id);
      if (annonce2 == null) {
        break missingId;
      }

      id = R.id.annonceTitle;
      TextView annonceTitle = ViewBindings.findChildViewById(rootView, id);
      if (annonceTitle == null) {
        break missingId;
      }

      id = R.id.annonceTitle2;
      TextView annonceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (annonceTitle2 == null) {
        break missingId;
      }

      id = R.id.ban;
      Button ban = ViewBindings.findChildViewById(rootView, id);
      if (ban == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.fake;
      Button fake = ViewBindings.findChildViewById(rootView, id);
      if (fake == null) {
        break missingId;
      }

      // FrameLayout is the declared type, so the view with this id must be a FrameLayout or a
      // subclass of it for the assignment to succeed.
      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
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

      id = R.id.livinginTitle;
      TextView livinginTitle = ViewBindings.findChildViewById(rootView, id);
      if (livinginTitle == null) {
        break missingId;
      }

      id = R.id.locationt;
      TextView locationt = ViewBindings.findChildViewById(rootView, id);
      if (locationt == null) {
        break missingId;
      }

      id = R.id.lookingfor;
      TextView lookingfor = ViewBindings.findChildViewById(rootView, id);
      if (lookingfor == null) {
        break missingId;
      }

      id = R.id.lookingforTitle;
      TextView lookingforTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookingforTitle == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      // The lookup checks only presence and type, not visibility, so a view that is hidden in the
      // layout still counts as found.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.realcountry;
      TextView realcountry = ViewBindings.findChildViewById(rootView, id);
      if (realcountry == null) {
        break missingId;
      }

      id = R.id.refreshinfo;
      ImageButton refreshinfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshinfo == null) {
        break missingId;
      }

      id = R.id.registered;
      TextView registered = ViewBindings.findChildViewById(rootView, id);
      if (registered == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      id = R.id.relativeLayout141;
      RelativeLayout relativeLayout141 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout141 == null) {
        break missingId;
      }

      id = R.id.relativeLayout188;
      RelativeLayout relativeLayout188 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout188 == null) {
        break missingId;
      }

      id = R.id.relativeLayout222;
      RelativeLayout relativeLayout222 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout222 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // scrollView1 and scrollView11 are different ids with separate lookups; finding one does not
      // satisfy the other.
      id = R.id.scrollView11;
      ScrollView scrollView11 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView11 == null) {
        break missingId;
      }

      id = R.id.subscribed;
      TextView subscribed = ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }

      id = R.id.tableRow10;
      TableRow tableRow10 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow10 == null) {
        break missingId;
      }

      id = R.id.tableRow11;
      TableRow tableRow11 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow11 == null) {
        break missingId;
      }

      id = R.id.tableRow12;
      TableRow tableRow12 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow12 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      TableRow tableRow7 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.tableRow8;
      TableRow tableRow8 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow8 == null) {
        break missingId;
      }

      id = R.id.tableRow9;
      TableRow tableRow9 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow9 == null) {
        break missingId;
      }

      // tableprinc is typed TableRow like the numbered rows and is checked the same way.
      id = R.id.tableprinc;
      TableRow tableprinc = ViewBindings.findChildViewById(rootView, id);
      if (tableprinc == null) {
        break missingId;
      }

      id = R.id.usernamet;
      TextView usernamet = ViewBindings.findChildViewById(rootView, id);
      if (usernamet == null) {
        break missingId;
      }

      // Final lookup; getting past this check means every required view exists, so the return
      // below runs with no null arguments.
      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; because many share a
      // type, swapping two TextViews here would still compile but store the views in the wrong
      // fields.
      return new NewpicBinding((RelativeLayout) rootView, TableRow04, TableRow05, accept,
          aenfantsTitle, age, agessss, annonce, annonce2, annonceTitle, annonceTitle2, ban,
          cameraicon, country, fake, footer, imageButton, imageButton2, imageView10, imguser,
          internet, livinginTitle, locationt, lookingfor, lookingforTitle, profileicon, progressBar1,
          realcountry, refreshinfo, registered, reject, relativeLayout13, relativeLayout141,
          relativeLayout188, relativeLayout222, scrollView1, scrollView11, subscribed, tableRow10,
          tableRow11, tableRow12, tableRow6, tableRow7, tableRow8, tableRow9, tableprinc, usernamet,
          wallicon);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry; for
    // example, when the accept lookup fails, the name ends in id/accept.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never get a partly filled object;
    // the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
