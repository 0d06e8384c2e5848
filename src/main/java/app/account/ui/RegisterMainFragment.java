/*
 * Runs the member registration form: views are bound once the layout exists, and a tap on submit
 * checks the fields in a fixed order, then either shows the first failing message or sends an
 * encoded parameter map as a "memberRegister" request. The calls must come in order: onCreate
 * registers this fragment on viewBinder and creates the presenter, onCreateView sets rootView, and
 * onViewCreated fires onViewChanged, which finds the widgets through internalFindViewById. The
 * widget fields, presenter and member come from RegisterFormFragment and are cleared again in
 * onDestroyView. The school button opens a separate selection activity, and text changes in five
 * fields call updateSubmitButton.
 */
package app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.DialogHelper;
import app.register.RegisterHandler;
import app.register.RegisterPresenter;
import common.util.AppUtil;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.register.SchoolActivity_;

import java.util.HashMap;
import java.util.regex.Pattern;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMainFragment extends RegisterFormFragment implements HasViews, OnViewChangedListener {

    private final HashMap<String, String> mConfig = new HashMap<>();
    /**
     * Holds the "isParAuth" argument, and stays the empty string when the arguments lack that key
     * or are null.
     */
    private String mIsParent = "";
    /**
     * Gathers the listeners registered while it is the static notifier, and onViewCreated fires
     * them all at once.
     */
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * The inflated layout, and the only root that internalFindViewById searches.
     */
    public View rootView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // 현재 notifier 를 교체하고 뷰 리스너 등록, super 호출 후 이전 notifier 복원
        // The static binder is saved here and put back after super.onCreate, so nested or later
        // fragments keep their own binder.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // viewBinder is the current notifier at this point, so this registration lands on it, and
        // notifyViewChanged later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // 전달된 인자 확인
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("isParAuth")) {
                mIsParent = args.getString("isParAuth");
            }
        }

        // Presenter 생성
        presenter = new RegisterPresenter(this.getActivity(), this);
        // presenter is assigned before any view exists, so it is ready by the time a submit click
        // reaches presenter.requestSender.
        super.onCreate(savedInstanceState);
        // Runs only when super.onCreate returns normally. If it throws, the static binder is left
        // pointing at this fragment's binder.
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = null;
        if (this.rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself, and container only supplies layout params.
            this.rootView = inflater.inflate(R.layout.fragment_register_main, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs after onCreateView sets rootView, so internalFindViewById finds the views.
        viewBinder.notifyViewChanged(this);
    }

    /*
     * 학교 선택 버튼 이벤트, 에디트 텍스트 이벤트 설정
     * */
    @Override
    public void onViewChanged(HasViews finder) {
        // Each cast expects the layout id to hold that widget type. An id missing from the layout
        // gives null, which is why the two buttons are null-checked before listeners are set.
        nameEdit = (EditText) finder.internalFindViewById(R.id.UserName);
        idEdit = (EditText) finder.internalFindViewById(R.id.EditUserId);
        passwordEdit = (EditText) finder.internalFindViewById(R.id.EditPasswd);
        passwordAgainEdit = (EditText) finder.internalFindViewById(R.id.EditPasswdAgin);
        mobileEdit = (EditText) finder.internalFindViewById(R.id.EditMobile);
        schoolButton = (Button) finder.internalFindViewById(R.id.EditSchool);
        submitButton = (Button) finder.internalFindViewById(R.id.BtnRegister);
        typeGroup = (RadioGroup) finder.internalFindViewById(R.id.MemberType);

        // 학교선택 부분 이벤트 삽입
        if (schoolButton != null) {
            schoolButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The school selection screen is started with the extra "type" set to
                    // "register".
                    Intent it = new Intent(getActivity().getApplicationContext(), SchoolActivity_.class);
                    it.putExtra("type", "register");

                    getActivity().startActivity(it);
                }
            });
        }

        // 회원가입 버튼 이벤트 삽입
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Becomes true only in the school branch. Every other branch leaves a message
                    // in checkStr instead.
                    boolean isValid = false;
                    DialogHelper dialogHelper = DialogHelper.getInstance(getActivity());
                    String checkStr = "";

                    // The checks run in order and the first failure wins. A name of " a " trims to
                    // "a", which has length 1, so the second message is shown even if every later
                    // field is also empty.
                    if (nameEdit.getText().toString().trim().length() == 0) {
                        checkStr = "\uc774\ub984\uc744 \uc785\ub825\ud558\uc138\uc694.";
                    } else if (nameEdit.getText().toString().trim().length() < 2) {
                        checkStr = "\ucd5c\uc18c 2\uc790 \uc774\uc0c1 \uc785\ub825\ud558\uc138\uc694";
                    } else if (idEdit.getText().toString().trim().length() == 0) {
                        checkStr = "\uc544\uc774\ub514\ub97c \uc785\ub825\ud558\uc138\uc694.";
                    } else if (!Pattern.compile("^(?=.*[a-zA-Z]+).{6,20}$").matcher(idEdit.getText().toString().trim()).matches()
                            || Pattern.compile(".*[^\uac00-\ud7a3a-zA-Z0-9].*").matcher(idEdit.getText().toString().trim()).matches()) {
                        // The id must be 6 to 20 characters with at least one ASCII letter, and
                        // may hold only ASCII letters, digits or U+AC00–U+D7A3 Hangul syllables.
                        // "abc12" fails on length, "123456" fails for lack of a letter, and
                        // "abc_123" fails the second pattern because of the underscore.
                        checkStr = getResources().getString(R.string.idValueChkPop);
                    } else if (passwordEdit.getText().toString().trim().length() == 0) {
                        checkStr = "\ube44\ubc00\ubc88\ud638\ub97c \uc785\ub825\ud558\uc138\uc694.";
                    }
                    // 비밀번호 재확인
                    else if (passwordAgainEdit.getText().toString().trim().length() == 0) {
                        checkStr = "\ube44\ubc00\ubc88\ud638\ub97c \ud55c\ubc88\ub354 \uc785\ub825\ud574 \uc8fc\uc138\uc694.";
                    } else if (!Pattern.compile("^(?=.*[a-zA-Z]+)(?=.*[!@#$%^*+=-]|.*[0-9]+).{6,20}$").matcher(passwordEdit.getText().toString().trim()).matches()) {
                        // The password must be 6 to 20 characters with an ASCII letter plus either
                        // a digit or one of !@#$%^*+=-. "abcdef" fails, while "abcde1" and
                        // "abc!de" pass. This check comes after the empty-confirmation check, so a
                        // blank confirmation is reported first.
                        checkStr = getResources().getString(R.string.pwValueChkPop);
                    } else if (!passwordEdit.getText().toString().trim().equals(passwordAgainEdit.getText().toString().trim())) {
                        checkStr = "\ube44\ubc00\ubc88\ud638\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
                    } else if (typeGroup.getCheckedRadioButtonId() == -1) {
                        checkStr = "\ud68c\uc6d0 \uc720\ud615\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.";
                    } else if (schoolButton.getVisibility() != View.VISIBLE || schoolButton.getText().toString().length() != 0) {
                        isValid = true;
                    } else {
                        checkStr = "\ud559\uad50\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.";
                    }

                    if (!isValid) {
                        dialogHelper.showMessage(checkStr);
                    } else {
                        HashMap<String, String> params;
                        try {
                            params = new HashMap<>();
                            // Name, phone, id, password and school code go through AppUtil.encode,
                            // while the term versions, grade and type are sent as they are.
                            params.put("name", AppUtil.encode(nameEdit.getText().toString()));
                            // An empty mobile field is sent as an empty string without encoding.
                            params.put("phoneNo",
                                    mobileEdit.getText().toString().length() > 0 ? AppUtil.encode(mobileEdit.getText().toString())
                                    : "");
                            params.put("id", AppUtil.encode(idEdit.getText().toString()));
                            params.put("pwd", AppUtil.encode(passwordEdit.getText().toString()));
                            // Both term versions are read from the static
                            // RegisterHandler.agreedTerms object.
                            params.put("useVer", RegisterHandler.agreedTerms.getUse_ver());
                            params.put("privVer", RegisterHandler.agreedTerms.getPriv_ver());
                            params.put("schCd", AppUtil.encode(member.getSchCd()));
                            params.put("schGrade", member.getSchGrade());
                            params.put("type", member.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If any value fails to encode, the stack trace is printed and params
                            // becomes null. The request below still runs with that value.
                            params = null;
                        }
                        try {
                            // The request is sent under the tag "memberRegister" with code 4 to
                            // "/join/member", and any exception it throws goes to
                            // AppUtil.handleException.
                            presenter.requestSender.sendRequest("memberRegister", 4, "/join/member", params);
                        } catch (Exception e) {
                            AppUtil.handleException(e);
                        }
                    }
                }
            });
        }

        // 에디트 텍스트 입력시 회원가입 버튼 활성화
        TextView tv2 = finder.internalFindViewById(R.id.EditUserId);
        // Watchers go on the id, password, confirmation, school and mobile fields, and each calls
        // updateSubmitButton on every change. The name field gets no watcher.
        if (tv2 != null) {
            tv2.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        TextView tv3 = finder.internalFindViewById(R.id.EditPasswd);
        if (tv3 != null) {
            tv3.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        TextView tv4 = finder.internalFindViewById(R.id.EditPasswdAgin);
        if (tv4 != null) {
            tv4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The school control is a Button, which extends TextView, so setting its label, such as a
        // chosen school name, fires this watcher as well.
        final TextView tv5 = finder.internalFindViewById(R.id.EditSchool);
        if (tv5 != null) {
            tv5.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        TextView tv6 = finder.internalFindViewById(R.id.EditMobile);
        if (tv6 != null) {
            tv6.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * T is inferred from the caller's assignment. A view of another type fails with
     * ClassCastException at the caller, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null until onCreateView has run and again after onDestroyView clears rootView.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // View references are dropped before super.onDestroyView(), so the base sees them already
        // cleared.
        nameEdit = null;
        idEdit = null;
        passwordAgainEdit = null;
        passwordEdit = null;
        mobileEdit = null;
        schoolButton = null;
        typeGroup = null;
        submitButton = null;
        rootView = null;
        super.onDestroyView();
    }

}
