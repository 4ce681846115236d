package app.schedule;

import app.core.ErrorReporter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reports a failed alarm list load on the owning activity.
 */
public final class ReportErrorListener implements Consumer {
    /**
     * 오류보고를 담당하는 액티비티.
     */
    public final AlarmListActivity owner;

    /**
     * 오류를 보고하는 리스너를 생성한다.
     *
     * @param owner 오류보고를 담당하는 액티비티
     */
    public ReportErrorListener(AlarmListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object throwable) {
        // The cast throws when the value is not a Throwable.
        ErrorReporter.showLoadFailure(owner, (Throwable) throwable, false);
    }
}
