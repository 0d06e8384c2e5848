/*
 * Final sign-up screen: it inflates fragment_register_complete, shows the value passed under id in
 * the userId text view, and closes the activity when goLogin is tapped. onCreate copies the
 * argument into title before the parent's onCreate, and onViewCreated binds the views through the
 * notifier. BaseRegisterFragment.onActivityCreated then writes title into the bound view.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.HashMap;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterCompleteFragment extends BaseRegisterFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the listener registration to lifecycleBinder and restores the
        // previous notifier afterwards.
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(lifecycleBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("id")) {
                title = arguments.getString("id");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        titleView = null;
    }

    public RegisterCompleteFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing rootView first means each call inflates anew.
        rootView = null;
        View result = rootView;
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_register_complete, container, false);
        }
        return rootView = result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleBinder.notifyViewChanged(this);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // titleView is the field BaseRegisterFragment fills with title, so it must be bound before
        // onActivityCreated.
        titleView = (TextView) finder.internalFindViewById(R.id.userId);
        View itemView = finder.internalFindViewById(R.id.goLogin);
        if(itemView != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    // Finishing the host activity ends the whole sign-up flow rather than popping
                    // only this fragment.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }
}
