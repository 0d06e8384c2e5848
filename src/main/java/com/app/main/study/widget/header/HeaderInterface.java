package com.app.main.study.widget.header;

import android.view.View;

/**
 * What PinnedHeaderListView asks of its adapter: the header view of a row's section, and whether
 * the row is a section header (0) or not (1).
 */
public interface HeaderInterface {
    View getHeaderView(int position);

    int getHeaderState(int position);
}
