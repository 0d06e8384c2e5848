package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.HashMap;

public final class RegisterCompleteFragment extends BaseRegisterFragment implements h.a.a.a.a, h.a.a.a.b_2 {

    public View rootView;
    public final h.a.a.a.c_2 lifecycleBinder = new h.a.a.a.c_2();

    @Override
    public void P(Bundle savedInstanceState) {
        h.a.a.a.c_2 current = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = lifecycleBinder;
        h.a.a.a.c_2.b(this);
        Bundle arguments = s;
        if (arguments != null) {
            if (arguments.containsKey("id")) {
                title = arguments.getString("id");
            }
        }
        super.P(savedInstanceState);
        h.a.a.a.c_2.b = current;
    }

    @Override
    public void S() {
        super.S();
        rootView = null;
        titleView = null;
    }

    public RegisterCompleteFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        View result = rootView;
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_register_complete, container, false);
        }
        return rootView = result;
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        lifecycleBinder.a(this);
    }


    @Override
    public void h(h.a.a.a.a finder) {
        titleView = (TextView) finder.m(R.id.userId);
        View itemView = finder.m(R.id.goLogin);
        if(itemView != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    r().finish();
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
