/*
 * Backs a searchable school list. allSchools holds the full set and filteredSchools the rows
 * shown, which getCount, getItem and getView read. getFilter returns one SchoolFilter, which keeps
 * the schools whose name contains the query. Tapping a row opens a grade picker whose choice goes
 * to SchoolDialogListener, and saveSchool writes the school and grade into the application's
 * current member.
 */
package app.school.list;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.util.DialogHelper;
import app.myinfo.presenter.MyinfoHandler;
import common.util.AppUtil;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;
import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import java.util.ArrayList;
import java.util.List;

public class SchoolListAdapter extends BaseAdapter implements Filterable {
    public String mode;
    public SchoolFilter filter = new SchoolFilter();
    public List<SchoolDao> allSchools;
    public List<SchoolDao> filteredSchools;

    public LayoutInflater inflater;
    public Context context;

    public FragmentActivity activity;
    public DialogHelper helper;
    public MyinfoHandler requester;


    /**
     * This constructor assigns neither list; RegisterSchoolAdapter sets both to empty lists.
     */
    public SchoolListAdapter() {
    }


    public int getCount() {
        return this.filteredSchools.size();
    }

    public Object getItem(int i) {
        return this.filteredSchools.get(i);
    }

    /**
     * The id is just the position, so ids shift whenever filtering changes the list.
     */
    public long getItemId(int i) {
        return (long) i;
    }



    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        // A recycled row view is reused; only a null convertView is inflated, without a parent.
        if (view == null) {
            itemView = this.inflater.inflate(R.layout.adapter_school_item, null);
        } else {
            itemView = view;
        }
        TextView textView = (TextView) AppUtil.findView(itemView, R.id.SchcoolName);
        LinearLayout linearLayout = (LinearLayout) AppUtil.findView(itemView, R.id.SchoolSearchLayout);

        // school is final so the click listener captures this row's school object rather than a
        // position that filtering could change.
        final SchoolDao school = (SchoolDao)this.filteredSchools.get(i);
        textView.setText(school.getSchoolName());
        
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// schCd "1" selects gradeList_2 and any other code selects gradeList_1.
            	// SchoolDialogListener makes the same choice, so the picked index refers to the
            	// same list.
            	int gradeList = school.getSchCd().equals("1") ? R.array.gradeList_2 : R.array.gradeList_1;
            	SchoolDialogListener listener = new SchoolDialogListener(SchoolListAdapter.this, school);
            	// the grade picker is only shown while the helper's context is still usable
            	if (!DialogHelper.isInvalidContext(DialogHelper.context)) {
            	    try {
            	        new AlertDialog.Builder(DialogHelper.context).setTitle("학년 선택")
            	                .setItems(DialogHelper.context.getResources().getTextArray(gradeList), listener)
            	                .create().show();
            	    } catch (Exception e) {
            	    }
            	}
                
            }
        });
        return itemView;
    }



    /**
     * Copies name, schCd and schType from the school into the current member, then stores that
     * member back on WsApplication.
     */
    public void saveSchool(final SchoolDao school, int i) {
        Member currentMember = WsApplication.getCurrentMember();
        currentMember.setSchoolName(school.getSchoolName());
        currentMember.setSchCd(school.getSchCd());
        currentMember.setSchType(school.getSchType());

        // The grade is stored one-based: picking the first item (index 0) saves "1".
        currentMember.setSchGrade(String.valueOf(i+1));

        // type is also set from schType, so both fields end up equal.
        currentMember.setType(school.getSchType());

        WsApplication.currentMember = currentMember;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }



    public class SchoolFilter extends Filter {
        private SchoolFilter() {
        }

        /**
         * Matching is a case-sensitive substring test on the school name. An empty query matches
         * every school, since any string contains the empty string.
         */
        public FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString();
            FilterResults filterResults = new FilterResults();
            List list = SchoolListAdapter.this.allSchools;
            int size = list.size();
            ArrayList matches = new ArrayList(size);
            ArrayList found = matches;
            for (int i = 0; i < size; i++) {
                SchoolDao schoolDao = (SchoolDao) list.get(i);
                if (schoolDao.getSchoolName().contains(query)) {
                    found.add(schoolDao);
                }
            }
            filterResults.values = found;
            filterResults.count = found.size();
            return filterResults;
        }



        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // filteredSchools is replaced only when at least one school matched. With no match the
            // previous rows stay, though the adapter is still notified.
            if (filterResults.count > 0) {
                SchoolListAdapter.this.filteredSchools = (ArrayList) filterResults.values;
            }
            SchoolListAdapter.this.notifyDataSetChanged();
        }
    }
}
