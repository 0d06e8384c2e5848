/*
 * WebView that, on API 26 and up, tells the keyboard that every field it edits is a web password
 * field, whatever input type the page asked for.
 */
package com.brataren.eduspring;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public final class BratarenWebView extends WebView {

    public BratarenWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // super fills outAttrs from the focused field, so the change below must come after it to
        // take effect.
        InputConnection con = super.onCreateInputConnection(outAttrs);

        // Replace the text variation bits with the web password variation on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            outAttrs.inputType = outAttrs.inputType & ~InputType.TYPE_MASK_VARIATION | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;

        return con;
    }

}
