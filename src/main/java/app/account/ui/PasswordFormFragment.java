/*
 * Shared state for password forms: the two new-password fields, the change button, the request
 * handler and the member identifiers. Subclasses bind the views and fill the identifiers.
 */
package app.account.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;

import app.register.RegisterHandler;

public class PasswordFormFragment extends Fragment {
	
    public static PasswordFormFragment instance;
    
    public Button changeButton;
    public EditText newPwField;
    public EditText newPwAgainField;
    
    public RegisterHandler presenter;
    
    public TextView userIdView;
    
    public String memberId;
    public String memberIdx;
    public String pwToken;
    
	/**
	 * Uses btn_selector only when both fields hold at least one character; if either is empty, it
	 * falls back to btn_default.
	 */
	public void updateButtonState() {
        if (this.newPwField.length() <= 0 || this.newPwAgainField.length() <= 0) {
        	this.changeButton.setBackgroundResource(R.drawable.btn_default);
        } else {
        	this.changeButton.setBackgroundResource(R.drawable.btn_selector);
        }
    }
}
