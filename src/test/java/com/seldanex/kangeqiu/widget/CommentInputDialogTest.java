/*
 * Robolectric test that text typed into a CommentInputDialog is still there after it is dismissed.
 * A second, separate dialog built with the same arguments must show the same draft, so the draft
 * outlives the dialog instance that held it.
 */
package com.seldanex.kangeqiu.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.seldanex.kangeqiu11.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentInputDialogTest {

    @Test
    public void aDraftSurvivesClosingTheInputDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentInputDialog dialog = new CommentInputDialog(activity, R.style.CommentDialogStyle2, "0", "");
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("half a comment");
        dialog.dismiss();

        // This is a new instance with the same style and the same "0" and "" arguments as the
        // first one, so its text field could only be filled by the kept draft.
        CommentInputDialog again = new CommentInputDialog(activity, R.style.CommentDialogStyle2, "0", "");
        again.show();
        assertEquals("half a comment", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }
}
