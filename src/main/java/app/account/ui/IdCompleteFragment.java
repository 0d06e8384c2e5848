/*
 * Shows a member ID and registration date passed in as arguments, with a button that closes the
 * hosting activity. onCreate registers this fragment with its own view notifier and stores the mId
 * and mRegDate arguments. onCreateView inflates the layout, and onViewCreated fires the notifier,
 * which calls onViewChanged to find the two text views, wire the login button and fill in the
 * stored values. onDestroyView drops every view reference, so a later view creation binds
 * everything again.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.HashMap;

import common.util.AppUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdCompleteFragment extends AccountInfoFragment implements HasViews, OnViewChangedListener {
	
	public View rootView;
	
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Finishes the whole hosting activity rather than only removing this fragment.
     */
    void clickLogin() {
    	this.getActivity().finish();
    }

	public IdCompleteFragment() {
        new HashMap();
	}


    public View onCreateView(LayoutInflater inflater,ViewGroup viewGroup,Bundle bundle) {
    	// Clearing rootView first makes the null check always pass, so each call inflates a new
    	// view; the false argument keeps it from being attached to viewGroup here.
    	rootView = null;
    	int fragmentId = R.layout.fragment_id_complete;
        if (null == this.rootView) {
            this.rootView = inflater.inflate(fragmentId, viewGroup, false);
        }
        return this.rootView;
    }

    public void onViewCreated(View view,Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment as finder once the view exists, so lookups via
        // internalFindViewById see rootView.
        this.viewNotifier.notifyViewChanged(this);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView != null ? rootView.findViewById(id) : null;
	}
	
	@Override
	public void onViewChanged(HasViews finder) {
        // The two text views are not null-checked; if either is missing, setText throws, and the
        // try block below passes that to AppUtil.handleException.
        this.userIdView = (TextView)finder.internalFindViewById(R.id.userId);
        this.regDateView = (TextView)finder.internalFindViewById(R.id.regDate);
        View goLogin = finder.internalFindViewById(R.id.GoLogin);
        
        if (goLogin != null) {
        	goLogin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	IdCompleteFragment.this.clickLogin();
                }
            });
        }
        
        try {
        	userIdView.setText(memberId);
        	regDateView.setText(regDate);
        }
        catch(Exception ex) {
        	AppUtil.handleException(ex);
        }
    }

	public void onDestroyView() {
        // References are cleared after super.onDestroyView so the fragment keeps no views from the
        // destroyed hierarchy; onViewChanged finds them again when a new view is created.
        super.onDestroyView();
        // set view interiors to null
        this.rootView = null;
        this.userIdView = null;
        this.regDateView = null;
    }
	
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped to this fragment's notifier while arguments are read and
        // super.onCreate runs, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = this.getArguments();
        
        if(args != null) {
        	// Each value is copied only when its key is present, so memberId or regDate stays null
        	// otherwise.
        	if(args.containsKey("mId")) memberId = args.getString("mId");
        	if(args.containsKey("mRegDate")) regDate = args.getString("mRegDate");
	    }
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
