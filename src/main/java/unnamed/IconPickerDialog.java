package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The change-icon picker of a desktop item: a grid of the applied icon pack's or local theme's
 * icons. A tap hands the icon to the IconSelectedListener and closes the picker. The caller
 * shows dialog.
 */
public final class IconPickerDialog {
    public final Object host;
    public final Object dialog;
    public final ArrayList items;
    public final IconSelectedListener listener;
    /** Resources of the applied icon pack; null when it can't be loaded or a local theme is used. */
    public final Resources packResources;
    /** Folder of the applied local theme's icons; null without one. */
    public final File localPackDir;
    /** The mask and background rows of the icon background dialog, and whether the background one is chosen. */
    public Object maskOption;
    public Object backgroundOption;
    public boolean backgroundSelected;

    public IconPickerDialog(Activity activity, ArrayList items, IconSelectedListener listener) {
        this.host = activity;
        this.items = items;
        this.listener = listener;
        Resources resources = null;
        String packageName = LauncherUtils.getStoredPackageName(activity);
        if (packageName != null) {
            try {
                resources = activity.getPackageManager().getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLog.log("ChangeAppIconDialog", e);
            }
        }
        this.packResources = resources;
        String packId = activity.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
        this.localPackDir = packId != null ? new File(activity.getExternalFilesDir("theme_packs"), packId) : null;

        int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, activity.getResources().getDisplayMetrics());
        GridView grid = new GridView(activity);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(cellSize);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return IconPickerDialog.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return IconPickerDialog.this.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                int padding = cellSize / 8;
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bindIcon(imageView, (IconGridItem) getItem(position));
                return imageView;
            }
        });
        Dialog pickerDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.change_icon)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            listener.onIconSelected((IconGridItem) this.items.get(position));
            pickerDialog.dismiss();
        });
        this.dialog = pickerDialog;
    }

    /**
     * Shows a pack drawable by resource id, a local theme icon from its file; a missing icon
     * leaves the cell empty.
     */
    public final void bindIcon(ImageView imageView, IconGridItem item) {
        imageView.setImageDrawable(null);
        if (item.resId != 0 && packResources != null) {
            try {
                imageView.setImageDrawable(packResources.getDrawable(item.resId, null));
            } catch (Resources.NotFoundException e) {
                ErrorLog.log("ChangeAppIconDialog", e);
            }
        } else if (item.themeIconName != null && localPackDir != null) {
            File iconFile = PackIcons.findIconFile(localPackDir, item.themeIconName);
            if (iconFile != null && iconFile.exists() && !iconFile.getName().toLowerCase().endsWith(".xml")) {
                Bitmap bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
            } else if (iconFile != null && iconFile.exists()) {
                imageView.setImageDrawable(ActivityStateUtils.loadXmlIcon(imageView.getContext(), iconFile));
            }
        }
    }

    /** The background of an option row of the icon background dialog: tinted when it is the chosen one. */
    public android.graphics.drawable.Drawable selectionBackground(boolean selected) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(8 * ((Activity) host).getResources().getDisplayMetrics().density);
        background.setColor(selected ? 0x330078D7 : 0x00000000);
        return background;
    }
}
