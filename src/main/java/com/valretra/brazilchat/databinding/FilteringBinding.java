/*
 * Binds the widgets of the filtering layout to typed, final fields so callers can reach each one
 * without doing their own lookups. Callers get an instance from inflate, which builds the tree
 * from R.layout.filtering, or from bind, which takes a tree that already exists. Each inflate call
 * ends in bind. bind looks up thirty-nine child views by id in a fixed order and passes them, with
 * the root, to the private constructor, so an instance always holds the full set. If any view is
 * absent, no instance is made and the exception names the first missing id.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.valretra.brazilchat.R;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot. No field
 * can be reassigned once the constructor returns.
 */
public final class FilteringBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the view it is given to RelativeLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind passes only lookups that
   * returned non-null. Callers can therefore use any field for the life of the instance without a
   * null check.
   */
  @NonNull
  public final ProgressBar activityv;

  /**
   * AdView comes from the Google Mobile Ads library. This class only holds the reference; nothing
   * here loads an ad into it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final RelativeLayout age;

  @NonNull
  public final TextView agemaxc;

  @NonNull
  public final TextView ageminc;

  @NonNull
  public final RadioButton avecphoto;

  @NonNull
  public final TextView avecphotot;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final TextView cityres;

  @NonNull
  public final TextView countryres;

  @NonNull
  public final Button department;

  @NonNull
  public final TextView depres;

  @NonNull
  public final Button filternow;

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
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout lin4;

  @NonNull
  public final Button livingin;

  @NonNull
  public final Button livinginc;

  @NonNull
  public final TextView margeage;

  @NonNull
  public final RadioButton peuimporte;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final Button province;

  @NonNull
  public final TextView provres;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sexe;

  @NonNull
  public final TextView thetitle;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private so that instances come only from bind, which passes only views it has found. The
   * argument order must match the single call site in bind, since several parameters share a type
   * and a swap would still compile.
   */
  private FilteringBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar activityv,
      @NonNull AdView adView, @NonNull RelativeLayout adsrel, @NonNull RelativeLayout age,
      @NonNull TextView agemaxc, @NonNull TextView ageminc, @NonNull RadioButton avecphoto,
      @NonNull TextView avecphotot, @NonNull ImageButton cameraicon, @NonNull TextView cityres,
      @NonNull TextView countryres, @NonNull Button department, @NonNull TextView depres,
      @NonNull Button filternow, @NonNull FrameLayout footer, @NonNull ImageButton goback,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull ImageView internet, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull LinearLayout lin3, @NonNull LinearLayout lin4, @NonNull Button livingin,
      @NonNull Button livinginc, @NonNull TextView margeage, @NonNull RadioButton peuimporte,
      @NonNull ImageButton profileicon, @NonNull Button province, @NonNull TextView provres,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2, @NonNull RelativeLayout relativeLayout12,
      @NonNull ScrollView scrollview, @NonNull TextView sexe, @NonNull TextView thetitle,
      @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.activityv = activityv;
    this.adView = adView;
    this.adsrel = adsrel;
    this.age = age;
    this.agemaxc = agemaxc;
    this.ageminc = ageminc;
    this.avecphoto = avecphoto;
    this.avecphotot = avecphotot;
    this.cameraicon = cameraicon;
    this.cityres = cityres;
    this.countryres = countryres;
    this.department = department;
    this.depres = depres;
    this.filternow = filternow;
    this.footer = footer;
    this.goback = goback;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.internet = internet;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.livingin = livingin;
    this.livinginc = livinginc;
    this.margeage = margeage;
    this.peuimporte = peuimporte;
    this.profileicon = profileicon;
    this.province = province;
    this.provres = provres;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.relativeLayout12 = relativeLayout12;
    this.scrollview = scrollview;
    this.sexe = sexe;
    this.thetitle = thetitle;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object passed to bind, typed as RelativeLayout rather than the plain View
    // the interface declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FilteringBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can build the root's layout params for that parent's type.
   * Attaching is a separate step, controlled by attachToParent.
   */
  @NonNull
  public static FilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. The parent argument still shapes the root's layout params; adding to the parent
    // happens only in the step below.
    View root = inflater.inflate(R.layout.filtering, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree right away means a layout missing a required id fails here, at
    // inflate time, not on first use of a field.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing every required id, including one
   * inflated elsewhere. It searches only the views below rootView.
   */
  @NonNull
  public static FilteringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged after a failure. When a lookup returns null
    // and the code breaks out of this labeled block, id still holds the id that was not found. A
    // full pass returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.activityv;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // declared local type, so a view with the right id but another class throws
      // ClassCastException.
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.adView;
      // The order of these checks decides which id is reported. If both adView and a later view
      // such as wallicon are absent, the break happens here with id set to R.id.adView, and only
      // adView is named.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.age;
      // age is held as a RelativeLayout container, separate from the agemaxc and ageminc TextViews
      // found next. The binding does not check that those TextViews sit inside it.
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

      id = R.id.avecphoto;
      RadioButton avecphoto = ViewBindings.findChildViewById(rootView, id);
      if (avecphoto == null) {
        break missingId;
      }

      id = R.id.avecphotot;
      TextView avecphotot = ViewBindings.findChildViewById(rootView, id);
      if (avecphotot == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.cityres;
      TextView cityres = ViewBindings.findChildViewById(rootView, id);
      if (cityres == null) {
        break missingId;
      }

      id = R.id.countryres;
      TextView countryres = ViewBindings.findChildViewById(rootView, id);
      if (countryres == null) {
        break missingId;
      }

      id = R.id.department;
      Button department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.depres;
      TextView depres = ViewBindings.findChildViewById(rootView, id);
      if (depres == null) {
        break missingId;
      }

      id = R.id.filternow;
      // filternow and the other Button fields are only located here; this class sets no click
      // handlers on them.
      Button filternow = ViewBindings.findChildViewById(rootView, id);
      if (filternow == null) {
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

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin4;
      LinearLayout lin4 = ViewBindings.findChildViewById(rootView, id);
      if (lin4 == null) {
        break missingId;
      }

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

      id = R.id.margeage;
      TextView margeage = ViewBindings.findChildViewById(rootView, id);
      if (margeage == null) {
        break missingId;
      }

      id = R.id.peuimporte;
      RadioButton peuimporte = ViewBindings.findChildViewById(rootView, id);
      if (peuimporte == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageButton profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.province;
      Button province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.provres;
      TextView provres = ViewBindings.findChildViewById(rootView, id);
      if (provres == null) {
        break missingId;
      }

      id = R.id.radio0;
      // radio0 and radio1 are found by id anywhere under the root, independently of the two
      // RadioGroups looked up next. Which group holds which button is not checked.
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout12;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sexe;
      TextView sexe = ViewBindings.findChildViewById(rootView, id);
      if (sexe == null) {
        break missingId;
      }

      id = R.id.thetitle;
      TextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      id = R.id.wallicon;
      // wallicon is the last required view. Reaching the return below means all thirty-nine
      // lookups succeeded.
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout runs only after every lookup has passed. A tree
      // with all ids present but a different root type therefore fails with ClassCastException
      // instead of the missing-id message.
      return new FilteringBinding((RelativeLayout) rootView, activityv, adView, adsrel, age, agemaxc,
          ageminc, avecphoto, avecphotot, cameraicon, cityres, countryres, department, depres,
          filternow, footer, goback, imageButton, imageButton2, internet, lin1, lin2, lin3, lin4,
          livingin, livinginc, margeage, peuimporte, profileicon, province, provres, radio0, radio1,
          radioGroup1, radioGroup2, relativeLayout12, scrollview, sexe, thetitle, wallicon);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names, for example, id/adView rather than a bare integer. This local shares the
    // label's name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so callers who want to
    // handle a missing view must catch this type. No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
