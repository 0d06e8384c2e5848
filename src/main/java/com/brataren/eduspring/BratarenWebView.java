package com.brataren.eduspring;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class BratarenWebView extends WebView {

    public BratarenWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Changes the keyboard type that the web view asks for.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection con = super.onCreateInputConnection(outAttrs);

        // Replace the text variation bits with 0xe0 on API 26+
        if (Build.VERSION.SDK_INT >= 26)
            outAttrs.inputType = outAttrs.inputType & ~4080 | 224;

        return con;
    }

}
