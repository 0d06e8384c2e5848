package app.account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.util.DialogHelper;
import app.myinfo.presenter.MyinfoPresenter;
import app.register.RegisterPresenter;
import app.school.list.RegisterSchoolAdapter;

import com.brataren.eduspring.R;

import java.util.HashMap;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//학교 선택 팝업
public final class SchoolSearchFragment extends SchoolListFragment implements HasViews, OnViewChangedListener {

    private final HashMap<String, String> mConfig = new HashMap<>();
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 현재 notifier 를 교체하고 뷰 리스너 등록, super 호출 후 이전 notifier 복원
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // The static binder is swapped around super.onCreate, the same way as in the registration
        // fragment, and restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                schoolType = args.getString("type");
            }
        }
        // The adapter and both presenters are created here, before super.onCreate and
        // onActivityCreated, which reads them without null checks.
        schoolAdapter = new RegisterSchoolAdapter(this.getActivity(), this);

        registerRequest = new RegisterPresenter(this.getActivity(), this);

        areaPresenter = new MyinfoPresenter(this.getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = null;
        // rootView is cleared just above, so the layout is always inflated fresh.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_register_school, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Here super.onDestroyView() runs before the references are cleared, the reverse of the
        // order in the registration fragment.
        super.onDestroyView();

        this.rootView = null;
        emptyLayout = null;
        schoolSearch = null;
        schoolList = null;
        localSelectButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewBinder.notifyViewChanged(this);
    }

    /*
     * 지역 선택 버튼 클릭, 학교 검색 입력 이벤트 설정
     * */
    @Override
    public void onViewChanged(HasViews finder) {
        emptyLayout = (LinearLayout) finder.internalFindViewById(R.id.emptyLayout);
        schoolSearch = (EditText) finder.internalFindViewById(R.id.SchoolSearch);
        schoolList = (ListView) finder.internalFindViewById(R.id.SchoolList);
        localSelectButton = (Button) finder.internalFindViewById(R.id.LocalSelect);

        if (localSelectButton != null) {
            localSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog helper is fetched again at click time so it uses the current
                    // value of getActivity().
                    dialogHelper = DialogHelper.getInstance(getActivity());

                    // areaNames is null until the area request answers, so a click before then
                    // passes null to the dialog.
                    dialogHelper.showListDialog("지역선택", areaNames, new RegionPickListener(SchoolSearchFragment.this));
                }
            });
        }


        TextView tv1 = finder.internalFindViewById(R.id.SchoolSearch);
        if (tv1 != null) {
            tv1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Empty text goes to the filter too, so clearing the search box shows every school.
                    schoolAdapter.filter.filter(s);
                }

                @Override
                public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null outside the window between onCreateView and onDestroyView.
        return view == null ? null : view.findViewById(id);
    }
}
