/*
 * Holds typed references to the views of the login layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree from R.layout.login and hands its
 * root to bind. bind finds every required child by ID and passes them all to the private
 * constructor in one call. The resulting object never changes: each view field is final and set
 * once, and getRoot returns the RelativeLayout the tree hangs from. A layout that lacks any
 * required ID makes bind throw rather than return a partly filled binding.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valretra.brazilchat.R;

/**
 * Implementing ViewBinding lets code that only knows the interface obtain the root view through
 * getRoot; all other access goes through the public final fields below.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it is given to
   * that type, so a layout whose top element is a different kind fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once the object exists, because bind refuses to construct
   * it while any lookup returns null; callers can use them without null checks.
   */
  @NonNull
  public final Button actifbutton;

  @NonNull
  public final RelativeLayout barpx;

  @NonNull
  public final RelativeLayout boxprogress;

  @NonNull
  public final Button btnLinkToRegister;

  @NonNull
  public final TextView connect;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final LinearLayout errarr;

  @NonNull
  public final LinearLayout errcont;

  @NonNull
  public final RelativeLayout filtre;

  @NonNull
  public final Button fingerprint;

  @NonNull
  public final Switch fingerswitch;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageButton imageButton10;

  @NonNull
  public final ImageButton imageButton101;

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
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TableLayout langbox;

  @NonNull
  public final TableLayout langbox2;

  @NonNull
  public final TextView loger;

  @NonNull
  public final EditText login;

  @NonNull
  public final RelativeLayout loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  /**
   * pass holds the Material TextInputLayout container, a different view from the password EditText
   * declared further down; the two are looked up by separate IDs.
   */
  @NonNull
  public final TextInputLayout pass;

  @NonNull
  public final Button passoublie;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView progresstext;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageButton wallicon;

  /**
   * Private so that instances only come from bind, which has already checked every argument;
   * parameter order must match the argument order of the single call in bind, and swapping two
   * same-typed parameters such as the ImageButtons would wire the wrong views without any error.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull Button actifbutton,
      @NonNull RelativeLayout barpx, @NonNull RelativeLayout boxprogress,
      @NonNull Button btnLinkToRegister, @NonNull TextView connect, @NonNull Button emailSignInButton,
      @NonNull LinearLayout errarr, @NonNull LinearLayout errcont, @NonNull RelativeLayout filtre,
      @NonNull Button fingerprint, @NonNull Switch fingerswitch, @NonNull FrameLayout footer,
      @NonNull ImageButton imageButton10, @NonNull ImageButton imageButton101,
      @NonNull ImageButton imageButton3, @NonNull ImageButton imageButton31,
      @NonNull ImageButton imageButton6, @NonNull ImageButton imageButton61,
      @NonNull ImageButton imageButton7, @NonNull ImageButton imageButton71,
      @NonNull ImageButton imageButton8, @NonNull ImageButton imageButton81,
      @NonNull ImageButton imageButton9, @NonNull ImageButton imageButton91,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull TableLayout langbox,
      @NonNull TableLayout langbox2, @NonNull TextView loger, @NonNull EditText login,
      @NonNull RelativeLayout loginForm, @NonNull ProgressBar loginProgress,
      @NonNull TextInputLayout pass, @NonNull Button passoublie, @NonNull EditText password,
      @NonNull TextView progresstext, @NonNull TextView textView7, @NonNull ImageButton wallicon) {
    this.rootView = rootView;
    this.actifbutton = actifbutton;
    this.barpx = barpx;
    this.boxprogress = boxprogress;
    this.btnLinkToRegister = btnLinkToRegister;
    this.connect = connect;
    this.emailSignInButton = emailSignInButton;
    this.errarr = errarr;
    this.errcont = errcont;
    this.filtre = filtre;
    this.fingerprint = fingerprint;
    this.fingerswitch = fingerswitch;
    this.footer = footer;
    this.imageButton10 = imageButton10;
    this.imageButton101 = imageButton101;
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
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.langbox = langbox;
    this.langbox2 = langbox2;
    this.loger = loger;
    this.login = login;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.pass = pass;
    this.passoublie = passoublie;
    this.password = password;
    this.progresstext = progresstext;
    this.textView7 = textView7;
    this.wallicon = wallicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the layout's top-level layout
    // parameters against, and nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed to false so the returned View is the layout's own root rather than
    // parent; parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.login, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is added before bind runs, so a missing-ID failure leaves it already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the error message after the block needs.
    int id;
    // Each step looks up one ID among rootView's descendants and, on null, breaks out of this
    // block, skipping every later lookup and the constructor call. Example: if R.id.fingerprint is
    // absent, the lookups from actifbutton through filtre succeed, the fingerprint check breaks
    // with id equal to R.id.fingerprint, and the exception names that ID even if IDs later in the
    // list are also absent.
    missingId: {
      id = R.id.actifbutton;
      // The result type of findChildViewById is inferred from the local variable, so a view that
      // has this ID but a different class fails with ClassCastException here instead of returning
      // null.
      Button actifbutton = ViewBindings.findChildViewById(rootView, id);
      if (actifbutton == null) {
        break missingId;
      }

      id = R.id.barpx;
      RelativeLayout barpx = ViewBindings.findChildViewById(rootView, id);
      if (barpx == null) {
        break missingId;
      }

      id = R.id.boxprogress;
      RelativeLayout boxprogress = ViewBindings.findChildViewById(rootView, id);
      if (boxprogress == null) {
        break missingId;
      }

      id = R.id.btnLinkToRegister;
      Button btnLinkToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkToRegister == null) {
        break missingId;
      }

      id = R.id.connect;
      TextView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      // IDs written with underscores, such as email_sign_in_button, map to camel-case fields like
      // emailSignInButton; login_form and login_progress follow the same rule.
      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.errarr;
      LinearLayout errarr = ViewBindings.findChildViewById(rootView, id);
      if (errarr == null) {
        break missingId;
      }

      id = R.id.errcont;
      LinearLayout errcont = ViewBindings.findChildViewById(rootView, id);
      if (errcont == null) {
        break missingId;
      }

      id = R.id.filtre;
      RelativeLayout filtre = ViewBindings.findChildViewById(rootView, id);
      if (filtre == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      Button fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fingerswitch;
      Switch fingerswitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerswitch == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.loger;
      TextView loger = ViewBindings.findChildViewById(rootView, id);
      if (loger == null) {
        break missingId;
      }

      id = R.id.login;
      EditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_form;
      RelativeLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputLayout pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.passoublie;
      Button passoublie = ViewBindings.findChildViewById(rootView, id);
      if (passoublie == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progresstext;
      TextView progresstext = ViewBindings.findChildViewById(rootView, id);
      if (progresstext == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups returned non-null; the cast requires the
      // layout's top element to be a RelativeLayout.
      return new LoginBinding((RelativeLayout) rootView, actifbutton, barpx, boxprogress,
          btnLinkToRegister, connect, emailSignInButton, errarr, errcont, filtre, fingerprint,
          fingerswitch, footer, imageButton10, imageButton101, imageButton3, imageButton31,
          imageButton6, imageButton61, imageButton7, imageButton71, imageButton8, imageButton81,
          imageButton9, imageButton91, imageView, imageView1, langbox, langbox2, loger, login,
          loginForm, loginProgress, pass, passoublie, password, progresstext, textView7, wallicon);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its full resource
    // name with package, type and entry, and throws Resources.NotFoundException instead if the ID
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers of bind or either inflate
    // overload that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
