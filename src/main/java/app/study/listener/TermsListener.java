/*
 * Callback contract invoked with the terms data once it is loaded.
 */
package app.study.listener;

import com.brataren.eduspring.study_check.register.Dao.Terms;

public interface TermsListener {
    void onTermsLoaded(Terms data);
}
