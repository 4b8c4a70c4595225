/*
 * Lets the user pick black or white as the launcher's text colour, and also shows a default-colour
 * option and a palette grid. Colours are saved through Preconditions, which writes the primary and
 * secondary text colours together. The screen opens with a circular reveal from a point passed in
 * the intent and closes through LauncherUtil.circularRevealFinish from the same point. Any black
 * or white pick sets textColorChanged, and only then is RESULT_OK returned with the
 * isTextColorChanged extra.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.protheme.launcher.winx2.launcher.R;

import unnamed.ActionClickListener;
import unnamed.ActionRunner;
import unnamed.BaseCompatActivity;
import unnamed.ColorGridAdapter;
import unnamed.ColorsActivityLayoutBinding;
import unnamed.LauncherUtil;
import unnamed.LauncherUtils;
import unnamed.Preconditions;
import unnamed.ViewErrors;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;

public class ColorsActivity extends BaseCompatActivity implements View.OnClickListener {
  public ColorsActivityLayoutBinding binding;
  /**
   * Always this activity, set in onCreate and used as the context for the closing animation.
   */
  public ColorsActivity host;
  /**
   * The x and y origin of the reveal, read from the intent extras "x" and "y" with defaults of 50
   * and 1400.
   */
  public int startX;
  public int startY;
  /**
   * Set by any black or white click, even when that colour was already selected.
   */
  public boolean textColorChanged;

  /**
   * Without a change, setResult is never called, so the caller gets the platform's default result,
   * RESULT_CANCELED.
   */
  public final void finishWithResult() {
    Intent intent = new Intent();
    if (textColorChanged) {
      intent.putExtra("isTextColorChanged", true);
      this.setResult(Activity.RESULT_OK, intent);
    }
    LauncherUtil.circularRevealFinish(host, binding.rootView, startX, startY);
  }

  /** Redraws the palette grid, so its check mark follows the saved colour. */
  public final void refreshColors() {
    ((ColorGridAdapter) binding.gvColors.getAdapter()).notifyDataSetChanged();
  }

  /**
   * Back press callback, registered in onCreate
   **/
  public final ActionRunner backCallback = new ActionRunner((byte) 2, this, false);


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features have to be requested before setContentView is called below.
    getCompatDelegate().requestWindowFeature(1);

    View view = getLayoutInflater().inflate(R.layout.colors_activity_layout, null, false);
    // Bind the layout's child views; remembers the id of the first missing one
    int missingId = R.id.cardViewBlack;
    ColorsActivityLayoutBinding inflated = null;
    // Each lookup that succeeds moves missingId on to the next id, so on failure it names the
    // first view that wasn't found; for example, if gv_colors is absent, missingId stays
    // R.id.gv_colors and the binding is never built.
    CardView cardViewBlack = (CardView) ViewFinder.findChildViewById(view, R.id.cardViewBlack);
    if (cardViewBlack != null) {
      missingId = R.id.cardViewWhite;
      CardView cardViewWhite = (CardView) ViewFinder.findChildViewById(view, R.id.cardViewWhite);
      if (cardViewWhite != null) {
        missingId = R.id.gv_colors;
        GridView gvColors = (GridView) ViewFinder.findChildViewById(view, R.id.gv_colors);
        if (gvColors != null) {
          missingId = R.id.iv_back;
          ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
          if (ivBack != null) {
            missingId = R.id.iv_black_selected;
            ImageView ivBlackSelected = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_black_selected);
            if (ivBlackSelected != null) {
              missingId = R.id.iv_pro_chip;
              ImageView ivProChip = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_pro_chip);
              if (ivProChip != null) {
                missingId = R.id.iv_white_selected;
                ImageView ivWhiteSelected = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_white_selected);
                if (ivWhiteSelected != null) {
                  missingId = R.id.tv_default_color;
                  TextView tvDefaultColor = (TextView) ViewFinder.findChildViewById(view, R.id.tv_default_color);
                  if (tvDefaultColor != null) {
                    inflated = new ColorsActivityLayoutBinding((LinearLayout) view, cardViewBlack, cardViewWhite,
                        gvColors, ivBack, ivBlackSelected, ivProChip, ivWhiteSelected, tvDefaultColor);
                  }
                }
              }
            }
          }
        }
      }
    }
    if (inflated == null) {
      // Returns straight away, so binding and every other field stay unset.
      ViewErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return;
    }

    binding = inflated;
    setContentView((LinearLayout) view);
    host = this;
    startX = getIntent().getIntExtra("x", 50);
    startY = getIntent().getIntExtra("y", 1400);
    WindowInsetsHelper.animateReveal(binding.rootView, startX, startY);

    // Registered against this activity as its lifecycle owner.
    getBackDispatcher().addCallback(this, backCallback);

    // One editor is shared with the default-colour listener, which commits through it.
    final SharedPreferences.Editor edit = LauncherUtils.getPrefs(this).edit();

    //**********************On clicks********************
    binding.ivBack.setOnClickListener(this);
    binding.cardViewBlack.setOnClickListener(this);
    binding.cardViewWhite.setOnClickListener(this);
    //If premium is Purchased and unlocked, dont show PRO icon
    if (MainActivity.isProVersion) {
      binding.ivProChip.setVisibility(View.GONE);
    } else {
      binding.ivProChip.setVisibility(View.VISIBLE);
    }
    binding.tvDefaultColor.setOnClickListener(new ActionClickListener(this, edit, (byte) 2));
    //Mark the currently saved text color
    String themeColor = Preconditions.getTextColor(this);
    // Any saved value other than exactly "#000000" marks white; the other check mark keeps
    // whatever visibility the layout gives it.
    if (themeColor.equals("#000000")) {
      binding.ivBlackSelected.setVisibility(View.VISIBLE);
    } else {
      binding.ivWhiteSelected.setVisibility(View.VISIBLE);
    }
    //Color grid view (list of colors)
    String[] colorsList = this.getResources().getStringArray(R.array.colors);
    ColorGridAdapter adapter = new ColorGridAdapter(this, colorsList, (byte) 0);
    binding.gvColors.setAdapter(adapter);

  }

  @Override
  public void onClick(View v) {

    // Clicks on any other id are ignored.
    int id = v.getId();
    if (id == R.id.iv_back) {
      finishWithResult();

    } else if (id == R.id.cardViewBlack) {
      // Both the primary and secondary colours are set to the same value, and the check marks are
      // swapped so that exactly one is shown.
      textColorChanged = true;
      Preconditions.setTextColor(ColorsActivity.this, "#000000");
      Preconditions.setSecondaryTextColor(ColorsActivity.this, "#000000");
      binding.ivBlackSelected.setVisibility(View.VISIBLE);
      binding.ivWhiteSelected.setVisibility(View.GONE);

    } else if (id == R.id.cardViewWhite) {
      // Mirrors the black branch with "#FFFFFF".
      textColorChanged = true;
      Preconditions.setTextColor(ColorsActivity.this, "#FFFFFF");
      Preconditions.setSecondaryTextColor(ColorsActivity.this, "#FFFFFF");
      binding.ivBlackSelected.setVisibility(View.GONE);
      binding.ivWhiteSelected.setVisibility(View.VISIBLE);
    }

  }

}
