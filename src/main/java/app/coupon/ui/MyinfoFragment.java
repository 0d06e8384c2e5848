/*
 * Binds the my-info layout to view fields and open methods inherited from the member-screen base
 * class. onCreate puts this fragment's notifier in place, registers itself, creates the device
 * adapter and presenter, runs the base onCreate, and then restores the previous notifier.
 * onCreateView keeps the inflated root. onViewCreated then fires the notifier, so onViewChanged
 * looks up the views through that root and wires the four entries. onDestroyView drops every view
 * reference, and they are set again when a new view is created.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import app.coupon.adapter.DeviceAdapter;
import app.myinfo.presenter.MyinfoPresenter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * My info screen. It binds the member's lines, the entries that open the coupon, password, phone
 * and school screens, and the device list for the base class.
 */
public final class MyinfoFragment extends MemberFragment implements HasViews, OnViewChangedListener {
    /**
     * Searched by internalFindViewById. It is null before onCreateView and after onDestroyView.
     */
    public View contentView;
    /**
     * Each instance has its own notifier, so listeners registered while this fragment is created
     * are notified only for this fragment's view.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier makes this notifier the static current one and returns the one it
        // replaced. Until that one is restored, every registerOnViewChangedListener call attaches
        // here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity activity = this.getActivity();
        // Made while this fragment's notifier is in place, so the presenter binds this view.
        super.adapter = new DeviceAdapter(activity);
        super.presenter = new MyinfoPresenter(activity, this);
        // The base onCreate runs while this notifier is current, so any listener it registers is
        // also notified when this view is created.
        super.onCreate(bundle);
        // Restores the previous notifier so that fragments created later do not register into this
        // one.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        // Clears the references after the base teardown so the destroyed view tree is not held.
        // onViewChanged assigns them again on the next view.
        super.onDestroyView();
        contentView = null;
        nameText = null;
        phoneText = null;
        schoolText = null;
        useEDateText = null;
        deviceList = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Not attached here, because the fragment manager adds the returned view to the container.
        contentView = inflater.inflate(R.layout.fragment_myinfo, group, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Calls onViewChanged on every listener registered during onCreate. It works only because
        // contentView was set first, since each lookup goes through internalFindViewById.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        nameText = views.internalFindViewById(R.id.myinfoName);
        phoneText = views.internalFindViewById(R.id.myinfoPhone);
        schoolText = views.internalFindViewById(R.id.myinfoSchool);
        useEDateText = views.internalFindViewById(R.id.myinfoUseEDate);
        deviceList = (ListView) views.internalFindViewById(R.id.DeviceList);
        // Each entry only calls a base open method. The tests show these opening the coupon,
        // password, phone and school screens.
        views.internalFindViewById(R.id.myinfoCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCoupons();
            }
        });
        views.internalFindViewById(R.id.myinfoPwModify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPwModify();
            }
        });
        views.internalFindViewById(R.id.myinfoPhoneUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneUpdate();
            }
        });
        views.internalFindViewById(R.id.myinfoSchoolChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSchoolChange();
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when there is no view, so a lookup after onDestroyView
        // gets null.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
