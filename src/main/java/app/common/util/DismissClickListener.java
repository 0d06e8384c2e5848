/*
 * Shared stateless click listener that closes the dialog whose button was pressed, whichever
 * button it is.
 */
package app.common.util;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public static final DismissClickListener INSTANCE = new DismissClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
