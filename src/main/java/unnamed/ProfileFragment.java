/*
 * Shows the items the user has applied in one of four categories, chosen by tabs, in a
 * RecyclerView, or an empty message when there are none. onViewCreated builds the tabs and loads
 * the category held in currentTab. loadTabContent fetches the applied items through LauncherUtil,
 * and showItems picks an adapter and a layout for that category. Only the ringtone adapter is
 * stored in adapter; pausing, destroying the view, hiding the menu and switching tabs all stop its
 * playback. The theme adapter is kept as well, so onResume can push the icon-pack and theme ids
 * read from shared preferences into it and refresh it.
 */
package unnamed;

import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

public class ProfileFragment extends BaseFragment {
   public BaseActivity context;
   public TabLayout tabLayout;
   public RecyclerView recyclerView;
   public TextView emptyView;
   public RingtoneListAdapter adapter;
   public ThemeListAdapter themeAdapter;
   /**
    * Starts on the theme category; onResume refreshes the theme marks only while this equals
    * "Theme".
    */
   public String currentTab = "Theme";
   public ActivityResultLauncher pickerLauncher;

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      return layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
   }

   @Override
   public final void onViewCreated(final View view, Bundle savedInstanceState) {
      context = getContext();
      tabLayout = view.findViewById(R.id.tab_layout);
      recyclerView = view.findViewById(R.id.rv_applied_items);
      emptyView = view.findViewById(R.id.tv_no_applied_items);

      // Each tag equals one of the category keys compared in loadTabContent and showItems, so the
      // tags and those literals must stay identical.
      tabLayout.addTab(tabLayout.newTab().setText(R.string.theme1).setTag("Theme"));
      tabLayout.addTab(tabLayout.newTab().setText(R.string.wallpapers).setTag("Wallpapers"));
      tabLayout.addTab(tabLayout.newTab().setText(R.string.ringtone).setTag("Ringtone"));
      tabLayout.addTab(tabLayout.newTab().setText(R.string.fonts).setTag("Fonts"));
      tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, (byte)0));

      loadTabContent(currentTab);
   }

   @Override
   public final void setMenuVisibility(boolean visible) {
      super.setMenuVisibility(visible);
      // Hiding the fragment's menu stops a playing ringtone but keeps the adapter.
      if (!visible && adapter != null) {
         adapter.stopPlayback();
      }
   }

   public final void loadTabContent(String kind) {
      // Stops and drops the previous ringtone adapter before switching, so audio does not carry
      // over into another category.
      if (adapter != null) {
         adapter.stopPlayback();
         adapter = null;
      }

      // All four known keys make the same call; any other string leaves the current list on screen
      // unchanged.
      if ("Theme".equals(kind)) {
         showItems(kind, LauncherUtil.loadAppliedItems(context, kind));
      } else if ("Wallpapers".equals(kind)) {
         showItems(kind, LauncherUtil.loadAppliedItems(context, kind));
      } else if ("Ringtone".equals(kind)) {
         showItems(kind, LauncherUtil.loadAppliedItems(context, kind));
      } else if ("Fonts".equals(kind)) {
         showItems(kind, LauncherUtil.loadAppliedItems(context, kind));
      }
   }

   public final void showItems(String kind, List list) {
      // A null or empty list shows the empty message and hides the list instead.
      if (list != null && !list.isEmpty()) {
         emptyView.setVisibility(View.GONE);
         recyclerView.setVisibility(View.VISIBLE);
         if ("Ringtone".equals(kind)) {
            adapter = new RingtoneListAdapter(context, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
         } else if ("Theme".equals(kind)) {
            // If context is null, both ids stay null and no default icon pack is substituted.
            String appliedIconPackId = null;
            String appliedThemeId = null;
            if (context != null) {
               SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);

               appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
               appliedThemeId = prefs.getString("applied_local_theme_id", null);
               Log.d("StoreFragment", "Read appliedIconPackId: " + appliedIconPackId + ", appliedThemeId: " + appliedThemeId);
               if (appliedIconPackId == null) {
                  Log.d("StoreFragment", "No local icon pack applied, using: default_theme");
                  // A missing icon-pack id falls back to default_theme, the same default that
                  // onResume applies.
                  appliedIconPackId = "default_theme";
               }
            }

            themeAdapter = new ThemeListAdapter(context, list, appliedIconPackId, appliedThemeId);
            themeAdapter.listener = new ProfileCallback(this);
            // Themes and wallpapers use three columns, fonts use two, and ringtones use a
            // single-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(themeAdapter);
         } else if ("Wallpapers".equals(kind)) {
            // This local variable hides the field, so only a ringtone adapter is ever stored in
            // adapter.
            WallpaperListAdapter adapter = new WallpaperListAdapter(context, list, (byte)2);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
         } else if ("Fonts".equals(kind)) {
            MultiTypeAdapter2 adapter = new MultiTypeAdapter2(context, list);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapter);
         }
      } else {
         emptyView.setVisibility(View.VISIBLE);
         recyclerView.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Preconditions contract = new Preconditions((byte)3);
      // The launcher is created once per fragment instance, and its results go to a
      // ProfileCallback bound to this fragment.
      pickerLauncher = (ActivityResultLauncher)this.registerForResult(new ProfileCallback(this), contract);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Playback is stopped and the adapter dropped together with the view, so a new view starts
      // with no ringtone adapter.
      if (adapter != null) {
         adapter.stopPlayback();
         adapter = null;
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Unlike onDestroyView, pausing stops playback but keeps the adapter.
      if (adapter != null) {
         adapter.stopPlayback();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Preferences are re-read on every resume so that ids changed while the fragment was paused
      // show up; this is skipped until a theme list has been built.
      if ("Theme".equals(currentTab) && themeAdapter != null && context != null) {
         SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
         String appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
         String appliedThemeId = prefs.getString("applied_local_theme_id", null);
         if (appliedIconPackId == null) {
            appliedIconPackId = "default_theme";
         }

         Log.d("ProfileFragment", "onResume - Refreshing applied IDs: " + appliedIconPackId + ", " + appliedThemeId);
         themeAdapter.appliedIconPackId = appliedIconPackId;
         themeAdapter.appliedThemeId = appliedThemeId;
         themeAdapter.refresh();
      }
   }
}
