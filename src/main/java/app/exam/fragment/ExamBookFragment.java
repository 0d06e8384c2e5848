/*
 * Drives the report screen with a book picker and a sort toggle. onCreate creates the presenter
 * before the parent's code runs, and onCreateView inflates fragment_exam_list. onViewChanged binds
 * the book name, sort label and image, wires the two buttons, and then attaches the presenter to
 * the current activity and to this view. The parent's onActivityCreated then asks that presenter
 * for the first report list.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;

import exam.presenter.ExamPresenter;
import app.common.util.DialogHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ExamBookFragment extends ExamListFragment implements HasViews, OnViewChangedListener {
    public View rootView_;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier pr_oViewInjector = binder;
        // The current notifier is swapped for this fragment's own notifier so the listener
        // registers on it. The old notifier is restored once super.onCreate returns.
        final OnViewChangedNotifier injector_backup = OnViewChangedNotifier.replaceNotifier(pr_oViewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This must run before super.onCreate, because the parent uses presenter in its lifecycle code.
        this.presenter = new ExamPresenter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector_backup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        this.bookNameView = null;
        this.sortView = null;
        this.bookImage = null;
    }

    public ExamBookFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView_ = null;
        if (null == rootView_) {
            rootView_ = Inflater.inflate(R.layout.fragment_exam_list, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews view_finder) {
        bookNameView = (TextView) view_finder.internalFindViewById(R.id.BookName);
        sortView = (TextView) view_finder.internalFindViewById(R.id.BookNameSort);
        bookImage = (FadeInRoundedImageView) view_finder.internalFindViewById(R.id.book_image);
        final View bookListButton = view_finder.internalFindViewById(R.id.btnBookList);
        final View stateButton = view_finder.internalFindViewById(R.id.BtnStateClick);
        if (null != bookListButton) {
            bookListButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view_) {
                    // The btnBookList button flips the sort order. It then calls mainCallback,
                    // which reloads the selected book with the new order and redraws the arrow.
                    // Before any book is selected, only the flag changes.
                    ascending = ascending ? false : true;
                    mainCallback.onRefresh();
                }
            });
        }
        if (null != stateButton) {
            stateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view_) {
                    DialogHelper dialogHelper = DialogHelper.getInstance(getActivity());
                    // The dialog lists bookNames, whose index order matches bookList's items. That
                    // lets BookSelectListener look up the book by which.
                    dialogHelper.showListDialog("교재 목록",bookNames,new BookSelectListener(ExamBookFragment.this));
                }
            });
        }
        // This runs each time a view is created, so a recreated view attaches the presenter to the
        // current activity again.
        presenter.attachActivity(getActivity());
        presenter.setView(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        return (null == rootView_) ? null : (T) rootView_.findViewById(id);
    }
}
