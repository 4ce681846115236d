package app.schedule;

import app.core.ErrorReporter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reports a failed channel load on the owning activity.
 */
public final class ReportChannelErrorListener implements Consumer {

    /**
     * 오류보고를 담당하는 액티비티.
     */
    public final ChannelListActivity owner;

    /**
     * 오류를 보고하는 리스너를 생성한다.
     *
     * @param owner 오류보고를 담당하는 액티비티
     */
    public ReportChannelErrorListener(ChannelListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object throwable) {
        ErrorReporter.showLoadFailure(this.owner, (Throwable) throwable, false);
    }
}
