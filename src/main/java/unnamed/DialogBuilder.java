package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Builds an {@link AppAlertDialog}. Callers fill {@link #params} (title, message, view, items,
 * cancelable) directly and set buttons through the setters, then call {@link #create()} or
 * {@link #show()}.
 */
public class DialogBuilder {
    public final AlertParams params;
    /** The dialog theme the dialog is created with, resolved once in the constructor. */
    public final int themeResId;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * A themeResId of 0 takes the alertDialogTheme of the context's theme, so a
     * {@link ThemedContext} with a dialog style decides the look; any other value is used as the
     * dialog theme itself.
     */
    public DialogBuilder(Context context, int themeResId) {
        int theme = resolveDialogTheme(context, themeResId);
        this.themeResId = theme;
        this.params = new AlertParams(new ContextThemeWrapper(context, theme));
    }

    public static int resolveDialogTheme(Context context, int themeResId) {
        // Resource ids of a real style have a package byte (0x01 for android, 0x7f for the app).
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    public DialogBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getText(textId), listener);
    }

    /** A null listener still adds the button; clicking it just closes the dialog. */
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(textId), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    /** Builds a new dialog from the current params; it is not shown yet. */
    public AppAlertDialog create() {
        AlertParams p = this.params;
        AppAlertDialog dialog = new AppAlertDialog(p.context, themeResId);
        if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.iconRes != 0) {
            dialog.setIcon(p.iconRes);
        }
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        if (p.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.view != null) {
            dialog.setView(p.view);
        } else if (p.items != null) {
            dialog.setListItems(p.items, p.checkedItem, p.isSingleChoice, p.onClickListener);
        }
        dialog.setCancelable(p.cancelable);
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    /** Creates a dialog from the current params and shows it. */
    public AppAlertDialog show() {
        AppAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
