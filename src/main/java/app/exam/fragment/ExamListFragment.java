/*
 * Shows exam reports grouped by date and filtered by book. onActivityCreated sets the title, adds
 * a WaitReportFragment child with list type "R", shows the refresh button and requests reports for
 * all books. The presenter delivers results to onExamData, which rebuilds the book picker only
 * when the set of books changes and appends the items to the child's adapter, recomputing the date
 * headers. onReset clears that adapter, and getListItem returns its last item. presenter must be
 * set before onActivityCreated runs.
 */
package app.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamBookItem;
import com.brataren.eduspring.study_check.exam.Dao.ExamBookList;
import com.brataren.eduspring.study_check.exam.Dao.ExamDataList;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;

import app.dialog.ConfirmDialog;
import exam.presenter.ExamPresenterBase;
import app.study.listener.ExamDataListener;
import app.network.ApiService;
import app.common.util.DialogHelper;
import app.exam.adapter2.ExamListAdapter;

import java.util.ArrayList;

public class ExamListFragment extends Fragment implements ExamDataListener{

    public static ExamListFragment instance;

    public BaseMainActivity mainActivity;
    public PinnedListFragment listFragment;
    public ArrayList<String> bookNames;
    public ArrayList<ExamBookItem> bookItems;
    public TextView bookNameView;
    public TextView sortView;
    public ApiService apiService;
    public FadeInRoundedImageView bookImage;

    public ExamBookItem selectedBook;
    public ExamBookList bookList;
    public ExamPresenterBase presenter;
    /**
     * The handler keeps this fragment and reads selectedBook, ascending and sortView only when a
     * refresh happens.
     */
    public BaseMainActivity.RefreshListener mainCallback = new ReportRefreshHandler(this);

    public boolean ascending;

    public ExamListFragment(){

        apiService = ApiService.instance;
        bookNames = new ArrayList<>();
        bookItems = new ArrayList<>();
        ascending = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mainActivity = (BaseMainActivity)getActivity();
        String title = getResources().getString(R.string.LabelReport);
        mainActivity.titleView.setText(title);

        Bundle bundle = new Bundle();
        bundle.putString("list_type", "R");
        WaitReportFragment waitReportFragment = new WaitReportFragment();
        waitReportFragment.setArguments(bundle);
        // The child is also published as PinnedListFragment.instance. onExamData writes into the
        // adapter it holds through listFragment.
        PinnedListFragment.instance = waitReportFragment;
        listFragment = waitReportFragment;
        {
            @SuppressLint("RestrictedApi")
            FragmentTransaction localFragmentTransaction
                    = getChildFragmentManager().beginTransaction();
            localFragmentTransaction.add( R.id.fragmentContainer, listFragment );
            // The commit does not run at once, so the child's views may not be bound yet.
            // onExamData skips the list update while the child's emptyLayout is null.
            localFragmentTransaction.commit();
        }

        ((BaseMainActivity)getActivity()).setRefreshVisible(true, mainCallback);

        String order;
        if(ascending){
            order = "ASC";
        }else{
            order = "DESC";
        }
        // An empty book index is the same value the "전체 목록" entry carries, so the first load
        // covers every book.
        presenter.loadExamList("", "", "R", order);
    }

    @Override
    public void onExamData(ExamDataList data) {
        ExamBookList bookGroup = data.getBookGroup();
        // Any value other than "Y" shows a message whose confirm action opens menu entry 0. The
        // method returns before touching the book list or the reports.
        if(!bookGroup.getHasClass().equals("Y")) {
            DialogHelper.getInstance(getActivity()).showMessageWithCallback("클래스를 등록해 주세요.",new ConfirmDialog.ConfirmClickListener(){
                @Override
                public void onConfirm(View v) {
                    mainActivity.menuFragment.showMenuFragment(0, false);
                }
            } );
            return;
        }
        // 교재목록이 바뀌었을때만
        ArrayList<ExamBookItem> newBookItems = bookGroup.getBookItemList();
        // Books are compared by book_idx in order. Example: [3,5] against [3,5] matches, but [3,5]
        // against [5,3] does not. When they match, the current selection and names are kept across
        // a refresh.
        boolean sameBooks = false;
        if (bookItems.size() == newBookItems.size()) {
            sameBooks = true;
            for (int i = 0; i < bookItems.size(); i++) {
                if (!bookItems.get(i).getBook_idx().equals(newBookItems.get(i).getBook_idx())) {
                    sameBooks = false;
                    break;
                }
            }
        }
        if(!sameBooks){
            bookItems.clear();
            // bookItems is copied before the extra entry is inserted. It therefore holds only real
            // books, and the next comparison is made without that entry.
            bookItems.addAll(bookGroup.getBookItemList());

            ExamBookItem bookItem = new ExamBookItem();
            bookItem.setBook_name("전체 목록");
            bookItem.setBook_idx("");
            bookGroup.getBookItemList().add(0, bookItem);

            bookNames.clear();
            for(ExamBookItem item : bookGroup.getBookItemList()){
                bookNames.add(item.getBook_name());
            }

            // The selection falls back to the all-books entry whenever the set of books changes.
            selectedBook = bookGroup.getBookItemList().get(0);
            bookList = bookGroup;

            if(bookImage != null) {
                bookImage.setDefaultImageResId(R.drawable.img_gender_selector);
                bookImage.setImageUrl("", apiService.getImageLoader());
            }
        }

        PinnedListFragment listFragment = this.listFragment;
        ArrayList<ExamListItem> items = data.getList();
        if (listFragment.emptyLayout != null) {
            if (items.size() <= 0) {
                listFragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                listFragment.emptyLayout.setVisibility(View.GONE);
            }
            ExamListAdapter adapter = listFragment.adapter;
            // Items are appended to what is already loaded. The list is emptied only by onReset.
            adapter.items.addAll(items);
            // 날짜가 바뀌는 위치마다 헤더 위치 기록
            String date = "";
            adapter.headerPositions.clear();
            // Headers are recomputed over the whole list, one for each index where the date
            // changes. Example: dates A, A, B, B, C give header positions 0, 2, 4.
            for (int i = 0; i < adapter.items.size(); i++) {
                if (!date.equals(adapter.items.get(i).getDate())) {
                    date = adapter.items.get(i).getDate();
                    adapter.headerPositions.add(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onReset() {
        ExamListAdapter adapter = listFragment.adapter;
        if (adapter != null) {
            adapter.items.clear();
            adapter.headerPositions.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ExamListItem getListItem() {
        // Returns the last loaded item, or null when the list is empty.
        ExamListItem tmp = null;
        ExamListAdapter adapter = listFragment.adapter;
        if(adapter.items.size() > 0){
            tmp = adapter.items.get(adapter.items.size()-1);
        }
        return tmp;
    }
}
