/*
 * Binds the register layout to typed view references: inflate builds the tree from
 * R.layout.register and hands its root to bind, which looks up each required child by ID and then
 * calls the private constructor. A binding exists only when every lookup succeeds, so all public
 * fields are non-null and fixed for the object's lifetime. bind can also be given a root inflated
 * elsewhere, provided it is a RelativeLayout holding these IDs. Callers show getRoot and use the
 * fields to reach individual widgets.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretra.brazilchat.R;

/**
 * Holds only the references captured when bind ran and never re-queries the tree, so views added
 * or replaced later are not reflected in its fields.
 */
public final class RegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below carries exactly the name of the layout ID bind looks it up by, capitalised
   * ones such as EmailAddress included, so R.id.X and field X always correspond.
   */
  @NonNull
  public final EditText EmailAddress;

  @NonNull
  public final TextView OriginTitle;

  @NonNull
  public final EditText TextPassword;

  @NonNull
  public final EditText TextUsername;

  @NonNull
  public final ProgressBar activityv;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final RelativeLayout adsrelss;

  @NonNull
  public final Button birthdayb;

  @NonNull
  public final Button cityb;

  @NonNull
  public final LinearLayout ddddd;

  @NonNull
  public final TextView dfdffd;

  @NonNull
  public final LinearLayout ffffffff;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton goback;

  @NonNull
  public final EditText hisbiotext;

  @NonNull
  public final ImageView imageViewww;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final TextView livinginTitle;

  @NonNull
  public final ImageButton livinginb;

  @NonNull
  public final Button lookingb;

  @NonNull
  public final EditText mybiotext;

  @NonNull
  public final ImageButton originb;

  @NonNull
  public final Button provinceb;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup1;

  /**
   * Typed as a RelativeLayout, not a RadioGroup, so RadioGroup methods are not available through
   * this field.
   */
  @NonNull
  public final RelativeLayout radioGroup2;

  @NonNull
  public final Button registerb;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sexe;

  @NonNull
  public final Button statusb;

  /**
   * Declared as the framework android.widget.Switch.
   */
  @NonNull
  public final Switch switchterms;

  @NonNull
  public final TextView termslink;

  @NonNull
  public final TextView termstext;

  @NonNull
  public final TextView uiooii;

  /**
   * Arguments are positional and several share a type, such as the five EditTexts, so this
   * parameter list and the call in bind must stay in the same order or views land in the wrong
   * fields with no compile error.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText EmailAddress,
      @NonNull TextView OriginTitle, @NonNull EditText TextPassword,
      @NonNull EditText TextUsername, @NonNull ProgressBar activityv,
      @NonNull RelativeLayout adsrel, @NonNull RelativeLayout adsrelss, @NonNull Button birthdayb,
      @NonNull Button cityb, @NonNull LinearLayout ddddd, @NonNull TextView dfdffd,
      @NonNull LinearLayout ffffffff, @NonNull FrameLayout footer, @NonNull ImageButton goback,
      @NonNull EditText hisbiotext, @NonNull ImageView imageViewww, @NonNull ImageView internet,
      @NonNull TextView livinginTitle, @NonNull ImageButton livinginb, @NonNull Button lookingb,
      @NonNull EditText mybiotext, @NonNull ImageButton originb, @NonNull Button provinceb,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioGroup radioGroup1,
      @NonNull RelativeLayout radioGroup2, @NonNull Button registerb,
      @NonNull RelativeLayout relativeLayout12, @NonNull ScrollView scrollview,
      @NonNull TextView sexe, @NonNull Button statusb, @NonNull Switch switchterms,
      @NonNull TextView termslink, @NonNull TextView termstext, @NonNull TextView uiooii) {
    // No checks here: non-null values are guaranteed by bind, the sole caller.
    this.rootView = rootView;
    this.EmailAddress = EmailAddress;
    this.OriginTitle = OriginTitle;
    this.TextPassword = TextPassword;
    this.TextUsername = TextUsername;
    this.activityv = activityv;
    this.adsrel = adsrel;
    this.adsrelss = adsrelss;
    this.birthdayb = birthdayb;
    this.cityb = cityb;
    this.ddddd = ddddd;
    this.dfdffd = dfdffd;
    this.ffffffff = ffffffff;
    this.footer = footer;
    this.goback = goback;
    this.hisbiotext = hisbiotext;
    this.imageViewww = imageViewww;
    this.internet = internet;
    this.livinginTitle = livinginTitle;
    this.livinginb = livinginb;
    this.lookingb = lookingb;
    this.mybiotext = mybiotext;
    this.originb = originb;
    this.provinceb = provinceb;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.registerb = registerb;
    this.relativeLayout12 = relativeLayout12;
    this.scrollview = scrollview;
    this.sexe = sexe;
    this.statusb = statusb;
    this.switchterms = switchterms;
    this.termslink = termslink;
    this.termstext = termstext;
    this.uiooii = uiooii;
  }

  /**
   * Returns the same RelativeLayout that bind received; every child field lives beneath it, so
   * this is the view a caller attaches or shows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to resolve the root's own layout_
   * attributes against and drops them.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: the inflater uses parent only to build the root's layout parameters,
    // and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.register, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, since only
    // the inflater call accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and reports only the first one absent; if termslink and uiooii
   * were both missing, the message would name termslink. Each generic lookup result is cast to the
   * declared local type, so a view of another class under a matching ID throws ClassCastException
   * instead.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The labelled block lets each failure leave with a single break rather than nested ifs; code
    // after the block runs only on that path, since success returns from inside it.
    missingId: {
      id = R.id.EmailAddress;
      // A null result means no view with this ID was found under rootView.
      EditText EmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (EmailAddress == null) {
        break missingId;
      }

      id = R.id.OriginTitle;
      TextView OriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (OriginTitle == null) {
        break missingId;
      }

      id = R.id.TextPassword;
      EditText TextPassword = ViewBindings.findChildViewById(rootView, id);
      if (TextPassword == null) {
        break missingId;
      }

      id = R.id.TextUsername;
      EditText TextUsername = ViewBindings.findChildViewById(rootView, id);
      if (TextUsername == null) {
        break missingId;
      }

      id = R.id.activityv;
      ProgressBar activityv = ViewBindings.findChildViewById(rootView, id);
      if (activityv == null) {
        break missingId;
      }

      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.adsrelss;
      RelativeLayout adsrelss = ViewBindings.findChildViewById(rootView, id);
      if (adsrelss == null) {
        break missingId;
      }

      id = R.id.birthdayb;
      Button birthdayb = ViewBindings.findChildViewById(rootView, id);
      if (birthdayb == null) {
        break missingId;
      }

      id = R.id.cityb;
      Button cityb = ViewBindings.findChildViewById(rootView, id);
      if (cityb == null) {
        break missingId;
      }

      id = R.id.ddddd;
      LinearLayout ddddd = ViewBindings.findChildViewById(rootView, id);
      if (ddddd == null) {
        break missingId;
      }

      id = R.id.dfdffd;
      TextView dfdffd = ViewBindings.findChildViewById(rootView, id);
      if (dfdffd == null) {
        break missingId;
      }

      id = R.id.ffffffff;
      LinearLayout ffffffff = ViewBindings.findChildViewById(rootView, id);
      if (ffffffff == null) {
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

      id = R.id.hisbiotext;
      EditText hisbiotext = ViewBindings.findChildViewById(rootView, id);
      if (hisbiotext == null) {
        break missingId;
      }

      id = R.id.imageViewww;
      ImageView imageViewww = ViewBindings.findChildViewById(rootView, id);
      if (imageViewww == null) {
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

      id = R.id.livinginb;
      ImageButton livinginb = ViewBindings.findChildViewById(rootView, id);
      if (livinginb == null) {
        break missingId;
      }

      id = R.id.lookingb;
      Button lookingb = ViewBindings.findChildViewById(rootView, id);
      if (lookingb == null) {
        break missingId;
      }

      id = R.id.mybiotext;
      EditText mybiotext = ViewBindings.findChildViewById(rootView, id);
      if (mybiotext == null) {
        break missingId;
      }

      id = R.id.originb;
      ImageButton originb = ViewBindings.findChildViewById(rootView, id);
      if (originb == null) {
        break missingId;
      }

      id = R.id.provinceb;
      Button provinceb = ViewBindings.findChildViewById(rootView, id);
      if (provinceb == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RelativeLayout radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.registerb;
      Button registerb = ViewBindings.findChildViewById(rootView, id);
      if (registerb == null) {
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

      id = R.id.statusb;
      Button statusb = ViewBindings.findChildViewById(rootView, id);
      if (statusb == null) {
        break missingId;
      }

      // Only the framework Switch or a subclass passes the cast at this assignment.
      id = R.id.switchterms;
      Switch switchterms = ViewBindings.findChildViewById(rootView, id);
      if (switchterms == null) {
        break missingId;
      }

      id = R.id.termslink;
      TextView termslink = ViewBindings.findChildViewById(rootView, id);
      if (termslink == null) {
        break missingId;
      }

      id = R.id.termstext;
      TextView termstext = ViewBindings.findChildViewById(rootView, id);
      if (termstext == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds does control reach the constructor call.
      id = R.id.uiooii;
      TextView uiooii = ViewBindings.findChildViewById(rootView, id);
      if (uiooii == null) {
        break missingId;
      }

      // The lookups work on any ViewGroup, so a root that is not a RelativeLayout passes them all
      // and fails only at this cast with ClassCastException.
      return new RegisterBinding((RelativeLayout) rootView, EmailAddress, OriginTitle, TextPassword,
          TextUsername, activityv, adsrel, adsrelss, birthdayb, cityb, ddddd, dfdffd, ffffffff,
          footer, goback, hisbiotext, imageViewww, internet, livinginTitle, livinginb, lookingb,
          mybiotext, originb, provinceb, radio1, radio2, radioGroup1, radioGroup2, registerb,
          relativeLayout12, scrollview, sexe, statusb, switchterms, termslink, termstext, uiooii);
    }
    // getResourceName gives the full package:type/entry form, so a missing EmailAddress yields a
    // message ending in id/EmailAddress.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
