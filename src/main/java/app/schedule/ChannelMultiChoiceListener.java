/*
 * Keeps a caller-owned list in step with a multi-choice dialog: checking item N adds
 * channelChoices[N] and unchecking it removes that entry. The array order must match the dialog's
 * item order.
 */
package app.schedule;

import android.content.DialogInterface;

import app.alarm.TriggerType;

import java.util.List;

public final class ChannelMultiChoiceListener
implements DialogInterface.OnMultiChoiceClickListener {
    public final List selectedChannels;
    public final TriggerType[] channelChoices;

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            selectedChannels.add(channelChoices[which]);
        } else {
            // List.remove(Object) drops only the first equal entry.
            selectedChannels.remove(channelChoices[which]);
        }
    }

    public ChannelMultiChoiceListener(List selectedChannels, TriggerType[] channelChoices) {
        this.selectedChannels = selectedChannels;
        this.channelChoices = channelChoices;
    }
}
