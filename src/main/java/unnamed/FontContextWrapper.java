package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

/**
 * Wraps an activity's base context so that every layout it inflates shows its text in the font
 * file at fontPath (the applied theme font). Views are created as usual (AppCompat's factory still
 * runs); the typeface is set on each TextView once a layout has been inflated. A font file that
 * can't be read leaves the text in the default font.
 */
public class FontContextWrapper extends ContextWrapper {
    public final String fontPath;
    public final Typeface typeface;
    private LayoutInflater inflater;

    public FontContextWrapper(Context base, String fontPath) {
        super(base);
        this.fontPath = fontPath;
        this.typeface = loadTypeface(fontPath);
    }

    /** The typeface in the file at path, or null when there is none or it can't be read. */
    public static Typeface loadTypeface(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            Log.w("FontContextWrapper", "font not loaded: " + path, e);
            return null;
        }
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name) && typeface != null) {
            if (inflater == null) {
                LayoutInflater base = (LayoutInflater) super.getSystemService(name);
                inflater = new FontInflater(base, this, typeface);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    /** Sets typeface on view if it shows text, else on every TextView below it. */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The style (bold, italic) the layout asked for is kept.
            Typeface current = textView.getTypeface();
            int style = current != null ? current.getStyle() : Typeface.NORMAL;
            textView.setTypeface(typeface, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    /**
     * A layout inflater that resolves platform view names like the phone's own inflater does and
     * puts the font on the text views of every layout it inflates. Clones (one per activity or
     * themed context) keep the font.
     */
    public static final class FontInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        public final Typeface typeface;

        public FontInflater(LayoutInflater original, Context newContext, Typeface typeface) {
            super(original, newContext);
            this.typeface = typeface;
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new FontInflater(this, newContext, typeface);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                    // Tried with the next prefix, then as android.view.
                }
            }
            return super.onCreateView(name, attrs);
        }

        @Override
        public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
            View view = super.inflate(parser, root, attachToRoot);
            applyTypeface(view, typeface);
            return view;
        }
    }
}
