/*
 * Shows a floating app picker with two modes, chosen by the isAddApps extra. In "change app" mode
 * it replaces one app. In "add apps" mode it selects several apps for a folder and enables its Add
 * button only while something is selected. onCreate reads the caller's extras, sizes the window,
 * wires the click and search listeners, and starts loading apps on a background executor.
 * filterApps rebuilds filteredApps from allApps, and the adapter shares that list and selectionMap
 * by reference, so a change to either shows after adapter.refresh().
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AppPickerAdapter;
import unnamed.AppPickerClickListener;
import unnamed.BackgroundExecutor;
import unnamed.Preconditions;
import unnamed.SearchTextWatcher;
import unnamed.TaskRunnable2;

public class AppsListActivity extends Activity {
  /**
   * Holds every loaded app. filterApps copies entries from here into filteredApps, which is the
   * list the adapter displays.
   */
  public final ArrayList allApps = new ArrayList<>();
  public final ArrayList filteredApps = new ArrayList<>();
  public final HashMap selectionMap = new HashMap<>();
  /** The user profile (UserProfile) of each app from another profile, by userId, as the loader found them. */
  public final HashMap iconMap = new HashMap<>();
  /**
   * The selected packages. Their count drives the subtitle and the Add button in
   * updateSelectionUi.
   */
  public final HashSet selectedPackages = new HashSet<>();

  public AppPickerAdapter adapter;
  public String itemName;
  public String sectionName;
  public boolean isTaskBar;
  /**
   * The selection cap shown in the subtitle, for example "2 of 20".
   */
  public int maxSelectable = 20;
  public String folderName;
  public int pageNo;
  public int position;

  public static final int DEFAULT_FLAGS = 0;
  public TextView subtitleView;
  public EditText searchView;
  public View clearButton;
  public View progressView;
  public View emptyView;
  public boolean isAddApps;
  public TextView addButton;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_picker);

    itemName = getIntent().getStringExtra("name");
    sectionName = getIntent().getStringExtra("section");
    // When the caller gives no extra, the picker assumes the task bar.
    isTaskBar = getIntent().getBooleanExtra("isTaskBar", true);
    // A position of -1 means the caller sent no position. Combined with isTaskBar, it selects the
    // task-bar hint at the subtitle below.
    position = getIntent().getIntExtra("position", -1);
    isAddApps = getIntent().getBooleanExtra("isAddApps", false);
    folderName = getIntent().getStringExtra("folderName");
    pageNo = getIntent().getIntExtra("pageNo", -1);

    // Transparent window background; the panel is sized as a fraction of the screen.
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      DisplayMetrics dm = getResources().getDisplayMetrics();
      // For example, on a 1080 by 2400 pixel screen the window is 994 pixels wide and the frame
      // gets 240 pixels of padding above and below.
      window.setLayout(Math.round(dm.widthPixels * 0.92f), ViewGroup.LayoutParams.MATCH_PARENT);
      int verticalPad = Math.round(dm.heightPixels * 0.10f);
      findViewById(R.id.app_picker_frame).setPadding(0, verticalPad, 0, verticalPad);
    }

    TextView title = findViewById(R.id.app_picker_title);
    subtitleView = findViewById(R.id.app_picker_subtitle);
    searchView = findViewById(R.id.app_picker_search);
    clearButton = findViewById(R.id.app_picker_clear);
    progressView = findViewById(R.id.app_picker_progress);
    emptyView = findViewById(R.id.app_picker_empty);
    addButton = findViewById(R.id.app_picker_add);

    if (isAddApps) {
      title.setText(R.string.add_apps);
      subtitleView.setText(folderName);
      findViewById(R.id.app_picker_buttons).setVisibility(View.VISIBLE);
      // The byte tells each shared listener class which action to run for this view.
      findViewById(R.id.app_picker_cancel).setOnClickListener(new AppPickerClickListener(this, (byte) 0));
      addButton.setOnClickListener(new AppPickerClickListener(this, (byte) 1));
      // The Add button starts disabled and faded, because nothing is selected yet.
      // updateSelectionUi changes this once the selection changes.
      addButton.setEnabled(false);
      addButton.setAlpha(0.38f);
    } else {
      title.setText(R.string.change_app);
      // When no position was passed for the task bar, the task-bar hint is shown. Every other case
      // gets the tile hint.
      subtitleView.setText(position == -1 && isTaskBar ? R.string.app_picker_taskbar_hint : R.string.app_picker_tile_hint);
    }

    RecyclerView list = findViewById(R.id.app_picker_list);
    list.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AppPickerAdapter(this, filteredApps, isAddApps, selectionMap, this);
    list.setAdapter(adapter);

    searchView.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));

    clearButton.setOnClickListener(new AppPickerClickListener(this, (byte) 2));

    // The premium check runs on the calling thread before the load, and its result is handed to
    // the background task.
    boolean isPrem = Preconditions.isPremium(this);
    BackgroundExecutor.execute(new TaskRunnable2((byte) 0, this, isPrem));
  }

  public final void filterApps(String query) {
    // The query is trimmed and lower-cased, so "  Cam " becomes "cam" and matches the label
    // "Camera".
    String filterText = query.trim().toLowerCase(Locale.getDefault());
    filteredApps.clear();
    for (int i = 0; i < allApps.size(); i++) {
      AppDetail app = (AppDetail) allApps.get(i);
      if (!filterText.isEmpty()) {
        // With a non-empty query, apps whose label is null are left out. With an empty query,
        // every app is kept.
        if (app.label != null && app.label.toLowerCase(Locale.getDefault()).contains(filterText)) {
          filteredApps.add(app);
        }
      } else {
        filteredApps.add(app);
      }
    }
    adapter.refresh();
    // The empty view appears only when loading has finished (the progress view is not visible) and
    // no app matched. This keeps it hidden during the initial load.
    emptyView.setVisibility(progressView.getVisibility() == View.VISIBLE || !filteredApps.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Update subtitle text (selected count) and Add button state.
   * Call this whenever selection changes.
   */
  public final void updateSelectionUi() {
    // In "change app" mode the subtitle holds a hint, not a count, so nothing here applies.
    if (!isAddApps) return;
    subtitleView.setText(getString(R.string.app_picker_selected_of, folderName, selectedPackages.size(), maxSelectable));
    boolean hasSelection = !selectedPackages.isEmpty();
    addButton.setEnabled(hasSelection);
    addButton.setAlpha(hasSelection ? 1f : 0.38f);
  }
}
