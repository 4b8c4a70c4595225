/*
 * Shows one desktop page's stored note in a card and keeps it current. Attaching registers the
 * widget as a preferences listener and rereads the note, detaching unregisters it, and any change
 * to this page's key rereads it; the constructor also reads it once, so the text is set before the
 * first attach.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Notes widget (launcher widget 100012): the note of the desktop page it was made on, as
 * EditTextTaskActivity stores it ("notes_widget_" + page); a tap opens that editor. The text
 * follows the stored note while the widget is on screen. The material notes widget (100017) is a
 * style of it.
 */
public class DesktopWidget100012 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final LinearLayout rootView;
    public final Context context;
    public final TextView noteText;
    public final int page;

    public DesktopWidget100012(Context context) {
        // The page is the ViewPager's current item when the context is a MainActivity with a
        // pager, else 0; for example, a widget made on the third page gets page 2 and key
        // "notes_widget_2".
        this(context, false, context instanceof MainActivity && ((MainActivity) context).viewPager != null
                ? ((MainActivity) context).viewPager.getCurrentItem() : 0);
    }

    /**
     * material picks the rounded card style, as DesktopWidget100017 passes true.
     */
    DesktopWidget100012(final Context context, boolean material, int page) {
        this.context = context;
        this.page = page;
        rootView = DesktopWidget10001.card(context, material);
        rootView.setGravity(Gravity.TOP | Gravity.START);
        TextView title = DesktopWidget10001.text(context, 14, true);
        title.setGravity(Gravity.START);
        title.setText(R.string.notes);
        noteText = DesktopWidget10001.text(context, 13, false);
        noteText.setGravity(Gravity.START);
        noteText.setSingleLine(false);
        rootView.addView(title);
        // Height 0 with weight 1 lets the note fill the card's height left below the title.
        rootView.addView(noteText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // The new-task flag lets the editor start from a context that need not be an Activity;
        // page_no tells it which note to edit.
        rootView.setOnClickListener(view -> context.startActivity(new Intent(context, EditTextTaskActivity.class)
                .putExtra("page_no", page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Preconditions.getPrefs(context).registerOnSharedPreferenceChangeListener(DesktopWidget100012.this);
                showNote();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Preconditions.getPrefs(context).unregisterOnSharedPreferenceChangeListener(DesktopWidget100012.this);
            }
        });
        showNote();
    }

    public String noteKey() {
        return "notes_widget_" + page;
    }

    public void showNote() {
        // A page with no stored note shows empty text.
        noteText.setText(Preconditions.getPrefs(context).getString(noteKey(), ""));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes to other keys, including other pages' notes, leave the text as it is.
        if (noteKey().equals(key)) {
            showNote();
        }
    }
}
