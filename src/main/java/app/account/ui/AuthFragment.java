/*
 * Concrete fragment that shows the identity-check web page. It inflates fragment_register_auth,
 * binds the WebView and the top line layout from it, and feeds its arguments into the fields
 * WebAuthFragment reads. onCreate copies the auth type and user id before the parent's onCreate
 * runs. onViewCreated then triggers the view binding through the AndroidAnnotations notifier, and
 * the parent's later onActivityCreated uses the bound views.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brataren.eduspring.R;

import java.util.HashMap;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthFragment extends WebAuthFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own, so the listener
        // registration below lands on lifecycleBinder; the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(lifecycleBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("mType")) {
                authType = arguments.getInt("mType");
            }
            if (arguments.containsKey("user_id")) {
                userId = arguments.getString("user_id");
            }
        }

        // Arguments are read first so that authType and userId are already set when
        // WebAuthFragment.onCreate and the later callbacks use them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    public AuthFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing rootView first means a new layout is inflated on every call.
        rootView = null;
        View result = rootView;
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_register_auth, container, false);
        }
        return rootView = result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views bound in onViewChanged are dropped with the view and bound again on the next
        // onViewCreated.
        rootView = null;
        webView = null;
        topLineLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleBinder.notifyViewChanged(this);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        webView = (WebView) finder.internalFindViewById(R.id.FragmentAuth);
        topLineLayout = (LinearLayout) finder.internalFindViewById(R.id.topLine);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }
}
