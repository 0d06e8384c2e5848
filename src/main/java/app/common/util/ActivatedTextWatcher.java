/*
 * Keeps an EditText's activated state in step with its content: activated while it holds any text,
 * not activated while it is empty.
 */
package app.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brataren.eduspring.study_check.util.WrapLayout;

public class ActivatedTextWatcher implements TextWatcher {
	public final EditText editText;

	/**
	 * The WrapLayout argument is not kept; only the field is stored.
	 */
	public ActivatedTextWatcher(WrapLayout wrapLayout, EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is of the whole text after the edit. Typing "a" into an empty field gives 1
		// and activates it; deleting it gives 0 and deactivates it.
		if(s.length() > 0) {
			this.editText.setActivated(true);
		} else {
			this.editText.setActivated(false);
		}
	}
}
