/*
 * Base dialog for picking a school. onActivityCreated attaches the adapter and empty view to the
 * list, hands the adapter its mode and area requester, and registers this fragment on
 * RegisterHandler. A TermsListener goes into termsView and any other fragment into schoolView. It
 * then requests the area list. onSchoolsLoaded swaps in the adapter's school list and
 * onNamesLoaded stores the area names. newInstance builds the SchoolSearchFragment subclass.
 */
package app.account.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.common.util.DialogHelper;
import app.myinfo.presenter.MyinfoHandler;
import app.register.RegisterHandler;
import app.school.list.SchoolListAdapter;
import app.study.listener.SchoolListener;
import app.study.listener.TermsListener;

import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import java.util.ArrayList;

/**
 * Shared base for school selection screens. A subclass must set schoolList, schoolAdapter,
 * emptyLayout, registerRequest and areaPresenter before onActivityCreated, or it throws on null.
 */
public class SchoolListFragment extends DialogFragment implements SchoolListener {

    /**
     * Static reference to the fragment most recently built by newInstance.
     */
    public static SchoolListFragment instance;

    public static SchoolListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        // The subclass reads the "type" argument into schoolType during its onCreate.
        SchoolListFragment fragment = new SchoolSearchFragment();
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    public Button localSelectButton;


    public String schoolType;

    public DialogHelper dialogHelper;

    public ListView schoolList;

    public EditText schoolSearch;

    public LinearLayout emptyLayout;

    public RegisterHandler registerRequest;

    public ArrayList<String> areaNames;

    public SchoolListAdapter schoolAdapter;

    public MyinfoHandler areaPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialogHelper = DialogHelper.getInstance(getActivity());
        schoolList.setAdapter(schoolAdapter);
        schoolList.setEmptyView(emptyLayout);

        // mode is set from schoolType, which stays null when no "type" argument was given.
        schoolAdapter.mode = schoolType;

        schoolAdapter.requester = areaPresenter;
        if (this instanceof TermsListener) {
            registerRequest.termsView = (TermsListener) this;
        } else {
            registerRequest.schoolView = this;
        }

        // The areas are requested in each onActivityCreated; areaNames is null until onNamesLoaded
        // arrives.
        registerRequest.requestSender.sendRequest("areaLoad", 1, "/join/school/area", null);
    }

    @Override
    public void onSchoolsLoaded(ArrayList<SchoolDao> schoolArray) {
        // The adapter's list is replaced outright rather than appended to, and
        // notifyDataSetChanged redraws the ListView.
        schoolAdapter.allSchools = schoolArray;
        schoolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNamesLoaded(final ArrayList<String> names) {
        this.areaNames = names;
    }
}
