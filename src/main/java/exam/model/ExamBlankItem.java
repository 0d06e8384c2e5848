/*
 * Pairs a problem id with its blank inputs, one EditText list per answered segment.
 */
package exam.model;

import android.widget.EditText;

import java.util.ArrayList;

public class ExamBlankItem {
    public String id;
    public EditText input;
    public ArrayList<ArrayList<EditText>> inputs;

}
