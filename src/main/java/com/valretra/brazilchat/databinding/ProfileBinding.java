/*
 * Binds the views of the profile layout to typed fields, so callers can reach each child without
 * their own findViewById calls. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up every required child by its resource id and
 * stops at the first one it cannot find. Only when all are present does it build an instance
 * through the private constructor. A binding therefore exists only with every field filled, and
 * getRoot hands back the top-level RelativeLayout that those fields live under.
 */
package com.valretra.brazilchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds references into one inflated view tree, so calls made through a field act on the live
 * views of that tree. Instances come only from bind, reached directly or through either inflate
 * overload.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts its argument to RelativeLayout before storing it here,
   * so the layout's root element must be a RelativeLayout. It stays private and is reached through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ProfBackground;

  @NonNull
  public final RelativeLayout ProfBackgroundRel;

  @NonNull
  public final TableRow TableRow01;

  @NonNull
  public final TableRow TableRow02;

  @NonNull
  public final TableRow TableRow03;

  @NonNull
  public final TableRow TableRow04;

  @NonNull
  public final TableRow TableRow05;

  @NonNull
  public final TextView aenfants;

  @NonNull
  public final TextView aenfantsTitle;

  @NonNull
  public final TextView albumtext;

  @NonNull
  public final TextView annonce;

  @NonNull
  public final TextView annonce2;

  @NonNull
  public final TextView annonceTitle;

  @NonNull
  public final TextView annonceTitle2;

  @NonNull
  public final ImageView astro;

  @NonNull
  public final ImageView block;

  @NonNull
  public final TextView blocktext;

  @NonNull
  public final ImageButton cameraicon;

  @NonNull
  public final TextView chattext;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView demenage;

  @NonNull
  public final TextView demenageTitle;

  @NonNull
  public final TextView eyes;

  @NonNull
  public final TextView eyesTitle;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final TextView friendstext;

  @NonNull
  public final TextView fumeur;

  @NonNull
  public final TextView fumeurTitle;

  @NonNull
  public final ImageView goldicon;

  @NonNull
  public final TextView hair;

  @NonNull
  public final TextView hairTitle;

  /**
   * The field types must match the element types in the layout. imageButton and imageButton2 are
   * ImageButton, while imageView1 and imageView10 are ImageView. A mismatch makes bind fail with a
   * cast error instead of a missing-view error.
   */
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imguser;

  @NonNull
  public final ImageView indice;

  @NonNull
  public final TextView indicet;

  @NonNull
  public final ImageView internet;

  @NonNull
  public final ImageView isonline;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final RelativeLayout layoutload;

  @NonNull
  public final TextView livinginTitle;

  @NonNull
  public final TextView locationt;

  @NonNull
  public final TextView lookingfor;

  @NonNull
  public final TextView lookingforTitle;

  @NonNull
  public final ImageView makefriends;

  @NonNull
  public final TextView physique;

  @NonNull
  public final TextView physiqueTitle;

  @NonNull
  public final TextView pleasewaitt;

  @NonNull
  public final ImageButton profileicon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar11;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final TextView ratetext;

  @NonNull
  public final TextView registered;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout141;

  @NonNull
  public final RelativeLayout relativeLayout151;

  @NonNull
  public final RelativeLayout relativeLayout155;

  @NonNull
  public final RelativeLayout relativeLayout16;

  @NonNull
  public final RelativeLayout relativeLayout166;

  @NonNull
  public final RelativeLayout relativeLayout188;

  @NonNull
  public final RelativeLayout relativeLayout1898;

  @NonNull
  public final RelativeLayout relativeLayout222;

  @NonNull
  public final RelativeLayout relativeLayoutttt;

  @NonNull
  public final TextView religion;

  @NonNull
  public final TextView religionTitle;

  @NonNull
  public final ImageButton rotateleft;

  @NonNull
  public final ImageButton rotateright;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView11;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView statuss;

  @NonNull
  public final TextView subscribed;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableRow tableRow9;

  @NonNull
  public final TextView usernamet;

  @NonNull
  public final TextView veuenfants;

  @NonNull
  public final TextView veuenfantsTitle;

  @NonNull
  public final ImageButton wallicon;

  @NonNull
  public final ImageView write;

  /**
   * Private, so the only path to an instance is bind, which has already null-checked every
   * argument. The parameter order matches the order in which bind passes the found views. Many
   * parameters share a type (TextView, RelativeLayout, TableRow), so swapping two of them would
   * still compile but would wire a field to the wrong view.
   */
  private ProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ProfBackground,
      @NonNull RelativeLayout ProfBackgroundRel, @NonNull TableRow TableRow01,
      @NonNull TableRow TableRow02, @NonNull TableRow TableRow03, @NonNull TableRow TableRow04,
      @NonNull TableRow TableRow05, @NonNull TextView aenfants, @NonNull TextView aenfantsTitle,
      @NonNull TextView albumtext, @NonNull TextView annonce, @NonNull TextView annonce2,
      @NonNull TextView annonceTitle, @NonNull TextView annonceTitle2, @NonNull ImageView astro,
      @NonNull ImageView block, @NonNull TextView blocktext, @NonNull ImageButton cameraicon,
      @NonNull TextView chattext, @NonNull TextView country, @NonNull TextView demenage,
      @NonNull TextView demenageTitle, @NonNull TextView eyes, @NonNull TextView eyesTitle,
      @NonNull FrameLayout footer, @NonNull TextView friendstext, @NonNull TextView fumeur,
      @NonNull TextView fumeurTitle, @NonNull ImageView goldicon, @NonNull TextView hair,
      @NonNull TextView hairTitle, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView10, @NonNull ImageView imguser, @NonNull ImageView indice,
      @NonNull TextView indicet, @NonNull ImageView internet, @NonNull ImageView isonline,
      @NonNull TextView job, @NonNull TextView jobTitle, @NonNull RelativeLayout layoutload,
      @NonNull TextView livinginTitle, @NonNull TextView locationt, @NonNull TextView lookingfor,
      @NonNull TextView lookingforTitle, @NonNull ImageView makefriends,
      @NonNull TextView physique, @NonNull TextView physiqueTitle, @NonNull TextView pleasewaitt,
      @NonNull ImageButton profileicon, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar11, @NonNull ImageView rate, @NonNull TextView ratetext,
      @NonNull TextView registered, @NonNull RelativeLayout relativeLayout10,
      @NonNull RelativeLayout relativeLayout141, @NonNull RelativeLayout relativeLayout151,
      @NonNull RelativeLayout relativeLayout155, @NonNull RelativeLayout relativeLayout16,
      @NonNull RelativeLayout relativeLayout166, @NonNull RelativeLayout relativeLayout188,
      @NonNull RelativeLayout relativeLayout1898, @NonNull RelativeLayout relativeLayout222,
      @NonNull RelativeLayout relativeLayoutttt, @NonNull TextView religion,
      @NonNull TextView religionTitle, @NonNull ImageButton rotateleft,
      @NonNull ImageButton rotateright, @NonNull ScrollView scrollView1,
      @NonNull ScrollView scrollView11, @NonNull TextView statusTitle, @NonNull TextView statuss,
      @NonNull TextView subscribed, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TableRow tableRow6, @NonNull TableRow tableRow7, @NonNull TableRow tableRow9,
      @NonNull TextView usernamet, @NonNull TextView veuenfants,
      @NonNull TextView veuenfantsTitle, @NonNull ImageButton wallicon,
      @NonNull ImageView write) {
    // Plain assignments with no checks, so each field points at the very view object that lives in
    // the inflated tree.
    this.rootView = rootView;
    this.ProfBackground = ProfBackground;
    this.ProfBackgroundRel = ProfBackgroundRel;
    this.TableRow01 = TableRow01;
    this.TableRow02 = TableRow02;
    this.TableRow03 = TableRow03;
    this.TableRow04 = TableRow04;
    this.TableRow05 = TableRow05;
    this.aenfants = aenfants;
    this.aenfantsTitle = aenfantsTitle;
    this.albumtext = albumtext;
    this.annonce = annonce;
    this.annonce2 = annonce2;
    this.annonceTitle = annonceTitle;
    this.annonceTitle2 = annonceTitle2;
    this.astro = astro;
    this.block = block;
    this.blocktext = blocktext;
    this.cameraicon = cameraicon;
    this.chattext = chattext;
    this.country = country;
    this.demenage = demenage;
    this.demenageTitle = demenageTitle;
    this.eyes = eyes;
    this.eyesTitle = eyesTitle;
    this.footer = footer;
    this.friendstext = friendstext;
    this.fumeur = fumeur;
    this.fumeurTitle = fumeurTitle;
    this.goldicon = goldicon;
    this.hair = hair;
    this.hairTitle = hairTitle;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imguser = imguser;
    this.indice = indice;
    this.indicet = indicet;
    this.internet = internet;
    this.isonline = isonline;
    this.job = job;
    this.jobTitle = jobTitle;
    this.layoutload = layoutload;
    this.livinginTitle = livinginTitle;
    this.locationt = locationt;
    this.lookingfor = lookingfor;
    this.lookingforTitle = lookingforTitle;
    this.makefriends = makefriends;
    this.physique = physique;
    this.physiqueTitle = physiqueTitle;
    this.pleasewaitt = pleasewaitt;
    this.profileicon = profileicon;
    this.progressBar1 = progressBar1;
    this.progressBar11 = progressBar11;
    this.rate = rate;
    this.ratetext = ratetext;
    this.registered = registered;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout141 = relativeLayout141;
    this.relativeLayout151 = relativeLayout151;
    this.relativeLayout155 = relativeLayout155;
    this.relativeLayout16 = relativeLayout16;
    this.relativeLayout166 = relativeLayout166;
    this.relativeLayout188 = relativeLayout188;
    this.relativeLayout1898 = relativeLayout1898;
    this.relativeLayout222 = relativeLayout222;
    this.relativeLayoutttt = relativeLayoutttt;
    this.religion = religion;
    this.religionTitle = religionTitle;
    this.rotateleft = rotateleft;
    this.rotateright = rotateright;
    this.scrollView1 = scrollView1;
    this.scrollView11 = scrollView11;
    this.statusTitle = statusTitle;
    this.statuss = statuss;
    this.subscribed = subscribed;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tableRow9 = tableRow9;
    this.usernamet = usernamet;
    this.veuenfants = veuenfants;
    this.veuenfantsTitle = veuenfantsTitle;
    this.wallicon = wallicon;
    this.write = write;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower return type RelativeLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Never null: the constructor is reached only from bind, after every lookup succeeded, and
    // rootView is a non-null cast of bind's argument.
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With a null parent the inflater cannot generate
   * LayoutParams for the root from the layout's attributes, so whoever later adds the returned
   * root to a container supplies them or gets that container's defaults.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true, the method
   * calls parent.addView, and a null parent throws NullPointerException there before any binding
   * happens.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, even when the caller asks to attach. The parent is still
    // passed so the inflater can create layout parameters of the parent's type, and the root is
    // then added by hand below. Passing true here would make inflate return the parent instead of
    // the profile root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, carrying the layout parameters the
      // inflater set on it in the call above.
      parent.addView(root);
    }
    // bind runs after the optional attach. If it throws for a missing view, the root added above
    // remains a child of parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it has these ids with these view types.
   * rootView must be a RelativeLayout, otherwise the cast at the end throws ClassCastException,
   * though only after every lookup has succeeded.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so it still holds the last id tried when control leaves
    // the block by break. That id is what the error message after the block reports.
    int id;
    // The labeled block gives a single error path. Each failed lookup uses break missingId to skip
    // past the return straight to the exception below. A complete run returns from inside the
    // block and never reaches that code.
    missingId: {
      // Setting id before each lookup, not after it, is what makes id name the view that was not
      // found. Lookups run in the order of the field names sorted with uppercase before lowercase,
      // so when several views are absent only the first in that order is reported. For example,
      // with both ProfBackground and write absent, the message names ProfBackground.
      id = R.id.ProfBackground;
      // findChildViewById is generic in its return type, so the declared type of each local
      // decides the cast. A view with this id that is not an ImageView fails here with
      // ClassCastException rather than yielding null.
      ImageView ProfBackground = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view under rootView carries the id. There is no fallback to another
      // id and no view is created in its place.
      if (ProfBackground == null) {
        break missingId;
      }

      // Same pattern as above: the previous value of id is overwritten, and ProfBackground is kept
      // only as a local until the constructor call at the end of the block.
      id = R.id.ProfBackgroundRel;
      RelativeLayout ProfBackgroundRel = ViewBindings.findChildViewById(rootView, id);
      if (ProfBackgroundRel == null) {
        break missingId;
      }

      // TableRow01 to TableRow05 are checked before any lowercase name because uppercase letters
      // sort first. They are separate ids from tableRow1 to tableRow9, which are checked much
      // further down.
      id = R.id.TableRow01;
      TableRow TableRow01 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow01 == null) {
        break missingId;
      }

      id = R.id.TableRow02;
      TableRow TableRow02 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow02 == null) {
        break missingId;
      }

      id = R.id.TableRow03;
      TableRow TableRow03 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow03 == null) {
        break missingId;
      }

      id = R.id.TableRow04;
      TableRow TableRow04 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow04 == null) {
        break missingId;
      }

      id = R.id.TableRow05;
      TableRow TableRow05 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow05 == null) {
        break missingId;
      }

      // aenfants and aenfantsTitle are separate ids, each checked on its own. Having one of them
      // in the layout does not satisfy the other.
      id = R.id.aenfants;
      TextView aenfants = ViewBindings.findChildViewById(rootView, id);
      if (aenfants == null) {
        break missingId;
      }

      id = R.id.aenfantsTitle;
      TextView aenfantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aenfantsTitle == null) {
        break missingId;
      }

      id = R.id.albumtext;
      TextView albumtext = ViewBindings.findChildViewById(rootView, id);
      if (albumtext == null) {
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

      id = R.id.astro;
      ImageView astro = ViewBindings.findChildViewById(rootView, id);
      if (astro == null) {
        break missingId;
      }

      id = R.id.block;
      ImageView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.blocktext;
      TextView blocktext = ViewBindings.findChildViewById(rootView, id);
      if (blocktext == null) {
        break missingId;
      }

      id = R.id.cameraicon;
      ImageButton cameraicon = ViewBindings.findChildViewById(rootView, id);
      if (cameraicon == null) {
        break missingId;
      }

      id = R.id.chattext;
      TextView chattext = ViewBindings.findChildViewById(rootView, id);
      if (chattext == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.demenage;
      TextView demenage = ViewBindings.findChildViewById(rootView, id);
      if (demenage == null) {
        break missingId;
      }

      id = R.id.demenageTitle;
      TextView demenageTitle = ViewBindings.findChildViewById(rootView, id);
      if (demenageTitle == null) {
        break missingId;
      }

      id = R.id.eyes;
      TextView eyes = ViewBindings.findChildViewById(rootView, id);
      if (eyes == null) {
        break missingId;
      }

      id = R.id.eyesTitle;
      TextView eyesTitle = ViewBindings.findChildViewById(rootView, id);
      if (eyesTitle == null) {
        break missingId;
      }

      // footer is the only FrameLayout bound here. Turning it into another container type in the
      // layout would make this assignment fail with ClassCastException.
      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.friendstext;
      TextView friendstext = ViewBindings.findChildViewById(rootView, id);
      if (friendstext == null) {
        break missingId;
      }

      id = R.id.fumeur;
      TextView fumeur = ViewBindings.findChildViewById(rootView, id);
      if (fumeur == null) {
        break missingId;
      }

      id = R.id.fumeurTitle;
      TextView fumeurTitle = ViewBindings.findChildViewById(rootView, id);
      if (fumeurTitle == null) {
        break missingId;
      }

      id = R.id.goldicon;
      ImageView goldicon = ViewBindings.findChildViewById(rootView, id);
      if (goldicon == null) {
        break missingId;
      }

      id = R.id.hair;
      TextView hair = ViewBindings.findChildViewById(rootView, id);
      if (hair == null) {
        break missingId;
      }

      id = R.id.hairTitle;
      TextView hairTitle = ViewBindings.findChildViewById(rootView, id);
      if (hairTitle == null) {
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

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.indice;
      ImageView indice = ViewBindings.findChildViewById(rootView, id);
      if (indice == null) {
        break missingId;
      }

      id = R.id.indicet;
      TextView indicet = ViewBindings.findChildViewById(rootView, id);
      if (indicet == null) {
        break missingId;
      }

      id = R.id.internet;
      ImageView internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.isonline;
      ImageView isonline = ViewBindings.findChildViewById(rootView, id);
      if (isonline == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      // layoutload is a RelativeLayout like the root, but it is a separate child found by its id.
      // The root is never looked up; bind takes it as its argument.
      id = R.id.layoutload;
      RelativeLayout layoutload = ViewBindings.findChildViewById(rootView, id);
      if (layoutload == null) {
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

      id = R.id.makefriends;
      ImageView makefriends = ViewBindings.findChildViewById(rootView, id);
      if (makefriends == null) {
        break missingId;
      }

      id = R.id.physique;
      TextView physique = ViewBindings.findChildViewById(rootView, id);
      if (physique == null) {
        break missingId;
      }

      id = R.id.physiqueTitle;
      TextView physiqueTitle = ViewBindings.findChildViewById(rootView, id);
      if (physiqueTitle == null) {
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

      // Both progress bars are required. If the layout defines progressBar1 but not progressBar11,
      // this lookup returns null, the block is left, and the message names progressBar11.
      id = R.id.progressBar11;
      ProgressBar progressBar11 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar11 == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.ratetext;
      TextView ratetext = ViewBindings.findChildViewById(rootView, id);
      if (ratetext == null) {
        break missingId;
      }

      id = R.id.registered;
      TextView registered = ViewBindings.findChildViewById(rootView, id);
      if (registered == null) {
        break missingId;
      }

      // The relativeLayout ids are checked in string order, not numeric order. relativeLayout141
      // therefore comes before relativeLayout16, and relativeLayout1898 before relativeLayout222.
      // That order decides which one is reported when several are missing.
      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout141;
      RelativeLayout relativeLayout141 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout141 == null) {
        break missingId;
      }

      id = R.id.relativeLayout151;
      RelativeLayout relativeLayout151 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout151 == null) {
        break missingId;
      }

      id = R.id.relativeLayout155;
      RelativeLayout relativeLayout155 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout155 == null) {
        break missingId;
      }

      id = R.id.relativeLayout16;
      RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout16 == null) {
        break missingId;
      }

      id = R.id.relativeLayout166;
      RelativeLayout relativeLayout166 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout166 == null) {
        break missingId;
      }

      id = R.id.relativeLayout188;
      RelativeLayout relativeLayout188 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout188 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1898;
      RelativeLayout relativeLayout1898 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1898 == null) {
        break missingId;
      }

      id = R.id.relativeLayout222;
      RelativeLayout relativeLayout222 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout222 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutttt;
      RelativeLayout relativeLayoutttt = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutttt == null) {
        break missingId;
      }

      id = R.id.religion;
      TextView religion = ViewBindings.findChildViewById(rootView, id);
      if (religion == null) {
        break missingId;
      }

      id = R.id.religionTitle;
      TextView religionTitle = ViewBindings.findChildViewById(rootView, id);
      if (religionTitle == null) {
        break missingId;
      }

      id = R.id.rotateleft;
      ImageButton rotateleft = ViewBindings.findChildViewById(rootView, id);
      if (rotateleft == null) {
        break missingId;
      }

      id = R.id.rotateright;
      ImageButton rotateright = ViewBindings.findChildViewById(rootView, id);
      if (rotateright == null) {
        break missingId;
      }

      // scrollView1 and scrollView11 are both required ScrollViews. The lookup goes by id alone,
      // so each is matched independently of the other.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollView11;
      ScrollView scrollView11 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView11 == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.statuss;
      TextView statuss = ViewBindings.findChildViewById(rootView, id);
      if (statuss == null) {
        break missingId;
      }

      id = R.id.subscribed;
      TextView subscribed = ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }

      // tableRow1 to tableRow9 start with a lowercase t, so they come after every name from
      // aenfants through subscribed. TableRow01 was checked far earlier despite the similar name.
      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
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

      id = R.id.tableRow9;
      TableRow tableRow9 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow9 == null) {
        break missingId;
      }

      id = R.id.usernamet;
      TextView usernamet = ViewBindings.findChildViewById(rootView, id);
      if (usernamet == null) {
        break missingId;
      }

      id = R.id.veuenfants;
      TextView veuenfants = ViewBindings.findChildViewById(rootView, id);
      if (veuenfants == null) {
        break missingId;
      }

      id = R.id.veuenfantsTitle;
      TextView veuenfantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (veuenfantsTitle == null) {
        break missingId;
      }

      id = R.id.wallicon;
      ImageButton wallicon = ViewBindings.findChildViewById(rootView, id);
      if (wallicon == null) {
        break missingId;
      }

      // write is the last lookup, so passing its check means every required view was found.
      id = R.id.write;
      ImageView write = ViewBindings.findChildViewById(rootView, id);
      if (write == null) {
        break missingId;
      }

      // Reached only when no lookup failed, and the cast of rootView happens only here. The
      // arguments must stay in the same order as the constructor parameters. Returning from inside
      // the block means a successful bind never runs the code after it.
      return new ProfileBinding((RelativeLayout) rootView, ProfBackground, ProfBackgroundRel,
          TableRow01, TableRow02, TableRow03, TableRow04, TableRow05, aenfants, aenfantsTitle,
          albumtext, annonce, annonce2, annonceTitle, annonceTitle2, astro, block, blocktext,
          cameraicon, chattext, country, demenage, demenageTitle, eyes, eyesTitle, footer,
          friendstext, fumeur, fumeurTitle, goldicon, hair, hairTitle, imageButton, imageButton2,
          imageView1, imageView10, imguser, indice, indicet, internet, isonline, job, jobTitle,
          layoutload, livinginTitle, locationt, lookingfor, lookingforTitle, makefriends, physique,
          physiqueTitle, pleasewaitt, profileicon, progressBar1, progressBar11, rate, ratetext,
          registered, relativeLayout10, relativeLayout141, relativeLayout151, relativeLayout155,
          relativeLayout16, relativeLayout166, relativeLayout188, relativeLayout1898,
          relativeLayout222, relativeLayoutttt, religion, religionTitle, rotateleft, rotateright,
          scrollView1, scrollView11, statusTitle, statuss, subscribed, tableRow1, tableRow2,
          tableRow3, tableRow4, tableRow5, tableRow6, tableRow7, tableRow9, usernamet, veuenfants,
          veuenfantsTitle, wallicon, write);
    }
    // Reached only through a break, with id holding the first missing id in lookup order.
    // getResourceName turns it into the full resource name of the form package:id/entry, so a
    // missing TableRow03 reads as package:id/TableRow03. If id is not known to these resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads need no throws clause.
    // The message is the fixed prefix followed by the resource name, for example "Missing required
    // view with ID: package:id/write" when only write is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
