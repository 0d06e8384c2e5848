package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;

import java.util.HashMap;

public final class FindIdPwFragment extends FindGuideFragment implements h.a.a.a.a, h.a.a.a.b_2 {

    public View rootView;
    public final h.a.a.a.c_2 lifecycleBinder = new h.a.a.a.c_2();

    @Override
    public void P(Bundle savedInstanceState) {
        h.a.a.a.c_2 current = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = lifecycleBinder;
        h.a.a.a.c_2.b(this);
        Bundle arguments = s;
        if (arguments != null) {
            if (arguments.containsKey("whichAuth")) {
                authType = arguments.getInt("whichAuth");
            }
        }
        super.P(savedInstanceState);
        h.a.a.a.c_2.b = current;
    }

    @Override
    public void S() {
        super.S();
        rootView = null;
        descText1 = null;
        descText2 = null;
        descText3 = null;
        descText4 = null;

    }

    public FindIdPwFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        View result = rootView;
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_register_find, container, false);
        }
        return rootView = result;
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        lifecycleBinder.a(this);
    }


    @Override
    public void h(h.a.a.a.a finder) {
        descText1 = (TextView) finder.m(R.id.text1);
        descText2 = (TextView) finder.m(R.id.text2);
        descText3 = (TextView) finder.m(R.id.text3);
        descText4 = (TextView) finder.m(R.id.text4);
        View itemView = finder.m(R.id.BtnAuth);
        if(itemView != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    final Fragment f = WebAuthFragment.newInstance(authType, "");
                    c.j.a.i manager = (c.j.a.i) hostActivity;
                    c.j.a.a ft = new c.j.a.a(manager);
                    ft.f(R.id.fragmentContainer, f, null);
                    // 백스택에 추가
                    if (!ft.i_3) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    ft.h = true;
                    ft.j = null;
                    ft.d();
                }
            });
        }
    }

    @Override
    public <T extends View> T m(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }
}
