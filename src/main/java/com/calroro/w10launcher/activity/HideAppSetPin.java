/*
 * Lets the user set a new app PIN or change the existing one, with the mode taken from the
 * "screen" intent extra. onCreate reads the mode, shows the old-PIN field only in change mode, and
 * wires the done and back buttons. When the entered PINs pass the done handler's checks,
 * setOrUpdatePin stores the new PIN through o_2 and closes the screen. When they fail,
 * checkPinValidation marks the first empty field and shows a toast. Every exit replays the same
 * slide-left transition.
 */
package com.calroro.w10launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.chaos.view.PinView;
import com.protheme.launcher.winx2.launcher.R;

public class HideAppSetPin extends AppCompatActivity {
    /**
     * pinview_one holds the new PIN and pinview_confirm_pin its repeat; pinview_old_pin is shown
     * and checked only in change mode.
     */
    private PinView pinview_one, pinview_confirm_pin, pinview_old_pin;
    /**
     * Mode string from the "screen" extra; the done handler acts only on "set_pin" and
     * "change_pin".
     */
    private String isSetPin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_set_pin_layout);
        isSetPin = getIntent().getStringExtra("screen");
        pinview_one = findViewById(R.id.pinview_pin);
        pinview_confirm_pin = findViewById(R.id.pinview_confirm_pin);
        pinview_old_pin = findViewById(R.id.pinview_old_pin);
        TextView tv_old_pin = findViewById(R.id.tv_old_pin);
        TextView tv_title = findViewById(R.id.tv_title);
        if (isSetPin != null && isSetPin.equals("change_pin")) {
            tv_old_pin.setVisibility(View.VISIBLE);
            pinview_old_pin.setVisibility(View.VISIBLE);
            String pin = o_2.getAppPin(this);
            if (!pin.isEmpty()) {
                // Sizes the old-PIN input to match the stored PIN, one box per character, so a
                // stored "1234" gives four boxes; with no stored PIN the layout's own count stays.
                pinview_old_pin.setItemCount(pin.length());
            }
            tv_title.setText(getString(R.string.change_pin));
        } else {
            tv_title.setText(getString(R.string.set_pin));
        }
        findViewById(R.id.doneBtn)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // In set mode both fields must be non-empty and equal, so "1234"
                                // against "1243" goes to checkPinValidation.
                                if (isSetPin != null && isSetPin.equals("set_pin")) {
                                    if (pinview_one.getText().toString().isEmpty()
                                            || pinview_confirm_pin.getText().toString().isEmpty()
                                            || !pinview_one
                                            .getText()
                                            .toString()
                                            .equals(pinview_confirm_pin.getText().toString())) {
                                        checkPinValidation();
                                    } else {
                                        setOrUpdatePin();
                                    }
                                } else if (isSetPin != null && isSetPin.equals("change_pin")) {
                                    // Change mode adds one more condition: the old PIN must equal
                                    // the stored one, which is read fresh from o_2.getAppPin on
                                    // each click.
                                    if (pinview_old_pin.getText().toString().isEmpty()
                                            || pinview_one.getText().toString().isEmpty()
                                            || pinview_confirm_pin.getText().toString().isEmpty()
                                            || !pinview_old_pin
                                            .getText()
                                            .toString()
                                            .equals(o_2.getAppPin(HideAppSetPin.this))
                                            || !pinview_one
                                            .getText()
                                            .toString()
                                            .equals(pinview_confirm_pin.getText().toString())) {
                                        checkPinValidation();
                                    } else {
                                        setOrUpdatePin();
                                    }
                                }
                            }
                        });

        findViewById(R.id.iv_back)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
                            }
                        });
    }

    /**
     * Only reached from the done handler after isSetPin was found non-null, so the equals calls
     * below cannot throw. Only the first empty field gets an error, checked in old (change mode
     * only), new, confirm order. A toast follows in every case.
     */
    private void checkPinValidation() {
        if (!isSetPin.equals("set_pin") && pinview_old_pin.getText().toString().isEmpty()) {
            pinview_old_pin.setError("Empty");
        } else if (pinview_one.getText().toString().isEmpty()) {
            pinview_one.setError("Empty");
        } else if (pinview_confirm_pin.getText().toString().isEmpty()) {
            pinview_confirm_pin.setError("Empty");
        }
        // The toast text depends only on the mode and the old-PIN comparison, not on which check
        // failed. In change mode with a correct old PIN and an empty new PIN, it still reads "New
        // Pin doesn't match".
        if (isSetPin.equals("set_pin")) {
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        } else {
            if (!pinview_old_pin.getText().toString().equals(o_2.getAppPin(this))) {
                Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs only after the done handler's checks pass, so pinview_one already equals the confirm
     * field. It saves the PIN, shows a toast for the mode, hides the keyboard, then closes with
     * the slide-left transition.
     */
    private void setOrUpdatePin() {
        o_2.setAppPin(this, pinview_one.getText().toString());
        if (isSetPin.equals("set_pin")) {
            Toast.makeText(this, "App pin setup successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "App pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        g0_2.hideKeyboard(HideAppSetPin.this);
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the transition override must come after it to replace
        // the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
