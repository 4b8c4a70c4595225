/*
 * Routes launcher taps to the MainActivity held in host.host, and each listener instance handles
 * one action code fixed when it is built. Codes 0 to 4 open search, task view, the file explorer,
 * settings and the premium dialog, and some of these close the start menu first. Code 5 shows the
 * "more" popup, and codes 6 and 7 both open the customize dialog. Code 8 toggles the calendar
 * panel and builds and styles it the first time it is shown. Codes 9 to 11 toggle or close the
 * start menu and notification panel, and any other code hides an unlocked notification panel.
 */
package unnamed;

import CustomTextClock.TextClock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 11 go to the default branch.
     */
    public final byte action;

    /**
     * Every branch casts host.host to MainActivity, so a holder whose host is another type fails
     * with ClassCastException on click.
     */
    public final ActivityHolder host;

    public ActionClickListener2(final ActivityHolder value, final byte b) {
        this.action = b;
        this.host = value;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                ((MainActivity) host.host).onSearchClick();
                break;
            }
            case 1: {
                ((MainActivity) host.host).onTaskViewClick();
                break;
            }
            case 2: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                mainActivity.closeStartMenu();
                // On API 33 and higher the explorer opens with no storage check; older versions
                // must first hold every permission in MainActivity.storagePermissions.
                if (Build.VERSION.SDK_INT >= 33) {
                    mainActivity.openFileExplorer();
                } else {
                    final MainActivity activity = mainActivity.mainActivity;
                    final String[] permissions = MainActivity.storagePermissions;
                    if (!PermissionUtils.hasPermissions(activity, permissions)) {
                        // Asks for the permissions with request code 35 and a rationale string,
                        // and the break leaves the explorer unopened on this click.
                        PermissionUtils.requestPermissions(mainActivity.mainActivity, mainActivity.getString(R.string.rationale_storage), 35, permissions);
                        break;
                    }
                    mainActivity.openFileExplorer();
                    break;
                }
                break;
            }
            case 3: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                mainActivity.closeStartMenu();
                mainActivity.openSettings();
                break;
            }
            case 4: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                mainActivity.closeStartMenu();
                new PremiumFeaturesDialog(mainActivity.mainActivity).showDialog();
                break;
            }
            case 5: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                // The -2 width and height are ViewGroup.LayoutParams.WRAP_CONTENT, so the popup
                // takes the size of the more_popup layout; the final true makes it focusable.
                final PopupWindow popupWindow = new PopupWindow(((LayoutInflater) mainActivity.getSystemService("layout_inflater")).inflate(R.layout.more_popup, null, false), -2, -2, true);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                ((RecyclerView) popupWindow.getContentView().findViewById(R.id.rv_more_popup)).setAdapter(new MultiTypeAdapter2(mainActivity.mainActivity, popupWindow));
                // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of the window
                // holding the clicked view, raised by 110dp converted to pixels for this screen.
                popupWindow.showAtLocation(view, 80, 0, (int) LauncherUtil.dpToPx(110.0f, mainActivity.mainActivity));
                // The dismiss listener gets this listener and code 0, which lets it reach the same
                // host once the popup closes.
                popupWindow.setOnDismissListener(new ActionDismissListener(this, (byte) 0));
                break;
            }
            case 6: {
                // Codes 6 and 7 do the same thing: a CustomizeDialog with no callback, so nothing
                // is told when it closes.
                new CustomizeDialog((BaseActivity) ((MainActivity) this.host.host).mainActivity, (CustomizeCallback) null).show();
                break;
            }
            case 7: {
                new CustomizeDialog((BaseActivity) ((MainActivity) this.host.host).mainActivity, (CustomizeCallback) null).show();
                break;
            }
            case 8: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                final Animation animation = mainActivity.clickAnimation;
                // The click animation is optional, and without one the panel still toggles.
                if (animation != null) {
                    ((LinearLayout) mainActivity.dateTimeLayout).startAnimation(animation);
                }
                // Only GONE counts as hidden; a VISIBLE or INVISIBLE panel takes the else branch
                // and is hidden.
                if (mainActivity.calendarPanel.getVisibility() == View.GONE) {
                    // After the first build the panel is only shown again, so the inflating and
                    // styling below run once per load.
                    if (mainActivity.isCalendarLoaded()) {
                        mainActivity.showCalendar();
                    } else {
                        final LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService("layout_inflater");
                        // If no inflater is returned, the click does nothing.
                        if (layoutInflater != null) {
                            final View inflate = layoutInflater.inflate(R.layout.calendar_layout, null);
                            mainActivity.calendarPanel.addView(inflate);
                            mainActivity.calendarPanel.setContent(inflate.findViewById(R.id.ll_main_calendar));
                            mainActivity.calendarPanel.setVisibility(View.VISIBLE);
                            // A colorPos of -1 means no palette entry is stored, and the date and
                            // selection colours below then fall back to a fixed hex colour.
                            final int colorPos = mainActivity.preferences.getInt("color_pos", -1);
                            final int panelColor = mainActivity.getPanelColor(colorPos);
                            final LinearLayout ll_main_calendar = (LinearLayout) mainActivity.findViewById(R.id.ll_main_calendar);
                            final Drawable drawable = mainActivity.mainActivity.getDrawable(R.drawable.trans_rounded_bg_action_center);
                            LauncherUtil.tintDrawable(drawable, panelColor);
                            ll_main_calendar.setBackground(drawable);
                            // Clipping to the outline keeps the calendar content inside the
                            // rounded, tinted background.
                            ll_main_calendar.setClipToOutline(true);
                            mainActivity.applyBlur(mainActivity.findViewById(R.id.rl_calendar_blur), null);
                            mainActivity.setCalendarTextColor(Color.parseColor(LauncherUtils.getStartMenuTextColor(mainActivity.mainActivity)));
                            // For example, white text (255, 255, 255) gives 255, which is not
                            // below 128, so the Light styles are used; pure red gives 0.2126 × 255
                            // ≈ 54, so the Dark styles are used.
                            final int parseColor = Color.parseColor(LauncherUtils.getStartMenuTextColor(mainActivity));
                            // Perceived luminance of the text colour decides between dark and light styles.
                            if (0.7152 * Color.green(parseColor) + 0.2126 * Color.red(parseColor) + 0.0722 * Color.blue(parseColor) < 128.0) {
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setHeaderTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setDateTextAppearance(R.style.CustomWeekTextAppearanceDark);
                            } else {
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setHeaderTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setDateTextAppearance(R.style.CustomWeekTextAppearanceLight);
                            }
                            ((TextClock) mainActivity.findViewById(R.id.textClock_calendar)).setTextColor(Color.parseColor(LauncherUtils.getStartMenuTextColor(mainActivity.mainActivity)));
                            // colorCodes entries are stored without '#', so it is prefixed before
                            // parsing; colorPos must be a valid index into that array.
                            if (colorPos != -1) {
                                ((TextClock) mainActivity.findViewById(R.id.ctc_calendar_date)).setTextColor(Color.parseColor("#" + mainActivity.colorCodes[colorPos]));
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#" + mainActivity.colorCodes[colorPos]));
                            } else {
                                ((TextClock) mainActivity.findViewById(R.id.ctc_calendar_date)).setTextColor(Color.parseColor("#0078d7"));
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#0078d7"));
                            }
                            final Integer accentColor = ThemeUtil.getButtonColor(mainActivity.mainActivity);
                            // A button colour, when present, replaces both colours chosen above;
                            // OR-ing 0xFF000000 forces the alpha byte to FF, so 0x336699 becomes
                            // the opaque 0xFF336699.
                            if (accentColor != null) {
                                ((TextClock) mainActivity.findViewById(R.id.ctc_calendar_date)).setTextColor(accentColor | 0xFF000000);
                                ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setSelectionColor(accentColor | 0xFF000000);
                            }
                            // Cancels any running panel animation and makes the panel visible but
                            // fully transparent, then posts ActivityRunnable with code 1, which
                            // runs after this handler returns.
                            mainActivity.calendarPanel.animate().cancel();
                            mainActivity.calendarPanel.setVisibility(View.VISIBLE);
                            mainActivity.calendarPanel.setAlpha(0.0f);
                            mainActivity.calendarPanel.post(new ActivityRunnable(mainActivity, (byte) 1));
                            final MaterialCalendarView materialCalendarView = (MaterialCalendarView) mainActivity.findViewById(R.id.calendarView);
                            if (materialCalendarView != null) {
                                // The font from theme_prefs is used only if its path is set,
                                // non-empty and exists; a failed createFromFile is ignored and
                                // leaves the calendar's own typeface.
                                final String string = mainActivity.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", (String) null);
                                Typeface fromFile = null;
                                if (string != null && !string.isEmpty() && new File(string).exists()) {
                                    try {
                                        fromFile = Typeface.createFromFile(string);
                                    }
                                    catch (final Exception ex) {}
                                    if (fromFile != null) {
                                        materialCalendarView.setTitleFormatter(new TypefaceTitleFormatter(DateTextFormatters.defaultFormatter, fromFile, (byte) 1));
                                        materialCalendarView.setWeekDayFormatter(new TypefaceFormatter(fromFile, (byte) 2));
                                        final TypefaceDecorator decorator = new TypefaceDecorator(fromFile);
                                        // The decorator goes into the list in field A, that same
                                        // list is given to the adapter as its decorators, and
                                        // invalidateDecorators is called so that day cells use the
                                        // new font.
                                        final ArrayList al = materialCalendarView.A;
                                        al.add(decorator);
                                        final CalendarPagerAdapter adapter = materialCalendarView.v;
                                        adapter.decorators = al;
                                        adapter.invalidateDecorators();
                                    }
                                }
                            }
                            final MaterialCalendarView materialCalendarView2 = (MaterialCalendarView) mainActivity.findViewById(R.id.calendarView);
                            final CalendarDay today = CalendarDay.fromDate(LocalDate.now());
                            // When no CalendarDay is built, nothing is selected; otherwise today
                            // is marked selected.
                            if (today == null) {
                                materialCalendarView2.getClass();
                            } else {
                                materialCalendarView2.v.setDateSelected(today, true);
                            }
                            // A value of -1 is opaque white as an ARGB int, and it replaces the
                            // text colour that setCalendarTextColor set earlier in this branch.
                            mainActivity.setCalendarTextColor(-1);
                            ((MaterialCalendarView) mainActivity.findViewById(R.id.calendarView)).setOnDateChangedListener(new DateChangedListener(mainActivity));
                        }
                    }
                } else {
                    mainActivity.hideCalendar();
                }
                break;
            }
            case 9: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                final Animation animation = mainActivity.clickAnimation;
                if (animation != null) {
                    mainActivity.startButton.startAnimation(animation);
                }
                // Same toggle rule as the calendar: only GONE opens the start menu.
                if (mainActivity.startMenu.getVisibility() == View.GONE) {
                    mainActivity.showStartMenu();
                } else {
                    mainActivity.closeStartMenu();
                }
                break;
            }
            case 10: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                // Code 10 only ever closes the start menu and never opens it.
                if (mainActivity.startMenu.getVisibility() == View.VISIBLE) {
                    mainActivity.closeStartMenu();
                    break;
                }
                break;
            }
            case 11: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                final Animation animation = mainActivity.clickAnimation;
                if (animation != null) {
                    mainActivity.notificationButton.startAnimation(animation);
                }
                // The panel is hidden only when it is not GONE and the drawer is open; a visible
                // panel with a closed drawer gets showNotificationPanel instead.
                if (mainActivity.notificationPanel.getVisibility() != View.GONE && mainActivity.notificationDrawer.isOpen()) {
                    mainActivity.hideNotificationPanel();
                    break;
                }
                mainActivity.showNotificationPanel();
                break;
            }
            default: {
                final MainActivity mainActivity = (MainActivity) this.host.host;
                // A locked notification panel stays open on this tap.
                if (mainActivity.notificationPanel.getVisibility() == View.VISIBLE && !mainActivity.notificationPanelLocked) mainActivity.hideNotificationPanel();
                break;
            }
        }
    }
}
