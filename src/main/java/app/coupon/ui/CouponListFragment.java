/*
 * Base coupon list screen. Once the activity exists, it links presenter and adapter both ways,
 * attaches the adapter to the list and shows the empty text. On each resume it asks the presenter
 * to load the coupon list again (what 0). Subclasses must set listView, emptyText, presenter and
 * adapter before onActivityCreated.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.study.core.feature.dialog.content.ContentDialogFactory.ContentType;
import app.study.core.feature.dialog.content.Navigator;
import app.coupon.adapter.CouponAdapter;
import app.myinfo.presenter.MyinfoHandler;

public class CouponListFragment extends Fragment {

    public static CouponListFragment instance;

    public ListView listView;
    public TextView emptyText;

    public MyinfoHandler presenter;
    public CouponAdapter adapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Navigator.showContent(getActivity(), ContentType.USE);

        presenter.couponAdapter = adapter;
        presenter.listView = listView;
        adapter.controller = presenter;

        listView.setAdapter(adapter);

        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.requestSender.sendRequest("myCouponList", 0, "/my/ticket/list", null);
    }
}
