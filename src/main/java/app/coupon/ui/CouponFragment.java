/*
 * Coupon screen fragment that inflates fragment_coupon and creates an empty coupon adapter and a
 * presenter before the base creation runs. The notifier installed in onCreate makes onViewCreated
 * call onViewChanged, which fills listView and emptyText. That happens before the base class's
 * onActivityCreated wires those views to the adapter and presenter. The view fields are cleared
 * again when the view is destroyed.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import app.coupon.adapter.EmptyCouponAdapter;
import app.myinfo.presenter.MyinfoPresenter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class CouponFragment extends CouponListFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity activity = this.getActivity();
        // Adapter and presenter are set before super.onCreate so they exist when the base class
        // wires them in onActivityCreated.
        super.adapter = new EmptyCouponAdapter(activity, this);
        super.presenter = new MyinfoPresenter(activity, this);
        super.onCreate(bundle);
        // Putting the earlier notifier back keeps fragments created later from registering into
        // this one.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no destroyed views are held; onViewChanged sets them again for a new view.
        contentView = null;
        listView = null;
        emptyText = null;
    }

    public CouponFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_coupon, group, false);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        this.listView = views.internalFindViewById(R.id.CouponList);
        super.emptyText = views.internalFindViewById(R.id.EmptyText);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
