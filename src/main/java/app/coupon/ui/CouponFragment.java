package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import app.coupon.adapter.EmptyCouponAdapter;
import app.myinfo.presenter.MyinfoPresenter;

import java.util.HashMap;

/**
 * Coupon screen. It supplies the adapter, presenter and views that the list base class wires
 * together.
 */
public final class CouponFragment extends CouponListFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewNotifier = new h.a.a.a.c_2();

    @Override
    public void P(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        h.a.a.a.c_2 notifier = this.viewNotifier;
        h.a.a.a.c_2 previous = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = notifier;
        h.a.a.a.c_2.b(this);
        FragmentActivity activity = this.r();
        // The adapter and presenter must exist before the base call below, because the base wiring
        // reads both.
        super.adapter = new EmptyCouponAdapter(activity, this);
        activity = this.r();
        super.presenter = new MyinfoPresenter(activity, this);
        // The previous notifier is restored after this call, so this fragment's notifier is active
        // only during creation.
        super.P(bundle);
        h.a.a.a.c_2.b = previous;
    }

    @Override
    public void S() {
        this.P = true;
        // Drops every view reference so none outlives the view it came from.
        contentView = null;
        listView = null;
        emptyText = null;
    }

    public CouponFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Always inflates a fresh view, never one left from an earlier pass.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_coupon, group, false);
        }

        return contentView;
    }

    @Override
    public void b0(View view, Bundle bundle) {
        this.viewNotifier.a(this);
    }

    @Override
    public void h(h.a.a.a.a views) {
        // The list and empty text must be found here, since the base wiring uses both without null
        // checks.
        this.listView = (ListView) views.m(R.id.CouponList);
        LinearLayout emptyLayout = (LinearLayout) views.m(R.id.emptyLayout);
        TextView emptyTextView = (TextView) views.m(R.id.EmptyText);
        super.emptyText = emptyTextView;
    }

    @Override
    public <T extends View> T m(int id) {
        View contentView = this.contentView;
        // Yields null when no view is held.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
