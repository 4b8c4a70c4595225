/*
 * Builds a rounded horizontal bar with a search icon and a hint that fills the rest of the width.
 * A tap anywhere on it goes to openSearch, which tries a web search intent, then global search,
 * and shows a toast only if both fail.
 */
package unnamed;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Google search bar widget (launcher widget 10006): a tap opens the device's web search.
 */
public final class DesktopWidget10006 {
    public final LinearLayout rootView;

    public DesktopWidget10006(final Context context) {
        rootView = DesktopWidget10001.card(context, true);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = LauncherUtils2.dpToPx(6, context);
        // Horizontal padding is twice the vertical, 12dp against 6dp, and replaces the 10dp that
        // card set.
        rootView.setPadding(padding * 2, padding, padding * 2, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        TextView hint = DesktopWidget10001.text(context, 14, false);
        hint.setText(R.string.google_search);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        rootView.addView(icon, new LinearLayout.LayoutParams(LauncherUtils2.dpToPx(24, context), LauncherUtils2.dpToPx(24, context)));
        // Width 0 with weight 1 gives the hint all the width beside the 24dp icon.
        rootView.addView(hint, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        rootView.setOnClickListener(view -> openSearch(context));
    }

    /** The web search activity, else the global search; a toast when there is neither. */
    static void openSearch(Context context) {
        // NEW_TASK is added because the context need not be an activity; the empty query opens
        // search with no text filled in.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // Reached only when no activity handles the web search intent.
                context.startActivity(new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e2) {
                ToastUtils.makeText(context, R.string.something_went_wrong, 0).show();
            }
        }
    }
}
