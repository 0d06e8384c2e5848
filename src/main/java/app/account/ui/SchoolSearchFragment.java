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

//학교 선택 팝업
public final class SchoolSearchFragment extends SchoolListFragment implements h.a.a.a.a, h.a.a.a.b_2 {

    private final HashMap<String, String> mConfig = new HashMap<>();
    public final h.a.a.a.c_2 viewBinder = new h.a.a.a.c_2();

    public View rootView;

    @Override
    public void P(Bundle savedInstanceState) {
        // 현재 notifier 를 교체하고 뷰 리스너 등록, super 호출 후 이전 notifier 복원
        h.a.a.a.c_2 viewInjector = viewBinder;
        h.a.a.a.c_2 previous = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = viewInjector;
        // The static binder is swapped around super.P, the same way as in the registration
        // fragment, and restored afterwards.
        h.a.a.a.c_2.b(this);
        Bundle args = this.s;
        if (args != null) {
            if (args.containsKey("type")) {
                schoolType = args.getString("type");
            }
        }
        // The adapter and both presenters are created here, before super.P and M, because M reads
        // them without null checks.
        schoolAdapter = new RegisterSchoolAdapter(this.r(), this);

        registerRequest = new RegisterPresenter(this.r(), this);

        areaPresenter = new MyinfoPresenter(this.r(), this);
        super.P(savedInstanceState);
        h.a.a.a.c_2.b = previous;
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
    public void S() {
        // Here super.S() runs before the view references are cleared, which is the reverse of the
        // order in the registration fragment.
        super.S();

        this.rootView = null;
        emptyLayout = null;
        schoolSearch = null;
        schoolList = null;
        localSelectButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewBinder.a(this);
    }

    /*
     * 지역 선택 버튼 클릭, 학교 검색 입력 이벤트 설정
     * */
    @Override
    public void h(h.a.a.a.a finder) {
        emptyLayout = (LinearLayout) finder.m(R.id.emptyLayout);
        schoolSearch = (EditText) finder.m(R.id.SchoolSearch);
        schoolList = (ListView) finder.m(R.id.SchoolList);
        localSelectButton = (Button) finder.m(R.id.LocalSelect);

        if (localSelectButton != null) {
            localSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog helper is fetched again at click time so it uses the current
                    // value of r().
                    dialogHelper = DialogHelper.getInstance(r());

                    // areaNames is null until the area request answers, so a click before then
                    // passes null to the dialog.
                    dialogHelper.showListDialog("지역선택", areaNames, new RegionPickListener(SchoolSearchFragment.this));
                }
            });
        }


        TextView tv1 = (TextView) finder.m(R.id.SchoolSearch);
        if (tv1 != null) {
            tv1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Empty text is never sent to the filter. Clearing the search box leaves the
                    // last filtered result on screen.
                    if (s.length() > 0) {
                        schoolAdapter.filter.filter(s);
                    }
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
    public <T extends View> T m(int id) {
        View view = this.rootView;
        // Returns null outside the window between onCreateView and S().
        return view == null ? null : view.findViewById(id);
    }
}
