/*
 * A horizontal row holding a single-line, borderless EditText that takes the remaining width and a
 * × button sized to its content. A TextWatcher shows the button only while there is text and
 * passes the whole text to the listener after every change; tapping the button empties the text,
 * which goes through the same watcher, hides the button and reports an empty string.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带清除按钮的输入框：有内容时显示清除按钮，每次内容变化都回调当前文字。
 * 布局里可用 android:hint 和 android:inputType（如 textPassword）
 */
public class ClearEditText extends LinearLayout {

    private EditText editText;
    private TextView clearTv;
    /**
     * May be null; the watcher checks before calling it.
     */
    private OnEditInputListener onEditInputListener;

    public interface OnEditInputListener {
        void onEditInput(String inputTxt);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        if (attrs != null) {
            // 属性 id 需按升序：hint < inputType
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
            editText.setHint(array.getText(0));
            // TYPE_NULL as the default means the attribute was absent, and then the EditText's own
            // input type is left unchanged.
            int inputType = array.getInt(1, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                editText.setInputType(inputType);
            }
            // The TypedArray must not be read after recycle.
            array.recycle();
        }
        clearTv = new TextView(context);
        clearTv.setText("\u00D7");
        clearTv.setTextSize(20);
        // Padding is in raw pixels, not dp, so the tap area differs across screen densities.
        clearTv.setPadding(20, 0, 20, 0);
        clearTv.setVisibility(GONE);
        clearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // Width 0 with weight 1 makes the edit text fill whatever width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(clearTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearTv.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onEditInputListener != null) {
                    onEditInputListener.onEditInput(s.toString());
                }
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // setText also fires the watcher, so the listener hears text set from code as well as
        // typed text.
        editText.setText(text);
        // Puts the cursor after the last character.
        editText.setSelection(editText.length());
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setOnEditInputListener(OnEditInputListener onEditInputListener) {
        this.onEditInputListener = onEditInputListener;
    }
}
