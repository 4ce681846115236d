/*
 * A shared listener for dialog buttons that does nothing, for when a button must exist but its
 * real handling is attached elsewhere.
 */
package app.schedule;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
