/*
 * An adapter that shows the public teachers list, which TeacherHandler fills for the teacher
 * screens. Each row takes a placeholder chosen by gender, loads the teacher image through the
 * shared ApiService image loader, and shows the nick. The second line comes from state: the
 * approval result for "Y", "N" or "R", and the teacher's name for any other confirm value.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.teacher.Dao.Teacher;

import common.util.AppUtil;
import app.network.ApiService;

import java.util.ArrayList;

/**
 * Teacher rows: image, nick and a second line that is the approval state of the member's request,
 * or the teacher's name where the member has asked nothing yet.
 */
public class TeacherAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	/**
	 * TeacherHandler clears it or appends to it, then calls notifyDataSetChanged.
	 */
	public ArrayList<Teacher> teachers = new ArrayList<>();
	/**
	 * The shared instance is read once, when this adapter is constructed.
	 */
	public ApiService api = ApiService.instance;

	public TeacherAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return teachers.size();
	}

	@Override
	public Object getItem(int position) {
		return teachers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when rows change.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Recycled rows are reused as they are. The image, nick and state are all set again
			// below.
			v = inflater.inflate(R.layout.adapter_teacher, null);
		}
		Teacher data = teachers.get(position);
		NetworkImageView teacherImg = AppUtil.findView(v, R.id.teacher_image);
		// Gender "0" picks the woman placeholder, as in the coupon rows.
		teacherImg.setDefaultImageResId(data.getGender().equals("0") ? R.drawable.img_woman : R.drawable.img_man);
		// The placeholder set just before is shown until the image at this url loads.
		teacherImg.setImageUrl(data.getTc_img(), api.getImageLoader());
		((TextView) AppUtil.findView(v, R.id.TeacherNick)).setText(data.getTc_nick());
		((TextView) AppUtil.findView(v, R.id.TeacherState)).setText(state(data));
		return v;
	}

	public String state(Teacher data) {
		// Only exact matches pick a state; any other value shows the teacher's name.
		switch (data.getConfirm()) {
			case "Y":
				// "Y" formats the approved text with the class name.
				return context.getString(R.string.teacherApproved, data.getStClassName());
			case "N":
				return context.getString(R.string.teacherWaiting);
			case "R":
				// "R" formats the rejected text with the reason.
				return context.getString(R.string.teacherRejected, data.getReject_reason());
			default:
				return data.getTc_nm();
		}
	}
}
