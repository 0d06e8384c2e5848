/*
 * Holds a member ID and registration date and the two text views that display them.
 */
package app.account.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AccountInfoFragment extends Fragment {
    public static AccountInfoFragment instance;
    
    public TextView userIdView;
    public TextView regDateView;
    
    public String memberId;
    public String regDate;
}
