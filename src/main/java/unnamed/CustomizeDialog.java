/*
 * Shows one of two dialogs, chosen by tag when show() runs: a profile editor or a grid of label
 * colours. The profile editor fills the name field, loads any stored picture with Glide, and
 * starts an image picker when the picture is tapped. It first registers itself on the hosting
 * settings or home activity so that the result can reach onPicturePicked, which updates imagePath
 * and the picture shown. Each colour swatch stores its colour, dismisses the dialog and then calls
 * the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Two customisations under one name. Built with an activity and a callback, it edits the user's
 * name and picture (the picture is picked with request code 300, and Save stores both through
 * ClickActionHandler). Built with a title and the tag "desktopItemTextColorPicker", it offers
 * colours for the desktop item labels.
 */
public final class CustomizeDialog {
    /** Colours offered for the desktop item labels. */
    private static final String[] TEXT_COLORS = {"#FFFFFF", "#000000", "#9E9E9E", "#F44336",
            "#FF9800", "#FFEB3B", "#4CAF50", "#00BCD4", "#2196F3", "#9C27B0"};

    /**
     * activity and callback are held as Object and cast back where they are used.
     */
    public final Object activity;
    public final Object callback;
    public final String title;
    public final String tag;
    /** Picture chosen for the profile, or null to keep the stored one. */
    public Object imagePath;
    public Object imageView;

    /**
     * A null title and tag make show() take the profile branch.
     */
    public CustomizeDialog(BaseActivity activity, CustomizeCallback callback) {
        this(activity, callback, null, null);
    }

    public CustomizeDialog(Activity activity, CustomizeCallback callback, String title, String tag) {
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.tag = tag;
    }

    public final void show() {
        Activity activity = (Activity) this.activity;
        // No dialog is built for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Any other tag, null included, leads to the profile editor.
        if ("desktopItemTextColorPicker".equals(tag)) {
            showColorPicker(activity);
        } else {
            showProfileEditor(activity);
        }
    }

    private void showProfileEditor(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.customize_profile_dialog, null, false);
        CircleImageView picture = view.findViewById(R.id.iv_profile_picture);
        EditText nameInput = view.findViewById(R.id.et_profile_name);
        // Kept so that onPicturePicked can draw the picked picture into this same view. It stays
        // null until the profile editor has been shown.
        imageView = picture;
        nameInput.setText(LauncherUtils.getUsername(activity));
        // A picture is loaded only when a path is stored; otherwise the layout's own image stays.
        String stored = LauncherUtils.getPrefs(activity).getString("user_pic_path", null);
        if (stored != null) {
            Glide.with(activity).load(stored).into(picture);
        }
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        builder.params.view = view;
        AppAlertDialog dialog = builder.create();
        picture.setOnClickListener(v -> {
            // The settings screen and the home hand the picked picture back (onPicturePicked).
            if (activity instanceof LauncherSettingsActivity) {
                ((LauncherSettingsActivity) activity).profileDialog = this;
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).profileDialog = this;
            }
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pick, 300);
        });
        // The Save handler, kind 7, gets this dialog, the name field and the dialog window, so it
        // can read imagePath and close the window.
        view.findViewById(R.id.btn_profile_save).setOnClickListener(new ClickActionHandler(this, nameInput, dialog, (byte) 7));
        dialog.show();
    }

    /** The picture picked with request code 300: its path is kept for Save and shown in the dialog. */
    public final void onPicturePicked(int resultCode, Intent intent) {
        // A cancelled pick, or a result with no data URI, leaves both imagePath and the picture
        // unchanged.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            String path = LauncherUtil.getPathFromUri((BaseActivity) activity, intent.getData());
            // A URI that resolves to no file path is ignored in the same way.
            if (path != null) {
                imagePath = path;
                Glide.with((Activity) activity).load(path).into((CircleImageView) imageView);
            }
        }
    }

    private void showColorPicker(Activity activity) {
        GridLayout grid = new GridLayout(activity);
        // Ten colours in five columns give two rows.
        grid.setColumnCount(5);
        // Swatches are 44 dp squares with 6 dp margins, and the grid padding doubles that margin
        // to 12 dp.
        int size = (int) LauncherUtil.dpToPx(44.0f, activity);
        int margin = (int) LauncherUtil.dpToPx(6.0f, activity);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        builder.params.title = title;
        builder.params.view = grid;
        // The dialog is created before the swatches so that each click listener can dismiss it.
        AppAlertDialog dialog = builder.create();
        for (String color : TEXT_COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(Color.parseColor(color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(v -> {
                // Stores the chosen hex string, such as "#FFFFFF", and on the settings screen also
                // sets its desktopTextColorChanged flag.
                Preconditions.setTextColor(activity, color);
                if (activity instanceof LauncherSettingsActivity) {
                    ((LauncherSettingsActivity) activity).desktopTextColorChanged = true;
                }
                dialog.dismiss();
                // The callback may be null, because the four-argument constructor accepts any
                // value.
                if (callback != null) {
                    ((CustomizeCallback) callback).onComplete();
                }
            });
            grid.addView(swatch);
        }
        dialog.show();
    }
}
