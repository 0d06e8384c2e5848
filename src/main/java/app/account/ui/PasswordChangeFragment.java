/*
 * Password-change screen. onCreate reads idx, pwToken and mId from the arguments and builds a
 * RegisterPresenter. onCreateView inflates the form, and onViewChanged binds the fields, the
 * change button and text watchers, so each edit in either password field calls updateButtonState
 * to restyle the button. Tapping the button runs clickChange, which validates the new password and
 * its repeat. Only when all checks pass does it send a passwdChangeUpdate request to
 * /ws/join/changePw through the presenter's request sender.
 */
package app.account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.util.DialogHelper;
import app.register.RegisterHandler;
import app.register.RegisterPresenter;
import common.util.AppUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordChangeFragment extends PasswordFormFragment implements HasViews, OnViewChangedListener {
	
	public View rootView;
	
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    
    void clickChange() {
    	//값체크 -----------------------------
    	
    	DialogHelper dialog = DialogHelper.getInstance(this.getActivity());
    	
    	// chk becomes true only when every check passes. The checks run in order: empty field,
    	// pattern, empty repeat, mismatch. The first one that fails shows its message and the rest
    	// are skipped.
    	boolean chk = false;
    	if(this.newPwField.getText().toString().length() == 0) {
        	dialog.showMessage("새 비밀번호를 입력하세요.");
        } else {
        	String pwd = this.newPwField.getText().toString();
        	// The pattern needs 6 to 20 characters, at least one ASCII letter, and at least one
        	// digit or one of !@#$%^*+=-. For example, "abc123" matches, "abcdef" fails with no
        	// digit or symbol, "123456" fails with no letter, and "ab1" fails on length.
        	Pattern pattern = Pattern.compile("^(?=.*[a-zA-Z]+)(?=.*[!@#$%^*+=-]|.*[0-9]+).{6,20}$");
        	Matcher matcher = pattern.matcher(pwd);
        	if(!matcher.matches()) {
        		dialog.showMessage(this.getResources().getString(R.string.pwValueChkPop));
        	} else if (this.newPwAgainField.getText().toString().length() == 0) {
	        	dialog.showMessage("새 비밀번호를 한번더 입력해 주세요.");
	        } else if(!this.newPwField.getText().toString().equals(this.newPwAgainField.getText().toString())) {
	        	dialog.showMessage("새 비밀번호가 일치하지 않습니다.");
	        } else {
	        	chk = true;
	        }
        }
    	if(chk) {
    		RegisterHandler presenter = this.presenter;
    		HashMap<String, String> map = new HashMap<>();
    		// idx and pwToken come from the arguments read in onCreate and stay null if those keys
    		// were absent.
    		map.put("idx", memberIdx);
    		// The password sent is read from the presenter's newPwEdit, not from newPwField
    		// checked above.
    		map.put("pwd", AppUtil.encode(presenter.newPwEdit.getText().toString()));
    		map.put("pwToken", pwToken);
    		presenter.requestSender.sendRequest("passwdChangeUpdate", 5, "/ws/join/changePw", map);
    	}
    }

	public PasswordChangeFragment() {
        new HashMap();
	}


    /**
     * rootView is cleared before the null check, so every call inflates a fresh layout, not
     * attached to the container.
     */
    public View onCreateView(LayoutInflater inflater,ViewGroup viewGroup,Bundle bundle) {
    	rootView = null;
    	int fragmentId = R.layout.fragment_pw_change;
        if (null == this.rootView) {
            this.rootView = inflater.inflate(fragmentId, viewGroup, false);
        }
        return this.rootView;
    }

    public void onViewCreated(View view,Bundle savedInstanceState) {
        this.viewNotifier.notifyViewChanged(this);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView != null ? rootView.findViewById(id) : null;
	}
	
	@Override
	public void onViewChanged(HasViews finder) {
		 
        // Lookups go through internalFindViewById, which returns null until onCreateView has set
        // rootView.
        this.userIdView = finder.internalFindViewById(R.id.userId);
        this.newPwField = finder.internalFindViewById(R.id.newPw);
        this.newPwAgainField = finder.internalFindViewById(R.id.newPwAgain);
        this.changeButton = finder.internalFindViewById(R.id.pwChange);
        
        if (this.changeButton != null) {
        	this.changeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	PasswordChangeFragment.this.clickChange();
                }
            });
        }
        
		// newPw is found by the same id as newPwField, so this watcher restyles the button on
		// every change to the field that clickChange validates.
		TextView newPw = finder.internalFindViewById(R.id.newPw);
        
        if (newPw != null) {
        	newPw.addTextChangedListener(new TextWatcher() {
        		public void onTextChanged(CharSequence s, int start, int before, int count) {
        			PasswordChangeFragment.this.updateButtonState();
        		}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
        	});
        }
        
		// The repeat field gets the same watcher, so the button state follows both fields,
		// matching the two length checks in updateButtonState.
		TextView newPwAgain = finder.internalFindViewById(R.id.newPwAgain);
        
        if (newPwAgain != null) {
        	newPwAgain.addTextChangedListener(new TextWatcher() {
        		public void onTextChanged(CharSequence s, int start, int before, int count) {
        			PasswordChangeFragment.this.updateButtonState();
        		}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
        	});
        }
        
        // Shows the member ID taken from the mId argument in onCreate.
        userIdView.setText(memberId);
    }
	
	public void onDestroyView() {
        super.onDestroyView();
        
        // set view interiors to null
        this.rootView = null;
        
		// Views are dropped so the fragment holds nothing from the destroyed hierarchy; a new view
		// is bound again through onViewCreated.
		this.userIdView = null;
        this.newPwField = null;
        this.newPwAgainField = null;
        this.changeButton = null;
    }
	
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // The shared notifier is swapped to this one for the setup below, then restored after
        // super.onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = this.getArguments();
        if(args != null) {
        	// Each field is set only when its key is present; otherwise it keeps its previous
        	// value, null on a new fragment.
        	if(args.containsKey("idx")) memberIdx = args.getString("idx");
        	if(args.containsKey("pwToken")) pwToken = args.getString("pwToken");
        	if(args.containsKey("mId")) memberId = args.getString("mId");
	    }
        FragmentActivity activity = getActivity();
        // The presenter is built after the arguments are read and before super.onCreate, with this
        // fragment passed in. clickChange relies on it for newPwEdit and requestSender.
        presenter = new RegisterPresenter(activity, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
