/*
 * Builds and shows a purchase dialog for an ad-removal product, offering the largest of three
 * discounts: a one-hour introductory offer, a spin-wheel discount and a daily check-in discount.
 * The constructor runs its steps in a fixed order. checkOfferStatus sets offerActive,
 * loadCheckinDiscount reads the check-in and spin percentages, evaluateDiscounts picks
 * bestDiscountPercent and bestDiscountSource, and loadPrices uses that winner to read display
 * prices from MainActivity.skuDetailsList. showDialog then reads all these fields to fill the
 * layout and choose the product id passed to the pay button handler. For the offer it also starts
 * a countdown of the time left in the hour.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.util.Calendar;
import java.util.List;

public final class PremiumFeaturesDialog {
    public final Activity activity;
    public AppAlertDialog dialog;
    public DialogCountdownTimer timer;
    public String pendingLabel;
    public String label;
    /**
     * Formatted price of the winning discounted product, set by loadPrices. It stays empty when no
     * discount wins or the product is not found, and showDialog then computes a price itself.
     */
    public String offerPrice = "";
    public String regularPrice = "";
    /**
     * Starts as USD. loadPrices overwrites it with the discounted product's currency code, and the
     * regular product's code replaces it only while it still equals USD.
     */
    public String currency = "USD";
    public boolean offerActive = false;
    public int checkinDiscountPercent = 0;
    public int spinDiscountPercent = 0;
    /**
     * Result of evaluateDiscounts. The source is "offer", "spin", "checkin" or empty when every
     * discount is zero, and showDialog treats empty as no discount at all.
     */
    public int bestDiscountPercent = 0;
    public String bestDiscountSource = "";

    /**
     * The order matters: evaluateDiscounts reads offerActive and both percentages set by the two
     * calls before it, and loadPrices reads the source and percent it chooses.
     */
    public PremiumFeaturesDialog(Activity activity) {
        this.activity = activity;
        checkOfferStatus();
        loadCheckinDiscount();
        evaluateDiscounts();
        loadPrices();
    }

    /**
     * On the first run, stored time 0 opens a one-hour window by saving the current time. Later
     * runs compare the elapsed time with 3,600,000 ms, which is one hour.
     */
    private void checkOfferStatus() {
        long firstShownTime = LauncherUtils.getPrefs(activity)
                .getLong("premium_dialog_first_shown", 0);
        if (firstShownTime == 0) {
            long now = System.currentTimeMillis();
            if (activity != null) {
                TileUtils.getSharedPrefs(activity.getApplicationContext())
                        .edit()
                        .putLong("premium_dialog_first_shown", now)
                        .apply();
            }
            offerActive = true;
            Log.d("PremiumFeaturesDialog", "First time showing dialog - offer activated, timestamp saved: " + now);
        } else {
            long elapsed = System.currentTimeMillis() - firstShownTime;
            long elapsedMinutes = elapsed / 1000 / 60;
            long remaining = 3600000L - elapsed;
            // Example: first shown 40 minutes ago gives elapsed 2,400,000 ms, offerActive true and
            // 20 minutes remaining. At 60 minutes or later the offer is off.
            offerActive = elapsed < 3600000L;
            if (offerActive) {
                long remainingMinutes = remaining / 1000 / 60;
                Log.d("PremiumFeaturesDialog", "Offer still active - elapsed: " + elapsedMinutes + " minutes, remaining: " + remainingMinutes + " minutes");
            } else {
                Log.d("PremiumFeaturesDialog", "Offer EXPIRED - elapsed: " + elapsedMinutes + " minutes");
            }
        }
    }

    /**
     * A check-in counts only if its last claim was made today. Both sides are midnight timestamps
     * in the device's default time zone, so a claim from any earlier day gives 0.
     */
    private void loadCheckinDiscount() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Today's local midnight in milliseconds, compared for exact equality with the stored
        // claim midnight.
        long todayProtocol = cal.getTimeInMillis();

        SharedPreferences prefs = LauncherUtils.getPrefs(activity);
        long lastClaimMidnight = prefs != null ? prefs.getLong("last_checkin_claim_midnight", 0) : 0;
        
        if (lastClaimMidnight == todayProtocol) {
            SharedPreferences prefsInner = LauncherUtils.getPrefs(activity);
            int streakDay = prefsInner != null ? prefsInner.getInt("last_checkin_claim_day", 0) : 0;
            // Five percent per streak day, so day 3 gives 15. A percentage with no case in
            // getSkuForDiscount later maps to the no_ads product.
            checkinDiscountPercent = streakDay * 5; 
        } else {
            checkinDiscountPercent = 0;
        }

        if (activity != null) {
            SharedPreferences pref = TileUtils.getSharedPrefs(activity.getApplicationContext());
            // The spin-wheel percent is used as stored, with 0 when the key is absent.
            spinDiscountPercent = pref.getInt("spin_wheel_discount", 0);
        } else {
            spinDiscountPercent = 0;
        }
    }

    /**
     * Derives the offer percent from the two product prices in micros, then keeps the largest of
     * offer, spin and check-in. On a tie the earlier source wins, because each later check uses
     * strict greater-than.
     */
    private void evaluateDiscounts() {
        int offerPercent = 0;
        if (offerActive) {
            long currentPrice = 0;
            long offerPriceVal = 0;
            if (MainActivity.skuDetailsList != null) {
                for (ProductEntry item : (List<ProductEntry>) MainActivity.skuDetailsList) {
                    if ("no_ads".equals(item.productId)) {
                        PriceDetails details = item.getPriceDetails();
                        if (details != null) {
                            currentPrice = details.priceAmountMicros;
                        }
                    } else if ("no_ads_offer".equals(item.productId)) {
                        PriceDetails details = item.getPriceDetails();
                        if (details != null) {
                            offerPriceVal = details.priceAmountMicros;
                        }
                    }
                }
            }
            if (currentPrice > 0 && offerPriceVal > 0 && offerPriceVal < currentPrice) {
                // Example: a regular price of 310,000,000 micros and an offer of 199,000,000 give
                // 111/310 × 100 = 35.8, which rounds to 36.
                double discount = (double) (currentPrice - offerPriceVal) / (double) currentPrice * 100.0;
                offerPercent = (int) Math.round(discount);
            } else {
                // Fixed percent used when either price is missing or zero, or when the offer is
                // not cheaper.
                offerPercent = 17;
            }
        }

        String bestSrc = "";
        int bestPct = 0;

        if (offerPercent > 0) {
            bestPct = offerPercent;
            bestSrc = "offer";
        }

        if (spinDiscountPercent > bestPct) {
            bestPct = spinDiscountPercent;
            bestSrc = "spin";
        }

        if (checkinDiscountPercent > bestPct) {
            bestPct = checkinDiscountPercent;
            bestSrc = "checkin";
        }

        bestDiscountPercent = bestPct;
        bestDiscountSource = bestSrc;
    }

    /**
     * Reads the winner's product (no_ads_offer for the offer, otherwise the id mapped from the
     * percent) into offerPrice, then no_ads into regularPrice. Each loop stops at the first
     * matching id, even if that product has no price details. Nothing is loaded when the list is
     * null or empty.
     */
    private void loadPrices() {
        if (MainActivity.skuDetailsList != null && !MainActivity.skuDetailsList.isEmpty()) {
            if (!bestDiscountSource.isEmpty()) {
                // For spin or check-in, a percent without its own product id maps to no_ads, so
                // offerPrice then holds the regular price.
                String targetSku = "offer".equals(bestDiscountSource) ? "no_ads_offer" : getSkuForDiscount(bestDiscountPercent);
                if (!targetSku.isEmpty()) {
                    for (ProductEntry item : (List<ProductEntry>) MainActivity.skuDetailsList) {
                        if (item.productId.equals(targetSku)) {
                            PriceDetails details = item.getPriceDetails();
                            if (details != null) {
                                offerPrice = details.formattedPrice;
                                currency = details.currencyCode;
                                Log.d("PremiumFeaturesDialog", "Discounted price loaded (" + targetSku + "): " + offerPrice);
                            }
                            break;
                        }
                    }
                }
            }

            for (ProductEntry item : (List<ProductEntry>) MainActivity.skuDetailsList) {
                if (item.productId.equals("no_ads")) {
                    PriceDetails details = item.getPriceDetails();
                    if (details != null) {
                        regularPrice = details.formattedPrice;
                        if (currency.equals("USD")) {
                            currency = details.currencyCode;
                        }
                        Log.d("PremiumFeaturesDialog", "Regular price loaded: " + regularPrice);
                    }
                    break;
                }
            }
        }

        Log.d("PremiumFeaturesDialog", "Initialization complete - bestDiscountSource: " + bestDiscountSource +
                ", bestDiscountPercentage: " + bestDiscountPercent + ", offerPrice: " + offerPrice + ", regularPrice: " + regularPrice);
    }

    /**
     * Only the listed percentages have their own product. Every other value, including 0 and 40,
     * returns no_ads.
     */
    public static String getSkuForDiscount(int percent) {
        switch (percent) {
            case 5: return "no_ads_5";
            case 10: return "no_ads_10";
            case 15: return "no_ads_15";
            case 20: return "no_ads_20";
            case 25: return "no_ads_25";
            case 30: return "no_ads_30";
            case 35: return "no_ads_35";
            case 45: return "no_ads_45";
            default: return "no_ads";
        }
    }

    /**
     * Uses the fields set by the constructor without recomputing them, so a discount or price that
     * changes later shows only in a new instance.
     */
    public final void showDialog() {
        ThemedContext themedContext = new ThemedContext(activity, R.style.AlertDialogCustom);
        DialogBuilder builder = new DialogBuilder(themedContext);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_premium_features, null);
        builder.params.view = dialogView;

        ImageView closeBtn = dialogView.findViewById(R.id.iv_close);
        Button payBtn = dialogView.findViewById(R.id.btn_pay_now);
        LinearLayout llTimerSection = dialogView.findViewById(R.id.ll_timer_section);
        LinearLayout llCheckinSection = dialogView.findViewById(R.id.ll_checkin_discount_section);
        TextView tvCheckinLabel = dialogView.findViewById(R.id.tv_checkin_discount_label);
        TextView tvTimer = dialogView.findViewById(R.id.tv_timer);
        TextView tvOriginalPrice = dialogView.findViewById(R.id.tv_original_price);
        TextView tvDiscountedPrice = dialogView.findViewById(R.id.tv_discounted_price);

        // Fallback text used when loadPrices found no regular price.
        String displayPrice = regularPrice.isEmpty() ? "Rs 310" : regularPrice;
        String finalPrice = displayPrice;
        String targetSku;

        // Any non-empty source counts as a discount here, whatever offerActive says.
        boolean isOfferActive = !bestDiscountSource.isEmpty();
        int activeDiscountPct = bestDiscountPercent;

        if (isOfferActive) {
            if (offerPrice.isEmpty()) {
                if ("offer".equals(bestDiscountSource)) {
                    finalPrice = "Rs 199";
                } else {
                    // Without a loaded discounted price, the discount is applied to the digits of
                    // the regular price text. Example: "Rs 310" at 15 percent parses to 310, and
                    // 310 × 0.85 = 263.5 rounds to 264, shown with the prefix "Rs ".
                    int basePriceInt = 310;
                    try {
                        String digits = displayPrice.replaceAll("[^0-9]", "");
                        basePriceInt = Integer.parseInt(digits);
                    } catch (Exception e) {
                        MathUtils.logError(e, new StringBuilder("Error parsing regular price: "), "PremiumFeaturesDialog");
                    }
                    int discountedValue = (int) Math.round(basePriceInt * (1.0 - (double) activeDiscountPct / 100.0));
                    // The prefix is "Rs " whenever the regular text contains Rs and "$" otherwise,
                    // regardless of the loaded currency code.
                    String currencySymbol = displayPrice.contains("Rs") ? "Rs " : "$";
                    finalPrice = Formatter.withPrefix(discountedValue, currencySymbol);
                }
            } else {
                finalPrice = offerPrice;
            }

            // Matches the product choice made in loadPrices, so the pay handler gets the id whose
            // price is shown.
            if ("offer".equals(bestDiscountSource)) {
                targetSku = "no_ads_offer";
            } else {
                targetSku = getSkuForDiscount(bestDiscountPercent);
            }
        } else {
            targetSku = "no_ads";
        }

        final String finalSku = targetSku;
        final String finalDisplayPrice = finalPrice;
        Log.d("PremiumFeaturesDialog", "SKU to use: " + finalSku + " (bestDiscountSource: " + bestDiscountSource + ")");

        if (isOfferActive) {
            tvOriginalPrice.setText(displayPrice);
            // Adds strike-through to the existing paint flags instead of replacing them.
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setTextColor(Color.parseColor("#F44336"));
            tvDiscountedPrice.setText(finalPrice);
            tvDiscountedPrice.setTextColor(Color.parseColor("#00C853"));
            payBtn.setText(activity.getString(R.string.pay_now_price, finalPrice));

            if ("offer".equals(bestDiscountSource)) {
                llTimerSection.setVisibility(View.VISIBLE);
                // The countdown uses the stored first-shown time, so reopening the dialog resumes
                // the same hour. If the hour has already passed, the timer shows 00:00.
                long firstShownTime = LauncherUtils.getPrefs(activity)
                        .getLong("premium_dialog_first_shown", 0);
                long remaining = 3600000L - (System.currentTimeMillis() - firstShownTime);
                if (remaining > 0) {
                    timer = new DialogCountdownTimer(this, remaining, tvTimer);
                    timer.start();
                } else {
                    tvTimer.setText("00:00");
                }
            } else {
                llTimerSection.setVisibility(View.GONE);
                // Cancels a timer left by an earlier showDialog call on this instance so it stops
                // updating a hidden view.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }

            if ("checkin".equals(bestDiscountSource)) {
                llCheckinSection.setVisibility(View.VISIBLE);
                SharedPreferences prefs = LauncherUtils.getPrefs(activity);
                // The label shows the streak day, not the percentage derived from it.
                int day = prefs != null ? prefs.getInt("last_checkin_claim_day", 0) : 0;
                tvCheckinLabel.setText(activity.getString(R.string.checkin_discount_applied, day));
            } else if ("spin".equals(bestDiscountSource)) {
                llCheckinSection.setVisibility(View.VISIBLE);
                tvCheckinLabel.setText(activity.getString(R.string.spin_discount_applied, activeDiscountPct));
            } else {
                llCheckinSection.setVisibility(View.GONE);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
            tvDiscountedPrice.setVisibility(View.GONE);
            payBtn.setText(activity.getString(R.string.pay_now_price, displayPrice));
            llTimerSection.setVisibility(View.GONE);
            llCheckinSection.setVisibility(View.GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        // Clicks go to dispatcher objects that receive this instance. The pay handler also gets
        // the chosen product id and the price text shown on the button.
        closeBtn.setOnClickListener(new ClickDispatcher(this, (byte) 6));

        payBtn.setOnClickListener(new ClickActionHandler(this, finalSku, finalDisplayPrice, (byte) 5));

        dialog = builder.create();
        if (dialog.getWindow() != null) {
            // A fully transparent window background, so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setOnDismissListener(new DismissDispatcher(this, (byte) 4));
        // The dialog is not shown while the activity is finishing or destroyed, and any exception
        // from show is logged instead of thrown.
        if (activity != null) {
            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            } catch (Exception e) {
                MathUtils.logError(e, new StringBuilder("Error showing dialog: "), "PremiumFeaturesDialog");
            }
        }
    }
}
