/*
 * Runs the terms screen. onCreate builds a RegisterPresenter with this fragment, onCreateView
 * inflates the layout into rootView, onViewCreated wires the agree button, and onActivityCreated
 * asks the server for the terms. onTermsLoaded fills the two clause text views from a Terms
 * object, and agree moves on only when both boxes are checked.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;

import app.common.util.DialogHelper;
import app.register.RegisterHandler;
import app.register.RegisterPresenter;
import app.study.listener.TermsListener;
import com.brataren.eduspring.study_check.register.Dao.Terms;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The first registration step: shows the terms from the server and goes on to the identity check
 * (type 1) once both are agreed to.
 */
public class TermsFragment extends Fragment implements TermsListener, HasViews {
    /** The terms' path on the server. */
    public static final String TERMS_PATH = "/join/terms";

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    public RegisterHandler presenter;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped to viewBinder while the presenter is created and
        // super.onCreate runs, then the previous one is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewBinder);
        presenter = new RegisterPresenter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_register_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewBinder.notifyViewChanged(this);
        // The lookup result is used without a null check, so the layout must contain BtnAgree;
        // rootView is already set because onCreateView ran first.
        internalFindViewById(R.id.BtnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // termsView is assigned before the request is sent; presenter exists because onCreate ran
        // earlier in the lifecycle.
        presenter.termsView = this;
        // Runs on every onActivityCreated, so a recreated fragment fetches the terms again; no
        // parameter map is sent.
        presenter.requestSender.sendRequest("agreeInfoLoad", 0, TERMS_PATH, null);
    }

    @Override
    public void onTermsLoaded(Terms terms) {
        ((TextView) internalFindViewById(R.id.UseClauses)).setText(terms.getUseClauses());
        ((TextView) internalFindViewById(R.id.PrivacyClauses)).setText(terms.getPrivacyClauses());
    }

    void agree() {
        CheckBox useAgree = internalFindViewById(R.id.ChkAgree1);
        CheckBox privacyAgree = internalFindViewById(R.id.ChkAgree2);
        // Both checkboxes must be ticked; if either is not, a message is shown and the fragment
        // stays.
        if (!useAgree.isChecked() || !privacyAgree.isChecked()) {
            DialogHelper.getInstance(getActivity()).showMessage("약관에 모두 동의해 주세요.");
            return;
        }
        // The next step replaces this fragment in fragmentContainer and is put on the back stack,
        // so Back returns to the terms screen.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, WebAuthFragment.newInstance(1, ""), null)
                .addToBackStack(null).commit();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after rootView is cleared.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
