package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brataren.eduspring.R;

import java.util.HashMap;

/**
 * Password-change completion screen. Its single button closes the hosting activity.
 */
public final class PasswordCompleteFragment extends ButtonFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewNotifier = new h.a.a.a.c_2();

    @Override
    public void P(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        h.a.a.a.c_2 notifier = this.viewNotifier;
        // The previous notifier is restored after the base call, so this one is active only during
        // creation.
        h.a.a.a.c_2 previous = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = notifier;
        h.a.a.a.c_2.b(this);
        super.P(bundle);
        h.a.a.a.c_2.b = previous;
    }

    @Override
    public void S() {
        this.P = true;
        // Clears the view and button so neither outlives the view.
        contentView = null;
        confirmButton = null;
    }

    public PasswordCompleteFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Always inflates a fresh view.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_pw_complete, group, false);
        }

        return contentView;
    }

    @Override
    public void b0(View view, Bundle bundle) {
        this.viewNotifier.a(this);
    }

    @Override
    public void h(h.a.a.a.a views) {
        Button button = (Button) views.m(R.id.GoLogin);
        // Stored before the null check, because the base class sets the text on this button.
        super.confirmButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing the activity leaves this screen, with no result sent back.
                    PasswordCompleteFragment.this.r().finish();
                }
            });
        }

    }

    @Override
    public <T extends View> T m(int id) {
        View contentView = this.contentView;
        // Yields null when no view is held.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
