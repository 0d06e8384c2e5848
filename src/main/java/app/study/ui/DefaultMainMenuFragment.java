/*
 * Concrete side-menu fragment that inflates the sidemenu layout and binds its views to the fields
 * declared in MainMenuFragment. During onCreate it installs its own OnViewChangedNotifier. Once
 * the view exists, onViewCreated fires that notifier, which calls onViewChanged; that method looks
 * up each view by id through internalFindViewById and attaches click handlers. Each of the six
 * menu rows calls showMenuFragment with its index, 0 to 5, and asks for the panel to toggle.
 * onDestroyView drops every bound view reference.
 */
package app.study.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class DefaultMainMenuFragment extends MainMenuFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewInjector;
    public View rootView;

    public DefaultMainMenuFragment() {
        super();
        this.viewInjector = new OnViewChangedNotifier();
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier is swapped in only for the duration of super.onCreate, so this fragment
        // registers with its own notifier; the previous global notifier is then put back, so other
        // components are unaffected.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because save is always null, rootView is reset and the layout is inflated fresh on every
        // call; passing false leaves attaching the view to the container to the fragment system.
        View save = null;
        rootView = save;
        if (save == null) {
            this.rootView = inflater.inflate(R.layout.sidemenu, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs before onActivityCreated in the fragment lifecycle, so the menu fields are
        // already bound when MainMenuFragment collects them into menuLayouts.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references after the view is destroyed keeps the fragment from holding on
        // to views that are no longer on screen.
        this.rootView = null;
        this.userNameView = null;
        this.menu1Layout = null;
        this.menu2Layout = null;
        this.menu3Layout = null;
        this.menu4Layout = null;
        this.menu5Layout = null;
        this.menu6Layout = null;
        this.newBadge1 = null;
        this.newBadge2 = null;
    }
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.userNameView = viewFinder.internalFindViewById(R.id.myName);
        this.menu1Layout = viewFinder.internalFindViewById(R.id.menu1);
        this.menu2Layout = viewFinder.internalFindViewById(R.id.menu2);
        this.menu3Layout = viewFinder.internalFindViewById(R.id.menu3);
        this.menu4Layout = viewFinder.internalFindViewById(R.id.menu4);
        this.menu5Layout = viewFinder.internalFindViewById(R.id.menu5);
        this.menu6Layout = viewFinder.internalFindViewById(R.id.menu6);
        this.newBadge1 = viewFinder.internalFindViewById(R.id.new1);
        this.newBadge2 = viewFinder.internalFindViewById(R.id.new2);
        // Each listener is attached only if its row was found in the layout. The row order fixes
        // the index, so menu1 opens screen 0 and menu6 opens screen 5, and true asks highlightMenu
        // to toggle the panel.
        if (this.menu1Layout != null) {
            this.menu1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(0, true);
                }
            });
        }

        if (this.menu2Layout != null) {
            this.menu2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(1, true);
                }
            });
        }

        if (this.menu3Layout != null) {
            this.menu3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(2, true);
                }
            });
        }

        if (this.menu4Layout != null) {
            this.menu4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(3, true);
                }
            });
        }

        if (this.menu5Layout != null) {
            this.menu5Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(4, true);
                }
            });
        }

        if (this.menu6Layout != null) {
            this.menu6Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuFragment(5, true);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view;
        // Returns null for any id if no view has been inflated yet or the view was destroyed; the
        // cast to T is unchecked, so a wrong target type fails at the caller.
        if (this.rootView != null) {
            view = this.rootView.findViewById(id);
        } else {
            view = null;
        }

        return (T)view;
    }
}
