/*
 * Concrete guide screen for ID and password lookup: it inflates fragment_register_find, binds the
 * four description lines and wires the auth button to open the web identity check. onCreate copies
 * whichAuth into authType before the parent's onCreate, and onViewCreated triggers onViewChanged
 * through the notifier. FindGuideFragment.onActivityCreated then fills the texts and sets
 * fragmentManager, which the button's click handler uses.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;

import java.util.HashMap;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindIdPwFragment extends FindGuideFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in lifecycleBinder makes the registration below target this fragment's
        // notifier; the earlier notifier is restored at the end.
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(lifecycleBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("whichAuth")) {
                authType = arguments.getInt("whichAuth");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These views go with the destroyed view; the next onViewChanged binds them again.
        rootView = null;
        descText1 = null;
        descText2 = null;
        descText3 = null;
        descText4 = null;

    }

    public FindIdPwFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared first, so each call inflates a fresh layout.
        rootView = null;
        View result = rootView;
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_register_find, container, false);
        }
        return rootView = result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleBinder.notifyViewChanged(this);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        descText1 = (TextView) finder.internalFindViewById(R.id.text1);
        descText2 = (TextView) finder.internalFindViewById(R.id.text2);
        descText3 = (TextView) finder.internalFindViewById(R.id.text3);
        descText4 = (TextView) finder.internalFindViewById(R.id.text4);
        // The button is optional: if the layout has no BtnAuth, no click handler is set.
        View itemView = finder.internalFindViewById(R.id.BtnAuth);
        if(itemView != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    // An empty user id is passed, because lookup types 2 and 3 build their page
                    // from the type alone.
                    final Fragment f = WebAuthFragment.newInstance(authType, "");
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragmentContainer, f, null);
                    // 백스택에 추가
                    if (!ft.isAddToBackStackAllowed()) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    // Adding to the back stack lets Back, and the web check's error path, which
                    // pops one entry, return to this guide.
                    ft.addToBackStack(null);
                    ft.commit();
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
