package app.account.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.study.listener.TermsListener;
import com.brataren.eduspring.study_check.register.Dao.Terms;

public class TermsFragment extends Fragment implements TermsListener {
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Always throws a NullPointerException once the activity is created.
        throw null;
    }

    /**
     * Loaded terms are ignored.
     */
    @Override
    public void onTermsLoaded(Terms terms) {
    }
}
