/*
 * SchoolListAdapter set up for the registration flow. The constructor stores both arguments, gets
 * a layout inflater from the context, and starts with empty school lists, so getCount returns 0
 * until data arrives. It also gets a DialogHelper for the activity.
 */
package app.school.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.common.util.DialogHelper;

import java.util.Collections;

public final class RegisterSchoolAdapter extends SchoolListAdapter {

	public Context hostContext;
	public Object host;
	
	public RegisterSchoolAdapter(Context host, Object rootContext) {
		this.hostContext = host;
		this.host = rootContext;
        this.inflater = (LayoutInflater)hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // activity is set only when the context is a FragmentActivity; otherwise a warning is
        // logged and activity stays null.
        if (hostContext instanceof FragmentActivity) {
            this.activity = ((FragmentActivity)hostContext);
        } else {
            Log.w("RegisterSchoolAdapter_", new StringBuilder().append("Due to Context class ").append(hostContext.getClass().getSimpleName()).append(", the @RootContext FragmentActivity won't be populated").toString());
        }
        
        this.context = hostContext;
        this.allSchools = Collections.emptyList();
        this.filteredSchools = Collections.emptyList();
        
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The helper is therefore requested with a null activity whenever that warning was logged.
        this.helper = DialogHelper.getInstance(this.activity);
	}

}
