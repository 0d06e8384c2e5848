/*
 * Handles a pick from SchoolListFragment's region dialog. The index i selects the region name
 * shown on the fragment's region button. The school search text and both adapter lists are
 * cleared, then a SchoolSearchLoad request for that region is sent to /join/school/list.
 */
package app.account.ui;

import android.content.DialogInterface;

import app.register.RegisterHandler;
import app.school.list.SchoolListAdapter;

import java.util.Collections;
import java.util.HashMap;

public final class RegionPickListener implements DialogInterface.OnClickListener {
    public final SchoolListFragment fragment;

    public RegionPickListener(SchoolListFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SchoolListFragment frag = this.fragment;
        final int index = i;

        frag.localSelectButton.setText(frag.areaNames.get(index));

        frag.schoolSearch.setText("");
        SchoolListAdapter adapter = frag.schoolAdapter;
        // Clearing both lists and notifying the adapter empties the visible list until a new
        // school list is assigned.
        adapter.allSchools = Collections.emptyList();
        adapter.filteredSchools = Collections.emptyList();
        adapter.notifyDataSetChanged();

        RegisterHandler request = frag.registerRequest;
        HashMap<String, String> map = new HashMap<>();
        // The request region comes from the handler's localSelectButton, not from areaNames.
        map.put("region", request.localSelectButton.getText().toString());
        request.requestSender.sendRequest("SchoolSearchLoad", 3, "/join/school/list", map);
    }
}
