/*
 * An adapter that shows a list of DeviceRegState rows from its public devices list. getView reuses
 * a recycled row when it gets one. It fills in the teacher nick and a state line built from three
 * statuses, where an exact "Y" reads as on. Tapping a row sends a device registration request for
 * that row's teacher through the controller's requestSender. The owner fills devices, and it must
 * set controller before the first tap.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.setting.Dao.DeviceRegState;

import common.util.AppUtil;
import app.coupon.ui.MemberFragment;
import app.myinfo.presenter.MyinfoHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The device registration list: one row a teacher, with the student's, the parent's and this
 * device's state; a tap registers this device with that teacher.
 */
public class DeviceAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Read directly by getCount, getItem and getView, so the owner must call notifyDataSetChanged
     * on the UI thread after any change.
     */
    public ArrayList<DeviceRegState> devices = new ArrayList<>();

    /**
     * Never set here. The click listener reads it only when a row is tapped, so it must be
     * assigned before then.
     */
    public MyinfoHandler controller;

    public DeviceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // A recycled row is reused as it is. Every text and the listener are set again below,
            // so no stale data from another teacher remains.
            v = inflater.inflate(R.layout.adapter_myinfo_device, null);
        }
        // Final so that the listener captures the item bound at this moment. A reused row gets a
        // fresh listener on its next bind.
        final DeviceRegState data = devices.get(position);
        ((TextView) AppUtil.findView(v, R.id.TeacherNick)).setText(data.getTc_nick());
        ((TextView) AppUtil.findView(v, R.id.DeviceState)).setText(context.getResources().getString(R.string.deviceTxt,
                state(data.getStudent_status()), state(data.getParent_status()), state(data.getNow_status())));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("tc_idx", data.getTc_idx());
                // Sends only the teacher's tc_idx, under key "myDeviceReg" and code 3, to the
                // member screen's registration path.
                controller.requestSender.sendRequest("myDeviceReg", 3, MemberFragment.DEVICE_REG_PATH, params);
            }
        });
        return v;
    }

    /**
     * Only an exact "Y" gives deviceOn; null, "N" or any other value gives deviceOff. For example,
     * student "Y", parent "N" and now "Y" format as on, off, on.
     */
    public String state(String status) {
        return context.getResources().getString("Y".equals(status) ? R.string.deviceOn : R.string.deviceOff);
    }
}
