// Stand-in for the PinView library's com.chaos.view.PinView (not served here): a plain EditText
// that takes up to itemCount digits and draws them in a row of boxes (dots for a password input
// type); getText(), TextWatchers and setError work as on any EditText.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText drawn as {@link #getItemCount()} boxes, one character in each. The cursor always
 * stays at the end, so digits are typed and deleted from the right.
 */
public class PinView extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int itemCount = 4;
    private final float itemWidth;
    private final float itemHeight;
    private final float itemSpacing;
    private final float itemRadius;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = dp(48);
        itemHeight = dp(48);
        itemSpacing = dp(8);
        itemRadius = dp(6);
        boxPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        // Digits unless the layout asks for another input type (numberPassword, for instance).
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        applyLengthFilter();
    }

    /** Number of boxes, which is also the most characters the field takes. */
    public void setItemCount(int count) {
        itemCount = Math.max(1, count);
        applyLengthFilter();
        Editable text = getText();
        if (text != null && text.length() > itemCount) {
            text.delete(itemCount, text.length());
        }
        requestLayout();
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    private void applyLengthFilter() {
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(itemCount)});
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // Keeps the cursor at the end, so the boxes fill from left to right.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(itemCount * itemWidth + (itemCount - 1) * itemSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes replace the EditText's own text drawing.
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        int textColor = getCurrentTextColor();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float total = itemCount * itemWidth + (itemCount - 1) * itemSpacing;
        // The row is centred; when the view is narrower the boxes shrink to fit.
        float scale = total > contentWidth && contentWidth > 0 ? contentWidth / total : 1f;
        float width = itemWidth * scale;
        float spacing = itemSpacing * scale;
        float height = Math.min(itemHeight, contentHeight);
        float left = getPaddingLeft() + (contentWidth - (itemCount * width + (itemCount - 1) * spacing)) / 2f;
        float top = getPaddingTop() + (contentHeight - height) / 2f;

        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        boolean password = isPasswordInput();
        dotPaint.setColor(textColor);

        for (int i = 0; i < itemCount; i++) {
            float x = left + i * (width + spacing);
            box.set(x, top, x + width, top + height);
            // The box the next digit goes into is drawn thicker while the field has focus.
            boolean current = isFocused() && i == Math.min(length, itemCount - 1);
            boxPaint.setStrokeWidth(current ? dp(2) : dp(1));
            boxPaint.setColor(current ? textColor : (textColor & 0x00FFFFFF) | 0x80000000);
            box.inset(boxPaint.getStrokeWidth() / 2f, boxPaint.getStrokeWidth() / 2f);
            canvas.drawRoundRect(box, itemRadius, itemRadius, boxPaint);
            if (i < length) {
                float cx = box.centerX();
                float cy = box.centerY();
                if (password) {
                    canvas.drawCircle(cx, cy, Math.min(width, height) / 8f, dotPaint);
                } else {
                    float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
                    canvas.drawText(text, i, i + 1, cx, baseline, textPaint);
                }
            }
        }
    }

    private boolean isPasswordInput() {
        int type = getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        int inputClass = type & InputType.TYPE_MASK_CLASS;
        return (inputClass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || (inputClass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
