/*
 * Hosts the exam list screen. onActivityCreated sets the title, adds a WaitingExamListFragment for
 * list type "E", turns on the activity's refresh control and calls reloadExams, which asks the
 * requester for exams of the selected book in the current sort order. onExamData, the
 * ExamDataListener callback, checks class registration, refreshes the book list when it changed,
 * and fills the waiting and history lists. The static needsRefresh flag is consumed in onResume to
 * trigger one reload, and onReset empties both list adapters.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamBookItem;
import com.brataren.eduspring.study_check.exam.Dao.ExamBookList;
import com.brataren.eduspring.study_check.exam.Dao.ExamDataList;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;

import app.exam.list.ExamListAdapter;
import exam.presenter.ExamPresenterBase;
import app.study.listener.ExamDataListener;
import app.network.ApiService;
import app.dialog.ConfirmDialog;
import app.study.core.feature.dialog.content.ContentDialogFactory;
import app.study.core.feature.dialog.content.Navigator;
import app.common.util.DialogHelper;

import java.util.ArrayList;

public class ExamMainFragment extends Fragment implements ExamDataListener {
    public static ExamMainFragment current;
    public static boolean needsRefresh;
    public BaseMainActivity activity;
    /**
     * The list fragment can take data only after its views exist; onExamData checks examListView
     * first.
     */
    public ExamListFragment listFragment;
    public ApiService apiService = ApiService.instance;
    /**
     * Book names in the same order as bookList's items, including the all-books entry at 0.
     */
    public ArrayList<String> bookNames = new ArrayList();
    /**
     * Books from the last changed response, without the all-books entry; each new response is
     * compared with them to decide whether to keep the selection.
     */
    public ArrayList<ExamBookItem> bookItems = new ArrayList();
    public ExamBookList bookList;
    public ExamBookItem selectedBook;
    /**
     * Never assigned here, yet reloadExams calls it, so it must be set before onActivityCreated.
     */
    public ExamPresenterBase requester;
    public FadeInRoundedImageView bookImage;
    public TextView selectedBookText;
    public TextView arrowText;
    public BaseMainActivity.RefreshListener toggleListener = new BookToggleListener(this);
    /**
     * Chooses "ASC" or "DESC" in reloadExams and the arrow shown by the two listeners.
     */
    public boolean ascending = false;

    public ExamMainFragment() {
        new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activity = (BaseMainActivity) getActivity();
        this.activity.titleView.setText(getResources().getString(R.string.LabelTest));
        Bundle args = new Bundle();
        args.putString("list_type", "E");
        WaitingExamListFragment listFragment = new WaitingExamListFragment();
        listFragment.setArguments(args);
        // The new list fragment is published statically as well as kept in listFragment.
        ExamListFragment.instance = listFragment;
        this.listFragment = listFragment;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmentContainer, this.listFragment);
        transaction.commit();
        ((BaseMainActivity) getActivity()).setRefreshVisible(true, this.toggleListener);
        // The first load is requested immediately after the list fragment is added.
        reloadExams();
    }

    @Override
    public void onReset() {
        ExamListFragment listFragment = this.listFragment;
        ExamListAdapter examAdapter = listFragment.examAdapter;
        // Items and date header positions are cleared together and the adapter is notified, so the
        // list redraws empty.
        if (examAdapter != null) {
            examAdapter.items.clear();
            examAdapter.dateHeaderPositions.clear();
            examAdapter.notifyDataSetChanged();
        }
        ExamListAdapter historyAdapter = listFragment.historyAdapter;
        if (historyAdapter != null) {
            historyAdapter.items.clear();
            historyAdapter.dateHeaderPositions.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            reloadExams();
            // Cleared after the reload, so later resumes skip the reload until the flag is set
            // again.
            needsRefresh = false;
        }
    }

    @Override
    public void onExamData(ExamDataList examDataList) {
        // Without a class (anything other than "Y") the user is sent to menu entry 0 on confirm,
        // and the rest of the response is ignored.
        if (!examDataList.getBookGroup().getHasClass().equals("Y")) {
            DialogHelper.getInstance(getActivity()).showMessageWithCallback("클래스를 등록해 주세요.", new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void onConfirm(View view) {
                    ExamMainFragment.this.activity.menuFragment.showMenuFragment(0, false);
                }
            });
            return;
        }
        Navigator.showContent(getActivity(), ContentDialogFactory.ContentType.EXAM_LIST);
        // Becomes true when the books match the cached ones in size and
        // order of book_idx.
        boolean sameBookGroup = false;
        ExamBookList bookGroup = examDataList.getBookGroup();
        ArrayList<ExamBookItem> patternItems = this.bookItems;
        // Example: cached [A, B] with new [A, B] keeps the current book, while new [A, C] or [A]
        // rebuilds the list and resets the selection.
        if (patternItems.size() == bookGroup.getBookItemList().size()) {
            int j = 0;
            while (true) {
                if (j >= patternItems.size()) {
                    sameBookGroup = true;
                    break;
                } else if (!patternItems.get(j).getBook_idx().equals(bookGroup.getBookItemList().get(j).getBook_idx())) {
                    break;
                } else {
                    j++;
                }
            }
        }
        if (!sameBookGroup) {
            this.bookItems.clear();
            // Copied before the all-books entry is inserted, so the cache holds only real books.
            this.bookItems.addAll(bookGroup.getBookItemList());
            ExamBookItem tmp = new ExamBookItem();
            // The all-books entry has an empty book_idx, the same value reloadExams sends when no
            // book is selected.
            tmp.setBook_name("전체 목록");
            tmp.setBook_idx("");
            bookGroup.getBookItemList().add(0, tmp);
            this.bookNames.clear();
            for (ExamBookItem item : bookGroup.getBookItemList()) {
                this.bookNames.add(item.getBook_name());
            }
            // A changed book list resets the choice to the all-books entry.
            this.selectedBook = bookGroup.getBookItemList().get(0);
            this.bookList = bookGroup;
            if (this.bookImage != null) {
                this.bookImage.setDefaultImageResId(R.drawable.img_gender_selector);
                this.bookImage.setImageUrl("", this.apiService.getImageLoader());
            }
        }
        examDataList.getList();
        ExamListFragment listFragment = this.listFragment;
        ArrayList<ExamListItem> waitingList = examDataList.getList();
        ArrayList<ExamListItem> historyList = examDataList.getHistoryList();
        waitingList.size();
        historyList.size();
        // If the list view is not created yet, the whole response is dropped, adapter contents
        // included.
        if (listFragment.examListView != null) {
            // Visibility uses 0 (View.VISIBLE) and 8 (View.GONE). The four branches cover both
            // lists filled, only waiting, only history, and neither.
            if (waitingList.size() <= 0 || historyList.size() <= 0) {
                if (waitingList.size() <= 0 || historyList.size() > 0) {
                    if (waitingList.size() > 0 || historyList.size() <= 0) {
                        if (waitingList.size() <= 0 && historyList.size() <= 0) {
                            // Neither list has items, so only the empty layout is shown.
                            listFragment.examListView.setVisibility(8);
                            listFragment.historyListView.setVisibility(8);
                            listFragment.emptyLayout.setVisibility(0);
                            listFragment.noExamLayout.setVisibility(8);
                            listFragment.noHistoryHeaderLayout.setVisibility(8);
                            listFragment.noHistoryLayout.setVisibility(8);
                        }
                    } else {
                        // Only history has items: the waiting list is replaced by the no-exam
                        // layout and the scroll view returns to the top.
                        listFragment.examListView.setVisibility(8);
                        listFragment.historyListView.setVisibility(0);
                        listFragment.emptyLayout.setVisibility(8);
                        listFragment.noExamLayout.setVisibility(0);
                        listFragment.noHistoryHeaderLayout.setVisibility(0);
                        listFragment.noHistoryLayout.setVisibility(8);
                        listFragment.scrollView.smoothScrollTo(0, 0);
                    }
                } else {
                    // Only waiting has items: the history list is hidden and the no-history layout
                    // is shown under its header.
                    listFragment.examListView.setVisibility(0);
                    listFragment.historyListView.setVisibility(8);
                    listFragment.emptyLayout.setVisibility(8);
                    listFragment.noExamLayout.setVisibility(8);
                    listFragment.noHistoryHeaderLayout.setVisibility(0);
                    listFragment.noHistoryLayout.setVisibility(0);
                }
            } else {
                // Both lists have items: both are shown with the history header and no
                // placeholder.
                listFragment.examListView.setVisibility(0);
                listFragment.historyListView.setVisibility(0);
                listFragment.emptyLayout.setVisibility(8);
                listFragment.noExamLayout.setVisibility(8);
                listFragment.noHistoryHeaderLayout.setVisibility(0);
                listFragment.noHistoryLayout.setVisibility(8);
            }
            // Both adapters receive their list with the fragment's listType, and measureListHeight
            // is called for each list view after the items are added.
            listFragment.examAdapter.addItems(waitingList, listFragment.listType);
            listFragment.historyAdapter.addItems(historyList, listFragment.listType);
            listFragment.measureListHeight(listFragment.examListView);
            listFragment.measureListHeight(listFragment.historyListView);
        }
    }

    @Override
    public ExamListItem getListItem() {
        ExamListAdapter examAdapter = this.listFragment.examAdapter;
        ExamListItem item;
        // Returns the last item of the waiting list, or null when it is empty.
        if (examAdapter.items.size() > 0) {
            ArrayList<ExamListItem> items = examAdapter.items;
            item = items.get(items.size() - 1);
        } else {
            item = null;
        }
        return item;
    }

    public void reloadExams() {
        String bookIdx;
        if (this.selectedBook != null) {
            bookIdx = this.selectedBook.getBook_idx();
        } else {
            // With no selected book, an empty book index is sent.
            bookIdx = "";
        }
        this.requester.loadExamList(bookIdx, "", "E", this.ascending ? "ASC" : "DESC");
    }
}
