/*
 * Sends exam list, report detail and retake-wait requests through an ApiBridge and, as an Android
 * Handler, receives each reply as a Message whose what code selects how it is parsed: 1 for list
 * pages, 2 for a report's problem list, 3 for an exam summary and 4 for the retake wait time.
 * Views register through setView and receive the parsed data. List paging state (row and total
 * counts, the first page's book and sort, loadingMore) lives in fields shared by loadExamList,
 * loadNextPageIfNeeded and the code-1 reply. attachActivity or a subclass must create
 * requestManager before any request is sent.
 */
package exam.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.exam.Dao.ExamDataList;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

import common.util.AppUtil;
import api.model.AuthResultHandler;
import app.study.listener.ExamDataListener;
import app.study.listener.ExamListener;
import app.study.listener.PeriodListener;
import app.network.ApiBridge;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamPresenterBase extends Handler {
    public FragmentActivity activity = null;
    public WeakReference<FragmentActivity> activityRef = null;
    public ExamListener resultView;
    public ExamDataListener listView;
    public PeriodListener periodListener;
    public ApiBridge requestManager;
    /**
     * Both counts come from the last code-1 reply. While pageRowCount is 0 the paging threshold is
     * 0, so no next page loads before a first page arrives.
     */
    public int pageRowCount = 0;
    public int totalListCount = 0;
    /**
     * Set when a next-page load starts and cleared on every reply, so scrolling can't queue a
     * second page request in the meantime.
     */
    public boolean loadingMore = false;
    /** The book and order of the list's first page, which its next pages keep. */
    public String pageBookIdx = "";
    public String pageSort = "DESC";

    /**
     * An empty lastExamIdx starts a fresh list: the view is reset and paging counters go to
     * zero before the request. Any other listType than "E" or "R" sends nothing, and loadingMore
     * then stays set if a page load called this.
     */
    public void loadExamList(String book_idx, String lastExamIdx, String listType, String sort) {
        if (lastExamIdx.equals("")) {
            listView.onReset();
            pageRowCount = 0;
            totalListCount = 0;
            pageBookIdx = book_idx;
            pageSort = sort;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("book_Idx", book_idx);
        paramMap.put("mem_Idx", WsApplication.getCurrentMember().getIdx());
        paramMap.put("ext_Idx", lastExamIdx);
        paramMap.put("sort", sort);
        // Both list types reply with what code 1, so the same ExamDataList parsing handles exam
        // papers and reports.
        if (listType.equals("E")) {
            requestManager.sendRequest("exam_list", 1, "/ws/exam/paper/list", paramMap);
        } else if (listType.equals("R")) {
            requestManager.sendRequest("report_list", 1, "/ws/exam/report/list", paramMap);
        } else {
            return;
        }
    }

    /**
     * Loads the next page when fewer than a quarter of a page's rows remain below the visible
     * window and more items exist than are loaded. Example: pageRowCount 20, totalListCount 50, 20
     * items loaded, 8 visible from index 8: 20 - 16 = 4 is below 20 / 4 = 5, so a page loads,
     * while from index 6 the remainder of 6 is not below 5. Integer division makes the threshold 0
     * whenever pageRowCount is below 4.
     */
    public void loadNextPageIfNeeded(int firstVisibleItem, int visibleItemCount, int totalItemCount, String listType) {
        if ((totalItemCount < totalListCount) &&
                ((totalItemCount - (firstVisibleItem + visibleItemCount)) < pageRowCount / 4) &&
                (!loadingMore) && (visibleItemCount != totalListCount)) {
            loadingMore = true;
            ExamListItem lastItem = listView.getListItem();
            // With no last item nothing is sent, yet loadingMore stays true until some reply
            // clears it.
            if (lastItem != null) {
                // The last item's exam_idx is the paging cursor, so lastExamIdx is non-empty
                // and the list is not reset.
                loadExamList(pageBookIdx, lastItem.getExam_idx(), listType, pageSort);
            }
        }
    }

    /**
     * Asks how long the member must still wait before retaking the exam; the reply (code 4)
     * carries reset_wait_time in ms.
     */
    public void requestResetPaperTime(String examIdx) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("exam_Idx", examIdx);
        paramMap.put("mem_Idx", WsApplication.getCurrentMember().getIdx());
        requestManager.sendRequest("exam_reset", 4, "/ws/exam/paper/reset", paramMap);
    }

    /**
     * Loads one graded attempt for the report view; the reply (code 2) is a problem list with
     * the student's answers and their correct_yn.
     */
    public void requestReportDetail(String examTurnIdx) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("turn_Idx", examTurnIdx);
        paramMap.put("mem_Idx", WsApplication.getCurrentMember().getIdx());
        requestManager.sendRequest("report_detail", 2, "/ws/exam/report/detail", paramMap);
    }

    /**
     * The checks run in this order, so an object implementing more than one listener type fills
     * only the first matching field; call once per view.
     */
    public void setView(Object object) {
        if (object instanceof ExamListener) {
            resultView = (ExamListener) object;
        } else if (object instanceof ExamDataListener) {
            listView = (ExamDataListener) object;
        } else if (object instanceof PeriodListener) {
            periodListener = (PeriodListener) object;
        }
    }

    /**
     * Rebuilds requestManager around the new activity, so replies reach this handler and toasts
     * use that activity.
     */
    public void attachActivity(FragmentActivity activity) {
        this.activityRef = new WeakReference<FragmentActivity>(activity);
        this.activity = this.activityRef.get();
        this.requestManager = new ApiBridge(activityRef, this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared before the switch, so any reply, including an error or an unknown code, allows
        // the next page load.
        loadingMore = false;
        switch (msg.what) {
            case 1:
                new AuthResultHandler(activity, msg.obj.toString()) {
                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        ExamDataList dataList = (ExamDataList) AppUtil.fromJson(parsedString, ExamDataList.class);
                        // Stored for loadNextPageIfNeeded; Integer.parseInt throws if either count
                        // isn't a decimal string.
                        pageRowCount = Integer.parseInt(dataList.getPage_Row_Count());
                        totalListCount = Integer.parseInt(dataList.getTotal_List_Count());
                        listView.onExamData(dataList);
                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        // Error toasts show the code argument, not the message.
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
            case 2:
                 new AuthResultHandler(activity, msg.obj.toString()) {
                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        ExamProblemList problemList = (ExamProblemList) AppUtil.fromJson(parsedString, ExamProblemList.class);
                        resultView.onProblemList(problemList);
                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                        // A report that cannot be loaded closes the activity after the toast.
                        activity.finish();
                    }
                };
                break;
            case 3:
                new AuthResultHandler(activity, msg.obj.toString()) {
                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        JSONObject summaryObj = null;
                        try {
                            // Only the examSummary object of the reply is mapped to ExamResult.
                            summaryObj = (JSONObject) new JSONObject(parsedString).get("examSummary");
                        } catch (JSONException e) {
                            AppUtil.handleException(e);
                        }
                        ExamResult examResult = (ExamResult) AppUtil.fromJson(summaryObj.toString(), ExamResult.class);
                        resultView.onExamResult(examResult);
                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
            case 4:
                new AuthResultHandler(activity, msg.obj.toString(), "reset_wait_time") {
                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        String examWaitTime = AppUtil.getValue(parsedString, "reset_wait_time");
                        // Only a positive wait is passed on, with 1000L as the second argument; a
                        // zero or negative wait leaves periodListener uncalled.
                        if (Long.parseLong(examWaitTime) > 0){
                            periodListener.onPeriodChanged(Long.parseLong(examWaitTime), 1000L);
                        }

                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
        }

    }


     
}
